package com.jallenia.walke

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jallenia.base.data.net.ApiClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.RewardServer
import unnamed.SpHelper
import unnamed.SpUtils
import unnamed.UserInfoManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/**
 * What the tests share: a fresh stand-in reward server on a free port of this machine for each test, with
 * the app's server setting pointed at it, and the host's part (running the main looper while the server
 * answers on its own threads, bringing up the activity an intent names, reading what a person sees).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected val server: RewardServer = RewardServer.start(0)
    protected val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun pointAtServer() {
        ApiClient.baseUrl = server.url()
        // The process-wide user cache outlives a test's application in this JVM; a new process starts empty.
        for (name in listOf("user", "userId")) {
            UserInfoManager::class.java.getDeclaredField(name).apply { isAccessible = true }.set(UserInfoManager, null)
        }
    }

    @After
    fun stopServer() = server.stop()

    /** The consent a person gave on the first start. */
    protected fun agreed() = SpUtils.put(UserInfoManager.AGREED_KEY, true, app)

    /** The visitor session the splash leaves behind. */
    protected fun session() = ApiClient.execute("/user/info").let { UserInfoManager.getUserInfo(app) }

    /** That user's "同意" on the home privacy task. */
    protected fun agreedPolicy() = SpHelper.putString(UserInfoManager.getUserId(app), "policy:agree", "2020-01-01")

    /** Runs the main looper, giving the server's threads real time, until [done] holds (or fails after 15 s). */
    protected fun waitUntil(what: String = "condition", done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            Thread.sleep(10)
            idle(100)
        }
    }

    protected fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    protected fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** The activity [from] started last, brought up as the system would. */
    protected fun follow(from: Activity): Activity {
        val next = shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing started from $from")
        return launch(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next)
    }

    protected fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    protected fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The texts a person sees under [view]. */
    protected fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    protected fun texts(activity: Activity) = texts(activity.window.decorView)

    /** Taps the home tab's [entry] and brings up the screen it starts. */
    protected fun openFromHome(entry: Int): Activity {
        val main = launch(com.jallenia.walke.ui.main.MainActivity::class.java)
        waitUntil("the home entry") { main.findViewById<View>(entry)?.isShown == true }
        main.findViewById<View>(entry).performClick()
        return follow(main)
    }

    /** A plain POST to the server, by default as the app's current user; answers the whole envelope. */
    protected fun call(path: String, vararg params: Pair<String, Any>, token: String? = UserInfoManager.getUserInfo(app).token): JsonObject {
        val conn = URL(server.url() + path.trimStart('/')).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        token?.let { conn.setRequestProperty("token", it) }
        conn.outputStream.use { out ->
            out.write(params.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v.toString(), "UTF-8") }.toByteArray())
        }
        return conn.inputStream.reader().use { JsonParser.parseReader(it).asJsonObject }
    }

    /** Hosts [screen] while [done] is awaited: brings up what it starts, and resumes it when that closes. */
    protected fun host(screen: ActivityController<out Activity>, what: String, done: () -> Boolean) {
        var top: ActivityController<out Activity>? = null
        waitUntil(what) {
            shadowOf(screen.get()).nextStartedActivity?.let {
                screen.pause()
                top = Robolectric.buildActivity(Class.forName(it.component!!.className).asSubclass(Activity::class.java), it).setup()
            }
            top?.takeIf { it.get().isFinishing }?.let { it.pause().stop().destroy(); top = null; screen.resume() }
            done()
        }
    }
}
