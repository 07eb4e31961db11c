package unnamed

import android.content.Context

/** Today's steps under the names the race screen uses. */
object StepCounter {
    fun getTotalSteps(context: Context): Int = StepDataHelper.getTodaySteps(context)

    fun getCurrentSteps(context: Context): Int = StepDataHelper.getTodaySteps(context)
}
