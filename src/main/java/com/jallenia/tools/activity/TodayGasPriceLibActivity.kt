/*
 * Fetches fuel prices for the type extra when the screen opens and lists them as name：price lines.
 * It builds a standalone toolPage without a layout.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Today's fuel prices from the server, one line per fuel. */
class TodayGasPriceLibActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = toolPage(null, "今日油价")
        val prices = page.label()
        // The type defaults to 1 when the extra is missing.
        request("/tools/gasPrice", mapOf("type" to intent.getIntExtra(TYPE, 1))) { data ->
            prices.text = data?.asJsonArray?.joinToString("\n") {
                // Each array element must be an object with name and price. A missing data field
                // leaves the label empty.
                val fuel = it.asJsonObject
                fuel.get("name").asString + "：" + fuel.get("price").asString
            } ?: ""
        }
    }

    companion object {
        private const val TYPE = "type"

        /** showAd: the tool pages carry no ads here. */
        fun start(context: Context, type: Int, showAd: Boolean) {
            // Passes no layout id. The type goes in as an extra that onCreate reads back.
            startTool(context, TodayGasPriceLibActivity::class.java, null) { putExtra(TYPE, type) }
        }
    }
}
