/*
 * Sends the trimmed text and the direction chosen in the spinner to the translation endpoint, then
 * shows the "result" field of the answer.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.os.Bundle
import android.text.InputType
import androidx.appcompat.app.AppCompatActivity

/** Translates text between Chinese and English through the server. */
class TranslateLibActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = toolPage(intent.layoutId(), "翻译")
        // Asks for a multi-line text keyboard instead of the numeric default of input.
        val input = page.input("输入要翻译的文字", InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        val direction = page.choice(listOf("中文 → 英文", "英文 → 中文"))
        val result = page.label()
        page.button("翻译") {
            val text = input.text.toString().trim()
            // Empty input is answered here, without a request.
            if (text.isEmpty()) {
                result.text = "请输入要翻译的文字"
            } else {
                // Position 0 is the first spinner item, Chinese to English; any other position
                // translates English to Chinese.
                val (from, to) = if (direction.selectedItemPosition == 0) "zh" to "en" else "en" to "zh"
                // Each press sends its own request, and each answer overwrites the label.
                request("/tools/translate", mapOf("q" to text, "from" to from, "to" to to)) { data ->
                    result.text = data?.asJsonObject?.get("result")?.asString ?: ""
                }
            }
        }
    }

    companion object {
        fun start(context: Context, layoutId: Int?) = startTool(context, TranslateLibActivity::class.java, layoutId)
    }
}
