/*
 * Day keys and labels. A day key is the local date as "yyyy-MM-dd" (the format of
 * StepDataBean.curDate); getDateKeys gives the last seven, oldest first, ending today. The race
 * indices are days of the month (1..31), so the race model's 2% growth per index stays small;
 * baseCount is the seconds elapsed since local midnight. channel is the snapshot MineFragment
 * compares to decide on a config refresh.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object AppConfig2 {
    val channel: String get() = DeviceInfo.channelId

    private fun day(offset: Int): Calendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, offset) }

    private fun format(offset: Int, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(day(offset).time)

    fun currentDate(): String = format(0, "yyyy-MM-dd")

    fun getToday(): String = currentDate()

    fun getTodayDate(): String = currentDate()

    fun getDateKeys(): List<String> = (-6..0).map { format(it, "yyyy-MM-dd") }

    fun getWeekDates(): List<String> = getDateKeys()

    fun afterDayLabel(): String = format(1, "MM月dd日")

    fun currentDayLabel(): String = format(0, "MM月dd日")

    fun beforeDayLabel(): String = format(-1, "MM月dd日")

    fun todayIndex(): Int = day(0).get(Calendar.DAY_OF_MONTH)

    fun yesterdayIndex(): Int = day(-1).get(Calendar.DAY_OF_MONTH)

    fun previousIndex(): Int = todayIndex() - 1

    fun baseCount(): Int {
        val now = Calendar.getInstance()
        return now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND)
    }
}
