/*
 * Runs a withdrawal screen that shows the user's money and points, up to six selectable cash
 * amounts, a line of generated withdrawal notices, and either a countdown or a withdraw button.
 * initView binds the views, creates the presenter, checks the latest withdrawal record and posts
 * message 1. handleMessage turns message 1 into presenter.refresh, and the presenter's LiveData
 * list then feeds showWithdrawInfo. onResume rebuilds the countdown timer and reposts the refresh
 * when the user key has changed, and onPause cancels the timer. Tapping withdraw requires a WeChat
 * binding, then shows an ad and opens the certification dialog, whose refresh action posts the
 * same message.
 */
package com.jallenia.walke.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.cscc.expert.R
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.walke.view.weight.MyTextView
import com.jallenia.walke.wxapi.WechatLoginHelper
import java.text.DecimalFormat
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import unnamed.ActivityWithdrawBinding
import unnamed.AdLoader
import unnamed.BaseViewModel
import unnamed.CertificationDialog
import unnamed.CountdownHelper
import unnamed.DeviceUtils
import unnamed.DialogHelper
import unnamed.LogUtils
import unnamed.NicknameGenerator
import unnamed.ServiceHelper
import unnamed.SpUtils
import unnamed.ToastUtil
import unnamed.UserInfoManager
import unnamed.WithdrawPresenter
import unnamed.setDebouncedClick

class WithDrawActivity : AdLoader<BaseViewModel<*>, ActivityWithdrawBinding>() {
    // UI 组件
    private lateinit var backIcon: ImageView
    private lateinit var notifyText: MyTextView
    private lateinit var moneyText: TextView
    private lateinit var goldText: TextView
    private lateinit var needGoldText: TextView
    private lateinit var withdrawButton: TextView
    private lateinit var countdownButton: TextView
    private lateinit var noticeLayout: RelativeLayout
    private var adContent: LinearLayout? = null
    
    // 数据相关
    private lateinit var presenter: WithdrawPresenter
    /**
     * Holds the six option views in display order. A view's position in this list is the index
     * compared with currentIndex and used to look up the amount list.
     */
    private val moneyItemViews: ArrayList<View> = ArrayList()
    /**
     * Index of the selected amount, shared by updateMoneyOptions and the dialog providers. It
     * starts at 0, so the first amount is selected by default.
     */
    private var currentIndex: Int = 0
    private var noticeText: String = ""
    
    // 计时器相关
    private lateinit var countdownTimer: Timer
    /**
     * Both are created again on every onResume in refreshCountdownState, so onPause always has a
     * current pair to cancel.
     */
    private lateinit var countdownTask: TimerTask
    /**
     * Seconds left before withdrawing is allowed. CountdownTask reads and decrements it on the UI
     * thread once per tick.
     */
    private var countdownSeconds: Long = 0L
    
    // 用户信息
    private var lastUserKey: String = ""

    override fun initView() {
        // 1. 初始化UI组件
        initViews()
        
        // 初始化记录当前用户
        lastUserKey = UserInfoManager.getUserKey(this)
        
        // 2. 初始化数据
        presenter = WithdrawPresenter()
        
        // 3. 检查提现状态
        checkWithdrawStatus()
        
        // 4. 设置数据观察者
        presenter.withdrawMoneyList.observe(this) {
            // Runs each time the presenter publishes a new amount list, and rebuilds the notices,
            // balances and options.
            showWithdrawInfo(it)
        }
        
        // 5. 延迟刷新数据
        handler.removeMessages(1)
        // Removing any pending message 1 first keeps only one refresh queued, so calls made within
        // the 300 ms window collapse into a single presenter.refresh.
        handler.sendEmptyMessageDelayed(1, 300L)
        
        // 6. 设置规则点击事件
        mDataBinding.tvRule.setDebouncedClick {
            startActivity(Intent(this, WebViewActivity::class.java).apply {
                // The rule page address comes from DeviceUtils and is passed to the web view
                // screen under the "url" extra.
                putExtra("url", DeviceUtils.getRuleUrl(this@WithDrawActivity))
            })
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_withdraw

    override fun initDataObserver() {

    }

    override fun onPause() {
        super.onPause()
        // Stops the ticking while the screen is hidden. onResume makes a fresh timer and task and
        // recomputes the remaining seconds.
        countdownTimer.cancel()
        countdownTask.cancel()
    }

    override fun onResume() {
        super.onResume()
        refreshCountdownState()
        
        // 检查用户key是否变更，如果变更则刷新数据
        val currentUserKey = UserInfoManager.getUserKey(this)
        // A different key means the user changed since onStop or the last resume, so the amount
        // list is refreshed through the same delayed message as in initView.
        if (currentUserKey != lastUserKey) {
            handler.removeMessages(1)
            handler.sendEmptyMessageDelayed(1, 300L)
        }
        lastUserKey = currentUserKey
    }

    /**
     * Records the key on leaving, so that onResume can tell whether the user changed while the
     * screen was in the background.
     */
    override fun onStop() {
        super.onStop()
        // 记录离开时的用户key
        lastUserKey = UserInfoManager.getUserKey(this)
    }

    override fun handleMessage(msg: Message): Boolean {
        when(msg.what) {
            // Message 1 is the only code handled here, and every message is still passed to the
            // base handler afterwards.
            1 -> presenter.refresh()
        }
        return super.handleMessage(msg)
    }

    private fun initViews() {
        // 返回按钮
        backIcon = findViewById(R.id.iv_back)
        backIcon.setDebouncedClick {
            finish()
        }
        
        // UI组件
        notifyText = findViewById(R.id.tv_withdraw_notify)
        moneyText = findViewById(R.id.tv_withdraw_money)
        goldText = findViewById(R.id.tv_withdraw_gold)
        needGoldText = findViewById(R.id.tv_need_gold)
        withdrawButton = findViewById(R.id.tv_withdraw_button)
        countdownButton = findViewById(R.id.tv_countdown_button)
        noticeLayout = findViewById(R.id.rl_notice)
        adContent = findViewById(R.id.ll_ad_content)
        
        // 提现按钮点击事件
        withdrawButton.setDebouncedClick {
            val userInfo = UserInfoManager.getUserInfo(this)
            
            // 检查是否绑定微信
            if (userInfo.bindWechat != 1) {
                DialogHelper.showConfirm(
                    this,
                    title = "温馨提示",
                    message = "提现需要绑定微信哦",
                    cancelText = "取消",
                    confirmText = "去绑定",
                    onCancel = {

                    },
                    onConfirm = {
                        loginWechat()
                    }
                )
            } else {
                // With WeChat bound, the ad is shown inside the launchBind callback. The
                // certification dialog opens only when the ad closes.
                ServiceHelper.launchBind(this, {
                    // 展示广告
                    showAd(
                        onClose = {
                            openCertificationDialog()
                        }
                    )
                })
            }
        }
        
        // 初始化金额选项视图
        moneyItemViews.add(findViewById(com.jallenia.ad.R.id.item1))
        // Four option views come from the com.jallenia.ad resource package and two from the app's own.
        // Their order fixes the index of each amount.
        moneyItemViews.add(findViewById(com.jallenia.ad.R.id.item2))
        moneyItemViews.add(findViewById(com.jallenia.ad.R.id.item3))
        moneyItemViews.add(findViewById(com.jallenia.ad.R.id.item4))
        moneyItemViews.add(findViewById(R.id.item5))
        moneyItemViews.add(findViewById(R.id.item6))
        
        // 初始化时隐藏所有选项
        moneyItemViews.forEach { view ->
            view.visibility = View.INVISIBLE
        }
        
        // 显示广告内容
        adContent!!.visibility = View.VISIBLE
        noticeLayout.visibility = View.VISIBLE
        
        //加载广告
        loadAd(adContent)
    }

    /**
     * 检查提现状态
     * @param callback 回调函数，在查询失败或无提现记录时执行
     */
    private fun checkWithdrawStatus(callback: (() -> Unit)? = null) {
        // Two requests start together. requestSubmit hands its data to the presenter on success or
        // toasts the message, and queryWithdrawLog checks the latest withdrawal record.
        CertificationDialog.requestSubmit { success, msg, data ->
            if (success) {
                presenter.submitWithdraw(data)
            } else {
                ToastUtil.show(msg)
            }
        }
        
        CertificationDialog.queryWithdrawLog { success, msg, bean ->
            LogUtils.d("查询提现-》${bean}")
            if (success && bean != null) {
                // 检查是否有新的提现记录
                val lastId = SpUtils.get("WITHDRAW_LAST_ID", -1L) as Long
                // Example: a record with id 42 and status 1 while the stored id is 41 shows the
                // toast and stores 42. The next query returning id 42 skips this branch. In the
                // last branch, && binds tighter than ||, so it reads as (status 2 and retry 3) or
                // status 0.
                if (bean.id != lastId && bean.withdrawStatus == 1) {
                    // 提现成功
                    SpUtils.put("WITHDRAW_LAST_ID", bean.id)
                    ToastUtil.show("提现成功，已打款至微信账户")
                } else if (bean.withdrawStatus == 2 && bean.retryStatus == 2) {
                    // Status 2 with retry status 2 reopens the certification dialog, with the
                    // withdrawal amount taken from this record rather than from the current
                    // selection.
                    val dialog = CertificationDialog(this, R.layout.dialog_certification_layout).apply {
                        setSelectedMoneyProvider { presenter.withdrawMoneyList.value?.getOrNull(currentIndex) }
                        setWithdrawMoneyProvider { bean.withdrawMoney }
                        setWithdrawBeanProvider { bean }
                        setGoldProvider { presenter.getGoldAmount() }
                    }
                    dialog.show(supportFragmentManager, "certification")
                } else if (bean.withdrawStatus == 2 && bean.retryStatus == 3 || bean.withdrawStatus == 0) {
                    // 正在提现中
                    ToastUtil.show("你的提现${bean.withdrawMoney}元正在受理中...")
                }
            } else {
                // 查询失败或无提现记录，执行回调
                callback?.invoke()
            }
        }
    }
    
    /**
     * 微信登录
     */
    private fun loginWechat() {
        val helper = WechatLoginHelper()
        // Starts WeChat login with the "withdraw" tag. If the user key differs afterwards,
        // onResume refreshes the list.
        helper.login("withdraw")
    }

    /**
     * 构建提现公告文本
     */
    private fun buildNoticeText() {
        val buffer = StringBuffer()
        // Builds 21 lines, indices 0 through 20, joined by seven spaces with no gap after the last
        // line.
        for (i in 0..20) {
            buffer.append(randomNoticeLine())
            if (i != 20) {
                buffer.append("       ")
            }
        }
        noticeText = buffer.toString()
    }
    
    /**
     * 更新金额选项
     */
    private fun updateMoneyOptions(list: ArrayList<String>) {
        // A shorter list after a refresh moves the selection to its last amount.
        currentIndex = currentIndex.coerceAtMost(list.lastIndex).coerceAtLeast(0)
        try {
            // The selected amount is parsed as a float and multiplied by 10000 to get the points
            // needed, so "0.3" is shown as 3,000. A non-numeric entry or an empty list is caught
            // and leaves the old text in place.
            val amount = list[currentIndex].toFloat()
            needGoldText.text = DecimalFormat("#,###").format(amount * 10000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        moneyItemViews.forEachIndexed { index, view ->
            val text = kotlin.runCatching { list[index] }.getOrNull()
            if (text == null) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
                val rootView = view.findViewById<RelativeLayout>(R.id.rl_root)
                val checkView = view.findViewById<ImageView>(R.id.iv_check)
                val moneyView = view.findViewById<TextView>(R.id.tv_money)
                moneyView.text = "￥$text"
                if (currentIndex == index) {
                    checkView.visibility = View.VISIBLE
                    moneyView.isSelected = true
                    rootView.isSelected = true
                    // The amounts "0.3" and "0.30" get a different check icon from all other
                    // amounts.
                    when (text) {
                        "0.3", "0.30" -> checkView.setImageResource(R.drawable.icon_withdraw_xinren_red)
                        else -> checkView.setImageResource(R.drawable.icom_withdraw_check)
                    }
                    moneyView.setTextColor(Color.WHITE)
                } else {
                    moneyView.setTextColor(Color.BLACK)
                    moneyView.isSelected = false
                    rootView.isSelected = false
                    checkView.visibility = View.GONE
                }
                view.setDebouncedClick {
                    // Tapping an option selects its index and redraws every option from the same
                    // list, so the points-needed text follows the choice.
                    currentIndex = index
                    updateMoneyOptions(list)
                }
            }
        }
    }
    
    /**
     * 显示提现信息
     */
    @SuppressLint("SetTextI18n")
    private fun showWithdrawInfo(list: ArrayList<String>) {
        buildNoticeText()
        notifyText.text = noticeText
        // Money and points are read from UserInfoManager on each update, not from the presenter
        // list.
        moneyText.text = "${UserInfoManager.getUserInfo(this).money}元"
        goldText.text = "${UserInfoManager.getUserInfo(this).point}"
        updateMoneyOptions(list)
    }
    
    /**
     * 刷新倒计时状态
     */
    private fun refreshCountdownState() {
        countdownTimer = Timer()
        countdownTask = CountdownTask()
        // A nonzero hasWithdraw skips the countdown entirely and shows the withdraw button.
        // Otherwise CountdownHelper decides between counting down and showing the button.
        if (UserInfoManager.getUserInfo(this).hasWithdraw != 0) {
            countdownButton.visibility = View.GONE
            withdrawButton.visibility = View.VISIBLE
        } else if (!CountdownHelper.isExpired()) {
            // 倒计时中
            countdownSeconds = CountdownHelper.remainingMillis() / 1000
            countdownTimer.schedule(countdownTask, 0, 1000)
        } else {
            // 可提现，显示提现按钮
            countdownButton.visibility = View.GONE
            withdrawButton.visibility = View.VISIBLE
        }
    }
    
    /**
     * 倒计时任务
     */
    inner class CountdownTask : TimerTask() {
        override fun run() {
            // TimerTask runs on a background thread, so all view and counter work is posted to the
            // UI thread.
            runOnUiThread {
                if (countdownSeconds > 0) {
                    // 更新倒计时显示
                    val minutes = (countdownSeconds / 60).toString()
                    // Pads each part to two digits. Minutes are not capped at 59, so 6000 seconds
                    // shows as 100:00.
                    val minutesText = if (minutes.length == 1) {
                        "0$minutes"
                    } else minutes
                    val seconds = (countdownSeconds % 60).toString()
                    val secondsText = if (seconds.length == 1) {
                        "0$seconds"
                    } else seconds
                    countdownButton.text = "$minutesText:$secondsText" + "后可提现"
                    countdownButton.visibility = View.VISIBLE
                    withdrawButton.visibility = View.GONE
                } else {
                    // 倒计时结束，显示提现按钮
                    countdownButton.visibility = View.GONE
                    withdrawButton.visibility = View.VISIBLE
                    
                    // 取消倒计时器
                    this.cancel()
                    countdownTimer.cancel()
                }

                // Runs on every tick, both while counting and on the final tick, before the
                // decrement.
                DeviceUtils.refreshState()
                // 减少剩余秒数
                countdownSeconds--
            }
        }
    }

    /**
     * 打开认证对话框
     */
    private fun openCertificationDialog() {
        val dialog = CertificationDialog(this, R.layout.dialog_certification_layout).apply {
            // Both providers return the selected amount at the moment the dialog asks, so a change
            // to currentIndex before then is reflected.
            setSelectedMoneyProvider { presenter.withdrawMoneyList.value?.getOrNull(currentIndex) }
            setWithdrawMoneyProvider { presenter.withdrawMoneyList.value?.getOrNull(currentIndex) }
            // After the dialog's action, the list is refreshed through the same de-duplicated
            // delayed message 1.
            setScheduleRefreshAction {
                // 延迟刷新数据
                handler.removeMessages(1)
                handler.sendEmptyMessageDelayed(1, 300L)
            }
            setGoldProvider { presenter.getGoldAmount() }
        }
        dialog.show(supportFragmentManager, "certification")
    }

    // 随机生成通知文本行
    private fun randomNoticeLine(): String {
        // nextInt(12) returns 0 to 11, so the hour ranges from 1 to 12.
        val hour = Random().nextInt(12) + 1
        val name = NicknameGenerator.randomName()
        // Every notice line names the same 100 yuan amount; only the hour and the nickname vary.
        return "${hour}小时前用户${name}成功提现100元"
    }
}
