/*
 * Shows the user's step record: today's distance, walking time and calories, a weekly chart, and
 * an ad. initView loads the data, then loads the ad and makes its container visible. loadRecord
 * refills stepDataList from StepDataRepository history and binds the stats from today's step
 * count. It then builds the chart from that list, so the chart always reads the freshly loaded
 * history. Every stat is derived from steps multiplied by 0.6.
 */
package com.jallenia.walke.ui.activity

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cscc.expert.R
import com.jallenia.base.data.bean.StepDataBean
import unnamed.ActivitySportRecordBinding
import unnamed.AdLoader
import unnamed.AppConfig2
import unnamed.BaseViewModel
import unnamed.ChartDataBuilder
import unnamed.StepDataRepository
import unnamed.Utils

class SportRecordActivity : AdLoader<BaseViewModel<*>, ActivitySportRecordBinding>() {

    /**
     * Cleared and refilled on each loadRecord call, so repeated loads do not accumulate entries.
     */
    private val stepDataList = ArrayList<StepDataBean>()
    private var adContainer: LinearLayout? = null

    override fun getLayoutId(): Int = R.layout.activity_sport_record

    override fun initDataObserver() {
    }

    override fun initView() {
        adContainer = findViewById(R.id.ll_ad_content)
        loadRecord()
        loadAd(adContainer)
        adContainer!!.visibility = View.VISIBLE
        mDataBinding.backButton.setOnClickListener { view -> onBackClicked(view) }
    }

    private fun formatMinutes(steps: Int): String {
        // Treats steps * 0.6 as seconds and keeps the minutes part. For 10000 steps: 6000 / 60 =
        // 100, and 100 % 60 = 40, shown as "40". Values below 10 are zero-padded to two digits.
        val minutes = (steps * 0.6 / 60.0 % 60.0).toInt()
        return if (minutes < 10) "0$minutes" else minutes.toString()
    }

    private fun formatHours(steps: Int): String {
        // Whole hours from the same figure. For 10000 steps: 6000 / 3600 = 1.67, truncated to 1,
        // shown as "01".
        val hours = (steps * 0.6 / 60.0 / 60.0).toInt()
        return if (hours < 10) "0$hours" else hours.toString()
    }

    // Each step counts as 0.6 m
    private fun formatDistance(steps: Int): String {
        // Kilometres with two decimals. For 10000 steps: 6000 / 1000 gives "6.00". String.format
        // uses the default locale, so the decimal separator follows it.
        return String.format("%.2f", steps * 0.6 / 1000)
    }

    private fun bindStats(steps: Int) {
        val distance = formatDistance(steps) + "公里"
        // The appended unit is two characters, so the span from length - 2 to length covers only
        // the unit. For "6.00公里" (length 6) the span covers 4 to 6, drawn at 11 dp.
        highlightText(mDataBinding.distanceText, distance, 11, distance.length - 2, distance.length)
        mDataBinding.hoursText.text = formatHours(steps)
        mDataBinding.minutesText.text = formatMinutes(steps)
        val calories = calculateCalories(steps) + "千卡"
        highlightText(mDataBinding.caloriesText, calories, 11, calories.length - 2, calories.length)
    }

    private fun calculateCalories(steps: Int): String {
        // For 10000 steps: 6000 / 60 = 100, times 200 = 20000, divided by 60 = 333.3, truncated to
        // "333".
        return ((steps * 0.6 / 60.0 * 200.0) / 60.0).toInt().toString()
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun loadRecord() {
        stepDataList.clear()
        stepDataList.addAll(StepDataRepository.getHistoryDataList(Utils.app))
        bindStats(StepDataRepository.getTodaySteps(Utils.app))
        loadChart()
    }

    private fun loadChart() {
        val list = ArrayList<Int>()
        // One chart slot per week date. A date with no matching history record gets 0 steps.
        val weekDates = AppConfig2.getWeekDates()
        for (date in weekDates) {
            var found = false
            for (stepDataBean in stepDataList) {
                if (stepDataBean.curDate == date) {
                    list.add(stepDataBean.steps)
                    found = true
                }
            }
            if (!found) {
                list.add(0)
            }
        }
        // Both start at 0, so max is never below 0 and min stays 0 unless a negative count
        // appears.
        var max = 0
        var min = 0
        for (num in list) {
            if (max < num) {
                max = num
            }
            if (min > num) {
                min = num
            }
        }
        // Max and min go to the chart as strings to produce its y data. The dates, that y data and
        // the per-date step values are then passed to setChartData.
        val yData = mDataBinding.scrollChart.getWeekYdata("$max", "$min")
        mDataBinding.scrollChart.setChartData(weekDates.toTypedArray(), yData, ChartDataBuilder.buildYValues(list))
    }

    private fun highlightText(view: TextView?, text: String, sizeDp: Int, start: Int, end: Int) {
        val spannableString = SpannableString(text)
        // AbsoluteSizeSpan with dip set to true reads sizeDp as density-independent pixels. If
        // view is null, no text is set.
        spannableString.setSpan(AbsoluteSizeSpan(sizeDp, true), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        view?.text = spannableString
    }
}
