package com.jallenia.walke

import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.cscc.expert.R
import com.jallenia.walke.ui.main.MainActivity
import com.jallenia.walke.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.AppInitializer
import unnamed.UserInfoManager
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.LocalDate
import java.time.ZoneId

/** The main screen opened on one tab, and plain calls to the stand-in server. */
abstract class TabScreenTest : AppTest() {
    lateinit var main: MainActivity
    protected lateinit var controller: ActivityController<MainActivity>

    /** The main screen after consent, on [tab]; returns the view of that tab's page. */
    protected fun open(tab: Int): View {
        agreed()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        waitUntil("a session") { UserInfoManager.getUserInfo(app).token.isNotEmpty() }
        return tab(tab)
    }

    protected fun tab(tab: Int): View {
        main.findViewById<ViewGroup>(R.id.tab_container).getChildAt(tab).performClick()
        idle(500)
        return main.supportFragmentManager.fragments[tab].requireView()
    }

    /** The app leaves the foreground (another app, such as WeChat, in front) while [meanwhile] runs, then comes back. */
    protected fun away(meanwhile: () -> Unit) {
        controller.pause().stop()
        meanwhile()
        controller.restart().start().resume()
        idle(100)
    }

    /** Brings up the WeChat entry screen that a WeChat login starts, as WeChat returning to the app would. */
    protected fun wechatReturns() {
        val next = shadowOf(app).peekNextStartedActivity() ?: return
        if (next.component?.className != WXEntryActivity::class.java.name) return
        shadowOf(app).nextStartedActivity
        Robolectric.buildActivity(WXEntryActivity::class.java, next).setup()
    }

    /** Closes the home tab's first start-up dialog, which lets its task chain go on to the sign-in. */
    protected fun closeStartDialog() {
        waitUntil("the start-up dialog") { latestDialog() != null }
        (latestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
    }

    /** The session of this device's account: the app's, or before the app has one, a visitor login of the device. */
    protected fun token(): String = UserInfoManager.getUserInfo(app).token.ifEmpty { deviceToken }

    private val deviceToken by lazy { otherAccount(AppInitializer.uniqueId()) }

    /** Posts to the server as [token]'s account and returns the answer's data, failing on a refusal. */
    protected fun api(path: String, vararg params: Pair<String, Any>, token: String = token()): JsonObject {
        val answer = call(path, params.toMap(), token)
        assertEquals(answer.toString(), 0, answer["code"].asInt)
        return answer["data"]?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    }

    protected fun call(path: String, params: Map<String, Any>, token: String = token()): JsonObject {
        val conn = URL(server.url() + path.trimStart('/')).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("token", token)
        conn.outputStream.use { out ->
            out.write(params.entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value.toString(), "UTF-8") }.toByteArray())
        }
        return conn.inputStream.bufferedReader().use { JsonParser.parseReader(it) }.asJsonObject
    }

    /** Sets the server's clock to noon today plus [seconds], away from midnight whatever the hour. */
    protected fun clock(seconds: Int) {
        val noon = LocalDate.now().atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond()
        call("/debug/clock", mapOf("offsetSeconds" to noon + seconds - System.currentTimeMillis() / 1000))
    }

    /** A second account on another device, logged in as a visitor; returns its token. */
    protected fun otherAccount(device: String = "other") = call("/user/visitorLogin", mapOf("deviceId" to device), "")
        .getAsJsonObject("data")["token"].asString

    protected fun point() = api("/user/info")["point"].asInt

    /** The shown view under [root] whose text is [text]. */
    protected fun find(root: View, text: String): TextView = views(root).filterIsInstance<TextView>()
        .firstOrNull { it.isShown && it.text.toString() == text } ?: throw AssertionError("no \"$text\" in ${texts(root)}")

    /** The list row under [root] that shows [text]. */
    protected fun row(root: View, text: String): View {
        var v: View = find(root, text)
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /** A finger's tap: it lands on the view, or on the nearest ancestor that takes taps. */
    protected fun tap(view: View) {
        var v = view
        while (!v.isClickable) v = v.parent as View
        v.performClick()
    }

    protected fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()
}
