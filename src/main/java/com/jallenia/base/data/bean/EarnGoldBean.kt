package com.jallenia.base.data.bean

/** Earn-gold page: sign-in streak, newbie tasks, daily tasks and sport clock-ins. */
data class EarnGoldBean(
    var continuityDays: Int = 0,
    /** 0 = today's sign may still be doubled (or today is not signed yet), 1 = doubled. */
    var doubleSigned: Int = 0,
    var doubleSignedSecret: String = "",
    var newbieTaskList: List<NewbieTaskList> = emptyList(),
    var pointDailyTaskList: MutableList<PointDailyTaskList> = ArrayList(),
    var sportsClockInList: List<SportsClockInList> = emptyList()
) {
    /** type 1 first withdrawal, 2 bind phone, 3 bind WeChat, 4 invite code; isComplete 0 / 1 claimable / -1 claimed. */
    data class NewbieTaskList(var type: Int = 0, var isComplete: Int = 0, var point: Int = 0)

    /** type 2 video, 3 invite; timeSlot = cooldown seconds; access 1 = claimable. */
    data class PointDailyTaskList(
        var type: Int = 0,
        var point: Int = 0,
        var completeNumber: Int = 0,
        var total: Int = 0,
        var timeSlot: Int = 0,
        var access: Int = 0
    )

    /** status 0 idle, 1 counting (timeSlot seconds left), 2 claimable. */
    data class SportsClockInList(
        var id: String? = null,
        var type: Int = 0,
        var point: Int = 0,
        var completeNumber: Int = 0,
        var total: Int = 0,
        var status: Int = 0,
        var timeSlot: Int = 0,
        var intervalSeconds: Int = 0
    )
}
