/*
 * Lists fixed festival dates in tv_festival of its own layout and hosts SolarTermFragment in
 * fl_solar_term. Unlike the other tool screens it takes no layout id and does not use toolPage.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cscc.expert.R
import unnamed.SolarTermFragment

/** The year's festivals, and the 24 solar terms in SolarTermFragment below them. */
class FestivalAndSolarTermActivity : AppCompatActivity() {

    /**
     * Name and date pairs, joined into lines of the form "name  date" in this order.
     */
    private val festivals = listOf(
        "元旦" to "1月1日", "春节" to "农历正月初一", "元宵节" to "农历正月十五", "妇女节" to "3月8日",
        "植树节" to "3月12日", "劳动节" to "5月1日", "青年节" to "5月4日", "端午节" to "农历五月初五",
        "儿童节" to "6月1日", "建党节" to "7月1日", "建军节" to "8月1日", "七夕节" to "农历七月初七",
        "教师节" to "9月10日", "中秋节" to "农历八月十五", "国庆节" to "10月1日", "重阳节" to "农历九月初九"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_festival_and_solar_term)
        // The ?. skips setting the text when the layout has no tv_festival.
        findViewById<TextView>(R.id.tv_festival)?.text = festivals.joinToString("\n") { (name, date) -> "$name  $date" }
        // After recreation the fragment manager restores the fragment on its own, so replacing
        // only on the first create keeps a second fresh instance from being added.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fl_solar_term, SolarTermFragment.newInstance()).commit()
        }
    }

    companion object {
        fun start(context: Context) {
            // Passes no layout id, so no layoutId extra is put on the intent.
            startTool(context, FestivalAndSolarTermActivity::class.java, null)
        }
    }
}
