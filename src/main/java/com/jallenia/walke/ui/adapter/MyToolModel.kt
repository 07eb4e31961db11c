/*
 * Immutable tool entry pairing an icon resource and title with an integer type taken from the
 * companion TYPE_ constants.
 */
package com.jallenia.walke.ui.adapter

import androidx.annotation.Keep

@Keep
data class MyToolModel(val icon: Int, val title: String, val type: Int) {
    companion object {
        const val TYPE_LOAN = 0
        const val TYPE_CURRENCY = 1
        const val TYPE_FEEDBACK = 2
        const val TYPE_KEFU = 3
        const val TYPE_SET = 4
    }
}
