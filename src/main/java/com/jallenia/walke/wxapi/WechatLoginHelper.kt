/*
 * WeChat login and share. Login sends the code WeChat authorises with to the reward server, which
 * logs the device into that WeChat account, or binds WeChat to the signed-in account that has
 * none; the user it answers with becomes the current user. The tag says where login started.
 * startLogin, launchLogin and share(tag) are the other names the screens use for login.
 */
package com.jallenia.walke.wxapi

import com.jallenia.base.data.bean.ShareData
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.ApiClient
import com.stub.wechat.WeChatSdk
import unnamed.ToastUtil
import unnamed.Utils
import unnamed.callApi

class WechatLoginHelper {

    fun login(tag: String) {
        WeChatSdk.authorize(Utils.app) { code ->
            callApi<UserBean>("/user/wechatLogin", mapOf("code" to code, "from" to tag)) {
                ApiClient.saveUser(it)
            }
        }
    }

    fun startLogin(tag: String) = login(tag)

    fun launchLogin(tag: String) = login(tag)

    fun share(tag: String) = login(tag)

    /** toTimeline: the moments timeline, else a chat. */
    fun share(toTimeline: Boolean, data: ShareData) {
        WeChatSdk.share(Utils.app, toTimeline, data.title, data.description, data.url, data.img_url) { shared ->
            if (shared) ToastUtil.show("分享成功")
        }
    }
}
