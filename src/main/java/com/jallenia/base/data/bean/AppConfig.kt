package com.jallenia.base.data.bean

/** Remote app config (ConfigManager), and the lucky-wheel prize entry. */
data class AppConfig(
    var dailyStepNumberLimit: Int = 10000,
    var receiveStepMinNumber: Int = 100,
    var randomReShowTime: Long = 60000L,
    var randomOtherReShowTime: Long = 120000L,
    var adSwitch: Boolean = false,
    var clockInSwitch: Boolean = false,
    var newUserWithdrawSeconds: Int = 600
) {
    /** type 1 gold, 2 phone fragment. */
    data class TurntableDrawParams(
        var type: Int = 0,
        var number: Int = 0,
        var weight: Double = 0.0,
        var twoWeight: Double = 0.0
    )
}
