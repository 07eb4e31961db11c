/*
 * Scratch cards: the day's state, three more cards after a rewarded video, the prize of the card
 * being scratched (pending on the server) and claiming it. load may be called from a Timer thread;
 * its loading dialog is shown on the main thread and every callback runs there.
 */
package unnamed

import android.app.Activity
import com.google.gson.JsonElement
import com.jallenia.base.data.bean.GetGuaGuaBean
import com.jallenia.base.data.bean.GuaGuaBean

class GuaGuaPresenter {

    fun load(activity: Activity, showLoading: Boolean, onResult: (GuaGuaBean) -> Unit) {
        if (showLoading) activity.runOnUiThread { LoadingDialog.show(activity) }
        callApi<GuaGuaBean>("/guagua/info", onFail = { if (showLoading) LoadingDialog.dismiss() }) {
            if (showLoading) LoadingDialog.dismiss()
            onResult(it)
        }
    }

    fun requestScratch(activity: Activity, onSuccess: (GuaGuaBean) -> Unit, onError: () -> Unit) {
        val request = { callApi("/guagua/addCards", onFail = onError, onSuccess = onSuccess) }
        if (activity is BaseActivity<*, *>) activity.showRewardAd { request() } else request()
    }

    fun requestPrize(onSuccess: (GetGuaGuaBean) -> Unit) {
        callApi("/guagua/prize", onSuccess = onSuccess)
    }

    fun reward(activity: Activity, receivePoint: Int, point: Int, money: String, onSuccess: () -> Unit) {
        val params = mapOf("receivePoint" to receivePoint, "point" to point, "money" to money)
        callApi<JsonElement?>("/guagua/receive", params) { onSuccess() }
    }
}
