package com.jallenia.base.data.bean

/** Storm streak: milestones claimed in the current streak. */
data class StormBean(var continuityNumber: Int = 0)
