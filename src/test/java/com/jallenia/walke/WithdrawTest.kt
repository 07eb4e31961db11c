/*
 * Checks the withdrawal page against RewardServer: the amounts and how one is chosen, binding
 * WeChat before withdrawing, a refusal, recreation with a dialog open, and logging into an account
 * with fewer amounts. It also covers the status of the newest withdrawal, the new-user countdown
 * and the rules page. Accounts are prepared by direct server calls with the right token, while the
 * page is driven through its views. ready() has to see the amounts before a test touches them.
 */
package com.jallenia.walke

import android.app.AlertDialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cscc.expert.R
import com.jallenia.base.constants.Constants
import com.jallenia.walke.ui.activity.WithDrawActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.UserInfoManager

class WithdrawTest : AppTest() {
    /**
     * Amount views in list order; while the 0.3 new-user amount is offered, the six map to 0.3, 1,
     * 5, 10, 20 and 50 yuan, as the server's moneyList gives them.
     */
    private val items = listOf(R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5, R.id.item6)

    @Before
    fun noCountdown() {
        agreed()
        // Zero skips the new-user countdown before each test; the countdown test sets its own
        // value.
        Constants.newUserWithdrawSeconds = 0
    }

    /**
     * "￥1" is in every amount list the server hands out, so its appearance marks the list as
     * loaded.
     */
    private fun ready(page: WithDrawActivity) = page.also { waitUntil("the amounts") { "￥1" in texts(page) } }

    private fun open() = Robolectric.buildActivity(WithDrawActivity::class.java).setup().also { ready(it.get()) }

    private fun WithDrawActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The check-mark image inside one amount item, found by its index in items.
     */
    private fun WithDrawActivity.check(item: Int) = findViewById<View>(items[item]).findViewById<ImageView>(R.id.iv_check)

    private fun dialog(): AlertDialog {
        // Waits for an AlertDialog in particular, not just any dialog.
        waitUntil("a dialog") { latestDialog() is AlertDialog }
        return latestDialog() as AlertDialog
    }

    /** The withdraw button, the WeChat confirm, and the login that binds WeChat to this account. */
    private fun bindWechat(controller: ActivityController<WithDrawActivity>) {
        controller.get().findViewById<View>(R.id.tv_withdraw_button).performClick()
        val confirm = dialog()
        // Withdrawing from an account without WeChat first asks to bind it.
        assertTrue(texts(confirm.window!!.decorView).contains("提现需要绑定微信哦"))
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The wait ends once the stored user info shows WeChat bound.
        host(controller, "WeChat bound") { UserInfoManager.getUserInfo(app).bindWechat == 1 }
    }

    /** 3000 gold for this account: a friend's invite code (2000) and the WeChat newbie task (1000). */
    private fun earnNewUserAmount(token: String = UserInfoManager.getUserInfo(app).token) {
        // token = null: the friend is a separate visitor, used only for its invite code.
        val friend = call("/user/visitorLogin", "deviceId" to "friend", token = null)
        // The invite code credits 2000 (NEWBIE[4]) and binding WeChat credits 1000 (NEWBIE[3]);
        // the WeChat reward is refused unless WeChat is already bound, and both amounts double
        // while a double-gold period runs.
        call("/point/receiveBindParentPoint", "inviteCode" to friend["data"].asJsonObject["inviteCode"].asString, token = token)
        call("/point/receiveBindWechatPoint", token = token)
        // The calls above don't check their codes, so a refusal shows only as a total other than
        // 3000.
        assertEquals(3000, call("/user/info", token = token)["data"].asJsonObject["point"].asInt)
    }

    @Test
    fun showsAmountsAndBalancesAndChoosesAnAmount() {
        val page = ready(openFromHome(R.id.tv_withdraw) as WithDrawActivity)
        val seen = texts(page)
        // "3,000" is the gold needed for the preselected 0.3 yuan, at 10000 gold a yuan.
        assertTrue(seen.toString(), seen.containsAll(listOf("0.00元", "0", "￥0.3", "￥1", "￥5", "￥10", "￥20", "￥50", "3,000")))
        assertTrue(page.text(R.id.tv_withdraw_notify).contains("成功提现100元"))
        assertEquals(R.drawable.icon_withdraw_xinren_red, shadowOf(page.check(0).drawable).createdFromResId)
        assertTrue(page.check(0).isShown)

        page.findViewById<View>(items[2]).performClick()
        // items[2] is 5 yuan: 5 × 10000 = 50,000 gold needed.
        assertEquals("50,000", page.text(R.id.tv_need_gold))
        assertTrue(page.check(2).isShown)
        assertEquals(R.drawable.icom_withdraw_check, shadowOf(page.check(2).drawable).createdFromResId)
        // Choosing another amount hides the previous check mark.
        assertTrue(!page.check(0).isShown)
    }

    @Test
    fun withdrawsAfterBindingWechatAndRefreshesTheBalances() {
        val controller = open()
        val page = controller.get()
        bindWechat(controller)
        earnNewUserAmount()
        // The page shows the balance that the direct calls changed only after a pause and resume.
        controller.pause().resume()
        waitUntil("the new balance") { page.text(R.id.tv_withdraw_gold) == "3000" }

        page.findViewById<View>(R.id.tv_withdraw_button).performClick()
        val certification = dialog()
        assertTrue(texts(certification.window!!.decorView).containsAll(listOf("提现0.3元", "当前金币：3000")))
        certification.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // 0.3 yuan costs 3000 gold, leaving 0 gold and 0.00元.
        waitUntil("the balances after withdrawing") { page.text(R.id.tv_withdraw_gold) == "0" }
        assertEquals("提现申请已提交", lastToast())
        assertEquals("0.00元", page.text(R.id.tv_withdraw_money))
        // After a withdrawal the server drops the one-time 0.3 amount, so the list starts at "￥1".
        assertTrue(texts(page).contains("￥1") && !texts(page).contains("￥0.3"))
        assertEquals(1, call("/user/info")["data"].asJsonObject["hasWithdraw"].asInt)
    }

    @Test
    fun refusedWithdrawalShowsTheServersMessage() {
        val controller = open()
        val page = controller.get()
        bindWechat(controller)
        idle(600)
        page.findViewById<View>(R.id.tv_withdraw_button).performClick()
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Binding gave no gold, so the server refuses the 3000-gold cost, and its message becomes
        // the toast.
        waitUntil("the refusal") { lastToast() == "金币不足" }
        // A refused withdrawal leaves hasWithdraw at 0.
        assertEquals(0, call("/user/info")["data"].asJsonObject["hasWithdraw"].asInt)
    }

    @Test
    fun turningThePhoneWithTheDialogOpenKeepsThePageWorking() {
        val controller = open()
        bindWechat(controller)
        idle(600)
        controller.get().findViewById<View>(R.id.tv_withdraw_button).performClick()
        dialog()
        // Recreating replaces the activity while the dialog is up; the new page must load its
        // amounts and still open a working dialog.
        controller.recreate()
        val page = ready(controller.get())
        idle(600)
        page.findViewById<View>(R.id.tv_withdraw_button).performClick()
        assertTrue(texts(dialog().window!!.decorView).contains("提现0.3元"))
    }

    @Test
    fun loggingIntoAnAccountWithFewerAmountsKeepsThePageWorking() {
        // An account on another device that will be bound to the WeChat code "wx-old".
        val old = call("/user/visitorLogin", "deviceId" to "old-phone", token = null)["data"].asJsonObject["token"].asString
        call("/user/wechatLogin", "code" to "wx-old", token = old)
        earnNewUserAmount(old)
        // Spends its 3000 gold on 0.3 yuan, so its list has five amounts and no gold is left.
        call("/withdraw/apply", "money" to "0.3", token = old)
        // The WeChat SDK stub reuses a stored code, so binding on this device answers with
        // "wx-old" and the server logs into the old account.
        app.getSharedPreferences("wechat_sdk_stub", 0).edit().putString("code", "wx-old").commit()

        val controller = open()
        val page = controller.get()
        // The last of six amounts, 50 yuan, while this visitor still has the new-user amount.
        page.findViewById<View>(items[5]).performClick()
        bindWechat(controller)
        controller.pause().resume()
        // The old account's list has five entries, so items[5] goes away.
        waitUntil("the old account's amounts") { !page.findViewById<View>(items[5]).isShown }
        // The selection moves to item 4, which on the five-entry list is still 50 yuan.
        assertTrue(page.check(4).isShown)
        idle(600)
        page.findViewById<View>(R.id.tv_withdraw_button).performClick()
        assertTrue(texts(dialog().window!!.decorView).contains("提现50元"))
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle(1000)
        // The old account's newest record is still its first (id 1), so this attempt was not
        // recorded: the account has no gold left, and its 0.3 withdrawal may still be processing.
        assertEquals(1, call("/withdraw/log", token = old)["data"].asJsonObject["id"].asInt)
    }

    @Test
    fun statusOfTheNewestWithdrawalShowsOnceWhenThePageOpens() {
        open()
        // WeChat has to be bound before earnNewUserAmount, whose WeChat reward needs it.
        call("/user/wechatLogin", "code" to "wx-test")
        earnNewUserAmount()
        assertEquals(0, call("/withdraw/apply", "money" to "0.3")["code"].asInt)

        open()
        // A withdrawal younger than the server's PAYOUT_SECONDS (10) still reads as processing.
        waitUntil("the processing notice") { lastToast() == "你的提现0.3元正在受理中..." }
        // Moving the server clock 11 seconds ahead passes those 10 seconds, so the record reads as
        // paid.
        call("/debug/clock", "offsetSeconds" to 11)
        open()
        waitUntil("the paid notice") { lastToast() == "提现成功，已打款至微信账户" }
        ShadowToast.reset()
        open()
        idle(1000)
        // A third opening after the paid notice shows no toast, so each status is shown only once.
        assertNull(lastToast())
    }

    @Test
    fun newUserCountsDownBeforeTheWithdrawButton() {
        Constants.newUserWithdrawSeconds = 4
        val page = open().get()
        val countdown = page.findViewById<TextView>(R.id.tv_countdown_button)
        val button = page.findViewById<View>(R.id.tv_withdraw_button)
        // With 4 seconds the label counts down from 00:04 to 00:01 while the button stays hidden.
        waitUntil("the countdown") { countdown.isShown && countdown.text.matches(Regex("00:0[1-4]后可提现")) }
        assertTrue(!button.isShown)
        waitUntil("the withdraw button") { button.isShown }
        assertTrue(!countdown.isShown)
        // A page opened after the countdown has run shows the button at once.
        val again = open().get()
        assertTrue(again.findViewById<View>(R.id.tv_withdraw_button).isShown && !again.findViewById<View>(R.id.tv_countdown_button).isShown)
    }

    @Test
    fun rulesOpenTheWithdrawRulesPage() {
        val page = open().get()
        page.findViewById<View>(R.id.tv_rule).performClick()
        // The rules link starts an activity with the page address in its "url" extra.
        val url = shadowOf(page).nextStartedActivity.getStringExtra("url")!!
        assertTrue(url, url.startsWith(server.url()) && url.endsWith("/h5/withdrawRule"))
        // The server serves /h5/withdrawRule under this title.
        assertTrue((java.net.URL(url).readText()).contains("<title>提现规则</title>"))
    }
}
