/*
 * Drives a phone-number login screen where the user enters a number, requests a verification code
 * and then logs in with it. initView reads the launch extra, binds the views, wires the listeners,
 * creates the presenter and builds the agreement text with two tappable links.
 * presenter.sendCode's callback focuses the code field and starts a 60-second countdown on the
 * code button, and countdownSeconds and codeSent block new requests until it ends. Login checks
 * the number and, for two package ids, the agreement checkbox before presenter.login, whose
 * callback finishes the activity.
 */
package com.jallenia.walke.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.cscc.expert.R
import com.jallenia.base.view.activity.WebViewActivity

import unnamed.ActivityPhoneLoginBinding
import unnamed.AdLoader
import unnamed.AppUrlProvider
import unnamed.BaseViewModel
import unnamed.DeviceInfo
import unnamed.PhoneLoginPresenter
import unnamed.PhoneUtils
import unnamed.ToastUtil
import unnamed.click

class PhoneLoginActivity : AdLoader<BaseViewModel<*>, ActivityPhoneLoginBinding>() {


    /**
     * Checked before sendCode is called; updateCountdown sets it back to false when the countdown
     * ends.
     */
    private var codeSent = false
    // 1=绑定手机号
    private var source: Int = 0
    /**
     * Time of the last code-button tap, kept for a 500 ms debounce.
     */
    private var lastClickTime: Long = 0

    private lateinit var presenter: PhoneLoginPresenter
    private lateinit var ivBack: ImageView
    private lateinit var etPhone: EditText
    private lateinit var etCode: EditText
    private lateinit var tvGetCode: TextView
    private lateinit var rlLogin: RelativeLayout
    private lateinit var tvTitle: TextView

    /**
     * Seconds left before another code may be requested; 60 means no countdown is running, which
     * the code button checks.
     */
    private var countdownSeconds = 60

    /**
     * Shows the count, decrements it and reschedules itself every second, so the button reads 60S,
     * 59S … 1S, then 60 seconds after the first call it shows 获取 and the counter is reset to 60.
     */
    @SuppressLint("SetTextI18n")
    private fun updateCountdown() {
        if (countdownSeconds == 0) {
            tvGetCode.text = "获取"
            codeSent = false
            countdownSeconds = 60
        } else {
            tvGetCode.text = "${countdownSeconds}S"
            countdownSeconds--
            tvGetCode.postDelayed({ updateCountdown() }, 1000)
        }
    }

    private fun bindViews() {
        ivBack   = findViewById(R.id.iv_back)
        etPhone  = findViewById(R.id.et_phone)
        etCode   = findViewById(R.id.et_code)
        tvGetCode = findViewById(R.id.tv_get_code)
        rlLogin  = findViewById(R.id.rl_login)
        // The title view id comes from the ad module's R class, not the app's.
        tvTitle = findViewById(com.jallenia.ad.R.id.tv_title)
        // Relies on initView reading source from the intent before calling bindViews.
        if (source == 1) {
            tvTitle.text = "绑定手机号"
        }
    }

    private fun initListener() {
        ivBack.click { finish() }

        tvGetCode.click {
            // A tap within 500 ms of the previous one is ignored but still refreshes the
            // timestamp, so steady rapid tapping stays ignored.
            if (System.currentTimeMillis() - lastClickTime < 500) {
                lastClickTime = System.currentTimeMillis()
                return@click
            }
            lastClickTime = System.currentTimeMillis()
            // Any value below 60 means a countdown is running, so no new code is requested.
            if (countdownSeconds < 60) {
                return@click
            }
            if (!PhoneUtils.isPhone(etPhone.text.toString())) {
                ToastUtil.show("请输入正确的手机号")
                return@click
            }
            // 调用接口获取
            if (!codeSent) {
                if (etPhone.text.toString().isNotEmpty()) {
                    presenter.sendCode(this, etPhone.text.toString()){
                        // 让验证码输入框可获取焦点并开始倒计时
                        etCode.isFocusable = true
                        etCode.isFocusableInTouchMode = true
                        etCode.requestFocus()
                        updateCountdown()
                    }
                }
            }
        }

        rlLogin.click {
            // 手机号校验
            if (!PhoneUtils.isPhone(etPhone.text.toString())) {
                ToastUtil.show("请输入正确的手机号")
                return@click
            }
            // The agreement checkbox is enforced only when the package name equals one of these
            // two app ids; any other package logs in without it.
            if (packageName == AppUrlProvider.flashearn.getAppId() &&  !binding.cbAgree.isSelected) {
                ToastUtil.show("请先同意用户协议和隐私协议")
                return@click
            }
            if (packageName == AppUrlProvider.expert.getAppId() &&  !binding.cbAgree.isSelected) {
                ToastUtil.show("请先同意用户协议和隐私协议")
                return@click
            }
            // 调用接口登录
            if (etPhone.text.toString().isNotEmpty()) {
                if (etCode.text.toString().isNotEmpty()) {
                    presenter.login(this, etPhone.text.toString(), etCode.text.toString()){
                        finish()
                    }
                }
            }
        }
        // The checkbox state is held in isSelected and flipped by hand on each tap.
        binding.cbAgree.setOnClickListener {
            binding.cbAgree.isSelected = !binding.cbAgree.isSelected
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_phone_login

    override fun initDataObserver() {
    }

    override fun initView() {
        // Read first because bindViews uses source to choose the title.
        if (intent.hasExtra("from")) {
            source = intent.getIntExtra("from", 0)
        }
        bindViews()
        initListener()
        // Created after the listeners are set, which works because the listeners use it only when
        // tapped.
        presenter = PhoneLoginPresenter()
        val agreementText = SpannableString(
            "我已阅读并同意《用户协议》和《隐私协议》"
        )

// 用户协议点击
        val userAgreementSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@PhoneLoginActivity, WebViewActivity::class.java)
                // The channel id is appended directly to the end of the agreement URL.
                intent.putExtra("url", AppUrlProvider.getUserAgreementUrl(packageName)+DeviceInfo.getChannelId())
                startActivity(intent)
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = resources.getColor(R.color.f2CCA94) // 自定义颜色
            }
        }

// 隐私协议点击
        val privacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@PhoneLoginActivity, WebViewActivity::class.java)
                intent.putExtra("url", AppUrlProvider.getPrivacyUrl(packageName)+DeviceInfo.getChannelId())
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false // 取消下划线
                ds.color = resources.getColor(R.color.f2CCA94) // 自定义颜色
            }
        }

// 为特定部分设置不同的点击事件
        agreementText.setSpan(userAgreementSpan, 7, 13, android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE) // 《用户协议》
        agreementText.setSpan(privacySpan, 14, 20, android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE)     // 《隐私协议》

// 设置TextView的文本
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.text = agreementText
    }


}
