package com.jallenia.base.data.bean

/** Scratch-card state; timeSlot is the cooldown in seconds, negative when none runs. */
data class GuaGuaBean(var remainNumber: Int = 0, var todayComplete: Boolean = false, var timeSlot: Int = -1)
