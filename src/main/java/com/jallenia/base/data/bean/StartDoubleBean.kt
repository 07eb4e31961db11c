package com.jallenia.base.data.bean

/** Double-gold state: startDoublePoint > 0 while a period runs, leftSeconds until it ends. */
data class StartDoubleBean(var startDoublePoint: Int = 0, var leftSeconds: Int = 0)
