package com.jallenia.walke

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cscc.expert.R
import com.jallenia.walke.ui.activity.GuaGuaActivity
import com.jallenia.walke.ui.activity.RaceActivity
import com.jallenia.walke.ui.activity.SportRecordActivity
import com.jallenia.walke.ui.activity.WithDrawActivity
import com.jallenia.walke.ui.main.MainActivity
import com.stub.ads.AdSdk
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import unnamed.EarnGoldFragment
import unnamed.LuckWheelFragment
import unnamed.MineFragment
import unnamed.StepMainFragment

/** The ad slots of every screen, and the lottery tab's rules page. */
class AdSlotsTest : AppTest() {
    @Before
    fun consent() = agreed()

    /**
     * True only if the slot exists, is on screen, and one of its direct children carries
     * AdSdk.AD_TAG; deeper descendants are not searched.
     */
    private fun showsAd(slot: ViewGroup?) =
        slot != null && slot.isShown && (0 until slot.childCount).any { slot.getChildAt(it).tag == AdSdk.AD_TAG }

    private fun MainActivity.tab(title: String): Fragment {
        // Collects the views matching the title, keeps the TextView with id tv_title and clicks
        // its parent, so the click lands on the whole tab cell; first throws if there is no such
        // view.
        val tab = ArrayList<View>().also { window.decorView.findViewsWithText(it, title, View.FIND_VIEWS_WITH_TEXT) }
        (tab.first { it is TextView && it.id == R.id.tv_title }.parent as View).performClick()
        // After half a second of looper time, the new tab's fragment is the resumed one with a
        // shown view; first takes the earliest such fragment in the manager's list.
        idle(500)
        return supportFragmentManager.fragments.first { it.isResumed && it.view?.isShown == true }
    }

    @Test
    fun screensShowTheAdPlaceholder() {
        for (type in listOf(WithDrawActivity::class.java, GuaGuaActivity::class.java, RaceActivity::class.java, SportRecordActivity::class.java)) {
            val page: Activity = launch(type)
            waitUntil("the ad on ${type.simpleName}") { showsAd(page.findViewById(R.id.ll_ad_content)) }
        }
    }

    @Test
    fun tabsShowTheAdPlaceholder() {
        val main = launch(MainActivity::class.java)
        // Each tab title maps to the fragment class it must show and the container id its ad goes
        // in; two tabs use ll_ad_content and two use ad_container.
        val slots = mapOf("走路" to (StepMainFragment::class.java to R.id.ll_ad_content), "赚金币" to (EarnGoldFragment::class.java to R.id.ad_container),
            "抽奖" to (LuckWheelFragment::class.java to R.id.ll_ad_content), "我的" to (MineFragment::class.java to R.id.ad_container))
        for ((title, slot) in slots) {
            val page = main.tab(title)
            // The title is the failure message, so it names the tab whose fragment differed.
            assertTrue(title, slot.first.isInstance(page))
            waitUntil("the ad on $title") { showsAd(page.requireView().findViewById(slot.second)) }
        }
    }

    @Test
    fun lotteryRulesOpenTheRulesPage() {
        val main = launch(MainActivity::class.java)
        main.tab("抽奖").requireView().findViewById<View>(R.id.iv_rule).performClick()
        // nextStartedActivity returns the intent the rule icon started; its url extra must be
        // present.
        val url = shadowOf(main).nextStartedActivity.getStringExtra("url")!!
        assertTrue(url, url.startsWith(server.url()) && url.endsWith("/h5/lotteryRule"))
        assertTrue(java.net.URL(url).readText().contains("<title>抽奖规则</title>"))
    }
}
