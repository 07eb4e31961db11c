/*
 * Robolectric tests of starting the app: the splash with its progress bar and channel texts, the
 * consent dialog, a busy server with retry, the ad SDK gate and server-time calibration. They also
 * cover the hot splash on returning to the foreground, the bottom tabs, back-to-exit, opening a
 * tab by intent extra and home entries that jump to other tabs. start() drives a splash to the
 * main screen by polling, agreeing to the consent when it shows and following each activity the
 * current one started. post() talks to the server directly with the stored user's token. setMeta
 * rewrites the app's manifest metadata and reinitialises DeviceInfo, so later launches read the
 * new values.
 */
package com.jallenia.walke

import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import com.cscc.expert.R
import com.jallenia.walke.ui.main.MainActivity
import com.jallenia.walke.ui.splash.FrontActivity
import com.jallenia.walke.ui.splash.SplashActivity
import com.stub.ads.AdSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import unnamed.DeviceInfo
import unnamed.EarnGoldFragment
import unnamed.PrefsHelper
import unnamed.ServerTime
import unnamed.UserInfoManager
import java.net.HttpURLConnection
import java.net.URL

class StartupTest : AppTest() {
    /** Agrees to the start-up consent if it is showing. */
    private fun agreeIfAsked() = (latestDialog() as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)?.takeIf { it.text == "同意" }?.performClick()

    /** Runs the start from the splash to the main screen, agreeing to the consent when it is asked. */
    private fun start(splash: Activity = launch(SplashActivity::class.java)): MainActivity {
        // Reassigned to each activity as it is followed, so the loop always watches the newest
        // one.
        var activity = splash
        waitUntil("the main screen") {
            agreeIfAsked()
            // peek leaves the intent queued for follow() to consume.
            if (shadowOf(activity).peekNextStartedActivity() != null) activity = follow(activity)
            activity is MainActivity
        }
        // Lets the main screen settle before the caller inspects it.
        idle(500)
        return activity as MainActivity
    }

    private fun post(path: String, body: String = ""): String {
        val conn = URL(server.url() + path).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        // Sends the token of the stored user info as a header, so the server answers for the
        // current session.
        conn.setRequestProperty("token", UserInfoManager.getUserInfo(app).token)
        conn.outputStream.use { it.write(body.toByteArray()) }
        // An HTTP error status makes inputStream throw, which fails the test.
        return conn.inputStream.bufferedReader().use { it.readText() }
    }

    private fun tabs(main: MainActivity) = main.findViewById<ViewGroup>(R.id.tab_container)
    private fun title(main: MainActivity, i: Int) = tabs(main).getChildAt(i).findViewById<TextView>(R.id.tv_title)
    private fun pager(main: MainActivity) = main.findViewById<ViewPager2>(R.id.view_pager)

    private fun setMeta(vararg kv: Pair<String, Any>) {
        // Changes the installed package's ApplicationInfo in place through the shadow package
        // manager.
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!
        // Each call replaces the whole Bundle, so keys from an earlier call are dropped; Booleans
        // are stored as booleans and every other value as its string.
        info.metaData = Bundle().apply { kv.forEach { (k, v) -> if (v is Boolean) putBoolean(k, v) else putString(k, v.toString()) } }
        // Reinitialised so DeviceInfo reads the new metadata before the next launch.
        DeviceInfo.init(app)
    }

    @Test
    fun splashShowsLoopingProgressAndIgnoresBack() {
        val splash = launch(SplashActivity::class.java)
        val bar = splash.findViewById<ProgressBar>(R.id.progress_bar)
        idle(500)
        // After 500 ms the bar has advanced past 0.
        assertTrue(bar.progress > 0)
        assertTrue(splash.findViewById<View>(R.id.ll_center).isShown)
        assertEquals("", splash.findViewById<TextView>(R.id.tv_desc_splash).text.toString())
        splash.onBackPressed()
        // Back on the splash is ignored and does not finish it.
        assertFalse(splash.isFinishing)

        setMeta("CHANNEL" to "003")
        // Channel 003 shows this line on the splash.
        assertTrue(texts(launch(SplashActivity::class.java)).contains("天天运动，身体健康"))
        setMeta("CHANNEL" to "004", "SIMPLE_MODE" to true)
        // Channel 004 with SIMPLE_MODE hides the center block.
        assertFalse(launch(SplashActivity::class.java).findViewById<View>(R.id.ll_center).isShown)
    }

    @Test
    fun consentIsAskedUntilAgreedAndRefusingCloses() {
        val first = launch(SplashActivity::class.java)
        idle(100)
        val dialog = latestDialog() as AlertDialog
        assertTrue(texts(dialog.window!!.decorView).containsAll(listOf("不同意", "同意")))
        // Refusing finishes the splash and starts nothing.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle(1000)
        assertTrue(first.isFinishing)
        assertNull(shadowOf(first).nextStartedActivity)

        val second = launch(SplashActivity::class.java)
        idle(100)
        // Consent is asked again on the next launch because it was refused.
        assertTrue(latestDialog() is AlertDialog)
        start(second)

        val third = launch(SplashActivity::class.java)
        // After agreeing once, a third launch starts MainActivity without asking.
        waitUntil("the main screen") { shadowOf(third).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
    }

    @Test
    fun busyServerAtStartOffersARetry() {
        // With the server busy, the start fails and shows the network error dialog.
        server.busy = true
        // Returns the dialog's positive button after agreeing to any consent on the way, so it
        // works for the first launch and later ones.
        val serviceDialog = {
            waitUntil("the service dialog") {
                agreeIfAsked()
                latestDialog()?.let { "网络连接失败，请检查网络后重试" in texts(it.window!!.decorView) } == true
            }
            (latestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
        }
        val first = launch(SplashActivity::class.java)
        serviceDialog().performClick()
        waitUntil("the busy toast") { lastToast() == "服务器繁忙，请稍后再试" }
        // While still busy, the retry only shows the busy toast and starts nothing.
        assertNull(shadowOf(first).peekNextStartedActivity())

        val again = launch(SplashActivity::class.java)
        val retry = serviceDialog()
        // The server recovers between finding the button and pressing it, so this retry must go
        // through to the main screen.
        server.busy = false
        retry.performClick()
        start(again)
    }

    @Test
    fun visitorSessionShowsNotLoggedInMine() {
        val main = start()
        tabs(main).getChildAt(3).performClick()
        idle(500)
        assertTrue(texts(main).containsAll(listOf("立即登录", "0", "0.00")))
        // A visitor gets a user id without logging in, and the server knows the same id for its
        // token.
        assertTrue(UserInfoManager.getUserId(app).isNotEmpty())
        assertTrue(post("user/info").contains("\"userId\":\"${UserInfoManager.getUserId(app)}\""))
    }

    @Test
    fun splashAdWaitsForTheSdkThenStartCalibratesTimeAndReports() {
        agreed()
        session()
        agreedPolicy()
        server.busy = true
        // The server's clock is moved a day ahead, so a calibrated time differs from the device
        // clock.
        post("debug/clock", "offsetSeconds=86400")
        val ready = AdSdk::class.java.getDeclaredField("initialized").apply { isAccessible = true }
        val controller = Robolectric.buildActivity(SplashActivity::class.java).create()
        // The flag is cleared after create() but before start(), so the splash reaches its ad step
        // with the SDK not ready.
        ready.set(AdSdk, false)
        val splash = controller.start().postCreate(null).resume().visible().get()
        idle(300)
        // The splash waits behind a loading dialog and starts nothing while the SDK is not ready.
        val loading = latestDialog()!!
        assertTrue(texts(loading.window!!.decorView).contains("网络请求中"))
        assertNull(shadowOf(splash).peekNextStartedActivity())
        // Setting the flag back lets the start go on, and the dialog must close.
        ready.set(AdSdk, true)
        start(splash)
        assertFalse(loading.isShowing)
        val cached = PrefsHelper.getLong(app, "service_time", 0)
        val serverNow = Regex("\"time\":(\\d+)").find(post("common/serverTime"))!!.groupValues[1].toLong()
        // The cache is in milliseconds and the server reports seconds: a cached 86,403,000 against
        // 86,400 differs by 3 and passes.
        assertTrue(Math.abs(cached / 1000 - serverNow) < 5)
        // The calibrated time in memory equals the cached value.
        assertEquals(cached, ServerTime.millis)
        // The start also logs a startup analytics event.
        assertTrue(ShadowLog.getLogsForTag("AnalyticsSdk").any { it.msg.startsWith("event startup") })

        post("debug/clock", "offsetSeconds=0")
        // Resets the server clock and the in-memory time; the next start is expected to restore
        // the value cached before, not take the server's new time.
        ServerTime.set(0)
        start()
        assertEquals(cached, ServerTime.millis)
    }

    @Test
    fun returningToForegroundShowsHotSplashUntilItsAdEnds() {
        agreed()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(500)
        // Pausing and stopping, then restarting and resuming the main screen, acts as leaving the
        // app and coming back.
        controller.pause().stop()
        controller.restart().resume()
        val next = shadowOf(controller.get()).nextStartedActivity
        assertEquals(FrontActivity::class.java.name, next.component?.className)
        val front = Robolectric.buildActivity(FrontActivity::class.java, next).setup()
        idle(500)
        // With its ad done, the hot splash finishes on its own.
        assertTrue(front.get().isFinishing)
        front.pause().stop().destroy()
        controller.pause().stop()
        controller.restart().resume()
        // Each return to the foreground starts the hot splash again.
        assertEquals(FrontActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity?.component?.className)
    }

    @Test
    fun bottomTabsSwitchPagesAndLowEndShowsTwo() {
        agreed()
        val main = launch(MainActivity::class.java)
        idle(500)
        assertEquals(listOf("走路", "赚金币", "抽奖", "我的"), (0 until 4).map { title(main, it).text.toString() })
        assertTrue(title(main, 0).isSelected)
        tabs(main).getChildAt(2).performClick()
        idle(300)
        assertEquals(2, pager(main).currentItem)
        assertTrue(title(main, 2).isSelected && !title(main, 0).isSelected)
        // Paging by swipe is off; only the tabs change pages.
        assertFalse(pager(main).isUserInputEnabled)

        // With the device marked low-RAM, a new main screen keeps only two tabs.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setIsLowRamDevice(true)
        val low = launch(MainActivity::class.java)
        idle(500)
        assertEquals(listOf("走路", "我的"), (0 until tabs(low).childCount).map { title(low, it).text.toString() })
    }

    @Test
    fun backTwiceWithinTwoSecondsExits() {
        agreed()
        val main = launch(MainActivity::class.java)
        main.onBackPressed()
        // Waits past the 2-second window, so the next press counts as a first press again.
        idle(2100)
        assertEquals("再按一次退出应用", lastToast())
        main.onBackPressed()
        idle(100)
        // That press only arms the exit again and does not finish.
        assertFalse(main.isFinishing)
        main.onBackPressed()
        // A third press within the window finishes.
        assertTrue(main.isFinishing)
    }

    @Test
    fun intentExtraOpensThatTab() {
        agreed()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(500)
        // The extra picks the tab on an activity already showing.
        controller.newIntent(Intent(app, MainActivity::class.java).putExtra("business_data_tab", 3))
        idle(300)
        assertEquals(3, pager(controller.get()).currentItem)
        assertTrue(title(controller.get(), 3).isSelected)
    }

    @Test
    fun homeEntriesJumpToTaskListAndLottery() {
        val main = start()
        tabs(main).getChildAt(1).performClick()
        waitUntil("the earn-gold page's tasks") {
            // Waits until the earn-gold fragment has loaded its task list.
            main.supportFragmentManager.fragments.any { f -> f is EarnGoldFragment && f.view?.let { "去填写" in texts(it) } == true }
        }
        tabs(main).getChildAt(0).performClick()
        idle(600)
        // This home entry switches to the earn-gold tab.
        main.findViewById<View>(R.id.iv_phone_lottery).performClick()
        idle(1000)
        assertEquals(1, pager(main).currentItem)
        val earn = main.supportFragmentManager.fragments.first { it is EarnGoldFragment }.requireView()
        val list = earn.findViewById<NestedScrollView>(R.id.scrollView).apply { computeScroll() }
        // The list must sit scrolled to the bottom: content height minus viewport height.
        assertEquals(list.getChildAt(0).height - list.height, list.scrollY)

        tabs(main).getChildAt(0).performClick()
        idle(600)
        main.findViewById<View>(R.id.iv_new_phone).performClick()
        // The other entry runs a draw on the lottery tab, after which the server must report 9
        // draws left.
        waitUntil("a draw") { post("lottery/info").contains("\"todayLeftNumber\":9") }
        assertEquals(2, pager(main).currentItem)
    }
}
