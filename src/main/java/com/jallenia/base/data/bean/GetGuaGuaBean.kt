package com.jallenia.base.data.bean

/** Scratch-card prize: fishNum + 1 fish are shown; point and money preview the balance. */
data class GetGuaGuaBean(var fishNum: Int = 0, var receivePoint: Int = 0, var point: Int = 0, var money: String = "0.00")
