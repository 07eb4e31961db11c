/*
 * Robolectric tests of the race page, where a day's race is joined at a step target of 1000, 3000
 * or 8000 and its reward is claimed the day after. Step counts go in through two sensor readings
 * in walk(), and the server's clock is moved with clockDays. status() and point() read the
 * server's own view through call(). Each open() launches a fresh page and waits for its automatic
 * 1000-step enrolment, so a test shifts the clock first and opens again to see the next day.
 */
package com.jallenia.walke

import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.cscc.expert.R
import com.jallenia.walke.ui.activity.RaceActivity
import com.jallenia.walke.ui.activity.RaceRuleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import unnamed.AppConfig2
import unnamed.StepDataHelper

class RaceTest : AppTest() {
    /**
     * Runs before every test, so each page opens with consent already given.
     */
    @Before
    fun consent() = agreed()

    /** The page, once its data is drawn and the automatic enrolment at 1000 is done. */
    private fun open(page: RaceActivity = launch(RaceActivity::class.java)): RaceActivity = page.also {
        // The default argument launches a new RaceActivity on each call; the wait ends when the
        // free-enrol button is hidden and the description under the next day's label has text.
        waitUntil("the race") { !page.findViewById<View>(R.id.rl_free_enroll).isShown && page.text(R.id.tv_race_after_day_des).isNotEmpty() }
    }

    private fun RaceActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The status icon drawn at the end of a day label. */
    private fun RaceActivity.icon(id: Int) = shadowOf(findViewById<TextView>(id).compoundDrawables[2]).createdFromResId

    /**
     * The tests read 0 as not joined, 1 as joined and 2 as joined with the reward claimed.
     */
    private fun status(target: Int, day: String) = call("/race/info", "stepNumber" to target)["data"].asJsonObject[day].asInt

    private fun point() = call("/user/info")["data"].asJsonObject["point"].asInt

    /**
     * One day is 86400 seconds, so clockDays(2) sends 172800. The tests treat it as a set offset,
     * not an added one: clockDays(1) then clockDays(2) moves a race from tomorrow to today to
     * yesterday.
     */
    private fun clockDays(days: Int) = call("/debug/clock", "offsetSeconds" to days * 86400)

    private fun walk(steps: Int) {
        // The first reading is a baseline and the second is steps higher, so walk(1234) sends 100
        // then 1334 and counts 1234 steps.
        StepDataHelper.onSensorReading(app, 100f)
        StepDataHelper.onSensorReading(app, 100f + steps)
    }

    @Test
    fun racePageShowsTheDaysCountdownAndDescription() {
        // Walks before opening so the page's first draw shows 1234.
        walk(1234)
        val page = open(openFromHome(R.id.iv_race) as RaceActivity)
        assertTrue(texts(page).containsAll(listOf("1000步", "3000步", "8000步", "1234", AppConfig2.afterDayLabel(), AppConfig2.currentDayLabel(), AppConfig2.beforeDayLabel())))
        assertTrue(page.findViewById<View>(R.id.tv_1000).isSelected)
        assertTrue(page.text(R.id.tv_race_after_day_des).startsWith("达到1000步即可瓜分红包"))
        assertTrue(page.text(R.id.tv_race_after_day_des).endsWith("免费报名+0.03元，预估收入+0.5元"))
        for (id in listOf(R.id.tv_hour, R.id.tv_min, R.id.tv_mill)) assertTrue(page.text(id).matches(Regex("\\d\\d")))
        assertTrue(page.text(R.id.tv_ongoing_total_red_wall).endsWith("元") && page.text(R.id.tv_race_going_join_num).toInt() > 0)
        val figure = page.findViewById<LottieAnimationView>(R.id.lav_run)
        waitUntil("the running figure") { figure.composition != null && figure.frame > 0 }
        // With no race joined for today, its label carries the not-joined icon and no reward
        // button is shown.
        assertEquals(R.drawable.icon_race_not_join, page.icon(R.id.tv_race_current_day))
        assertTrue(!page.findViewById<View>(R.id.tv_get_reward).isShown)
    }

    @Test
    fun enrolsForFreeAutomaticallyAtOneThousandAndByTheButton() {
        val page = open()
        // The wait inside open() has already enrolled the 1000-step race for tomorrow.
        assertEquals(1, status(1000, "tomorrowStatus"))
        assertEquals(R.drawable.icon_race_join, page.icon(R.id.tv_race_after_day))

        page.findViewById<View>(R.id.tv_3000).performClick()
        // The 3000-step race is not joined, so its free-enrol button appears again.
        waitUntil("the 3000 race") { page.findViewById<View>(R.id.rl_free_enroll).isShown }
        assertEquals(R.drawable.icon_race_not_join, page.icon(R.id.tv_race_after_day))
        assertEquals(0, status(3000, "tomorrowStatus"))
        page.findViewById<View>(R.id.rl_free_enroll).performClick()
        waitUntil("the enrolment") { !page.findViewById<View>(R.id.rl_free_enroll).isShown }
        assertEquals(R.drawable.icon_race_join, page.icon(R.id.tv_race_after_day))
        assertEquals(1, status(3000, "tomorrowStatus"))
    }

    @Test
    fun enrolmentMovesToTodayAndThenYesterdayWhoseRewardIsClaimedOnce() {
        // 1500 is above the 1000 target, so the race joined next is won.
        walk(1500)
        open()
        // Opening first enrols for tomorrow; at offset 1 that race is today's.
        clockDays(1)
        var page = open()
        assertEquals(R.drawable.icon_race_join, page.icon(R.id.tv_race_current_day))
        assertEquals(R.drawable.icon_race_not_join, page.icon(R.id.tv_race_before_day))
        assertTrue(!page.findViewById<View>(R.id.tv_get_reward).isShown)

        clockDays(2)
        page = open()
        // A second page opened at the same clock still shows the reward button after page claims,
        // which lets the test try a repeat claim.
        val stale = open()
        assertEquals(R.drawable.icon_race_join, page.icon(R.id.tv_race_before_day))
        val before = point()
        page.findViewById<View>(R.id.tv_get_reward).performClick()
        waitUntil("the claimed reward") { !page.findViewById<View>(R.id.tv_get_reward).isShown }
        // The claim adds 5000 points, and status 2 marks it as taken.
        assertEquals(before + 5000, point())
        assertEquals(2, status(1000, "yesterdayStatus"))

        stale.findViewById<View>(R.id.tv_get_reward).performClick()
        waitUntil("the refusal") { lastToast() == "奖励已领取" }
        // The stale page's claim is refused by toast and leaves points unchanged.
        assertEquals(before + 5000, point())
    }

    @Test
    fun rewardButtonNeedsTheTargetsSteps() {
        // 999 is one short of the 1000 target, so yesterday's race stays at status 1 and offers no
        // reward.
        walk(999)
        open()
        clockDays(2)
        val page = open()
        assertEquals(1, status(1000, "yesterdayStatus"))
        assertTrue(!page.findViewById<View>(R.id.tv_get_reward).isShown)
    }

    @Test
    fun ruleIconOpensTheRules() {
        val page = open()
        page.findViewById<View>(R.id.iv_rule).performClick()
        // follow() is expected to return the rules screen started by the tap.
        val rules = follow(page)
        assertTrue(rules is RaceRuleActivity)
        assertTrue(texts(rules).toString(), texts(rules).any { "红包池=报名人数*0.5元" in it })
    }
}
