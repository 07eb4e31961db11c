package com.jallenia.base.data.bean

/** App-update info; status 1 = an update is available. */
data class UpdateAppBean(var status: Int = 0)
