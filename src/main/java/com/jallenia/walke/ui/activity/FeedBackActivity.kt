/*
 * Builds the feedback screen from the activity_feedback layout plus two inputs and a submit
 * button, and posts the trimmed text and contact to /user/feedback.
 */
package com.jallenia.walke.ui.activity

import android.app.Activity
import android.os.Bundle
import android.text.InputType
import com.cscc.expert.R
import com.jallenia.tools.activity.button
import com.jallenia.tools.activity.input
import com.jallenia.tools.activity.request
import com.jallenia.tools.activity.toolPage
import unnamed.ToastUtil

/** Feedback form: the text and a contact go to the server, which refuses empty feedback. */
class FeedBackActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = toolPage(R.layout.activity_feedback, "用户反馈")
        val content = page.input("请输入您的意见或建议", InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        content.minLines = 4
        val contact = page.input("联系方式（选填）", InputType.TYPE_CLASS_TEXT)
        page.button("提交") {
            // Both values are read and trimmed when the button is tapped, so a whitespace-only
            // entry goes out as an empty string; the toast and finish() sit in the block passed to
            // request.
            request("/user/feedback", mapOf("content" to content.text.toString().trim(), "contact" to contact.text.toString().trim())) {
                ToastUtil.show("提交成功")
                finish()
            }
        }
    }
}
