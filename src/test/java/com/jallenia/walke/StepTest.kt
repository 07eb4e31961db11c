/*
 * Drives the home tab and the sport record page to check step counting. It covers sensor readings
 * reaching the shown count, exchanging steps for gold at the server up to its daily cap, the plain
 * pedometer build, and the chart of the last week. stored() puts past and current counts into the
 * "step_data" preferences, so it has to run before home(). chart() lays a view out at 700 by 400,
 * draws it onto a bitmap and returns every string the shadow canvas recorded. week gives the seven
 * MM-dd labels the chart tests expect among those strings.
 */
package com.jallenia.walke

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import com.cscc.expert.R
import com.jallenia.walke.ui.activity.SportRecordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCanvas
import unnamed.UserInfoManager
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Legacy graphics mode keeps a drawn-text history on ShadowCanvas for chart() to read; the one
 * test that sets native mode measures its labels through a Canvas subclass instead.
 */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class StepTest : HomeTab() {
    /**
     * The date ago days before today, in LocalDate.toString's yyyy-MM-dd form; day(0) is today.
     */
    private fun day(ago: Long) = LocalDate.now().minusDays(ago).toString()

    /** Steps the device stored on past days and today. */
    private fun stored(vararg daysAgo: Pair<Long, Int>) {
        val edit = app.getSharedPreferences("step_data", Context.MODE_PRIVATE).edit()
        // Every pair becomes a "history:<date>" count, today's included.
        for ((ago, steps) in daysAgo) edit.putInt("history:" + day(ago), steps)
        // Only the first pair for today also sets the current day and its count; without such a
        // pair those two keys are left as they were.
        daysAgo.firstOrNull { it.first == 0L }?.let { edit.putString("day", day(0)).putInt("today", it.second) }
        // commit writes synchronously, so the counts are in place before the screen that reads
        // them opens.
        edit.commit()
    }

    /** The labels a person reads on a chart. */
    private fun chart(view: View): List<String> {
        val canvas = Canvas(Bitmap.createBitmap(700, 400, Bitmap.Config.ARGB_8888))
        // The fixed layout sets the size the view draws into, matching the bitmap.
        view.layout(0, 0, 700, 400)
        view.draw(canvas)
        val shadow = Shadow.extract<ShadowCanvas>(canvas)
        // Texts come back in draw order and with repeats, so callers check them with containsAll
        // rather than equality.
        return (0 until shadow.textHistoryCount).map { shadow.getDrawnTextEvent(it).text }
    }

    /**
     * Oldest first: index 0 is six days ago and last() is today.
     */
    private val week get() = (6L downTo 0L).map { LocalDate.now().minusDays(it).format(DateTimeFormatter.ofPattern("MM-dd")) }

    private fun within(ms: Long, what: String, done: () -> Boolean) {
        val start = System.currentTimeMillis()
        waitUntil(what, done)
        // The elapsed time covers the whole wait, so a condition that waitUntil accepts only after
        // ms milliseconds still fails here.
        assertTrue("$what took too long", System.currentTimeMillis() - start < ms)
    }

    @Test
    fun sensorStepsReachTheHomeCountWithinOnePoll() {
        build("001")
        grant()
        session()
        val a = home()
        walk(1000f)
        idle(600)
        // Sensor totals of 1000 and then 1600 count as the 600 steps between them.
        walk(1600f)
        within(2000, "the new count") { a.text(R.id.tv_today_step_num) == "600" }
        // 600 steps are offered for 300 gold, the half that RewardServer credits for exchanged
        // steps.
        assertEquals("兑换300金币", a.text(R.id.tv_getgold))
        // A total below the last reading (100 after 1600) is taken as a counter that restarted, so
        // its 100 steps add to the 600 and give 700.
        walk(100f)
        within(2000, "the count after a restart") { a.text(R.id.tv_today_step_num) == "700" }
    }

    @Test
    fun exchangeCreditsGoldThenOffersOnlyNewSteps() {
        build("001")
        grant()
        session()
        val a = home()
        // With no steps yet, the exchange only shows encouragement.
        a.tap(R.id.tv_getgold)
        waitUntil("the encouragement") { lastToast() == "多多运动，赚取更多金币" }
        walk(0f, 600f)
        waitUntil("the offer") { a.text(R.id.tv_getgold) == "兑换300金币" }
        idle(600)
        a.tap(R.id.tv_getgold)
        waitUntil("the exchange") { a.text(R.id.tv_getgold) == "继续努力" }
        assertEquals(300, UserInfoManager.getUserInfo(app).point)
        // A new total of 800 leaves 200 steps not yet exchanged beyond the 600, so the next offer
        // is 100 gold.
        walk(800f)
        waitUntil("the new offer") { a.text(R.id.tv_getgold) == "兑换100金币" }
    }

    @Test
    fun exchangeStopsAtTheDailyLimit() {
        build("001")
        grant()
        session()
        // Today already holds 12000 steps.
        stored(0L to 12000)
        val a = home()
        // At most 10000 steps a day count, the daily limit RewardServer serves, so the offer is
        // 5000 gold rather than the 6000 that 12000 steps would give.
        waitUntil("the capped offer") { a.text(R.id.tv_getgold) == "兑换5000金币" }
        a.tap(R.id.tv_getgold)
        waitUntil("the exchange") { a.text(R.id.tv_getgold) == "继续努力" }
        assertEquals(5000, UserInfoManager.getUserInfo(app).point)
        idle(600)
        a.tap(R.id.tv_getgold)
        // A second exchange on the same day is refused by the server with code 1003, and its
        // message shows as the toast.
        waitUntil("the limit") { lastToast() == "今日已达上限" }
    }

    @Test
    fun plainPedometerShowsOnlyStepsStatsAndTheWeek() {
        build("001", simple = true)
        grant()
        session()
        stored(3L to 15000)
        val a = home()
        walk(0f, 600f)
        within(2000, "the new count") { a.text(R.id.tv_today_step_num) == "600" }
        val page = texts(a.page())
        // 600 steps show as 0.36 km (0.6 m a step) and 20 kcal (one per 30 steps).
        assertTrue(page.containsAll(listOf("0.36公里", "00", "06", "20千卡", "继续努力", "展开")))
        // None of these reward areas may be shown in the plain build.
        for (id in listOf(R.id.ll_storm_area, R.id.ll_task_area, R.id.rl_timer, R.id.tv_withdraw, R.id.cl_phone, R.id.iv_race)) {
            assertFalse(a.shown(id))
        }
        a.tap(R.id.tv_getgold)
        waitUntil("the plain text") { lastToast() == "多多运动，继续努力" }
        // Tapping the step data row opens the week chart and turns the toggle label from expand to
        // close; tapping the chart closes it again.
        a.tap(R.id.ll_step_data)
        assertEquals("关闭", a.text(R.id.tv_data_detail))
        assertTrue(a.shown(R.id.scroll_chart_main))
        // chart() forces a 700 by 400 layout, so this checks which labels are drawn, not whether
        // they fit; the native test checks the fit.
        assertTrue(chart(a.findViewById(R.id.scroll_chart_main)).containsAll(week + "16000"))
        a.tap(R.id.scroll_chart_main)
        assertEquals("展开", a.text(R.id.tv_data_detail))
        assertFalse(a.shown(R.id.scroll_chart_main))
    }

    @Test
    fun sportRecordShowsTodayAndTheStoredWeek() {
        build("001")
        // There is no grant() here, so the record page has to show the stored counts without
        // sensor access.
        session()
        stored(3L to 15000, 1L to 4000, 0L to 10000)
        val a = home()
        a.tap(R.id.rl_earn_way)
        val record = follow(a)
        assertTrue(record is SportRecordActivity)
        // Today's 10000 steps give 6.00 km and 333 kcal at the same rates as the plain build; "AD"
        // is the placeholder TextView the AdSdk stub hands to every feed or banner request.
        assertTrue(texts(record).containsAll(listOf("6.00公里", "01", "40", "333千卡", "AD")))
        assertTrue(chart(record.findViewById(R.id.scroll_chart)).containsAll(week + "16000"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun sportRecordChartShowsTheWholeLastDate() {
        build("001")
        session()
        val a = home()
        a.tap(R.id.rl_earn_way)
        // Unlike in chart(), the chart keeps the size the record page's own layout gave it.
        val chart = follow(a).findViewById<View>(R.id.scroll_chart)
        val labelEnds = mutableMapOf<String, Float>()
        // Only the drawText(String, x, y, Paint) overload is overridden, so text drawn through
        // other overloads is not recorded, and recorded labels are not painted.
        chart.draw(object : Canvas(Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                // Keyed by text, so a label drawn twice keeps the right end of its last drawing.
                labelEnds[text] = x + paint.measureText(text)
            }
        })
        // getValue fails if today's label was never drawn; otherwise its right end, x plus the
        // measured width, must not pass the chart's width.
        assertTrue(labelEnds.toString(), labelEnds.getValue(week.last()) <= chart.width)
    }
}
