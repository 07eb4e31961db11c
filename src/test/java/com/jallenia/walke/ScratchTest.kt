/*
 * Robolectric tests of the scratch-card page. They cover the day's card count and prize tiers,
 * revealing a card by a synthetic finger drag, the cooldown after each round of three cards, the
 * video that gives three more, and the end of the day. useCards spends cards through the server
 * alone and clock shifts the server's time. So each test changes server state first and then calls
 * open(), which launches a new page and waits until its card state is drawn. Touches go straight
 * to dispatchTouchEvent as MotionEvents built here.
 */
package com.jallenia.walke

import android.app.Dialog
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.cscc.expert.R
import com.jallenia.walke.ui.activity.GuaGuaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class ScratchTest : AppTest() {
    /**
     * Points for a card by its number of fish: n fish pay tiers[n - 1], so three fish pay 600.
     */
    private val tiers = listOf(100, 300, 600, 1000, 2000)
    /**
     * Six cells; a selected cell counts as one fish.
     */
    private val cells = listOf(R.id.rl_item_1, R.id.rl_item_2, R.id.rl_item_3, R.id.rl_item_4, R.id.rl_item_5, R.id.rl_item_6)

    @Before
    fun consent() = agreed()

    /**
     * Waits until the remaining-count text is drawn and no dialog is left, so the load has
     * finished.
     */
    private fun open(): GuaGuaActivity = launch(GuaGuaActivity::class.java).also { page ->
        waitUntil("the card state") { texts(page).any { it.startsWith("今日剩余刮刮卡数：") } && latestDialog() == null }
    }

    private fun GuaGuaActivity.count() = findViewById<TextView>(R.id.tv_num).text.toString()

    /**
     * Null while the countdown overlay is hidden, otherwise its text.
     */
    private fun GuaGuaActivity.overlay() = findViewById<TextView>(R.id.tv_count_down).takeIf { it.isShown }?.text?.toString()

    private fun point() = call("/user/info")["data"].asJsonObject["point"].asInt

    /** Scratches cards through the server alone, as another device of this account would. */
    private fun useCards(n: Int) = repeat(n) {
        // Each repetition asks for a prize and then claims exactly that prize, using up one card.
        val prize = call("/guagua/prize")["data"].asJsonObject
        call("/guagua/receive", "receivePoint" to prize["receivePoint"], "point" to prize["point"], "money" to prize["money"].asString)
    }

    private fun clock(seconds: Int) = call("/debug/clock", "offsetSeconds" to seconds)

    /**
     * Down time and event time are both now; recycle returns the event to the pool after the view
     * has handled it.
     */
    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        MotionEvent.obtain(now, now, action, x, y, 0).also { view.dispatchTouchEvent(it) }.recycle()
    }

    @Test
    fun showsTheDaysCardsPrizesAndWinners() {
        val page = open()
        // A fresh day starts with three cards.
        assertEquals("今日剩余刮刮卡数：3", page.count())
        assertNull(page.overlay())
        val labels = listOf(R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5).map { page.findViewById<TextView>(it).text.toString() }
        assertEquals(tiers.map { "$it" }, labels)
        assertTrue(page.findViewById<TextView>(R.id.tv_luck_people).text.contains("获得1000元现金"))
        // A fresh account shows 0 points and 0.00 in money.
        assertTrue(texts(page).containsAll(listOf("0", "0.00")))
    }

    /** Drags a finger across the whole card, row by row. */
    private fun scratch(card: View) {
        // The card must already be laid out, since the rows are derived from its size.
        assertTrue(card.width > 0 && card.height > 0)
        // Twelve steps per height: a 600 px card gives a step of 50, so y runs 0, 50 … 600 and the
        // loop makes 13 passes.
        val step = card.height / 12f
        touch(card, MotionEvent.ACTION_DOWN, 0f, 0f)
        var y = 0f
        while (y <= card.height) {
            // Each pass goes to the right edge at y and back to the left edge half a step lower,
            // drawing a zigzag.
            touch(card, MotionEvent.ACTION_MOVE, card.width.toFloat(), y)
            touch(card, MotionEvent.ACTION_MOVE, 0f, y + step / 2)
            y += step
        }
        // Lifts at the last y, one step below the card's bottom.
        touch(card, MotionEvent.ACTION_UP, 0f, y)
    }

    @Test
    fun scratchingRevealsFishCreditsThePrizeAndCoversTheCardAgain() {
        val page = open()
        val card = page.findViewById<View>(R.id.guagua_view)
        scratch(card)
        // A revealed card turns INVISIBLE.
        waitUntil("the revealed card") { card.visibility == View.INVISIBLE }
        val fish = cells.count { page.findViewById<View>(it).isSelected }
        // A card shows between one and five fish, one count per prize tier.
        assertTrue("$fish fish", fish in 1..5)

        waitUntil("the next card") { page.count() == "今日剩余刮刮卡数：2" && card.visibility == View.VISIBLE }
        // Starting from 0 points, the balance must equal the tier for the fish count: two fish
        // give 300.
        assertEquals(tiers[fish - 1], point())
        idle(1000)
        // After a second the cells are cleared for the next card.
        assertEquals(0, cells.count { page.findViewById<View>(it).isSelected })
    }

    @Test
    fun scratchingWhenTheCardStateFailedToLoadAsksForNoPrize() {
        // With the server stopped the card state never loads, so scratching must not reveal the
        // card.
        server.stop()
        val page = launch(GuaGuaActivity::class.java)
        waitUntil("the failed load") { latestDialog() == null }
        scratch(page.findViewById(R.id.guagua_view))
        idle(1000)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.guagua_view).visibility)
    }

    @Test
    fun theRoundsLastCardStartsTheCooldown() {
        open()
        // Two server-side cards leave one, so the page's scratch is the round's last.
        useCards(2)
        val page = open()
        scratch(page.findViewById(R.id.guagua_view))
        waitUntil("the cooldown") { page.count() == "今日剩余刮刮卡数：0" && page.overlay()?.endsWith("后可刮卡") == true }
        // The cooldown shows 04 or 05 minutes, since time passes between the last card and the
        // check.
        assertTrue(page.overlay(), page.overlay()!!.matches(Regex("0[45]:\\d\\d后可刮卡")))
    }

    @Test
    fun cooldownCountsDownThenThePageReloads() {
        open()
        useCards(3)
        // 295 seconds on leaves between 2 and 5 seconds of cooldown, as the regex allows.
        clock(295)
        val page = open()
        assertTrue(page.overlay(), page.overlay()!!.matches(Regex("00:0[2-5]后可刮卡")))
        // A touch during the countdown must do nothing: no toast, and still no cards once it ends.
        touch(page.findViewById(R.id.rl_count_down), MotionEvent.ACTION_DOWN, 1f, 1f)
        waitUntil("the end of the cooldown") { page.overlay() == "看视频得3张刮刮卡" && latestDialog() == null }
        assertEquals("今日剩余刮刮卡数：0", page.count())
        assertNull(lastToast())
    }

    @Test
    fun aVideoGivesThreeCards() {
        open()
        useCards(3)
        // 301 seconds takes the clock past the cooldown, so the video offer shows at once.
        clock(301)
        val page = open()
        assertEquals("看视频得3张刮刮卡", page.overlay())
        touch(page.findViewById(R.id.rl_count_down), MotionEvent.ACTION_DOWN, 1f, 1f)
        waitUntil("three new cards") { page.count() == "今日剩余刮刮卡数：3" }
        assertNull(page.overlay())
        // The server agrees that three cards remain.
        assertEquals(3, call("/guagua/info")["data"].asJsonObject["remainNumber"].asInt)
    }

    @Test
    fun afterTheLastRoundTheCardWaitsForTomorrow() {
        open()
        useCards(3)
        clock(301)
        // addCards restores cards on the server so the following useCards(3) can spend them; the
        // second round's clock(602) precedes the next addCards the same way.
        call("/guagua/addCards")
        useCards(3)
        clock(602)
        call("/guagua/addCards")
        useCards(3)
        // Nine cards spent in three rounds leaves only the wait-for-tomorrow overlay.
        val page = open()
        assertEquals("明天再来刮卡吧！", page.overlay())
        touch(page.findViewById(R.id.rl_count_down), MotionEvent.ACTION_DOWN, 1f, 1f)
        idle(100)
        // Touching it only repeats the same message as a toast.
        assertEquals("明天再来刮卡吧！", lastToast())
    }

    @Test
    fun rulesDialogOpensAndCloses() {
        val page = open()
        page.findViewById<View>(R.id.im_rule).performClick()
        val dialog: Dialog = latestDialog()!!
        assertTrue(texts(dialog.window!!.decorView).containsAll(listOf("规则", "知道了")))
        assertTrue(texts(dialog.window!!.decorView).any { "看视频得3张刮刮卡" in it })
        // The rules dialog's button closes it.
        dialog.findViewById<View>(R.id.tv_button).performClick()
        assertTrue(!dialog.isShowing)
    }
}
