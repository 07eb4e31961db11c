/*
 * Converts a length from the unit picked in the spinner into all seven units, going through
 * metres.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.text.DecimalFormat

/** Length conversion: a value in one unit shown in every unit. */
class UnitConvertActivity : AppCompatActivity() {

    /**
     * Each factor is metres per one unit. The spinner shows these names in the same order, so its
     * position indexes this list.
     */
    private val units = listOf(
        "千米" to 1000.0, "米" to 1.0, "厘米" to 0.01, "毫米" to 0.001,
        "英里" to 1609.344, "英尺" to 0.3048, "英寸" to 0.0254
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = toolPage(intent.layoutId(), "单位换算")
        val value = page.input("数值")
        val from = page.choice(units.map { it.first })
        val result = page.label()
        page.button("换算") {
            val number = value.number()
            result.text = if (number == null) {
                "请输入数值"
            } else {
                // For example, 1 mile (factor 1609.344) gives 1609.344 metres, which shows as
                // 1.609344 kilometres and 5280 feet.
                val metres = number * units[from.selectedItemPosition].second
                // Shows at most six decimals and drops trailing zeros.
                val format = DecimalFormat("0.######")
                units.joinToString("\n") { (name, factor) -> format.format(metres / factor) + " " + name }
            }
        }
    }

    companion object {
        fun start(context: Context, layoutId: Int?) = startTool(context, UnitConvertActivity::class.java, layoutId)
    }
}
