/*
 * Robolectric tests of the account screens: the log-in chooser, phone log-in with an SMS code, the
 * profile and its bindings, the agreement links, settings, log-out and cancellation. Each test
 * drives real activities by clicking their views, then reads the result back from
 * UserInfoManager's cached user and from the test server through ApiClient or a plain
 * HttpURLConnection. A screen that a click starts is brought up through open, which checks the
 * started intent and builds a controller from it. Tests that need the lower screen to react on
 * return pause and resume its controller themselves. The login helpers call the server directly
 * and store its answer, so a test can start as a logged-in user without going through the UI.
 */
package com.jallenia.walke

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.cscc.expert.R
import com.google.gson.JsonObject
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.ApiClient
import com.jallenia.base.data.net.Result
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.walke.ui.activity.ChooseLoginActivity
import com.jallenia.walke.ui.activity.PersonalActivity
import com.jallenia.walke.ui.activity.PhoneLoginActivity
import com.jallenia.walke.ui.activity.SettingActivity
import com.jallenia.walke.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.UserInfoManager
import java.net.HttpURLConnection
import java.net.URL

class AccountTest : AppTest() {
    /**
     * A getter rather than a stored value, so each read fetches the cached instance again and sees
     * the user that the latest saveUser put there, not an older snapshot.
     */
    private val user get() = UserInfoManager.getUserInfo(app)

    /** The main screen on the Mine tab, for a person who agreed on the first start. */
    private fun mine(): ActivityController<MainActivity> {
        agreed()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Child 3 of tab_container is the fourth tab; the next line expects a user with a token to
        // be stored even though nobody has logged in yet.
        main.get().findViewById<ViewGroup>(R.id.tab_container).getChildAt(3).performClick()
        waitUntil("the user") { user.token.isNotEmpty() }
        idle(500)
        return main
    }

    private fun status(path: String, token: String): Int {
        // The result is the "code" field of the JSON answer, not the HTTP status; the log-out test
        // expects 401 there for a token whose session has ended.
        val conn = URL(server.url() + path).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.setRequestProperty("token", token)
        return ApiClient.gson.fromJson(conn.inputStream.reader(), JsonObject::class.java).get("code").asInt
    }

    /** The activity [from] started, brought up by a controller so that the test can pause and resume it. */
    private fun open(from: Activity, type: Class<out Activity>): ActivityController<out Activity> {
        // nextStartedActivity takes the intent off the shadow's queue, so each started screen can
        // be opened only once. Passing the intent to buildActivity carries its extras into the new
        // screen.
        val next = shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing started from $from")
        assertEquals(type.name, next.component?.className)
        return Robolectric.buildActivity(type, next).setup().also { idle(300) }
    }

    /** Runs [screen] as the system would: a screen it starts comes up over it, and it resumes when that one closes. */
    private fun Activity.tap(id: Int) {
        // Every tap ends with idle(600), so a check that needs more than that waits on its own
        // condition, as the login checks do.
        findViewById<View>(id).performClick()
        idle(600)
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun login(path: String, vararg params: Pair<String, String>) {
        // Any answer other than Result.Success makes the cast fail the test, so a refused login
        // cannot go unnoticed.
        val answer = ApiClient.execute(path, mapOf(*params))
        ApiClient.saveUser(ApiClient.gson.fromJson((answer as Result.Success).data, UserBean::class.java))
    }

    /**
     * The tests treat "123456" as the code the server accepts; "654321" gets the refusal "验证码错误".
     */
    private fun loginByPhone(phone: String) = login("/user/mobileLogin", "phone" to phone, "code" to "123456")

    /**
     * Reads the server's own record of the user, to prove that a bind reached the server and not
     * only the local cache.
     */
    private fun serverUser(): JsonObject =
        (ApiClient.execute("/user/info") as Result.Success).data!!.asJsonObject

    @Test
    fun chooserNeedsConsentThenWechatLogsInAndCloses() {
        val main = mine().get()
        main.tap(R.id.tv_login)
        val controller = open(main, ChooseLoginActivity::class.java)
        val chooser = controller.get()
        assertTrue(texts(chooser).containsAll(listOf("Walk", "手机号登录", "微信登录", "我已阅读并同意《用户协议》和《隐私协议》")))
        // Without the agreement ticked, the phone row only shows the consent toast.
        chooser.tap(R.id.rl_phone_login)
        idle(100)
        assertEquals("请先同意用户协议和隐私协议", lastToast())
        chooser.tap(R.id.rl_wechat_login)
        // Without consent, WeChat starts no screen and the user stays a visitor (valid 0).
        assertNull(shadowOf(chooser).peekNextStartedActivity())
        assertEquals(0, user.valid)

        chooser.tap(R.id.iv_agreement)
        chooser.tap(R.id.rl_phone_login)
        assertEquals(PhoneLoginActivity::class.java.name, shadowOf(chooser).nextStartedActivity.component?.className)
        val visitor = user.userId
        // Once consent is given, WeChat logs in directly and closes the chooser; the new user id
        // differs from the visitor's.
        chooser.tap(R.id.rl_wechat_login)
        host(controller, "the chooser to close") { chooser.isFinishing }
        assertEquals(listOf(1, 1), listOf(user.valid, user.bindWechat))
        assertTrue(user.userId != visitor)
    }

    @Test
    fun smsCodeRefusesBadNumberThenCountsDown() {
        val phone = launch(PhoneLoginActivity::class.java)
        // A ten-digit number starting with 2 fails the number check, and the button keeps its "获取"
        // label.
        phone.type(R.id.et_phone, "2381234567")
        phone.tap(R.id.tv_get_code)
        assertEquals("请输入正确的手机号", lastToast())
        assertEquals("获取", phone.text(R.id.tv_get_code))

        phone.type(R.id.et_phone, "13812345678")
        Thread.sleep(500)
        phone.tap(R.id.tv_get_code)
        // A valid number starts a countdown on the button from "60S" and moves focus to the code
        // field; asking again at once for the same number is refused.
        waitUntil("the countdown") { phone.text(R.id.tv_get_code) == "60S" }
        assertTrue(phone.findViewById<View>(R.id.et_code).isFocused)
        assertTrue(ApiClient.execute("/user/sendCode", mapOf("phone" to "13812345678")) is Result.Error)
        idle(1000)
        assertEquals("59S", phone.text(R.id.tv_get_code))
        // After more than 60 seconds the countdown is over and the label is back to "获取".
        idle(61_000)
        assertEquals("获取", phone.text(R.id.tv_get_code))
    }

    @Test
    fun phoneLoginRefusalsThenLogsInAndBindsWechatFromProfile() {
        val controller = mine()
        val main = controller.get()
        main.tap(R.id.tv_login)
        // Pausing here lets the later resume replay the return to the main screen, as pausing the
        // chooser does for it.
        controller.pause()
        val chooser = open(main, ChooseLoginActivity::class.java)
        chooser.get().tap(R.id.iv_agreement)
        chooser.get().tap(R.id.rl_phone_login)
        chooser.pause()
        val phone = open(chooser.get(), PhoneLoginActivity::class.java).get()
        phone.type(R.id.et_phone, "13812345678")
        phone.type(R.id.et_code, "123456")
        phone.tap(R.id.rl_login)
        // The phone screen has its own consent box, so ticking the chooser's agreement is not
        // enough.
        assertEquals("请先同意用户协议和隐私协议", lastToast())
        phone.tap(R.id.cb_agree)
        phone.type(R.id.et_code, "654321")
        phone.tap(R.id.rl_login)
        waitUntil("the refusal") { lastToast() == "验证码错误" }
        // A ten-digit number is turned down with a toast; the screen stays open and the user is
        // still a visitor.
        phone.type(R.id.et_phone, "1381234567")
        phone.tap(R.id.rl_login)
        assertEquals("请输入正确的手机号", lastToast())
        assertFalse(phone.isFinishing)
        assertEquals(0, user.valid)

        phone.type(R.id.et_phone, "13812345678")
        phone.type(R.id.et_code, "123456")
        phone.tap(R.id.rl_login)
        waitUntil("the login") { phone.isFinishing }
        // Phone log-in sets valid and bindMobile but leaves bindWechat at 0.
        assertEquals(listOf(1, 1, 0), listOf(user.valid, user.bindMobile, user.bindWechat))
        chooser.resume()
        // On resuming after the phone log-in, the chooser is already finishing, so the user lands
        // back on the main screen.
        assertTrue(chooser.get().isFinishing)
        controller.resume()
        idle(300)
        // The Mine tab now shows the nickname and "邀请码：" plus the invite code instead of "立即登录".
        assertTrue(texts(main).containsAll(listOf(user.nickname!!, "邀请码：${user.inviteCode}")))
        assertFalse(texts(main).contains("立即登录"))

        main.tap(R.id.ll_login)
        val profile = open(main, PersonalActivity::class.java)
        assertEquals("去绑定", profile.get().text(R.id.tv_wechat_status))
        val id = user.userId
        profile.get().tap(R.id.rl_wechat)
        // Binding WeChat from the profile keeps the same user id rather than logging in as someone
        // new.
        host(profile, "the WeChat bind") { profile.get().text(R.id.tv_wechat_status) == "已绑定" }
        assertEquals(id, user.userId)
    }

    @Test
    fun profileShowsUserAndBindsPhone() {
        login("/user/wechatLogin", "code" to "wx-profile")
        val main = mine().get()
        main.tap(R.id.ll_login)
        val controller = open(main, PersonalActivity::class.java)
        val profile = controller.get()
        assertTrue(texts(profile).containsAll(listOf(user.nickname!!, user.inviteCode, "去绑定", "已绑定")))
        // After a WeChat log-in the nickname is "用户" plus the last four characters of the id: an
        // id ending 5678 gives "用户5678".
        assertEquals("用户" + user.userId.takeLast(4), user.nickname)
        assertTrue(profile.findViewById<ImageView>(R.id.civ_head).drawable != null)

        // The phone row opens PhoneLoginActivity as a bind; afterwards the id is unchanged and the
        // server records bindMobile as 1.
        profile.tap(R.id.rl_phone)
        controller.pause()
        val phone = open(profile, PhoneLoginActivity::class.java).get()
        phone.type(R.id.et_phone, "13900001111")
        phone.type(R.id.et_code, "123456")
        phone.tap(R.id.cb_agree)
        val id = user.userId
        phone.tap(R.id.rl_login)
        waitUntil("the bind") { phone.isFinishing }
        controller.resume()
        assertEquals("已绑定", profile.text(R.id.tv_phone_status))
        assertEquals(id, user.userId)
        assertEquals(1, serverUser().get("bindMobile").asInt)

        // The extra from=1 switches the screen's title to "绑定手机号".
        val bind = launch(PhoneLoginActivity::class.java, Intent().putExtra("from", 1))
        assertEquals("绑定手机号", bind.text(R.id.tv_title))
    }

    @Test
    fun agreementAndPrivacyLinksOpenTheirPages() {
        loginByPhone("13700001111")
        val pages = ArrayList<String>()
        fun opened(from: Activity) {
            val url = shadowOf(from).nextStartedActivity.also {
                assertEquals(WebViewActivity::class.java.name, it.component?.className)
            }.getStringExtra("url")!!
            // Each link must point to the test server, end with channel=001 and answer 200; the
            // path between the server URL and "?" is recorded.
            assertTrue(url, url.startsWith(server.url()) && url.endsWith("channel=001"))
            assertEquals(200, (URL(url).openConnection() as HttpURLConnection).responseCode)
            pages.add(url.substringAfter(server.url()).substringBefore("?"))
        }
        for (type in listOf(ChooseLoginActivity::class.java, PhoneLoginActivity::class.java)) {
            val screen = launch(type)
            val text = screen.findViewById<TextView>(R.id.tv_agreement)
            for (span in (text.text as Spanned).getSpans(0, text.length(), ClickableSpan::class.java)) {
                span.onClick(text)
                opened(screen)
            }
        }
        for (type in listOf(PersonalActivity::class.java, SettingActivity::class.java)) {
            val screen = launch(type)
            screen.tap(R.id.rl_fuwu)
            opened(screen)
            screen.tap(R.id.rl_yinsi)
            opened(screen)
        }
        // Four screens times two links each, agreement before privacy, in the order ChooseLogin,
        // PhoneLogin, Personal, Setting.
        assertEquals(List(4) { listOf("h5/agreement", "h5/privacy") }.flatten(), pages)
    }

    @Test
    fun logoutAndCancelReturnToLoggedOutMain() {
        // The first pass logs out from the profile, the second cancels the account from settings;
        // each starts with a fresh phone log-in whose token is kept for the check at the end.
        for (cancel in listOf(false, true)) {
            loginByPhone("13600001111")
            val token = user.token
            val main = mine().get()
            main.tap(R.id.iv_setting)
            val settings = open(main, SettingActivity::class.java).get()
            val from = if (cancel) settings.also {
                it.tap(R.id.tv_zhuxiao)
                val dialog = latestDialog() as AlertDialog
                assertTrue(texts(dialog.window!!.decorView).containsAll(listOf("温馨提示", "注销", "取消")))
                // The test confirms cancellation with BUTTON_NEGATIVE and then expects
                // MainActivity to start, so that button carries the cancel-account action.
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
            } else {
                settings.tap(R.id.rl_personal)
                open(settings, PersonalActivity::class.java).get().also { it.tap(R.id.tv_login_out) }
            }
            waitUntil("the main screen") { shadowOf(from).peekNextStartedActivity() != null }
            assertEquals(MainActivity::class.java.name, shadowOf(from).nextStartedActivity.component?.className)
            assertEquals(0, user.valid)
            // The token of the ended session is refused by the server with code 401.
            assertEquals(401, status("user/info", token))
            assertTrue(texts(mine().get()).contains("立即登录"))
        }
    }

    @Test
    fun settingsShowVersionAndAccountRowsOnlyWhenLoggedIn() {
        val main = mine().get()
        main.tap(R.id.iv_setting)
        val visitor = open(main, SettingActivity::class.java).get()
        // The text shows the version name and the channel, "V1.0.0 001".
        assertEquals("V1.0.0 001", visitor.text(R.id.tv_channel))
        for (id in listOf(R.id.rl_personal, R.id.tv_login_out, R.id.tv_zhuxiao)) assertFalse(visitor.findViewById<View>(id).isShown)
        visitor.tap(R.id.rl_clear_cache)
        assertEquals("清除成功", lastToast())
        val dialog = latestDialog()
        // Checking for an update opens no new dialog and starts no screen: the latest dialog is
        // the same one as before the tap.
        visitor.tap(R.id.rl_check_update)
        assertTrue(dialog === latestDialog())
        assertNull(shadowOf(visitor).peekNextStartedActivity())

        loginByPhone("13500001111")
        val member = launch(SettingActivity::class.java)
        // After a log-in, a fresh settings screen shows all three account rows.
        for (id in listOf(R.id.rl_personal, R.id.tv_login_out, R.id.tv_zhuxiao)) assertTrue(member.findViewById<View>(id).isShown)
    }
}
