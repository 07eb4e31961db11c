/*
 * Converts a yuan amount with rates fetched once in onCreate. request fills rates when the server
 * answers, and each button press multiplies the amount by every rate, giving one line per currency
 * code to two decimals.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Converts an amount of yuan into the currencies whose rates the server gives. */
class CurrencyLibActivity : AppCompatActivity() {

    /**
     * Stays empty until the server answers, and each answer replaces it whole. An answer without a
     * "rates" object leaves it empty.
     */
    private var rates: Map<String, Double> = emptyMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = toolPage(intent.layoutId(), "汇率换算")
        val amount = page.input("人民币金额")
        val result = page.label()
        page.button("换算") {
            val value = amount.number()
            // For example, 100 at a rate of 0.14 shows 14.00.
            result.text = when {
                value == null -> "请输入金额"
                // A press before the answer arrives, or after a failed request, shows this
                // message.
                rates.isEmpty() -> "汇率加载中"
                else -> rates.entries.joinToString("\n") { (code, rate) -> code + "：" + String.format("%.2f", value * rate) }
            }
        }
        // request hands the data over on the main thread, so this write and the button's read
        // happen on the same thread.
        request("/tools/exchangeRate", mapOf("base" to "CNY")) { data ->
            rates = data?.asJsonObject?.getAsJsonObject("rates")?.entrySet()
                ?.associate { it.key to it.value.asDouble } ?: emptyMap()
        }
    }

    companion object {
        fun start(context: Context, layoutId: Int?) = startTool(context, CurrencyLibActivity::class.java, layoutId)
    }
}
