/*
 * Home-tab server actions: the double-gold period, the storm streak, the floating bubbles and the
 * step exchange. Results go back to the home tab through StepUpdateListener.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.jallenia.base.data.bean.RandomDataBean
import com.jallenia.base.data.bean.StartDoubleBean
import com.jallenia.base.data.bean.StormBean

/**
 * Each action sends its request through callApi and passes only a success callback, so the home
 * tab's StepUpdateListener or onDone hears only of successful calls.
 */
class MainPresenter(private val view: StepUpdateListener) {

    /** The four bubble slots as they start; a claim replaces a slot's fields. */
    fun getRandomDataList(): List<RandomDataBean> = listOf(
        RandomDataBean(point = 188, randomType = 1),
        RandomDataBean(point = 88, randomType = 1),
        RandomDataBean(point = 288, randomType = 2),
        RandomDataBean(h5Type = 6, randomType = 3)
    )

    fun openPhoneReward(activity: FragmentActivity?, onDone: () -> Unit) {
        callApi<StartDoubleBean>("/point/startDouble") {
            // The countdown starts from the server's leftSeconds before onDone runs, so the
            // caller's follow-up already sees it running.
            view.startCountdown(it.leftSeconds)
            onDone()
        }
    }

    fun receiveStormReward(activity: FragmentActivity?, index: Int) {
        callApi<StormBean>("/point/receiveStormPoint", mapOf("index" to index)) {
            // The reply carries the new streak count, and the view shows it directly as the storm
            // progress.
            view.onStormProgressChanged(it.continuityNumber)
        }
    }

    fun receiveRandomReward(activity: FragmentActivity?, index: Int, bean: RandomDataBean) {
        // The slot's index goes with its type fields so that the reply can be matched to it.
        // onRandomDataUpdated then puts the returned bean into that slot.
        val params = mapOf("index" to index, "randomType" to bean.randomType, "h5Type" to bean.h5Type)
        callApi<RandomDataBean>("/point/receiveRandomPoint", params) {
            view.onRandomDataUpdated(index, it)
        }
    }

    fun exchangeSteps(activity: FragmentActivity?, exchangeSteps: Int, todaySteps: Int, onDone: () -> Unit) {
        val salt = UserInfoManager.getUserInfo(Utils.app).stepSalt
        // Today's step count is sent encrypted with the user's stepSalt, while exchangeSteps is
        // sent as plain text.
        val params = mapOf("exchangeSteps" to exchangeSteps, "stepData" to StepCrypto.encrypt(todaySteps.toString(), salt))
        callApi<JsonObject>("/point/receiveStepPoint", params) {
            // receivedSteps is stored before onDone runs, so code in onDone that reads
            // StepDataHelper gets the new total.
            StepDataHelper.setReceivedSteps(Utils.app, it.get("receivedSteps").asInt)
            onDone()
        }
    }
}
