package com.jallenia.base.data.bean

/** Result of one lucky-wheel draw; point and money preview the balance after the prize. */
data class LuckDrawBean(
    var index: Int = 0,
    var timeSlot: Int = 0,
    var mobileFragment: Int = 0,
    var receivePoint: Int = 0,
    var point: Int = 0,
    var money: String = "0.00",
    var receiveMobileFragment: Int = 0
)
