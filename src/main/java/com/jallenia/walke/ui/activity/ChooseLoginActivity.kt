/*
 * Shows a login chooser offering phone or WeChat sign-in behind a consent checkbox, plus tappable
 * links to the user agreement and privacy policy. initView binds the views, wires the click
 * handlers, records the current user id and builds the title and agreement text. Both login
 * buttons check the checkbox's selected state first. onResume compares the recorded id with the
 * current one to decide whether to close.
 */
package com.jallenia.walke.ui.activity

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.cscc.expert.R
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.walke.wxapi.WechatLoginHelper
import unnamed.ActivityChooseLoginBinding
import unnamed.AdLoader
import unnamed.AppUrlProvider
import unnamed.BaseViewModel
import unnamed.DeviceInfo
import unnamed.ToastUtil
import unnamed.UserInfoManager
import unnamed.setOnSingleClickListener

class ChooseLoginActivity : AdLoader<BaseViewModel<*>, ActivityChooseLoginBinding>() {
    /**
     * Snapshot of UserInfoManager.getUserId taken in initView; the empty default is replaced
     * before onResume can compare it.
     */
    private var cachedUserId: String = ""

    private lateinit var wechatLoginLayout: RelativeLayout
    private lateinit var phoneLoginLayout: RelativeLayout
    private lateinit var closeIcon: ImageView

    override fun getLayoutId(): Int {
        return R.layout.activity_choose_login
    }
    override fun initView() {
        // bindViews must run before initListener, because the listeners are attached to lateinit
        // views and reading an unassigned one throws UninitializedPropertyAccessException.
        bindViews()
        initListener()
        cachedUserId = UserInfoManager.getUserId(this)
        // The title's own text serves as a format template, with the app name filling its
        // placeholder.
        binding.tvTitle.text =
            String.format(
                binding.tvTitle.text.toString(),
                getString(com.qq.e.R.string.app_name)
            )

        val spanBuilder = SpannableString("我已阅读并同意《用户协议》和《隐私协议》")
        spanBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                var intent = Intent(this@ChooseLoginActivity, WebViewActivity::class.java)
                var url =
                    AppUrlProvider.getUserAgreementUrl(this@ChooseLoginActivity.getPackageName()) + DeviceInfo.getChannelId()
                intent.putExtra("url", url)
                startActivity(intent)
            }

            override fun updateDrawState(paint: TextPaint) {
                paint.isUnderlineText = false
                paint.color = resources.getColor(R.color.ffe0594)
            }
        }, 7, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spanBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                var intent = Intent(this@ChooseLoginActivity, WebViewActivity::class.java)
                var url = AppUrlProvider.getPrivacyPolicyUrl(this@ChooseLoginActivity.getPackageName()) + DeviceInfo.getChannelId()
                intent.putExtra("url", url)
                startActivity(intent)
            }

            override fun updateDrawState(paint: TextPaint) {
                paint.isUnderlineText = false
                paint.color = resources.getColor(R.color.ffe0594)
            }
        }, 14, 20, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, so
        // the links would do nothing.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.text = spanBuilder
    }

    override fun initDataObserver() {}

    override fun onResume() {
        super.onResume()
        // Close this screen once the stored value changed, e.g. after a login elsewhere
        if (cachedUserId != UserInfoManager.getUserId(this@ChooseLoginActivity)) {
            finish()
        }
    }

    private fun initListener() {
        phoneLoginLayout.setOnSingleClickListener {
            // Consent is read only from the checkbox's selected flag; an unselected box shows a
            // toast and stops the navigation.
            if (!binding.ivAgreement.isSelected) {
                ToastUtil.showToast("请先同意用户协议和隐私协议")
                return@setOnSingleClickListener
            }

            val intent = Intent(this@ChooseLoginActivity, PhoneLoginActivity::class.java)
            startActivity(intent)

        }
        wechatLoginLayout.setOnSingleClickListener {
            if (!binding.ivAgreement.isSelected) {
                ToastUtil.showToast("请先同意用户协议和隐私协议")
                return@setOnSingleClickListener
            }
            WechatLoginHelper().startLogin("choose")
        }

        closeIcon.setOnSingleClickListener {
            finish()
        }

        binding.ivAgreement.setOnClickListener {
            // Each tap flips the selected state, which is the only consent value both login
            // handlers check.
            binding.ivAgreement.isSelected = !binding.ivAgreement.isSelected
        }

    }

    private fun bindViews() {
        phoneLoginLayout = findViewById(R.id.rl_phone_login)
        closeIcon = findViewById(R.id.iv_close)
        wechatLoginLayout = findViewById(R.id.rl_wechat_login)
    }
}
