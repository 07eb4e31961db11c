package com.jallenia.base.data.bean

/** One floating bubble on the home tab. randomType 1 gold, 2 ad star, 3 entry by h5Type; status 1 = taken. */
data class RandomDataBean(
    var point: Int = 0,
    var h5Type: Int = 0,
    var randomType: Int = 0,
    var status: Int? = 0
)
