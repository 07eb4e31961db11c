/*
 * Robolectric tests of the main screen's tab at index 3. They cover its user block before and
 * after a WeChat login, the tablet layout, the tool grid, the customer-service web page, the
 * feedback form, the day-counting card and a rebuilt tool grid. Every test calls mine() first,
 * which stores the tab's root view in page; shows, find and texts then read from that view. Server
 * state comes from api calls made before or after opening the tab, and copy actions are checked
 * against the app's system clipboard.
 */
package com.jallenia.walke

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cscc.expert.R
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.walke.ui.activity.FeedBackActivity
import com.jallenia.walke.ui.activity.SettingActivity
import com.jallenia.tools.activity.CurrencyLibActivity
import com.jallenia.tools.activity.LoanLibActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.UserInfoManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MineTest : TabScreenTest() {
    /**
     * Set only by mine(), so a test that reads page before calling mine() fails with an
     * uninitialized-property error.
     */
    private lateinit var page: View

    private fun mine() {
        page = open(3)
    }

    /**
     * Robolectric's nextStartedActivity removes the intent it returns from the queue, so each call
     * yields the next launch in order, one per tap in the tool loop.
     */
    private fun started() = shadowOf(main).nextStartedActivity

    /**
     * containsAll ignores order and any extra texts; the message is the whole text list, so a
     * failure shows what the tab did show.
     */
    private fun shows(vararg text: String) = assertTrue(texts(page).toString(), texts(page).containsAll(text.toList()))

    @Test
    fun userBlockAfterLoginAndCopyingTheInviteCode() {
        // Both calls run before mine(), so the tab's first load already sees their effect in the
        // figures checked next.
        api("/point/receiveStormPoint", "index" to 0)
        api("/point/sign")
        mine()
        shows("立即登录", "1,266", "0.13")
        find(page, "立即登录").performClick()
        away {
            val chooser = follow(main)
            chooser.findViewById<View>(R.id.iv_agreement).performClick()
            chooser.findViewById<View>(R.id.rl_wechat_login).performClick()
            // The condition calls wechatReturns() on every poll and ends only once the stored user
            // info reports valid equal to 1.
            waitUntil("the login") { wechatReturns(); UserInfoManager.getUserInfo(app).valid == 1 }
        }
        // The expected nickname and invite code are read back from the server rather than fixed,
        // so the check follows whatever account the login produced.
        val user = api("/user/info")
        val code = user["inviteCode"].asString
        shows(user["nickname"].asString, "邀请码：$code")
        assertFalse("立即登录" in texts(page))
        find(page, "复制").performClick()
        waitUntil("the toast") { lastToast() == "复制成功" }
        // The !! makes an empty clipboard fail the test; the copied text must equal the invite
        // code alone, without the label shown beside it.
        assertEquals(code, (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
    }

    @Test
    @Config(qualifiers = "xlarge")
    fun tabletHidesBannerShareAndWithdraw() {
        mine()
        shows("爱运动，爱生活~")
        // Runs under the xlarge qualifier set by @Config; each id must still be in the layout,
        // since findViewById is dereferenced, and is only expected to be not shown.
        for (id in listOf(R.id.iv_banner, R.id.ll_share, R.id.ll_withdraw, R.id.iv_withdraw)) assertFalse(page.findViewById<View>(id).isShown)
    }

    @Test
    fun toolGridOpensItsScreensAndCopiesTheServiceQq() {
        mine()
        val grid = page.findViewById<RecyclerView>(R.id.rv_tools)
        // Exact list equality, so the five titles must appear in this order with nothing else in
        // the grid.
        assertEquals(listOf("房贷计算", "汇率换算", "用户反馈", "联系客服", "设置"), texts(grid))
        // The service entry is left out because it copies a number instead of starting a screen;
        // it is checked after the loop.
        val screens = mapOf("房贷计算" to LoanLibActivity::class, "汇率换算" to CurrencyLibActivity::class,
            "用户反馈" to FeedBackActivity::class, "设置" to SettingActivity::class)
        for ((title, screen) in screens) {
            tap(find(grid, title))
            // The title is the failure message, so a wrong launch names its tool.
            assertEquals(title, screen.java.name, started().component!!.className)
            // Lets the main looper run for 500 ms before the next tap.
            idle(500)
        }
        tap(find(grid, "联系客服"))
        waitUntil("the toast") { lastToast() == "客服QQ：123456789 复制成功" }
        // The clipboard gets only the number, while the toast adds a label and a success suffix
        // around it.
        assertEquals("123456789", (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun customerServiceOpensTheServicePage() {
        mine()
        page.findViewById<View>(R.id.tv_contact).performClick()
        val web = started()
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        val url = web.getStringExtra("url")!!
        // The URL must point at the test server; it is then fetched with a real HTTP read from the
        // test JVM and must contain the service title.
        assertTrue(url, url.startsWith(server.url()))
        assertTrue("联系客服" in java.net.URL(url).readText())
    }

    @Test
    fun feedbackIsSentAndAnEmptyOneRefused() {
        mine()
        page.findViewById<View>(R.id.tv_feedback).performClick()
        val form = follow(main)
        val submit = find(form.window.decorView, "提交")
        // The first submit is sent with the form still empty and must be refused with a toast
        // while the form stays open.
        submit.performClick()
        waitUntil("the refusal") { lastToast() == "请输入反馈内容" }
        assertFalse(form.isFinishing)
        // Fills the first EditText found under the form's decor view.
        views(form.window.decorView).filterIsInstance<EditText>().first().setText("步数偶尔不更新")
        idle(500)
        submit.performClick()
        waitUntil("the answer") { lastToast() == "提交成功" }
        // A successful submit finishes the form activity.
        assertTrue(form.isFinishing)
    }

    @Test
    fun dateCardCountsDaysBackAndAhead() {
        mine()
        val card = page.findViewById<View>(R.id.fl_date)
        val past = card.findViewById<EditText>(R.id.past_days)
        val future = card.findViewById<EditText>(R.id.future_days)
        val pastResult = card.findViewById<TextView>(R.id.past_days_result)
        val futureResult = card.findViewById<TextView>(R.id.future_days_result)
        // The date line shows today in the same format that day() builds.
        assertEquals(day(0), card.findViewById<TextView>(R.id.timeView).text.toString())
        past.setText("3")
        future.setText("40")
        // Read right after setText, so the results must update synchronously from the text change.
        assertEquals(day(-3), pastResult.text.toString())
        assertEquals(day(40), futureResult.text.toString())
        // An empty field and a non-numeric one both fall back to offset 0, so both results show
        // today.
        past.setText("")
        future.setText("x")
        assertEquals(day(0), pastResult.text.toString())
        assertEquals(day(0), futureResult.text.toString())
    }

    @Test
    fun toolGridKeepsFiveToolsWhenItsViewIsRebuilt() {
        mine()
        // Index 3 of the fragment list is taken as the tab's fragment, matching open(3).
        val mine = main.supportFragmentManager.fragments[3]
        // Detach then attach tears down and recreates the fragment's view; commitNow runs each
        // step at once, so requireView returns the rebuilt view.
        main.supportFragmentManager.beginTransaction().detach(mine).commitNow()
        main.supportFragmentManager.beginTransaction().attach(mine).commitNow()
        // Exactly five means the rebuilt grid neither lost nor repeated its tools.
        assertEquals(5, mine.requireView().findViewById<RecyclerView>(R.id.rv_tools).adapter!!.itemCount)
    }

    /**
     * Characters in the pattern that are not ASCII letters are printed as they are, and E gives
     * the weekday in the default locale. Calendar.add rolls over month and year ends, so day(-3)
     * on the first of a month gives a date in the previous month.
     */
    private fun day(offset: Int): String = SimpleDateFormat("公元 yyyy-MM-dd E", Locale.getDefault())
        .format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, offset) }.time)
}
