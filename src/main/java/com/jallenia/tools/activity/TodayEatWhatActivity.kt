/*
 * Picks one of twelve fixed dishes at random on each button press and shows it in an enlarged
 * label.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Picks a dish at random. */
class TodayEatWhatActivity : AppCompatActivity() {

    private val dishes = listOf(
        "米饭炒菜", "牛肉面", "饺子", "麻辣烫", "黄焖鸡米饭", "盖浇饭",
        "火锅", "汉堡", "寿司", "沙拉", "煲仔饭", "馄饨"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = toolPage(intent.layoutId(), "今天吃什么")
        val result = page.label()
        result.textSize = 24f
        // Each press draws independently, so the same dish can come up twice in a row.
        page.button("帮我选") { result.text = dishes.random() }
    }

    companion object {
        fun start(context: Context, layoutId: Int?) = startTool(context, TodayEatWhatActivity::class.java, layoutId)
    }
}
