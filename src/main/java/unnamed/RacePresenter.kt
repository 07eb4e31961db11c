/*
 * Step race: enrolment state per target, free enrolment for tomorrow, and the reward for
 * yesterday's race, claimed with today's encrypted step count.
 */
package unnamed

import android.app.Activity
import com.google.gson.JsonElement
import com.jallenia.base.data.bean.RaceBean

class RacePresenter {

    fun fetchRace(activity: Activity, params: Map<String, Int>, onSuccess: (RaceBean) -> Unit) {
        callApi("/race/info", params, onSuccess = onSuccess)
    }

    fun freeEnroll(activity: Activity, params: Map<String, Int>, onSuccess: () -> Unit) {
        callApi<JsonElement?>("/race/enroll", params) { onSuccess() }
    }

    fun receiveReward(activity: Activity, params: Map<String, String>, onSuccess: () -> Unit) {
        callApi<JsonElement?>("/race/receive", params) { onSuccess() }
    }
}
