package com.jallenia.walke

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.cscc.expert.R
import com.jallenia.base.constants.Constants
import com.jallenia.walke.ui.activity.PhoneLoginActivity
import com.jallenia.walke.ui.activity.WithDrawActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.UserInfoManager

class EarnGoldTest : TabScreenTest() {
    /**
     * Root view of the tab, set by earn(); every texts and row lookup reads from it.
     */
    private lateinit var page: View

    private fun earn() {
        page = open(1)
        // "去填写" is the invite-code row's button, used as the sign that the task list has loaded.
        waitUntil("the page") { "去填写" in texts(page) }
    }

    /**
     * Needs every given text among the visible ones, in any order; the failure message lists all
     * the visible texts.
     */
    private fun shows(vararg text: String) = assertTrue(texts(page).toString(), texts(page).containsAll(text.toList()))

    private fun bindWechat() {
        find(row(page, "绑定微信号"), "去绑定").performClick()
        // Polls inside away, calling wechatReturns each time, until UserInfoManager reports
        // bindWechat == 1.
        away { waitUntil("WeChat bound") { wechatReturns(); UserInfoManager.getUserInfo(app).bindWechat == 1 } }
    }

    @Test
    fun pageShowsGoldSignStripAndTasksAndRefreshesOnReturn() {
        earn()
        // Before any claim the balance is 0 and the first sign-in day shows 666 gold; "0/3" is the
        // exercise row's progress.
        shows("0", "≈0.00元", "已连续签到1天", "666金币", "超级礼盒", "首次提现", "去提现", "绑定手机号", "绑定微信号",
            "填写邀请码", "平板支撑", "喝水", "0/3", "做运动")
        // Tapping the 188 bubble on tab 0 pays 188 gold; back on tab 1, the summary must redraw as
        // 188 and ≈0.02元.
        find(tab(0), "188").performClick()
        waitUntil("the bubble's gold") { UserInfoManager.getUserInfo(app).point == 188 }
        tab(1)
        shows("188", "≈0.02元")
    }

    @Test
    fun redrawsWhenTheHomeTabSignsIn() {
        earn()
        // The invite row is absent at first, and present once the start dialog is closed and the
        // sign-in has paid 666.
        assertFalse("邀请赚金币" in texts(page))
        closeStartDialog()
        waitUntil("the sign-in's gold") { "666" in texts(page) }
        shows("邀请赚金币", "去邀请")
    }

    @Test
    fun doubleSignAddsTodaysGoldAgain() {
        earn()
        closeStartDialog()
        waitUntil("the sign-in") { "666" in texts(page) }
        val today = page.findViewById<View>(R.id.sign_item1)
        today.performClick()
        val stage = today.findViewById<ImageView>(R.id.iv_stage)
        waitUntil("the signed style") { stage.drawable?.let { shadowOf(it).createdFromResId } == R.drawable.ic_sign_success }
        // 666 from the sign-in plus 666 again from the double gives 1332.
        assertEquals(1332, point())
    }

    @Test
    fun newbieTasksStartTheirFlowAndPayOnce() {
        earn()
        find(row(page, "绑定手机号"), "去绑定").performClick()
        // The phone-binding flow must start PhoneLoginActivity with a from extra of 1;
        // nextStartedActivity removes that intent, so the next check sees the withdrawal's.
        val bind = shadowOf(main).nextStartedActivity
        assertEquals(PhoneLoginActivity::class.java.name, bind.component!!.className)
        assertEquals(1, bind.getIntExtra("from", 0))
        find(row(page, "首次提现"), "去提现").performClick()
        assertEquals(WithDrawActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        bindWechat()
        waitUntil("the claim button") { "立即领取" in texts(row(page, "绑定微信号")) }
        find(row(page, "绑定微信号"), "立即领取").performClick()
        // Claiming removes the row and leaves exactly the WeChat reward, 1000 gold.
        waitUntil("the row gone") { "绑定微信号" !in texts(page) }
        assertEquals(1000, point())
    }

    @Test
    fun firstWithdrawalTurnsItsRowToClaimOnReturn() {
        earn()
        bindWechat()
        // The WeChat reward (1000) and another account's invite code (2000) are claimed straight
        // on the server, giving the 3000 the withdrawal screen must show.
        api("/point/receiveBindWechatPoint")
        api("/point/receiveBindParentPoint", "inviteCode" to api("/user/info", token = otherAccount())["inviteCode"].asString)
        Constants.newUserWithdrawSeconds = 0
        find(row(page, "首次提现"), "去提现").performClick()
        val intent = shadowOf(main).nextStartedActivity
        away {
            // WithDrawActivity is built by hand from the captured intent inside away, and
            // destroyed before away ends.
            val withdraw = Robolectric.buildActivity(WithDrawActivity::class.java, intent).setup()
            waitUntil("the balance") { withdraw.get().findViewById<TextView>(R.id.tv_withdraw_gold).text == "3000" }
            withdraw.get().findViewById<View>(R.id.tv_withdraw_button).performClick()
            // The confirming dialog must mention 提现0.3元 before its positive button is pressed.
            waitUntil("the certification") { latestDialog()?.let { "提现0.3元" in texts(it.window!!.decorView) } == true }
            (latestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            waitUntil("the withdrawal") { UserInfoManager.getUserInfo(app).hasWithdraw == 1 }
            withdraw.pause().stop().destroy()
        }
        // Back on the tab the row turns to 立即领取; claiming it removes the row, and the gold then
        // reads 3000.
        waitUntil("the claim button") { "立即领取" in texts(row(page, "首次提现")) }
        tap(find(row(page, "首次提现"), "立即领取"))
        waitUntil("the row gone") { "首次提现" !in texts(page) }
        assertEquals(3000, point())
    }

    @Test
    fun rewardClaimedElsewhereIsRefusedAndToasted() {
        earn()
        bindWechat()
        waitUntil("the claim button") { "立即领取" in texts(row(page, "绑定微信号")) }
        // The reward is claimed on the server after the button appears, so the UI's claim is
        // refused with 奖励已领取 and the gold stays at the single 1000.
        api("/point/receiveBindWechatPoint")
        find(row(page, "绑定微信号"), "立即领取").performClick()
        waitUntil("the refusal") { lastToast() == "奖励已领取" }
        assertEquals(1000, point())
    }

    @Test
    fun inviteCodeRefusesOwnAndPaysForAnother() {
        earn()
        // A second account's code, read before the dialog opens.
        val other = api("/user/info", token = otherAccount())["inviteCode"].asString
        find(row(page, "填写邀请码"), "去填写").performClick()
        val dialog = latestDialog() as AlertDialog
        // The dialog must hold exactly one EditText; single throws otherwise.
        val input = views(dialog.window!!.decorView).filterIsInstance<EditText>().single()
        input.setText(api("/user/info")["inviteCode"].asString)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The user's own code is refused with a toast, and the dialog stays open for another try.
        waitUntil("the refusal") { lastToast() == "不能填自己的邀请码" }
        assertTrue(dialog.isShowing)
        input.setText(other)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("the row gone") { "填写邀请码" !in texts(page) }
        assertFalse(dialog.isShowing)
        // Only the accepted code pays: 2000.
        assertEquals(2000, point())
    }

    @Test
    fun inviteFriendsPaysOnceAFriendHasWithdrawn() {
        earn()
        val code = api("/user/info")["inviteCode"].asString
        var friend = otherAccount()
        // The friend logs in with WeChat, binds to this user's code, claims the WeChat reward and
        // withdraws 0.3, which makes the invite cell claimable.
        friend = api("/user/wechatLogin", "code" to "friend", token = friend)["token"].asString
        api("/point/receiveBindParentPoint", "inviteCode" to code, token = friend)
        api("/point/receiveBindWechatPoint", token = friend)
        api("/withdraw/apply", "money" to "0.3", token = friend)
        closeStartDialog()
        waitUntil("the invite cell") { "邀请赚金币" in texts(page) }
        // Switching to tab 0 and back comes before the claim button is awaited.
        tab(0)
        tab(1)
        waitUntil("the claim button") { "立即领取" in texts(row(page, "邀请赚金币")) }
        tap(find(row(page, "邀请赚金币"), "立即领取"))
        // 666 from the sign-in plus 5000 for the invite.
        waitUntil("the invite gold") { point() == 666 + 5000 }
        // After the claim the cell offers 去邀请 again, and tapping it ends in the 分享成功 toast.
        waitUntil("back to inviting") { "去邀请" in texts(row(page, "邀请赚金币")) }
        tap(find(row(page, "邀请赚金币"), "去邀请"))
        waitUntil("the share") { lastToast() == "分享成功" }
    }

    @Test
    fun sportCellCountsDownThenPaysUntilDone() {
        earn()
        clock(0)
        // Each of three rounds starts the exercise, sees the 01:00 countdown, runs 59 s of looper
        // time and claims at a later clock value; progress then reads round/3.
        for (round in 1..3) {
            tap(find(row(page, "平板支撑"), "做运动"))
            waitUntil("the countdown") { "01:00" in texts(row(page, "平板支撑")) }
            idle(59_000)
            waitUntil("the claim button") { "立即领取" in texts(row(page, "平板支撑")) }
            clock(100 * round)
            tap(find(row(page, "平板支撑"), "立即领取"))
            waitUntil("the progress") { "$round/3" in texts(row(page, "平板支撑")) }
        }
        // The three claims total 600 gold, and the row then reads 已完成.
        assertEquals(600, point())
        assertTrue("已完成" in texts(row(page, "平板支撑")))
    }
}
