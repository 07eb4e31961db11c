/*
 * Runs a daily step race screen where the user picks a 1000, 3000 or 8000 step target, enrolls for
 * free and claims a reward. initView binds the views, wires the listeners, creates the
 * RacePresenter and fetches race data. Each fetch stores the RaceBean and calls refreshViews,
 * which redraws every section from that bean, the step counter, the user's points and participant
 * figures computed locally. Enrollment and reward claims go through the presenter and fetch again
 * on success, so the screen always redraws from fresh data. A Timer, rebuilt on every refresh and
 * cancelled in onDestroy, updates a countdown to midnight every second.
 */
package com.jallenia.walke.ui.activity

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.airbnb.lottie.LottieAnimationView
import com.cscc.expert.R
import com.jallenia.base.data.bean.RaceBean
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import kotlin.math.pow
import unnamed.ActivityRaceBinding
import unnamed.AdLoader
import unnamed.AdSwitch
import unnamed.AppConfig2
import unnamed.BaseViewModel
import unnamed.PointCalculator
import unnamed.RaceFlags
import unnamed.RacePresenter
import unnamed.StepCounter
import unnamed.StepCrypto
import unnamed.UserInfoManager
import unnamed.throttleClick

/**
 * Uses the inherited loadAd for the banner and the inherited binding for the triangle indicators
 * that the tab handlers touch.
 */
class RaceActivity : AdLoader<BaseViewModel<*>, ActivityRaceBinding>() {

    /**
     * Banner container, found in bindViews and handed to loadAd; it is null only until that
     * lookup runs.
     */
    private var adContainer: LinearLayout? = null

    /** 当前选中的步数目标：1000 / 3000 / 8000 */
    private var targetStep: Int = 1000

    /**
     * The selected state of these three tabs follows targetStep. It is set in the click handlers
     * and set again in refreshViews, so a redraw cannot leave a stale selection.
     */
    private lateinit var tab1000Text: TextView
    private lateinit var tab3000Text: TextView
    private lateinit var tab8000Text: TextView
    /**
     * Countdown fields for the hours, minutes and seconds left in the day, written each second by
     * the timer task.
     */
    private lateinit var hourText: TextView
    private lateinit var minText: TextView
    private lateinit var secondText: TextView
    /**
     * Shows the free-enrollment coin amount; the prefix and suffix depend on the ad switch and the
     * package name.
     */
    private lateinit var freeEnrollGoldText: TextView

    private lateinit var goldLayout: LinearLayout
    private lateinit var stepText: TextView
    private lateinit var todayLayout: RelativeLayout
    private lateinit var raceRuleText: TextView
    private lateinit var ruleIcon: ImageView
    private lateinit var yesterdayLayout: RelativeLayout
    private lateinit var afterDayText: TextView
    private lateinit var afterDayDesText: TextView
    private lateinit var runAnimation: LottieAnimationView
    /**
     * Reward button, visible only when total steps reach targetStep and yesterdayStatus is 1.
     */
    private lateinit var getRewardText: TextView

    // —— 免费报名 ——
    private lateinit var freeEnrollLayout: RelativeLayout

    /**
     * Fields for the "today" section: its label, completed count, per-person income, participant
     * count and red-pool total.
     */
    private lateinit var currentDayText: TextView
    private lateinit var completeNumText: TextView
    private lateinit var ongoingIncomeText: TextView
    private lateinit var joinNumText: TextView
    private lateinit var totalRedWallText: TextView
    /**
     * Fields for the "yesterday" section: its label, total income and participant count.
     */
    private lateinit var beforeDayText: TextView
    private lateinit var beforeTotalIncomeText: TextView
    private lateinit var beforeJoinNumText: TextView

    // —— 计时器 ——
    private var timerTask: TimerTask? = null
    /**
     * At most one timer and task exist at a time. refreshViews cancels the old pair before it
     * schedules a new one, and onDestroy cancels the pair for good.
     */
    private var timer: Timer? = null

    /**
     * Created in initView after the listeners are wired; the listeners only use it when a click
     * happens, so that order holds.
     */
    private lateinit var presenter: RacePresenter
    /**
     * Null until the first fetch returns. refreshViews dereferences it with !!, so refreshViews
     * must only run from a fetch callback.
     */
    private var raceBean: RaceBean? = null
    /**
     * Root view kept for later per-package lookups of optional labels and icons inside
     * refreshViews.
     */
    private var rootView: View? = null

    // ─────────────────────────────────────────────────────────────────────────
    // Layout / 初始化
    // ─────────────────────────────────────────────────────────────────────────

    override fun getLayoutId(): Int = R.layout.activity_race

    override fun initDataObserver() {
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        rootView = findViewById(com.jallenia.ad.R.id.root)
        // bindViews must run before initListener because every listener reads lateinit view
        // fields.
        bindViews(rootView!!)
        initListener()
        presenter = RacePresenter()
        // The first request uses the default target of 1000.
        requestRaceData()
    }

    // ─────────────────────────────────────────────────────────────────────────
    // View 绑定
    // ─────────────────────────────────────────────────────────────────────────

    private fun bindViews(root: View) {
        // All lateinit views are assigned here. Reading any of them earlier throws
        // UninitializedPropertyAccessException.
        tab1000Text = root.findViewById(R.id.tv_1000)
        tab3000Text = root.findViewById(R.id.tv_3000)
        tab8000Text = root.findViewById(R.id.tv_8000)
        hourText = root.findViewById(R.id.tv_hour)
        minText = root.findViewById(R.id.tv_min)
        secondText = root.findViewById(R.id.tv_mill)
        freeEnrollGoldText = root.findViewById(R.id.tv_free_enroll_gold)

        goldLayout = root.findViewById(R.id.ll_gold)
        stepText = root.findViewById(R.id.tv_race_step)
        todayLayout = root.findViewById(R.id.rl_today)
        ruleIcon = root.findViewById(R.id.iv_rule)
        yesterdayLayout = root.findViewById(R.id.rl_yesterday)
        afterDayText = root.findViewById(R.id.tv_race_after_day)
        afterDayDesText = root.findViewById(R.id.tv_race_after_day_des)
        runAnimation = root.findViewById(R.id.lav_run)

        // 免费报名（显示与否在 refreshViews() 中按逻辑控制）
        freeEnrollLayout = root.findViewById(R.id.rl_free_enroll)

        currentDayText = root.findViewById(R.id.tv_race_current_day)
        completeNumText = root.findViewById(R.id.tv_race_going_complete_num)
        ongoingIncomeText = root.findViewById(R.id.tv_ongoing_income)
        joinNumText = root.findViewById(R.id.tv_race_going_join_num)
        totalRedWallText = root.findViewById(R.id.tv_ongoing_total_red_wall)
        beforeDayText = root.findViewById(R.id.tv_race_before_day)
        beforeTotalIncomeText = root.findViewById(R.id.tv_before_total_income)
        beforeJoinNumText = root.findViewById(R.id.tv_before_join_num)
        getRewardText = root.findViewById(R.id.tv_get_reward)
        // raceRuleText is assigned only for this package. initListener reads it under the same
        // check, so both conditions must change together.
        if (packageName == "com.cssf.walkprofit") {
            raceRuleText = root.findViewById(R.id.tv_race_rule)
        }

        // lottie 动画
        runAnimation.setAnimation("racejson.json")
        // Loops the running animation with no end until the view is gone.
        runAnimation.repeatCount = ValueAnimator.INFINITE
        runAnimation.playAnimation()

        // Forces these sections visible whatever the layout XML sets.
        goldLayout.visibility = View.VISIBLE
        todayLayout.visibility = View.VISIBLE
        yesterdayLayout.visibility = View.VISIBLE
        afterDayDesText.visibility = View.VISIBLE
        adContainer = root.findViewById(R.id.ll_ad_content)
        adContainer!!.visibility = View.VISIBLE

        // Passes the banner container to the inherited ad loader once the container has been
        // found.
        loadAd(adContainer)

        // 根据包名设置免费报名图标
        when {
            // The first package check that matches picks the free-enroll icon; other packages keep
            // the layout's default image.
            packageName == "com.csxx.walker" -> {
                val ivFreeEnroll = root.findViewById<ImageView>(R.id.iv_free_enroll)
                ivFreeEnroll.setImageResource(R.drawable.icon_free_enroll_ad)
            }

            packageName == "com.csxh.health" || packageName == "com.csxa.show" -> {
                root.findViewById<ImageView>(R.id.iv_free_enroll).visibility = View.VISIBLE
            }

            packageName == "com.jallenia.walker" || packageName == "com.day.walker" -> {
                root.findViewById<ImageView>(R.id.iv_free_enroll)
                    .setImageResource(R.drawable.icon_free_enroll)
            }

            packageName == "com.csxx.walker" -> {
                root.findViewById<ImageView>(R.id.iv_free_enroll)
                    .setImageResource(R.drawable.icon_free_enroll_ad)
            }

            packageName == "com.cssf.walkprofit" -> {
                root.findViewById<ImageView>(R.id.iv_free_enroll)
                    .setImageResource(R.drawable.icon_free_enroll)
            }
        }

        // With the ad switch off, a reward icon is placed on the left of the hour text at its
        // intrinsic size.
        if (!AdSwitch.isEnabled()) {
            hourText.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(resources, R.drawable.iv_reward_white, null),null,null,null)
        }
        // For two packages this clears every compound drawable and so undoes the line above; the
        // packageName != check alone never changes the result.
        if (packageName != "com.csxm.firewalk" && (packageName == "com.csxa.show" || packageName == "com.csxh.health")) {
            hourText.setCompoundDrawables(null,null,null,null)
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // 网络请求
    // ─────────────────────────────────────────────────────────────────────────

    /** 拉取赛事数据并刷新 UI */
    private fun requestRaceData() {
        // The fetch is keyed by the current target, so targetStep must already hold the new value
        // when this runs.
        val params = HashMap<String, Int>()
        params["stepNumber"] = targetStep
        // The callback stores the bean first and only then redraws, which keeps raceBean non-null
        // inside refreshViews.
        presenter.fetchRace(this, params) { data ->
            raceBean = data
            refreshViews()
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // 点击事件
    // ─────────────────────────────────────────────────────────────────────────

    private fun initListener() {

        // 1000 / 3000 / 8000 切换 tab
        tab1000Text.throttleClick {
            // Clicking the tab that is already selected does nothing, so no second request is sent
            // for the same target.
            if (targetStep != 1000) {
                targetStep = 1000
                tab1000Text.isSelected = true
                tab3000Text.isSelected = false
                tab8000Text.isSelected = false
                // For one package, a triangle marker sits under the chosen tab and the other two
                // are hidden but keep their space (INVISIBLE).
                if (packageName == "com.csxh.health") {
                    binding.root.findViewById<View>(R.id.iv_triangle1).visibility = View.VISIBLE
                    binding.root.findViewById<View>(R.id.iv_triangle2).visibility = View.INVISIBLE
                    binding.root.findViewById<View>(R.id.iv_triangle3).visibility = View.INVISIBLE
                }
                // Fetches for the new target. A package-specific text color is then applied right
                // away, before the data arrives.
                requestRaceData()
                if (packageName == "com.cssf.walkprofit") {
                    tab1000Text.setTextColor(Color.BLACK)
                    tab3000Text.setTextColor(Color.WHITE)
                    tab8000Text.setTextColor(Color.WHITE)
                }
            }
        }

        // 点击 3000 tab
        tab3000Text.throttleClick {
            // Same flow as the 1000 tab: set the target, mark the selection, show the triangle,
            // refetch, recolor.
            if (targetStep != 3000) {
                targetStep = 3000
                tab1000Text.isSelected = false
                tab3000Text.isSelected = true
                tab8000Text.isSelected = false
                if (packageName == "com.csxh.health") {
                    binding.root.findViewById<View>(R.id.iv_triangle1).visibility =
                        View.INVISIBLE
                    binding.root.findViewById<View>(R.id.iv_triangle2).visibility =
                        View.VISIBLE
                    binding.root.findViewById<View>(R.id.iv_triangle3).visibility =
                        View.INVISIBLE
                }
                requestRaceData()
                if (packageName == "com.cssf.walkprofit") {
                    tab1000Text.setTextColor(Color.WHITE)
                    tab3000Text.setTextColor(Color.BLACK)
                    tab8000Text.setTextColor(Color.WHITE)
                }
            }
        }

        // 点击 8000 tab
        tab8000Text.throttleClick {
            // Same flow as the other tabs, for the 8000 target.
            if (targetStep != 8000) {
                targetStep = 8000
                tab1000Text.isSelected = false
                tab3000Text.isSelected = false
                tab8000Text.isSelected = true
                if (packageName == "com.csxh.health") {
                    binding.root.findViewById<View>(R.id.iv_triangle1).visibility =
                        View.INVISIBLE
                    binding.root.findViewById<View>(R.id.iv_triangle2).visibility =
                        View.INVISIBLE
                    binding.root.findViewById<View>(R.id.iv_triangle3).visibility =
                        View.VISIBLE
                }
                requestRaceData()
                if (packageName == "com.cssf.walkprofit") {
                    tab1000Text.setTextColor(Color.WHITE)
                    tab3000Text.setTextColor(Color.WHITE)
                    tab8000Text.setTextColor(Color.BLACK)
                }
            }
        }


        // 免费报名
        freeEnrollLayout.throttleClick {
            // Free enrollment is for the current target. A successful call refetches so the
            // enrollment status and icons redraw.
            val params = HashMap<String, Int>()
            params["stepNumber"] = targetStep
            presenter.freeEnroll(this, params) { requestRaceData() }
        }

        // 领取奖励
        getRewardText.throttleClick {
            val params = HashMap<String, String>()
            // The total step count is encrypted with the user's stepSalt and sent as stepData. The
            // target goes as a string because this map holds only strings.
            val totalSteps = StepCounter.getTotalSteps(this)
            val stepData = StepCrypto.encrypt(totalSteps.toString(), UserInfoManager.getUser(this).stepSalt)
            params["stepData"] = stepData
            params["targetStepNumber"] = targetStep.toString()
            presenter.receiveReward(this, params) { requestRaceData() }
        }

        // 赛事规则
        ruleIcon.throttleClick {
            // Both the rule icon and, for one package, the rule text open the same rules screen.
            startActivity(Intent(this, RaceRuleActivity::class.java))
        }
        // Same package guard as in bindViews; outside it raceRuleText is never assigned.
        if (packageName == "com.cssf.walkprofit") {
            raceRuleText.throttleClick {
                startActivity(Intent(this, RaceRuleActivity::class.java))
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // UI 刷新（核心）
    // ─────────────────────────────────────────────────────────────────────────

    private fun refreshViews() {
        // Selection is synced again here because this may be the first draw after a fetch.
        when (targetStep) {
            1000 -> {
                tab1000Text.isSelected = true
                tab3000Text.isSelected = false
                tab8000Text.isSelected = false
            }

            3000 -> {
                tab1000Text.isSelected = false
                tab3000Text.isSelected = true
                tab8000Text.isSelected = false
            }

            8000 -> {
                tab1000Text.isSelected = false
                tab3000Text.isSelected = false
                tab8000Text.isSelected = true
            }
        }
        // Turns the user's points into display coin values, using a base per target: rewardBase
        // for income, freeEnrollBase for enrollment. toInt drops any fraction. The description
        // text later divides them by 10000.0, so a value of 5000 shows as 0.5元.
        val coinAdShowValue = PointCalculator.calculate(UserInfoManager.getUser(this).point,UserInfoManager.getUser(this).startDoublePoint,rewardBase()).toInt()
        val coinFreeShowValue = PointCalculator.calculate(UserInfoManager.getUser(this).point,UserInfoManager.getUser(this).startDoublePoint,freeEnrollBase()).toInt()

        // 报名状态标签
        if (raceBean!!.tomorrowStatus == 1) {
            freeEnrollLayout.visibility = View.GONE
        } else {
            freeEnrollLayout.visibility = View.VISIBLE
            if (AdSwitch.isEnabled()) {
                val ivAd = findViewById<ImageView>(R.id.ivAd)
            }
        }

        // Shows the current step count from the step counter, not a value from the bean.
        stepText.text = StepCounter.getCurrentSteps(this).toString()

        afterDayText.text = AppConfig2.afterDayLabel()

        // tomorrowStatus 0 picks the not-joined icon and any other value the joined icon; two
        // packages use their own icon in both cases. setBounds is needed because
        // setCompoundDrawables draws with the drawable's bounds as they stand, unlike the
        // WithIntrinsicBounds variant.
        if (raceBean!!.tomorrowStatus == 0) {
            val drawable = if (packageName == "com.csxh.health"){
                resources.getDrawable(R.drawable.icon_race_apply)
            } else if (packageName == "com.csxa.show"){
                resources.getDrawable(R.drawable.icon_race_apply_show)
            } else {
                resources.getDrawable(R.drawable.icon_race_not_join)
            }
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            // With the ad switch on, the icon goes on tvTitle1, which may not exist in the layout,
            // hence the safe call. Otherwise it goes on afterDayText.
            if (AdSwitch.isEnabled()) {
                findViewById<TextView>(R.id.tvTitle1)
                    ?.setCompoundDrawables(null, null, drawable, null)
            } else {
                afterDayText.setCompoundDrawables(null, null, drawable, null)
            }
        } else {
            val drawable = if (packageName == "com.csxh.health"){
                resources.getDrawable(R.drawable.icon_race_apply)
            } else if (packageName == "com.csxa.show"){
                resources.getDrawable(R.drawable.icon_race_apply_show)
            } else {
                resources.getDrawable(R.drawable.icon_race_join)
            }
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            if (AdSwitch.isEnabled()) {
                findViewById<TextView>(R.id.tvTitle1)
                    ?.setCompoundDrawables(null, null, drawable, null)
            } else {
                afterDayText.setCompoundDrawables(null, null, drawable, null)
            }
        }


        // 描述文案：达到X步、红包池（报名人数*xx元）、免费报名+xx元、预估收入+xx元
        // enrollCount uses the previous index, so the pool size in the text trails the live
        // counts.
        val enrollNum = enrollCount()
        // Highlight color for the numbers in the description: one color with the ad switch on, one
        // for a single package, a default otherwise.
        var desColor = "#4753EC"
        if (AdSwitch.isEnabled()) {
            desColor = "#FF5919"
        } else {
            if (packageName == "com.cssf.walkprofit") {
                desColor = "#FF1E00"
            }
        }
        // Built as HTML so the font tags color the numbers; <br> breaks the three sentences onto
        // separate lines.
        val desStr = "达到<font color='$desColor'>$targetStep</font>步即可瓜分红包<br>" +
                "红包池=报名人数<font color='$desColor'>（$enrollNum）*${coinAdShowValue/10000.0}元</font><br>" +
                "免费报名<font color='$desColor'>+${coinFreeShowValue/10000.0}</font>元，预估收入<font color='$desColor'>+${coinAdShowValue/10000.0}</font>元"
        afterDayDesText.text = Html.fromHtml(desStr)

        // Cancels the previous timer so that repeated refreshes do not pile up ticking tasks.
        timer?.cancel()
        timer = null
        timerTask?.cancel()
        timerTask = null

        // 进行中计时器
        timer = Timer()
        // The task runs on the Timer's background thread and hops to the UI thread before touching
        // any views.
        val task = object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    val calendar: Calendar = Calendar.getInstance()
                    calendar.time = Date()
                    // Time left until midnight, counted from the current clock. At 14:25:10 that
                    // is 34490 seconds, so the display reads 09 34 50, and at 14:25:00 it reads
                    // 09 35 00; single digits get a leading zero.
                    val left = 86400 - (calendar[Calendar.HOUR_OF_DAY] * 3600 + calendar[Calendar.MINUTE] * 60 + calendar[Calendar.SECOND])
                    val hour = (left / 3600).toString()
                    val min = (left / 60 % 60).toString()
                    val second = (left % 60).toString()
                    hourText.text = if (hour.length == 1) "0$hour" else hour
                    minText.text = if (min.length == 1) "0$min" else min
                    secondText.text = if (second.length == 1) "0$second" else second
                }
            }
        }
        timerTask = task
        // A delay of 0 runs the first tick at once; after that it runs every 1000 ms.
        timer?.schedule(task, 0, 1000)

        // 免费报名金额
        freeEnrollGoldText.text = if (AdSwitch.isEnabled()) {
            "+" + coinFreeShowValue + "金币"
        } else if (packageName == "com.csxh.health") {
            "+" + coinFreeShowValue
        } else if (packageName == "com.cssf.walkprofit") {
            // Only this package shows the bare number with no plus sign.
            coinFreeShowValue.toString()
        } else {
            "+$coinFreeShowValue"
        }

        // Today's label comes from AppConfig2, not from the bean.
        currentDayText.text = AppConfig2.currentDayLabel()

        // todayStatus picks the icon the same way as tomorrowStatus. Two packages also write a
        // not-joined or joined text into an optional label.
        if (raceBean!!.todayStatus == 0) {
            val drawable: Drawable
            if (packageName == "com.csxh.health"){
                drawable = resources.getDrawable(R.drawable.icon_race_proceed)
                rootView?.findViewById<TextView>(R.id.tv_current_not_join)?.setText("未参加")
            } else if (packageName == "com.csxa.show") {
                drawable = resources.getDrawable(R.drawable.icon_race_proceed_show)
                rootView?.findViewById<TextView>(R.id.tv_current_not_join)?.setText("未参加")
            } else {
                drawable = resources.getDrawable(R.drawable.icon_race_not_join)
            }
            // Bounds are set for the same reason as in the tomorrow section.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            if (AdSwitch.isEnabled()) {
                findViewById<TextView>(R.id.tvTitle2)
                    ?.setCompoundDrawables(null, null, drawable, null)
            } else {
                currentDayText.setCompoundDrawables(null, null, drawable, null)
            }
        } else {
            val drawable: Drawable
            if (packageName == "com.csxh.health"){
                drawable = resources.getDrawable(R.drawable.icon_race_proceed)
                rootView?.findViewById<TextView>(R.id.tv_current_not_join)?.setText("已参加")
            } else if (packageName == "com.csxa.show") {
                drawable = resources.getDrawable(R.drawable.icon_race_proceed_show)
                rootView?.findViewById<TextView>(R.id.tv_current_not_join)?.setText("已参加")
            } else {
                drawable = resources.getDrawable(R.drawable.icon_race_join)
            }
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            if (AdSwitch.isEnabled()) {
                findViewById<TextView>(R.id.tvTitle2)
                    ?.setCompoundDrawables(null, null, drawable, null)
            } else {
                currentDayText.setCompoundDrawables(null, null, drawable, null)
            }
        }

        // 底部统计文本
        completeNumText.text = DecimalFormat("#,###").format(completeNum())
        // ongoingCount*rewardBase is divided by completeNum as Int, which drops the remainder,
        // then by 10000.0 for yuan. applyRate keeps completeNum at 1 or more, so the divisor is
        // never zero.
        ongoingIncomeText.text =
            DecimalFormat("#,###.##").format(ongoingCount() * rewardBase() / completeNum() / 10000.0) + "元"
        joinNumText.text = ongoingCount().toString()
        // Example: with ongoingCount 20920 at the 1000 target, 20920*5000/10000.0 = 10460, shown
        // as "10,460元".
        totalRedWallText.text = DecimalFormat("#,###.##").format(ongoingCount() * rewardBase() / 10000.0) + "元"

        // Declared outside the branches so that the yesterday icon can be applied again after
        // beforeDayText gets its text further down.
        val drawable: Drawable
        // yesterdayStatus picks the icon and label the same way as the other two sections.
        if (raceBean!!.yesterdayStatus == 0) {
            if (packageName == "com.csxh.health"){
                drawable = resources.getDrawable(R.drawable.icon_race_end)
                rootView?.findViewById<TextView>(R.id.tv_before_not_join)?.setText("未参加")
            } else if (packageName == "com.csxa.show") {
                drawable = resources.getDrawable(R.drawable.icon_race_end_show)
                rootView?.findViewById<TextView>(R.id.tv_before_not_join)?.setText("未参加")
            } else {
                drawable = resources.getDrawable(R.drawable.icon_race_not_join)
            }
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            if (AdSwitch.isEnabled()) {
                findViewById<TextView>(R.id.tvTitle3)
                    ?.setCompoundDrawables(null, null, drawable, null)
            } else {
                beforeDayText.setCompoundDrawables(null, null, drawable, null)
            }
        } else {
            if (packageName == "com.csxh.health"){
                drawable = resources.getDrawable(R.drawable.icon_race_end)
                rootView?.findViewById<TextView>(R.id.tv_before_not_join)?.setText("已参加")
            } else if (packageName == "com.csxa.show") {
                drawable = resources.getDrawable(R.drawable.icon_race_end_show)
                rootView?.findViewById<TextView>(R.id.tv_before_not_join)?.setText("已参加")
            } else {
                drawable = resources.getDrawable(R.drawable.icon_race_join)
            }
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            if (AdSwitch.isEnabled()) {
                findViewById<TextView>(R.id.tvTitle3)
                    ?.setCompoundDrawables(null, null, drawable, null)
            } else {
                beforeDayText.setCompoundDrawables(null, null, drawable, null)
            }
        }

        // 领取奖励按钮
        val currentSteps = StepCounter.getTotalSteps(this)
        // The reward button shows only when total steps reach the selected target and
        // yesterdayStatus is 1. For example, 2500 steps shows it at 1000 but hides it at 3000.
        when (targetStep) {
            1000 -> {
                if (currentSteps >= 1000 && raceBean!!.yesterdayStatus == 1) {
                    getRewardText.visibility = View.VISIBLE
                } else {
                    getRewardText.visibility = View.GONE
                }
                // For one package, the selected tab gets the select background and an accent text
                // color, and the others get the plain background and white text.
                if (packageName == "com.csxa.show") {
                    tab1000Text.setBackgroundResource(R.drawable.shape_race_select)
                    tab3000Text.setBackgroundResource(R.drawable.shape_race_no)
                    tab8000Text.setBackgroundResource(R.drawable.shape_race_no)
                    tab1000Text.setTextColor(Color.parseColor("#2B8E8B"))
                    tab3000Text.setTextColor(Color.parseColor("#FFFFFF"))
                    tab8000Text.setTextColor(Color.parseColor("#FFFFFF"))
                }
            }

            3000 -> {
                if (currentSteps >= 3000 && raceBean!!.yesterdayStatus == 1) {
                    getRewardText.visibility = View.VISIBLE
                } else {
                    getRewardText.visibility = View.GONE
                }
                if (packageName == "com.csxa.show") {
                    tab1000Text.setBackgroundResource(R.drawable.shape_race_no)
                    tab3000Text.setBackgroundResource(R.drawable.shape_race_select)
                    tab8000Text.setBackgroundResource(R.drawable.shape_race_no)
                    tab1000Text.setTextColor(Color.parseColor("#FFFFFF"))
                    tab3000Text.setTextColor(Color.parseColor("#2B8E8B"))
                    tab8000Text.setTextColor(Color.parseColor("#FFFFFF"))
                }
            }

            8000 -> {
                if (currentSteps >= 8000 && raceBean!!.yesterdayStatus == 1) {
                    getRewardText.visibility = View.VISIBLE
                } else {
                    getRewardText.visibility = View.GONE
                }
                if (packageName == "com.csxa.show") {
                    tab1000Text.setBackgroundResource(R.drawable.shape_race_no)
                    tab3000Text.setBackgroundResource(R.drawable.shape_race_no)
                    tab8000Text.setBackgroundResource(R.drawable.shape_race_select)
                    tab1000Text.setTextColor(Color.parseColor("#FFFFFF"))
                    tab3000Text.setTextColor(Color.parseColor("#FFFFFF"))
                    tab8000Text.setTextColor(Color.parseColor("#2B8E8B"))
                }
            }
        }

        // The label is set and then the yesterday drawable chosen above is applied again to the
        // same view.
        beforeDayText.text = AppConfig2.beforeDayLabel()

        if (AdSwitch.isEnabled()) {
            findViewById<TextView>(R.id.tvTitle3)
                ?.setCompoundDrawables(null, null, drawable, null)
        } else {
            beforeDayText.setCompoundDrawables(null, null, drawable, null)
        }

        // Example: with beforeCount 20920 at the 1000 target, 20920*5000/10000.0 gives "10,460元".
        beforeTotalIncomeText.text =
            DecimalFormat("#,###.##")
                .format(beforeCount() * rewardBase() / 10000.0) + "元"
        beforeJoinNumText.text = beforeCount().toString()

        // 1000 步赛事且明日未报名时自动免费报名
        if (targetStep == 1000) {
            // At the 1000 target, if the bean says tomorrow is not enrolled, free enrollment is
            // sent on its own. Success triggers another fetch and another full refresh.
            if (raceBean!!.tomorrowStatus == 0) {
                val params = HashMap<String, Int>()
                params["stepNumber"] = targetStep
                presenter.freeEnroll(this, params) { requestRaceData() }
            }
        }

        // ── 免费报名图标切换 ─────────────────────────────────────────
        if (RaceFlags.showFreeEnrollIcon() && RaceFlags.freeEnrollChecked()) {
            // When both RaceFlags checks pass, the free-enroll icon is set to the standard one,
            // overriding the per-package icon chosen in bindViews.
            val root = rootView
            if (root != null) {
                val ivFreeEnroll = root.findViewById<ImageView>(R.id.iv_free_enroll)
                if (ivFreeEnroll != null) {
                    ivFreeEnroll.setImageResource(R.drawable.icon_free_enroll)
                }
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // 辅助计算方法
    // ─────────────────────────────────────────────────────────────────────────

    private fun ongoingCount(): Int =
        calcParticipants(86400, AppConfig2.todayIndex())

    /**
     * ongoingCount and beforeCount use a fixed base of 86400 with the today or yesterday index.
     * completeNum uses the configured base and then applies the completion rate.
     */
    private fun completeNum(): Int =
        applyRate(calcParticipants(AppConfig2.baseCount(), AppConfig2.todayIndex()))

    private fun beforeCount(): Int =
        calcParticipants(86400, AppConfig2.yesterdayIndex())

    /** 免费报名基础值 */
    private fun freeEnrollBase(): Int = when (targetStep) {
        // targetStep is only ever set to 1000, 3000 or 8000 in this class, so the else branch is
        // not reached here.
        1000 -> 300
        3000 -> 380
        8000 -> 460
        else -> 0
    }

    /** 报名奖励基础值 */
    private fun rewardBase(): Int = when (targetStep) {
        // Base passed to PointCalculator for income, and the per-person amount in the pool and
        // income figures; dividing by 10000.0 turns it into yuan.
        1000 -> 5000
        3000 -> 6000
        8000 -> 7000
        else -> 0
    }

    /** 计算参与人数（曲线增长模型） */
    private fun calcParticipants(base: Int, index: Int): Int {
        // Bases up to 25000 take 10%; larger bases add 20% of the excess. Growth is 2% per index
        // step. Example: base 86400 at index 0 gives 8640+12280 = 20920.
        var result = if (base <= 25000) (base * 0.1 * 1.02.pow(index)).toInt()
        else ((base * 0.1 + (base - 25000) * 0.2) * 1.02.pow(index)).toInt()
        // Scales the count for harder targets: 20920 stays 20920 at 1000, becomes 17363 at 3000
        // (×0.83) and 14016 at 8000 (×0.67).
        result = when (targetStep) {
            1000 -> (result * 1.0).toInt()
            3000 -> (result * 0.83).toInt()
            8000 -> (result * 0.67).toInt()
            else -> 0
        }
        return result
    }

    /** 按步数目标折算人数，结果为 0 时取 1 */
    private fun applyRate(count: Int): Int {
        // Completion rate per target. Example: a count of 1000 at the 3000 target gives
        // 1000*0.81*0.87 = 704.7, truncated to 704.
        val result = when (targetStep) {
            1000 -> (count * 0.91).toInt()
            3000 -> (count * 0.81 * 0.87).toInt()
            8000 -> (count * 0.61 * 0.81).toInt()
            else -> 0
        }
        // A result of 0, for example a count of 1 at the 3000 target, becomes 1, so callers can
        // divide by it.
        return if (result == 0) 1 else result
    }

    /** 红包池人数（用于描述文案） */
    private fun enrollCount(): Int = calcParticipants(AppConfig2.baseCount(), AppConfig2.previousIndex())

    /**
     * Stops the countdown so no task keeps running or posting view updates after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        timerTask?.cancel()
        timer?.cancel()
        timerTask = null
        timer = null
    }
}
