/*
 * Local step store. StepService feeds it every reading of the step-counter sensor; today's count,
 * each day's total (the history) and the steps already exchanged for gold today live in one
 * SharedPreferences file, keyed by the day key of AppConfig2.currentDate().
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.jallenia.base.data.bean.StepDataBean

typealias StepDataRepository = StepDataHelper

object StepDataHelper {

    private const val DAY = "day"
    private const val TODAY = "today"
    private const val LAST_READING = "lastReading"
    private const val RECEIVED_DAY = "receivedDay"
    private const val RECEIVED = "received"
    private const val HISTORY = "history:"

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences("step_data", Context.MODE_PRIVATE)

    fun getTodaySteps(context: Context): Int {
        val prefs = prefs(context)
        return if (prefs.getString(DAY, "") == AppConfig2.currentDate()) prefs.getInt(TODAY, 0) else 0
    }

    /** Steps already exchanged for gold today (0 on a new day). */
    fun getReceivedSteps(context: Context): Int {
        val prefs = prefs(context)
        return if (prefs.getString(RECEIVED_DAY, "") == AppConfig2.currentDate()) prefs.getInt(RECEIVED, 0) else 0
    }

    /** Stores today's exchanged total as the server reports it. */
    fun setReceivedSteps(context: Context, steps: Int) {
        prefs(context).edit().putString(RECEIVED_DAY, AppConfig2.currentDate()).putInt(RECEIVED, steps).apply()
    }

    /** One entry per day that has counted steps, oldest first. */
    fun getHistoryDataList(context: Context): List<StepDataBean> =
        prefs(context).all.filterKeys { it.startsWith(HISTORY) }
            .map { (key, steps) -> StepDataBean(key.removePrefix(HISTORY), steps as Int) }
            .sortedBy { it.curDate }

    /**
     * Takes a cumulative step-counter reading (steps since boot). The first reading only sets the
     * baseline; each later one adds its increase over the previous reading to today's count, or the
     * whole reading when it is lower (the device restarted). A new day starts again from 0.
     */
    fun onSensorReading(context: Context, reading: Float) {
        val prefs = prefs(context)
        val day = AppConfig2.currentDate()
        val last = prefs.getFloat(LAST_READING, -1f)
        val added = when {
            last < 0f -> 0
            reading >= last -> (reading - last).toInt()
            else -> reading.toInt()
        }
        val today = (if (prefs.getString(DAY, "") == day) prefs.getInt(TODAY, 0) else 0) + added
        prefs.edit()
            .putString(DAY, day)
            .putInt(TODAY, today)
            .putFloat(LAST_READING, reading)
            .putInt(HISTORY + day, today)
            .apply()
    }
}
