package com.jallenia.base.data.bean

/** One day of step history. */
data class StepDataBean(var curDate: String = "", var steps: Int = 0)
