/*
 * The screen WeChat returns to with its authorisation. It sends the code to the reward server, which
 * logs the device into that WeChat account or binds WeChat to the signed-in account, saves the user
 * it answers with, and closes once the answer is in, so the screen below resumes with the new user.
 */
package com.jallenia.walke.wxapi

import android.app.Activity
import android.os.Bundle
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.ApiClient
import com.stub.wechat.WeChatSdk
import unnamed.callApi

class WXEntryActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WeChatSdk.authorize(this) { code ->
            callApi<UserBean>("/user/wechatLogin", mapOf("code" to code, "from" to intent.getStringExtra(FROM)), { finish() }) {
                ApiClient.saveUser(it)
                finish()
            }
        }
    }

    companion object {
        const val FROM = "from"
    }
}
