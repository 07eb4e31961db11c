/*
 * Shows a splash screen with a looping progress bar and a hot-launch splash ad, then closes itself
 * when the ad flow calls back. initView starts the animation. Every onResume logs the entry and
 * ad-request events and starts the ad in the ad container. The completion callback clears the
 * splash-shown flag and finishes the activity. onDestroy cancels the animator.
 */
package com.jallenia.walke.ui.splash

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import com.cscc.expert.R
import unnamed.AdLoader
import unnamed.Analytics
import unnamed.SplashBinding
import unnamed.SplashFlags
import unnamed.SplashViewModel

/**
 * @Description 热启动页
 *
 */
class FrontActivity : AdLoader<SplashViewModel, SplashBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initVar() {

    }

    override fun initView() {
        startProgressAnimation()
    }

    override fun initDataObserver() {

    }

    /**
     * Back presses are ignored, so the screen stays until the ad callback finishes it.
     */
    override fun onBackPressed() {

    }

    private var progressAnimator: ObjectAnimator? = null

    // 循环播放进度条动画
    private fun startProgressAnimation() {
        // Cancels any running animator so two animators never drive the same bar.
        progressAnimator?.takeIf { it.isRunning }?.cancel()
        progressAnimator =
            ObjectAnimator.ofInt(binding.progressLayout.progressBar, "progress", 0, 100).apply {
                duration = 5000L     // 5秒动画
                // The bar fills from 0 to 100 every 5 s and repeats until onDestroy cancels it.
                repeatCount = ValueAnimator.INFINITE
                start()
            }
    }

    override fun onResume() {
        super.onResume()
        val sessionId = SplashFlags.sessionId()
        Analytics.logEvent(this, "enter_hot_splash")
        Analytics.logEventWithParam(this, "splash_ad_request", sessionId)
        // This runs on every resume, so coming back to this screen requests the ad again.
        adBridge().startHotLaunchSplash(
            this,
            binding.splashAdContainer
        ) {
            SplashFlags.setSplashShown(false)
            finish()
        }
    }

    override fun onDestroy() {
        progressAnimator?.takeIf { it.isRunning }?.cancel()
        super.onDestroy()
    }

}
