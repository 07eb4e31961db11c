package com.jallenia.base.data.bean

/** Step-race enrolment for one target: 0 not enrolled, 1 enrolled; yesterdayStatus 2 = claimed. */
data class RaceBean(var todayStatus: Int = 0, var tomorrowStatus: Int = 0, var yesterdayStatus: Int = 0)
