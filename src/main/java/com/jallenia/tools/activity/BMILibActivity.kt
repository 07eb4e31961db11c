/*
 * Shows a BMI calculator on a toolPage, inside the intent's layout when one is given. The button
 * rejects missing or non-positive values, then prints weight divided by the square of the height
 * in metres, to one decimal.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** BMI from height (cm) and weight (kg): weight / height² in metres. */
class BMILibActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = toolPage(intent.layoutId(), "BMI计算")
        val height = page.input("身高（厘米）")
        val weight = page.input("体重（千克）")
        val result = page.label()
        page.button("计算") {
            val h = height.number()
            val w = weight.number()
            // h / 100 * h / 100 evaluates left to right, which is h²/10000. For example, 170 cm
            // and 65 kg give 65 / 2.89 = 22.49, shown as 22.5.
            result.text = if (h == null || w == null || h <= 0 || w <= 0) {
                "请输入身高和体重"
            } else {
                "BMI：" + String.format("%.1f", w / (h / 100 * h / 100))
            }
        }
    }

    companion object {
        fun start(context: Context, layoutId: Int?) = startTool(context, BMILibActivity::class.java, layoutId)
    }
}
