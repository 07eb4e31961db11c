/*
 * Shows the signed-in user's profile (avatar, nickname, invite code, and whether a phone and
 * WeChat are bound) and sends taps to binding flows, the privacy and service web pages, or logout.
 * initView binds views, fills them from UserInfoManager, wires listeners and then creates the
 * presenter. onResume fills the views again, so a binding made on another screen shows up on
 * return. A bindMobile or bindWechat value of 1 counts as bound; any other value counts as
 * unbound.
 */
package com.jallenia.walke.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.cscc.expert.R
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.walke.ui.main.MainActivity
import com.jallenia.walke.view.weight.CircleImageView
import com.jallenia.walke.wxapi.WechatLoginHelper

import unnamed.AdLoader
import unnamed.AppUrlProvider
import unnamed.BaseViewModel
import unnamed.DeviceInfo
import unnamed.SessionCleaner
import unnamed.UserInfoManager
import unnamed.UserPresenter
import unnamed.ViewBindingHolder
import unnamed.click

class PersonalActivity : AdLoader<BaseViewModel<*>, ViewBindingHolder>() {
    private lateinit var ivBackView: ImageView
    private lateinit var civHeadView: CircleImageView
    private lateinit var tvNameView: TextView
    private lateinit var tvCodeView: TextView
    private lateinit var rlPhoneView: View
    private lateinit var tvPhoneStatusView: TextView
    private lateinit var rlWechatView: View
    private lateinit var tvWechatStatusView: TextView
    private lateinit var rlYinsiView: View
    private lateinit var rlFuwuView: View
    private lateinit var tvLoginOutView: TextView
    private lateinit var presenter: UserPresenter

    private fun loginWithWechat() {
        WechatLoginHelper().launchLogin("person")
    }

    private fun bindViews() {
        ivBackView = findViewById(R.id.iv_back)
        civHeadView = findViewById(R.id.civ_head)
        tvNameView = findViewById(com.jallenia.ad.R.id.tv_name)
        tvCodeView = findViewById(R.id.tv_code)
        rlPhoneView = findViewById(R.id.rl_phone)
        tvPhoneStatusView = findViewById(R.id.tv_phone_status)
        rlWechatView = findViewById(R.id.rl_wechat)
        tvWechatStatusView = findViewById(R.id.tv_wechat_status)
        rlYinsiView = findViewById(R.id.rl_yinsi)
        rlFuwuView = findViewById(R.id.rl_fuwu)
        tvLoginOutView = findViewById(R.id.tv_login_out)
    }

    private fun initListener() {
        ivBackView.click { finish() }
        rlPhoneView.click {
            // Only an unbound phone opens phone login. Tapping an already bound row does nothing.
            if (UserInfoManager.getUserInfo(this).bindMobile != 1) {
                startActivity(Intent(this, PhoneLoginActivity::class.java))
            }
        }
        rlWechatView.click {
            // Same rule as the phone row: WeChat login starts only while bindWechat is not 1.
            if (UserInfoManager.getUserInfo(this).bindWechat != 1) {
                loginWithWechat()
            }
        }

        rlYinsiView.click {
            var intent = Intent(this, WebViewActivity::class.java)
            // The channel id is appended straight onto the package-specific privacy URL, with no
            // separator added here.
            intent.putExtra("url",
                AppUrlProvider.privacyUrl(packageName)+
                        DeviceInfo.getChannelId()
            )
            startActivity(intent)
        }
        rlFuwuView.click {
            var intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url",
                    AppUrlProvider.serviceUrl(packageName)+
                        DeviceInfo.getChannelId()
            )
            startActivity(intent)
        }
    }

    private fun refreshUserInfo() {
        // A null or empty avatar URL falls back to the default drawable. The Glide load is skipped
        // once the activity is destroyed, because Glide refuses to start loads for a destroyed
        // activity.
        if (TextUtils.isEmpty(UserInfoManager.getUserInfo(this).headimgurl)) {
            civHeadView.setImageResource(R.drawable.icon_my_default_head)
        } else if (!isDestroyed) {
            Glide.with(this).load(UserInfoManager.getUserInfo(this).headimgurl).into(civHeadView)
        }
        tvNameView.text = UserInfoManager.getUserInfo(this).nickname
        tvCodeView.text = UserInfoManager.getUserInfo(this).inviteCode
        if (UserInfoManager.getUserInfo(this).bindMobile == 1) {
            tvPhoneStatusView.text = "已绑定"
            // Clears the drawables around the status text once the row is bound. The unbound
            // branch does not set them back, so it relies on the drawables from the layout.
            tvPhoneStatusView.setCompoundDrawables(null, null, null, null)
        } else {
            tvPhoneStatusView.text = "去绑定"
        }
        if (UserInfoManager.getUserInfo(this).bindWechat == 1) {
            tvWechatStatusView.text = "已绑定"
            tvWechatStatusView.setCompoundDrawables(null, null, null, null)
        } else {
            tvWechatStatusView.text = "去绑定"
        }
        tvLoginOutView.click {
            // The presenter is read when the button is tapped, so it is already assigned by
            // initView even though this listener is set before that assignment.
            presenter.logout(this) {
                // The session is cleared before MainActivity is relaunched, so the next screen
                // starts without the old user's data.
                SessionCleaner.clear()
                val intent = Intent(this, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_personal
    }

    override fun initView() {
        bindViews()
        // Views must be bound before they are filled, and filled before the listeners that read
        // user info are attached.
        refreshUserInfo()
        initListener()
        presenter = UserPresenter()
    }

    override fun initDataObserver() {
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here shows binding or profile changes made while the user was on another
        // screen.
        refreshUserInfo()
    }
}
