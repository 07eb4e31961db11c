package com.jallenia.base.data.bean

/** WeChat share payload. */
data class ShareData(
    var img_url: String = "",
    var description: String = "",
    var title: String = "",
    var url: String = ""
)
