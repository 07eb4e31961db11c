/*
 * Runs the cold-start splash: it initializes the app, plays a looping progress bar and, for some
 * channels, changes the center area or text. SplashListener callbacks drive the rest of the flow.
 * onPermissionReady starts ad polling. Once the ad is ready, the cold-launch splash ad loads, and
 * its completion runs checkPermissions. That step goes to MainActivity directly or through a
 * server check and the service dialog. proceedToMain first calibrates ServerTime from the cache or
 * the API before opening MainActivity. onDestroy releases the animator, dialog, poll timer and
 * initializer.
 */
package com.jallenia.walke.ui.splash

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.cscc.expert.R
import com.jallenia.walke.ui.main.MainActivity
import java.util.Timer
import java.util.TimerTask
import unnamed.AdReadyChecker
import unnamed.AppInitializer
import unnamed.BaseActivity
import unnamed.ChannelChecker
import unnamed.DeviceInfo
import unnamed.LoadingDialog
import unnamed.PrefsHelper
import unnamed.ServerTime
import unnamed.ServiceApi
import unnamed.ServiceHelper
import unnamed.SplashBinding
import unnamed.SplashListener
import unnamed.SplashViewModel
import unnamed.StartupReporter
import unnamed.ThirdPartySdk
import unnamed.ToastUtil
import unnamed.Tracker
import unnamed.UserInfoManager

/**
 * @Description 闪屏页
 */
class SplashActivity : BaseActivity<SplashViewModel, SplashBinding>(), SplashListener {
    override fun getLayoutId(): Int = R.layout.activity_splash
    private var progressAnimator: ObjectAnimator? = null
    private var dialog: Dialog? = null //隐私协议弹窗
    override fun initVar() {}

    override fun initView() {
        //初始化应用
        AppInitializer.initOnLaunch(application, this)
        // 启动进度动画
        startProgressAnimation()
        //极简版隐藏中间区域
        if (ChannelChecker.isSimpleMode(this)) {
            findViewById<View>(R.id.ll_center)?.visibility = View.GONE
        }
        val deviceInfo = DeviceInfo.instance
        // Channels "003" and "004" get a different description line.
        if (deviceInfo.getChannel() == "003" || deviceInfo.getChannel() == "004") {
            findViewById<TextView>(R.id.tv_desc_splash)?.text = "天天运动，身体健康"
        }
    }

    /**
     * Data observer
     *
     */
    override fun initDataObserver() {}

    /**
     * 屏蔽返回键
     */
    override fun onBackPressed() {

    }

    /**
     * 权限处理
     */
    private fun checkPermissions() {
        // A user who has not agreed needs a server status check: success goes on to main, failure
        // shows the service dialog.
        if (!UserInfoManager.isAgreed(this)) {
            viewModel.checkServerStatus({ proceedToMain() }, { showServiceDialog() })
        } else {
            proceedToMain()
        }
    }

    /**
     * Runs on the UI thread, so callers on any thread can navigate.
     */
    private fun proceedToMain() = runOnUiThread {
        fetchServiceTime {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
            // Replaces the default exit animation with a fade.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    private fun showServiceDialog() {
        // Skips the dialog once the activity is destroyed, because it would have no window to
        // attach to.
        if (isDestroyed) return
        runOnUiThread {
            LoadingDialog.dismiss()
            // Keeps the dialog in a field so onDestroy can dismiss it. The confirm action checks
            // agreement again and, if the user has still not agreed, checks the server before
            // proceeding.
            dialog = ServiceHelper.showServiceDialog(this) {
                LoadingDialog.show(this)
                if (UserInfoManager.isAgreed(this)) {
                    proceedToMain()
                } else {
                    viewModel.checkServerStatus({
                        LoadingDialog.dismiss()
                        proceedToMain()
                    }, {
                        LoadingDialog.dismiss()
                        ToastUtil.show("服务器繁忙，请稍后再试")
                    })
                }
            }
        }
    }

    /**
     * A mutable holder shared by startAdPolling and the timer task.
     */
    private class PollState {
        var ready = false
    }

    // 每200ms检查一次，就绪后加载冷启动广告
    private class AdPollTask(
        private val pollState: PollState,
        private val activity: SplashActivity
    ) : TimerTask() {

        /**
         * Runs on the Timer thread every 200 ms. When the ad is ready, it stops both the task and
         * the timer, then posts the load through the root view after 500 ms.
         */
        override fun run() {
            pollState.ready = AdReadyChecker.isAdReady(activity)

            if (pollState.ready) {
                LoadingDialog.dismiss()
                cancel()
                // Cancelling the Timer also ends its thread. The task's own cancel only stops
                // further runs.
                activity.pollTimer?.cancel()
                activity.binding.root.postDelayed({ activity.postLoadColdLaunchAd() }, 500)
            }
        }
    }

    private var pollTimer: Timer? = null

    private fun startAdPolling() {
        val pollState = PollState()
        // Checks once up front, so an ad that is already ready skips the loading dialog and the
        // timer.
        pollState.ready = AdReadyChecker.isAdReady(this)
        if (!pollState.ready) {
            LoadingDialog.show(this, "网络请求中")
            pollTimer = Timer()
            val task = AdPollTask(pollState, this)
            // A delay of 0 and a period of 200 ms: the first check runs at once.
            pollTimer?.schedule(task, 0L, 200L)
        } else {
            binding.root.postDelayed({ postLoadColdLaunchAd() }, 500)
        }
    }

    /**
     * 加载冷启动广告
     */
    private fun loadColdLaunchAd() {
        adBridge().startColdLaunchSplash(
            this,
            binding.splashAdContainer
        ) { checkPermissions() }
    }

    /**
     * Moves the ad load onto the UI thread for callers posted from other contexts.
     */
    private fun postLoadColdLaunchAd() = runOnUiThread { loadColdLaunchAd() }

    // 循环播放进度条动画
    private fun startProgressAnimation() {
        progressAnimator?.takeIf { it.isRunning }?.cancel()
        progressAnimator =
            ObjectAnimator.ofInt(binding.progressLayout.progressBar, "progress", 0, 100).apply {
                duration = 5000L     // 5秒动画
                repeatCount = ValueAnimator.INFINITE
                start()
            }
    }

    /**
     * 校准服务器时间
     */
    private fun fetchServiceTime(onDone: () -> Unit) {
        // 先获取本地缓存的服务时间
        val sharedPrefsTime =
            PrefsHelper.getLong(
                this,
                "service_time", 0
            )

        // 0 is the default for a missing key, so it means no cached time.
        if (sharedPrefsTime != 0L) {
            // 本地有服务时间，直接使用
            ServerTime.set(sharedPrefsTime)
            onDone()
        } else {
            // 本地没有服务时间，调用接口获取服务时间
            ServiceApi.fetchTime { success, errorMsg, code, seconds ->
                if (success && seconds != 0) {
                    // 将接口返回的时间转换成毫秒并设置给ServerTime
                    val millis = seconds * 1000L
                    // Multiplying by the Long 1000L keeps the product in Long. For example,
                    // 1700000000 is stored as 1700000000000.
                    PrefsHelper.putLong(
                        this,
                        "service_time", millis
                    )
                    ServerTime.set(millis)
                }
                // onDone runs even when the call fails or returns 0, so navigation is never
                // blocked; ServerTime is just left unset.
                onDone()
            }
        }
    }

    override fun onServiceAgreed() {
        // On agreement, it initializes the app and the third-party SDK; on refusal, it finishes
        // the splash.
        ServiceHelper.showPrivacy(
            this, true, true,
            {
                AppInitializer.initOnAgree(application, this)
                ThirdPartySdk.init(application)
            },
            {
                finish()
            }
        )

    }

    override fun onServiceDeclined() {

    }

    override fun onPermissionReady() {
        startAdPolling()
    }

    override fun onReportReady() {
        // Puts the unique id into the tracker before the report, so the report can carry it.
        Tracker.instance.put("id", AppInitializer.uniqueId())
        StartupReporter.report()
    }

    override fun onDestroy() {
        progressAnimator?.takeIf { it.isRunning }?.cancel()
        LoadingDialog.dismiss()
        dialog?.dismiss()           // 清理弹窗
        // Stops further ad checks after the activity is gone.
        pollTimer?.cancel()         // 取消轮询
        AppInitializer.release()
        super.onDestroy()
    }

    companion object
}
