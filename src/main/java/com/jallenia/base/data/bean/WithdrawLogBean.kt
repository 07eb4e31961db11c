package com.jallenia.base.data.bean

/** Newest withdrawal record: withdrawStatus 0 processing, 1 paid, 2 failed; retryStatus 2 may retry, 3 under review. */
data class WithdrawLogBean(
    var id: Long = 0L,
    var withdrawStatus: Int = 0,
    var retryStatus: Int = 0,
    var withdrawMoney: String = ""
)
