/*
 * Step-exchange limits, bubble re-show delays (ms) and the new-user withdrawal countdown (s). These
 * are the local defaults; the remote config may replace them.
 */
package com.jallenia.base.constants

object Constants {
    var dailyStepNumberLimit: Int = 10000
    var receiveStepMinNumber: Int = 100
    var randomReShowTime: Long = 60000L
    var randomOtherReShowTime: Long = 120000L
    var newUserWithdrawSeconds: Int = 600
}
