/*
 * Exercises the home tab. It covers the start-up chain of dialogs, sign-in and step-permission
 * request on each build channel, the double-gold period, the gold bubbles, the seven-day storm
 * strip, the new-user withdrawal banner and the shortcuts. Before each test HomeTab stores
 * consent, adds a fake step-counter sensor and binds StepService through Robolectric. It also
 * gives helpers to set the build channel, feed step readings, call the app's own client and answer
 * dialogs. Tests usually call build, then session, then shape server state with call and
 * serverClock, and only then launch MainActivity with home().
 */
package com.jallenia.walke

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.cscc.expert.R
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.jallenia.base.data.bean.RandomDataBean
import com.jallenia.base.data.net.ApiClient
import com.jallenia.base.data.net.Result
import com.jallenia.walke.service.StepService
import com.jallenia.walke.ui.activity.GuaGuaActivity
import com.jallenia.walke.ui.activity.RaceActivity
import com.jallenia.walke.ui.activity.WithDrawActivity
import com.jallenia.walke.ui.main.MainActivity
import com.jallenia.tools.activity.BMILibActivity
import com.jallenia.tools.activity.FestivalAndSolarTermActivity
import com.jallenia.tools.activity.TodayGasPriceLibActivity
import com.jallenia.tools.activity.UnitConvertActivity
import com.jallenia.tools.activity.WebUtilLibActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import unnamed.AppSwitch
import unnamed.DeviceInfo
import unnamed.StepMainFragment
import unnamed.UserInfoManager
import unnamed.parseApiResult

/** The home tab's device: a step-counter sensor, the step service the system binds, the build's channel. */
abstract class HomeTab : AppTest() {
    /**
     * A step-counter sensor created by Robolectric; walk sends events for this sensor only.
     */
    private val counter: Sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
    /**
     * The shadow of the application's SensorManager, fetched anew on each use.
     */
    private val sensors get() = shadowOf(app.getSystemService(SensorManager::class.java))

    @Before
    fun device() {
        agreed()
        sensors.addSensor(counter)
        // The binder of a created StepService is registered for its component, so a bindService to
        // StepService connects to this instance.
        val service = Robolectric.buildService(StepService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, StepService::class.java), service.onBind(Intent()))
    }

    /**
     * Grants ACTIVITY_RECOGNITION on the application, so the app finds it already granted.
     */
    protected fun grant() = shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)

    /**
     * Writes CHANNEL and SIMPLE_MODE into the package's metadata, then calls DeviceInfo.init after
     * that write; tests call it before session and home.
     */
    protected fun build(channel: String = "001", simple: Boolean = false) {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData =
            Bundle().apply { putString("CHANNEL", channel); putBoolean("SIMPLE_MODE", simple) }
        DeviceInfo.init(app)
    }

    /**
     * Each reading is one step-counter event carrying a running total, so readings 50 then 170 are
     * expected to show as 120 steps.
     */
    protected fun walk(vararg readings: Float) = readings.forEach {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(floatArrayOf(it)).build())
    }

    /** A request through the app's client; a user in the answer is stored as the app stores it. */
    protected fun call(path: String, vararg params: Pair<String, Any>): JsonObject? =
        (parseApiResult<JsonElement?>(ApiClient.execute(path, mapOf(*params)), JsonElement::class.java) as? Result.Success)
            ?.data?.asJsonObject

    /**
     * Shifts the server's clock by offsetSeconds; -86400 acts one day earlier, and 0 returns to
     * now.
     */
    protected fun serverClock(seconds: Long) = call("/debug/clock", "offsetSeconds" to seconds)

    protected fun home(): MainActivity = launch(MainActivity::class.java)

    /**
     * Root view of the StepMainFragment inside the main activity; first throws if that fragment is
     * not attached.
     */
    protected fun MainActivity.page(): View =
        supportFragmentManager.fragments.first { it is StepMainFragment }.requireView()

    protected fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Fails on a hidden view before clicking, since performClick fires on hidden views too.
     */
    protected fun Activity.tap(id: Int) = findViewById<View>(id).let { assertTrue("$it is hidden", it.isShown); it.performClick() }

    /**
     * Clicks the tab cell at that index in tab_container.
     */
    protected fun Activity.tab(index: Int) = findViewById<ViewGroup>(R.id.tab_container).getChildAt(index).performClick()

    protected fun Activity.shown(id: Int) = findViewById<View>(id).isShown

    /** Clicks [button] on the next dialog that offers it and returns that dialog's texts. */
    protected fun answer(button: String): List<String> {
        // Polls for the latest showing AlertDialog whose texts include the button label.
        var dialog: AlertDialog? = null
        waitUntil("a dialog with $button") {
            dialog = (latestDialog() as? AlertDialog)?.takeIf { button in texts(it.window!!.decorView) }
            dialog != null
        }
        // Texts are read before the click, because a dismissed dialog's views are no longer shown
        // and texts would return nothing.
        val seen = texts(dialog!!.window!!.decorView)
        // Only the positive and negative buttons are tried; first throws if neither has the label.
        listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE).map { dialog!!.getButton(it) }
            .first { it.text == button }.performClick()
        // Gives the click and whatever it triggers 100 ms of looper time.
        idle(100)
        return seen
    }

    /**
     * Robolectric removes the intent it returns from the queue, so each call answers the next
     * started activity, or null.
     */
    protected fun started(from: Activity): Intent? = shadowOf(from).nextStartedActivity
}

class HomeTest : HomeTab() {
    /**
     * The privacy dialog's text for a returning user; answer's list must contain it as one whole
     * line.
     */
    private val POLICY_NOTICE = "《隐私政策》已更新，请阅读并确认是否同意。"

    /**
     * The server's earn-gold info; !! turns a failed request into a test failure.
     */
    private fun earnInfo() = call("/point/earnGoldInfo")!!

    /**
     * Description texts of the seven storm cells with item1 first, so index 6 is the seventh day.
     */
    private fun storm(a: Activity) = listOf(R.id.seize_gold_item1, R.id.seize_gold_item2, R.id.seize_gold_item3,
        R.id.seize_gold_item4, R.id.seize_gold_item5, R.id.seize_gold_item6, R.id.seize_gold_item7)
        .map { a.findViewById<View>(it).findViewById<TextView>(R.id.tv_seize_gold_des).text.toString() }

    /** Ticks queued while the host's main thread is busy may run late, so the clock may lag a little. */
    private fun assertCountdownAsServer(a: Activity) {
        // Splits m:s into minutes and seconds; 29:58 gives 29 * 60 + 58 = 1798 seconds.
        val (m, s) = a.text(R.id.tv_double_countdown).split(":").map { it.toInt() }
        // Must lie within 60 seconds of the server's leftSeconds, the lag the comment above
        // allows.
        assertEquals(call("/point/homeInfo")!!.get("leftSeconds").asDouble, m * 60.0 + s, 60.0)
    }

    @Test
    fun newUserChainRunsDialogsSignsInAndAsksForTheStepPermission() {
        build("001")
        session()
        val a = home()
        // A new user on channel 001 sees, in order, a Walk dialog, a 温馨提示 dialog, the sign-in (day
        // 1, 666 gold) and then the privacy dialog.
        assertEquals("Walk", answer("关闭")[0])
        assertEquals("温馨提示", answer("关闭")[0])
        assertEquals(1, earnInfo().get("continuityDays").asInt)
        assertEquals(666, UserInfoManager.getUserInfo(app).point)
        assertEquals("隐私政策", answer("同意")[0])
        // After 同意 the app requests only ACTIVITY_RECOGNITION while a 权限说明 dialog shows.
        waitUntil("the permission prompt") { shadowOf(a).lastRequestedPermission != null }
        assertEquals("权限说明", texts(latestDialog()!!.window!!.decorView).first())
        val request = shadowOf(a).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACTIVITY_RECOGNITION), request.requestedPermissions.toList())
        grant()
        // The result is delivered by hand with 0, the value of PERMISSION_GRANTED, after the
        // grant; the explanation dialog must then be gone.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        idle(100)
        assertNull(latestDialog())
        // 50 is the first counter total and 170 the second: 170 - 50 = 120 steps shown.
        walk(50f, 170f)
        waitUntil("the counted steps") { a.text(R.id.tv_today_step_num) == "120" }
    }

    @Test
    fun channel003AsksOnlyForPrivacyAndPermission() {
        build("003")
        session()
        val a = home()
        // On channel 003 the first dialog is already the privacy one, and no sign-in runs, so
        // continuityDays stays 0.
        assertEquals("隐私政策", answer("同意")[0])
        waitUntil("the permission prompt") { shadowOf(a).lastRequestedPermission != null }
        assertEquals(0, earnInfo().get("continuityDays").asInt)
    }

    @Test
    fun returningUserSignsOnAStreakAndGetsDoubleAndStormBack() {
        build("001")
        session()
        // With the server clock one day back, yesterday's sign-in and storm day 0 are made; the
        // clock is then reset and a double period started, all before the app starts.
        serverClock(-86400)
        call("/point/sign")
        call("/point/receiveStormPoint", "index" to 0)
        serverClock(0)
        call("/point/startDouble")
        UserInfoManager.getUserInfo(app).point = 58800
        agreedPolicy()
        grant()
        val a = home()
        // The chain then shows the policy notice, and today's sign-in lifts the streak to 2.
        assertTrue(POLICY_NOTICE in answer("同意"))
        assertEquals(2, earnInfo().get("continuityDays").asInt)
        assertCountdownAsServer(a)
        // The streak arrives by its own request, apart from the countdown's.
        waitUntil("the storm strip") { storm(a) == listOf("已领", "可翻倍", "3天", "4天", "5天", "6天", "7天") }
        a.tab(1)
        idle(200)
        // The earn-gold tab shows the same streak.
        assertTrue("已连续签到2天" in texts(a))
    }

    @Test
    fun doubledSignInLeavesOutThePermissionPromptOnTheNextStart() {
        build("001")
        session()
        call("/point/sign")
        // The doubleSignedSecret from earnInfo is passed back as secret.
        call("/point/doubleSign", "secret" to earnInfo().get("doubleSignedSecret").asString)
        agreedPolicy()
        grant()
        // On the first start two close dialogs are answered; on the second start one close dialog
        // is followed directly by the policy notice.
        home()
        answer("关闭")
        assertEquals("温馨提示", answer("关闭")[0])
        home()
        answer("关闭")
        assertTrue(POLICY_NOTICE in answer("同意"))
    }

    @Test
    fun testChannelStopsTheChainWhenThePermissionPromptIsClosed() {
        build("test")
        session()
        home()
        answer("关闭")
        // On the test channel, closing 温馨提示 ends the chain, and half a second later no dialog is
        // showing.
        assertEquals("温馨提示", answer("关闭")[0])
        idle(500)
        assertNull(latestDialog())
    }

    @Test
    fun doublePeriodCountsDownDoublesRewardsAndEnds() {
        build("001")
        session()
        val a = home()
        // The bubble shows 188 at first, and 376 (188 × 2) once cl_phone starts the double period
        // and its countdown shows.
        assertEquals("188", a.text(R.id.tv_top_gold3))
        a.tap(R.id.cl_phone)
        waitUntil("the countdown") { a.shown(R.id.tv_double_countdown) }
        assertCountdownAsServer(a)
        assertFalse(texts(a.page()).contains("开启翻倍"))
        assertEquals("376", a.text(R.id.tv_top_gold3))
        a.finish()
        // With the activity finished, the server clock moves 1795 seconds on; a new home must then
        // show the period over on the user, in the 开启翻倍 text and in the hidden countdown.
        serverClock(1795)
        val b = home()
        waitUntil("the end of the period") {
            UserInfoManager.getUserInfo(app).startDoublePoint == 0 && "开启翻倍" in texts(b.page()) && !b.shown(R.id.cl_double_countdown)
        }
    }

    @Test
    fun bubblePaysHidesAndComesBackAndScratchSlotOpensTheCard() {
        build("001")
        session()
        val a = home()
        // Tapping the bubble pays 188 and hides it; after 60 s of looper time it shows again.
        a.tap(R.id.tv_top_gold3)
        waitUntil("the bubble to hide") { !a.shown(R.id.tv_top_gold3) }
        assertEquals(188, UserInfoManager.getUserInfo(app).point)
        idle(60_000)
        assertTrue(a.shown(R.id.tv_top_gold3))
        // The turntable icon opens GuaGuaActivity.
        a.tap(R.id.iv_top_turntable)
        assertEquals(GuaGuaActivity::class.java.name, started(a)!!.component!!.className)
    }

    @Test
    fun bubbleDueBackAfterHomeClosesDoesNotCrashAndH5SlotShowsItsFrame() {
        build("001")
        session()
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        val a = c.get()
        (a.supportFragmentManager.fragments.first { it is StepMainFragment } as StepMainFragment)
            .onRandomDataUpdated(1, RandomDataBean(h5Type = 7, randomType = 3))
        // The update is fed straight to the fragment, and h5Type 7 with randomType 3 must show the
        // fl_top_1 frame.
        assertTrue(a.shown(R.id.fl_top_1))
        a.tap(R.id.tv_top_gold3)
        waitUntil("the bubble to hide") { !a.shown(R.id.tv_top_gold3) }
        // The activity is destroyed before the bubble's 60 s run, so any pending return fires with
        // no live screen; the test passes if nothing throws.
        c.pause().stop().destroy()
        idle(60_000)
    }

    @Test
    fun stormClaimsTheCurrentDayAndTheSeventhClearsTheWeek() {
        build("001")
        session()
        for (day in 0..5) {
            // Day 0 is claimed six days back and day 5 yesterday: (day - 6) * 86400 runs from
            // -518400 up to -86400 seconds.
            serverClock((day - 6) * 86400L)
            call("/point/receiveStormPoint", "index" to day)
        }
        serverClock(0)
        agreedPolicy()
        grant()
        val a = home()
        answer("关闭")
        answer("关闭")
        // Today's seventh cell reads 可翻倍; claiming it turns all seven to 通关 and adds 10000 gold.
        waitUntil("the restored strip") { storm(a)[6] == "可翻倍" }
        val before = UserInfoManager.getUserInfo(app).point
        a.tap(R.id.seize_gold_item7)
        waitUntil("the claim") { storm(a).all { it == "通关" } }
        assertEquals(before + 10000, UserInfoManager.getUserInfo(app).point)
        a.tap(R.id.seize_gold_item1)
        // A further tap on the same day is refused with a toast.
        waitUntil("the refusal") { lastToast() == "今日已领取，明天再来" }
    }

    @Test
    fun withdrawBannerCountsDownThenAsksToBindAndOpensWithdrawal() {
        build("001")
        session()
        val a = home()
        // The banner starts at 10:00; the pattern also accepts 09:5x, to allow for the looper time
        // spent while waiting.
        waitUntil("the countdown") { a.text(R.id.tv_timer).matches(Regex("新用户(10:00|09:5\\d)后可提现0.3元")) }
        a.finish()
        // 600_000 ms, ten minutes, marks the countdown as used up, so the next home asks to bind
        // WeChat.
        unnamed.SpUtils.put("new_user_countdown_used", 600_000L)
        val b = home()
        assertEquals("请及时绑定微信提现0.3元", b.text(R.id.tv_timer))
        b.tap(R.id.rl_timer)
        assertEquals(WithDrawActivity::class.java.name, started(b)!!.component!!.className)
        b.finish()
        // Once the user has withdrawn, a new home hides the banner.
        UserInfoManager.getUserInfo(app).hasWithdraw = 1
        assertFalse(home().shown(R.id.rl_timer))
    }

    @Test
    fun shortcutsOpenToolsFeaturesAndTheRace() {
        build("004")
        session()
        val a = home()
        // Shortcut ids on channel 004, each with the screen it must start; started pops one intent
        // per tap.
        val opens = mapOf(
            R.id.iv_collect_oil to TodayGasPriceLibActivity::class.java, R.id.iv_collect_air to WebUtilLibActivity::class.java,
            R.id.iv_collect_temp to WebUtilLibActivity::class.java,
            R.id.iv_collect_festival to FestivalAndSolarTermActivity::class.java, R.id.iv_bmi to GuaGuaActivity::class.java,
            R.id.iv_race to RaceActivity::class.java, R.id.tv_withdraw to WithDrawActivity::class.java
        )
        for ((id, screen) in opens) {
            a.tap(id)
            assertEquals(screen.name, started(a)?.component?.className)
        }
        // iv_temp starts its page only after an ad, so the intent is polled for rather than
        // checked at once.
        a.tap(R.id.iv_temp)
        waitUntil("the weather page after the ad") { started(a)?.component?.className == WebUtilLibActivity::class.java.name }
        // Each in-app shortcut switches the pager to its tab; tab(0) first returns to the home
        // page, where the shortcut is.
        for ((id, tab) in listOf(R.id.iv_clock to 1, R.id.iv_new_phone to 2, R.id.iv_new_clock to 1, R.id.iv_phone_lottery to 1)) {
            a.tab(0)
            a.tap(id)
            waitUntil("tab $tab") { a.findViewById<ViewPager2>(R.id.view_pager).currentItem == tab }
        }
    }

    @Test
    fun channel003WithClockInOffersBmiConverterAndClockIn() {
        build("003")
        // Enabled before session and home run.
        AppSwitch.clockInEnabled = true
        session()
        val a = home()
        // The 004 temperature and clock entries are hidden here, while the 003 ones open
        // BMILibActivity and UnitConvertActivity.
        assertFalse(a.shown(R.id.iv_temp) || a.shown(R.id.iv_new_clock))
        a.tap(R.id.iv_bmi003)
        assertEquals(BMILibActivity::class.java.name, started(a)?.component?.className)
        a.tap(R.id.iv_temp003)
        assertEquals(UnitConvertActivity::class.java.name, started(a)?.component?.className)
        // Both clock-in entries land on pager page 1 after an ad.
        for (id in listOf(R.id.iv_clock003, R.id.fl_new_clock_in)) {
            a.tab(0)
            a.tap(id)
            waitUntil("the task page after the ad") { a.findViewById<ViewPager2>(R.id.view_pager).currentItem == 1 }
        }
    }
}
