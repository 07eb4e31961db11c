/*
 * Covers the lottery tab: its prize grid and counters, a spin and its credit, a draw after the
 * activity is recreated, the rewarded extra draw, the cooldown after four draws and the daily
 * limit. Earlier draws are made on the server with drawn, so the page opens in a known state. The
 * tests wait on the draw button's text to tell which state the page is in.
 */
package com.jallenia.walke

import android.view.View
import android.widget.TextView
import com.cscc.expert.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LotteryTest : TabScreenTest() {
    private lateinit var page: View
    /**
     * The draw button; its text moves between 剩余1次, 获取次数, a countdown and 次数已用完.
     */
    private val button get() = page.findViewById<TextView>(R.id.tv_des_item8)

    private fun lottery() {
        page = open(2)
        counters()
    }

    private fun counters() {
        // Texts are joined, so any "n/100" fragment counter counts as loaded.
        waitUntil("the counters") { "/100" in texts(page).joinToString() }
    }

    /** Draws made earlier today, each claimed, as the app makes them. */
    private fun drawn(times: Int) = repeat(times) {
        // Each draw is claimed with the prize's receivePoint, point, money and
        // receiveMobileFragment, passed back as strings.
        val prize = api("/lottery/draw")
        api("/lottery/receive", *listOf("receivePoint", "point", "money", "receiveMobileFragment").map { it to prize[it].asString }.toTypedArray())
    }

    /**
     * The message includes the button's text as it was when the wait began.
     */
    private fun awaitButton(text: String) = waitUntil("\"$text\", not \"${button.text}\"") { button.text.toString() == text }

    @Test
    fun pageShowsPrizesProgressAndCounters() {
        lottery()
        // Eight prizes, 0/100 fragments and one draw left; with no fragments, 兑换 is refused with
        // 碎片不足.
        assertTrue(texts(page).toString(), texts(page).containsAll(listOf("金币1000", "手机碎片X1", "金币2000", "手机碎片X2",
            "金币3000", "手机碎片X5", "金币4000", "手机碎片X10", "0/100", "剩余1次")))
        assertTrue(texts(page).any { it.startsWith("恭喜") })
        find(page, "兑换").performClick()
        waitUntil("the toast") { lastToast() == "碎片不足" }
    }

    @Test
    fun spinStopsOnThePrizeWhichIsCredited() {
        lottery()
        tap(button)
        // The spin is over when the button reads 获取次数.
        awaitButton("获取次数")
        val cells = (0..7).map { page.findViewById<View>(id("rl_item$it")) }
        // Exactly one of the eight cells rl_item0 to rl_item7 shows iv_luck, and that is the
        // winning cell.
        val won = cells.single { it.findViewById<View>(R.id.iv_luck).visibility == View.VISIBLE }
        val prize = won.findViewById<TextView>(R.id.tv_des_item0).text.toString()
        val info = api("/lottery/info")
        // A gold prize must be credited in full, since the gold starts at 0.
        if (prize.startsWith("金币")) assertEquals(prize.removePrefix("金币").toInt(), point())
        else {
            val fragments = prize.removePrefix("手机碎片X").toInt()
            assertEquals(fragments, info["mobileFragment"].asInt)
            assertTrue(texts(page).toString(), "$fragments/100" in texts(page))
        }
        // Ten draws a day with one used leaves 9.
        assertEquals(9, info["todayLeftNumber"].asInt)
    }

    @Test
    fun afterTheScreenIsRecreatedTheHomeJumpStillDraws() {
        lottery()
        // Recreates the activity and keeps the new instance, so the home jump runs on it.
        main = controller.recreate().get()
        idle(500)
        main.navigateToPhonePage()
        page = tab(2)
        awaitButton("获取次数")
        assertEquals(9, api("/lottery/info")["todayLeftNumber"].asInt)
    }

    @Test
    fun rewardedVideoGivesAnExtraDraw() {
        drawn(1)
        lottery()
        awaitButton("获取次数")
        tap(button)
        waitUntil("the toast") { lastToast() == "抽奖次数已发放" }
        awaitButton("剩余1次")
        idle(500)
        tap(button)
        awaitButton("获取次数")
        // One earlier draw plus the extra one leaves 8.
        assertEquals(8, api("/lottery/info")["todayLeftNumber"].asInt)
    }

    @Test
    fun afterTheFourthDrawACooldownRunsOnTheButton() {
        open(0)
        clock(0)
        // Four draws start a cooldown; with the clock moved on, the button shows a countdown
        // between 00:01 and 00:05.
        drawn(4)
        clock(56)
        page = tab(2)
        counters()
        waitUntil("the countdown") { Regex("00:0[1-5]").matches(button.text) }
        tap(button)
        // A tap during the cooldown shows no toast.
        idle(100)
        assertEquals(null, lastToast())
        awaitButton("获取次数")
    }

    @Test
    fun noDrawsLeftToday() {
        // Ten draws, each at a later clock value, use up the day.
        repeat(10) {
            clock(100 * it)
            drawn(1)
        }
        lottery()
        awaitButton("次数已用完")
        tap(button)
        waitUntil("the toast") { lastToast() == "次数已用完" }
    }

    /**
     * Looks up an id by name, for the rl_item ids built from an index.
     */
    private fun id(name: String) = app.resources.getIdentifier(name, "id", app.packageName)
}
