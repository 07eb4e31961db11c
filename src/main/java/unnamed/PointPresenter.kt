/*
 * Earn-gold page: its data (sign-in streak and task lists), the double sign-in, and the task calls
 * (paths under /point) the task list makes. A claim shows the loading dialog unless hideLoading is set.
 */
package unnamed

import android.app.Activity
import com.google.gson.JsonElement
import com.jallenia.base.data.bean.EarnGoldBean

class PointPresenter(private val view: EarnGoldView) {

    fun loadEarnGold() {
        callApi<EarnGoldBean>("/point/earnGoldInfo") { view.onEarnGoldLoaded(it) }
    }

    fun initEarnGold(activity: Activity?) = loadEarnGold()

    /** Runs [onReady] when an invitee's withdrawal reward (daily task type 3) can be claimed. */
    fun checkTaskStatus(onReady: () -> Unit) {
        callApi<EarnGoldBean>("/point/earnGoldInfo") { bean ->
            if (bean.pointDailyTaskList.any { it.type == 3 && it.access == 1 }) onReady()
        }
    }

    fun doubleSign(activity: Activity?, secret: String, onSuccess: () -> Unit) {
        callApi<JsonElement?>("/point/doubleSign", mapOf("secret" to secret)) { onSuccess() }
    }

    fun receive(
        activity: Activity?,
        path: String,
        params: Map<String, String> = emptyMap(),
        hideLoading: Boolean = false,
        onSuccess: () -> Unit
    ) {
        val loading = activity != null && !hideLoading
        if (loading) LoadingDialog.show(activity!!)
        callApi<JsonElement?>(path, params, onFail = { if (loading) LoadingDialog.dismiss() }) {
            if (loading) LoadingDialog.dismiss()
            onSuccess()
        }
    }

    fun startRequest(activity: Activity?, path: String, params: Map<String, String>, onSuccess: () -> Unit) {
        callApi<JsonElement?>(path, params) { onSuccess() }
    }
}
