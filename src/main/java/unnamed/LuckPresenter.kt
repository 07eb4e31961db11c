/*
 * Lucky wheel: counters, a draw (the prize stays pending on the server), claiming the pending
 * prize, and the earn-gold data the wheel page passes on.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonElement
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.LuckBean
import com.jallenia.base.data.bean.LuckDrawBean

class LuckPresenter {

    fun loadLuckInfo(activity: FragmentActivity?, onResult: (LuckBean) -> Unit) {
        callApi("/lottery/info", onSuccess = onResult)
    }

    fun observeEarnGold(activity: FragmentActivity?, onResult: (EarnGoldBean) -> Unit) {
        callApi("/point/earnGoldInfo", onSuccess = onResult)
    }

    fun draw(activity: FragmentActivity?, onSuccess: (LuckDrawBean) -> Unit, onFail: () -> Unit) {
        callApi("/lottery/draw", onFail = onFail, onSuccess = onSuccess)
    }

    fun receiveReward(
        activity: FragmentActivity?,
        receivePoint: Int,
        point: Int,
        money: Float,
        receiveMobileFragment: Int,
        onDone: () -> Unit
    ) {
        val params = mapOf(
            "receivePoint" to receivePoint,
            "point" to point,
            "money" to money,
            "receiveMobileFragment" to receiveMobileFragment
        )
        callApi<JsonElement?>("/lottery/receive", params) { onDone() }
    }
}
