package com.jallenia.startover_lib.taskchain

/** Kinds of start-up task that TaskNavigator runs in order. */
enum class TaskType {
    PRIVACY,
    CUSTOM_1,
    CUSTOM_2,
    CUSTOM_3,
    CUSTOM_4,
    INTERSTITIAL_1
}
