/*
 * Computes the monthly payment of an equal-instalment loan from the amount, the annual rate in
 * percent and the term in years. It rejects a missing or non-positive amount or term, and a
 * negative rate.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import kotlin.math.pow

/** Monthly payment of a loan repaid in equal instalments (等额本息). */
class LoanLibActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = toolPage(intent.layoutId(), "房贷计算")
        val amount = page.input("贷款金额（元）")
        val rate = page.input("年利率（%）")
        val years = page.input("贷款年限（年）")
        val result = page.label()
        page.button("计算") {
            val principal = amount.number()
            val yearRate = rate.number()
            // Years become whole months by truncation. 2.5 years gives 30, and 0.05 years gives 0,
            // which the check below rejects.
            val months = years.number()?.times(12)?.toInt()
            result.text = if (principal == null || yearRate == null || months == null || principal <= 0 || yearRate < 0 || months <= 0) {
                "请输入贷款金额、年利率和年限"
            } else {
                // Turns the annual percent into a monthly fraction. For example, 6 gives 0.005.
                val r = yearRate / 100 / 12
                // Uses the annuity formula P·r·(1+r)^n / ((1+r)^n − 1). At a zero rate this would
                // be 0/0, hence the plain division. 100000 at 6% over 12 months gives about
                // 8606.64.
                val monthly = if (r == 0.0) principal / months else principal * r * (1 + r).pow(months) / ((1 + r).pow(months) - 1)
                "每月还款：" + String.format("%.2f", monthly) + "元"
            }
        }
    }

    companion object {
        fun start(context: Context, layoutId: Int?) = startTool(context, LoanLibActivity::class.java, layoutId)
    }
}
