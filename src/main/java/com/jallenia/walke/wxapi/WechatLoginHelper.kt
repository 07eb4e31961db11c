/*
 * WeChat login and share. Login opens WXEntryActivity over the current screen, which logs in or
 * binds with WeChat's authorisation and closes when done, so that screen resumes with the new user.
 * The tag says where login started. startLogin, launchLogin and share(tag) are the other names the
 * screens use for login.
 */
package com.jallenia.walke.wxapi

import android.content.Intent
import com.jallenia.base.data.bean.ShareData
import com.jallenia.walke.App
import com.stub.wechat.WeChatSdk
import unnamed.ToastUtil
import unnamed.Utils

class WechatLoginHelper {

    fun login(tag: String) {
        val from = App.currentActivity()
        val intent = Intent(from ?: Utils.app, WXEntryActivity::class.java).putExtra(WXEntryActivity.FROM, tag)
        if (from == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        (from ?: Utils.app).startActivity(intent)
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
