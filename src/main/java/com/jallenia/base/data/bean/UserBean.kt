package com.jallenia.base.data.bean

/** The signed-in (or visitor) account, as the server sends it and UserInfoManager keeps it. */
data class UserBean(
    var userId: String = "",
    /** Session token; only login answers carry it, other answers keep the stored one. */
    var token: String = "",
    /** 0 = visitor, 1 = logged in. */
    var valid: Int = 0,
    var point: Int = 0,
    var money: String = "0.00",
    var startDoublePoint: Int = 0,
    var hasWithdraw: Int = 0,
    var bindMobile: Int = 0,
    var bindWechat: Int = 0,
    var bindInviteCode: Int = 0,
    var inviteCode: String = "",
    var nickname: String? = null,
    var headimgurl: String? = null,
    var stepSalt: String = ""
)
