/*
 * Runs a step-counting home screen. Once permission is granted it binds to StepService and sends
 * it a request every 500 ms through a Messenger. Each reply reaches handleMessage and then
 * refreshSteps, which reloads stored history, redraws the totals and the exchange button, and
 * rebuilds the weekly chart. MainPresenter gets the fragment as its StepUpdateListener and calls
 * back into it for random top rewards, storm progress, earned gold and the double-gold countdown.
 * Three separate Timers run here: step polling, the new-user withdrawal countdown and the
 * double-gold countdown; onDestroy cancels them all. initData must run before anything else,
 * because it creates the presenter and the random data list and assigns the lateinit views that
 * every other method reads.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.cscc.expert.R
import com.jallenia.base.constants.Constants
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.RandomDataBean
import com.jallenia.base.data.bean.StepDataBean
import com.jallenia.tools.activity.BMILibActivity
import com.jallenia.tools.activity.FestivalAndSolarTermActivity
import com.jallenia.tools.activity.TodayGasPriceLibActivity
import com.jallenia.tools.activity.UnitConvertActivity
import com.jallenia.tools.activity.WebUtilLibActivity
import com.jallenia.walke.service.StepService
import com.jallenia.walke.ui.activity.GuaGuaActivity
import com.jallenia.walke.ui.activity.RaceActivity
import com.jallenia.walke.ui.activity.SportRecordActivity
import com.jallenia.walke.ui.activity.WithDrawActivity
import com.jallenia.walke.ui.main.MainActivity
import com.jallenia.walke.view.weight.LineChartView
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

class StepMainFragment : BaseTaskChainFragment<BaseViewModel<*>, MainFragmentBinding>(), Handler.Callback,
    StepUpdateListener {

    private var topIconImage: ImageView? = null
    private lateinit var scrollView: ScrollView
    /**
     * True while the step chart is shown. The stepDataLayout click toggles it, a tap on the chart
     * clears it, and openDetail sets it to match the chart.
     */
    private var expanded = false
    private lateinit var seizeItem3: View
    /**
     * Seconds left on the double-gold countdown. Only doubleGoldTask changes it, on the UI thread,
     * and when it reaches zero the stored startDoublePoint is cleared.
     */
    var countdownSeconds = 0
    private lateinit var timerText: TextView
    private lateinit var timerLayout: RelativeLayout
    private lateinit var dataDetailLabel: TextView
    private var initialized = false
    private lateinit var getGoldText: TextView
    private lateinit var h5Layout: FrameLayout
    /**
     * Created on each service connection and used only for the 500 ms step-count requests.
     */
    private var stepTimer: Timer? = null
    /**
     * False until the first loadAd call. After that loadAd throttles reloads to one per 30
     * seconds; onResume sets it back to false when the day value changes, so a fresh ad loads at
     * once.
     */
    private var adLoading = false

    private var stepCountText: TextView? = null
    private var countdownText: TextView? = null
    private lateinit var stepDataLayout: LinearLayout
    /**
     * Filled by the presenter in initData. Entries are indexed in parallel with topGoldTexts and
     * topFrames, so it must hold at least as many entries as there are top slots (four).
     */
    private var randomDataList: List<RandomDataBean>? = null

    lateinit var presenter: MainPresenter

    private lateinit var seizeItem7: View
    /**
     * Seconds left on the withdrawal countdown. refreshCountdown sets it from milliseconds, and
     * WithdrawCountdownTask counts it down once per tick.
     */
    private var countdownRemaining: Long = 0L
    private lateinit var seizeItem4: View
    private var doubleTipText: TextView? = null
    private lateinit var seizeItem6: View
    private lateinit var stormLayout: LinearLayout
    private lateinit var seizeItem5: View
    private lateinit var withdrawText: TextView
    /**
     * Wall-clock milliseconds of the last ad load, or of the last throttled call that was allowed
     * through; loadAd compares against it.
     */
    private var lastAdTime: Long = 0L
    private lateinit var scrollTab: LinearLayout
    private lateinit var topFrame2: FrameLayout
    private lateinit var earnWayText: TextView
    private lateinit var seizeItem1: View
    private var doubleGoldTimer: Timer? = null
    private lateinit var topFrame1: FrameLayout
    /**
     * Number of storm milestones already claimed, as reported by the presenter. Items below this
     * index show as claimed, and the item at this index shows as doublable.
     */
    private var stormProgress = 0
    private lateinit var doubleGoldAnim: LottieAnimationView
    private lateinit var todayMinText: TextView
    private lateinit var todayHourText: TextView
    /**
     * Slot order is fixed by initViews: frame 3, frame 1, frame 2, frame 4. It pairs index for
     * index with topGoldTexts.
     */
    private var topFrames: ArrayList<FrameLayout> = ArrayList()
    private lateinit var topGoldText3: TextView
    private lateinit var raceIcon: ImageView
    private lateinit var stormCheckLayout: LinearLayout
    private lateinit var todayStepCourseText: TextView
    private var topGoldTexts: ArrayList<TextView> = ArrayList()

    private var countdownTask: TimerTask? = null
    private var stepTask: TimerTask? = null
    private var serviceBound = false

    private lateinit var dataDetailArrowIcon: ImageView
    private lateinit var adContainer: LinearLayout
    private lateinit var stepPowerText: TextView

    private lateinit var topFrame3: FrameLayout
    private lateinit var topFrame4: FrameLayout
    private lateinit var phoneLotteryView: View
    private var seizeItems: ArrayList<View> = ArrayList()

    /**
     * Last value from ClickUtils.getUserKey, recorded in initData, onResume and onStop; onResume
     * refreshes the countdown state and steps when it changes.
     */
    private var lastUserKey = ""
    /**
     * Last value from AppConfig2.getToday. A different value on resume forces a full refresh and
     * an immediate ad reload.
     */
    private var lastDate = ""
    private lateinit var topGoldText2: TextView
    /**
     * Set as replyTo on every request to the step service. Its Handler uses the Looper of the
     * thread that built the fragment and passes replies to handleMessage.
     */
    private val messenger = Messenger(Handler(this))
    private lateinit var topGoldText1: TextView
    private lateinit var stepChart: LineChartView
    private lateinit var collectLayout: LinearLayout
    private lateinit var seizeItem2: View
    private lateinit var turntableText: TextView
    private var doubleGoldTask: TimerTask? = null
    private lateinit var earnWayLayout: RelativeLayout

    private var cachedUserKey = ""
    private var cachedStatusText = ""
    /**
     * Replaced in full by loadStepHistory before each chart update, so it always mirrors what
     * StepDataHelper stored.
     */
    private val stepHistory: MutableList<StepDataBean> = ArrayList<StepDataBean>()

    private var withdrawTimer: Timer? = null
    /**
     * Seven values, one per seize item, fed to GoldCalculator to work out each reward. Its size
     * drives the loop in updateSeizeItems, so it must not exceed the seven views in seizeItems.
     * The last index is the gift or chest slot.
     */
    private var stormMilestones: Array<Int> = arrayOf(600, 1000, 2000, 3000, 5000, 7000, 10000)

    /**
     * Cancels any earlier polling task and timer before starting a new one, so a reconnect never
     * leaves two timers sending requests.
     */
    private val stepServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            stepTask?.cancel()
            stepTimer?.cancel()
            stepTimer = Timer()
            // Asks the step service for the current step count; the reply arrives in handleMessage
            stepTask = object : TimerTask() {
                override fun run() {
                    try {
                        // Requests use what = 0. handleMessage acts only on replies with what = 1.
                        val message = Message.obtain(null, 0)
                        message.replyTo = messenger
                        Messenger(service).send(message)
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                }
            }
            // Zero delay sends the first request at once, then one every 500 ms until the task or
            // the timer is cancelled.
            stepTimer?.schedule(stepTask, 0L, 500L)
        }

        override fun onServiceDisconnected(name: ComponentName) {
        }
    }

    companion object FACTORY {
        /**
         * Attaches an empty argument bundle, so the fragment reads nothing from its arguments.
         */
        fun newInstance() : StepMainFragment {
            val arguments = Bundle()
            val fragment = StepMainFragment()
            fragment.setArguments(arguments)
            return fragment
        }
    }

    override fun loadData() {}

    override fun getAppIcon(): Int {
        return R.drawable.icon_app_logo
    }

    override fun getAppName(): String {
        return getString(com.qq.e.R.string.app_name)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main
    }

    /**
     * A reply with what = 1 carries the current count under the "steps" key. Any exception during
     * the refresh is swallowed, so a bad bundle or an unready view cannot crash the reply handler.
     * Returning false lets the Handler's own handleMessage run as well, as the Handler.Callback
     * contract says.
     */
    override fun handleMessage(msg: Message): Boolean {
        try {
            if (msg.what == 1) {
                val steps = msg.data.getInt("steps")
                refreshSteps(steps)
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Stops every timer this fragment created. It unbinds only when bindService returned true,
     * because unbinding a connection that never bound throws.
     */
    override fun onDestroy() {
        super.onDestroy()
        stepTask?.cancel()
        stepTask = null
        stepTimer?.cancel()
        stepTimer = null
        countdownTask?.cancel()
        countdownTask = null
        withdrawTimer?.cancel()
        withdrawTimer = null
        // serviceBound holds the result of bindService, not whether onServiceConnected has run.
        if (serviceBound) {
            requireContext().unbindService(stepServiceConnection)
        }
        doubleGoldTask?.cancel()
        if (doubleGoldTimer != null) {
            doubleGoldTimer?.cancel()
        }
        doubleGoldTask = null
        doubleGoldTimer = null
        EventBus.getDefault().unregister(this)
    }

    override fun onPageHidden() {}

    /**
     * Stops only the withdrawal countdown; step polling and the double-gold countdown keep
     * running. onResume builds a new Timer through refreshCountdown, because a cancelled
     * java.util.Timer cannot be scheduled again.
     */
    override fun onPause() {
        super.onPause()
        if (withdrawTimer != null) {
            withdrawTimer?.cancel()
        }
        if (countdownTask != null) {
            countdownTask?.cancel()
        }
    }

    /**
     * Makes two independent checks. If the user key differs from the one recorded at onStop, the
     * countdown state and steps are refreshed. If the day value has changed, the ad throttle is
     * reset and everything is reloaded; otherwise the ad reload stays throttled and only the top
     * slots and seize items are redrawn. The withdrawal countdown is always restarted, since
     * onPause cancelled it.
     */
    override fun onResume() {
        super.onResume()
        if (ClickUtils.getUserKey(Utils.app) != lastUserKey) {
            refreshCountdownState()
            refreshSteps(StepDataHelper.getTodaySteps(Utils.app))
        }
        lastUserKey = ClickUtils.getUserKey(Utils.app)
        refreshCountdown()
        if (lastDate != AppConfig2.getToday()) {
            refreshCountdownState()
            adLoading = false
            loadAd()
            refreshSteps(StepDataHelper.getTodaySteps(Utils.app))
        } else {
            loadAd()
            refreshTopGoldViews()
            updateSeizeItems()
        }
        lastDate = AppConfig2.getToday()
    }

    /**
     * Records the key so the next onResume can tell whether it changed while the fragment was
     * stopped.
     */
    override fun onStop() {
        super.onStop()
        lastUserKey = ClickUtils.getUserKey(Utils.app)
    }

    /**
     * The order matters. The presenter must exist before the random data list is read from it, and
     * initViews must assign the lateinit views before any refresh touches them. Registering with
     * EventBus comes after the views are ready, because a sticky StartUseEvent is delivered during
     * registration and calls refreshCountdown, which uses timerLayout.
     */
    override fun initData() {
        presenter = MainPresenter(this)
        randomDataList = presenter.getRandomDataList()
        initViews()
        startFloatAnims()
        initListeners()
        loadAd()
        refreshSteps(StepDataHelper.getTodaySteps(Utils.app))
        refreshCountdown()
        refreshTopGoldViews()
        refreshCountdownState()
        EventBus.getDefault().register(this)
        startTaskChain()
        initialized = true
        lastUserKey = ClickUtils.getUserKey(Utils.app)
        lastDate = AppConfig2.getToday()
    }

    override fun shouldImmerse(): Boolean {
        return true
    }

    override val mainView: StepUpdateListener get() = this

    /**
     * Copies the new fields into the existing entry instead of replacing it, so list order and the
     * indices used by click listeners stay valid. A status of 1 hides the slot. After a delay the
     * status is reset to 0 and, while the fragment is still added, the slot is redrawn. Slots 0
     * and 1 wait Constants.randomReShowTime, and slots 2 and 3 wait randomOtherReShowTime; for
     * example, tabIndex 1 uses the first delay.
     * Posting through raceIcon runs the reset on the main thread.
     */
    override fun onRandomDataUpdated(tabIndex: Int, randomDataBean: RandomDataBean) {
        randomDataList!![tabIndex].point = randomDataBean.point
        randomDataList!![tabIndex].h5Type = randomDataBean.h5Type
        randomDataList!![tabIndex].randomType = randomDataBean.randomType
        randomDataList!![tabIndex].status = randomDataBean.status
        refreshTopGoldViews()
        val delay = if (tabIndex <= 1) Constants.randomReShowTime else Constants.randomOtherReShowTime
        raceIcon.postDelayed({
            randomDataList!![tabIndex].status = 0
            if (isAdded) refreshTopGoldViews()
        }, delay)
    }

    /**
     * Storing the progress before the redraw matters, because updateSeizeItems reads the field to
     * choose each item's state.
     */
    override fun onStormProgressChanged(progress: Int) {
        stormProgress = progress
        updateSeizeItems()
    }

    /**
     * Passes the presenter's result on through the default EventBus, so any subscriber to
     * EarnGoldEvent can react to the earned gold.
     */
    override fun onEarnGold(earnGoldBean: EarnGoldBean) {
        val event = EarnGoldEvent()
        event.bean = earnGoldBean
        EventBus.getDefault().post(event)
    }

    /**
     * Binds the step service lazily on the first update that arrives while unbound, and only when
     * permission has been granted. The steps passed in are shown at once, without waiting for the
     * service.
     */
    override fun onStepsUpdated(steps: Int) {
        super.onStepsUpdated(steps)
        if (!serviceBound) {
            bindStepServiceIfGranted()
        }
        refreshSteps(steps)
    }

    /**
     * Counts each step as 0.6 m and converts to kilometres with two decimals: 10000 steps gives
     * 6000 m, shown as "6.00".
     */
    private fun formatDistance(steps: Int): String {
        val distance = (steps * 0.6) / 1000
        return String.format("%.2f", distance)
    }

    /**
     * Treats steps × 0.6 as seconds, converts to whole hours and pads to two digits: 10000 steps
     * gives 6000 s, 1.67 h, shown as "01".
     */
    private fun formatHours(steps: Int): String {
        val hours = ((steps * 0.6 / 60.0) / 60.0).toInt()
        return if (hours < 10) "0$hours" else hours.toString()
    }

    /**
     * Uses the same seconds value in whole minutes modulo 60: 10000 steps gives 100 minutes, shown
     * as "40", so the two fields together read 01:40.
     */
    private fun formatMinutes(steps: Int): String {
        val minutes = (((steps * 0.6) / 60.0) % 60.0).toInt()
        return if (minutes < 10) "0$minutes" else minutes.toString()
    }

    /**
     * Takes the minute value (steps × 0.6 / 60) times 200 / 60 and truncates it: 10000 steps gives
     * 100 × 200 / 60 = 333.
     */
    private fun formatStepPower(steps: Int): String {
        val minutes = steps * 0.6 / 60.0
        val power = 200
        val kcal = minutes * power / 60.0
        return kcal.toInt().toString()
    }

    /**
     * The true flag makes the size density-independent. Only the characters from start up to end
     * (end excluded) get the new size; the rest keep the view's size.
     */
    private fun setSizedText(textView: TextView?, content: String, textSize: Int, start: Int, end: Int) {
        val spannable = SpannableString(content)
        spannable.setSpan(AbsoluteSizeSpan(textSize, true), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        textView?.text = spannable
    }

    @SuppressLint("SetTextI18n")
    private fun updateStepViews(steps: Int) {
        stepCountText?.text = steps.toString()

        val distanceText = formatDistance(steps) + "公里"
        // The unit suffix is the last two characters, so only that suffix is drawn at 11 dp.
        setSizedText(todayStepCourseText, distanceText, 11, distanceText.length - 2, distanceText.length)

        todayHourText.text = formatHours(steps)
        todayMinText.text = formatMinutes(steps)

        val powerText = formatStepPower(steps) + "千卡"
        setSizedText(stepPowerText, powerText, 11, powerText.length - 2, powerText.length)

        val receivedSteps = StepDataHelper.getReceivedSteps(Utils.app)
        var exchangeSteps = steps - receivedSteps
        if (steps > Constants.dailyStepNumberLimit) {
            exchangeSteps = Constants.dailyStepNumberLimit - receivedSteps
        }
        if (exchangeSteps < Constants.receiveStepMinNumber) {
            ViewAnimations.clearAnim(getGoldText)
            getGoldText.text = "继续努力"
        } else {
            // The scale animation starts only when none is attached, so the 500 ms refreshes do
            // not restart it on every poll.
            if (getGoldText.animation == null) {
                ViewAnimations.startScaleAnim(getGoldText)
            }
            getGoldText.text = "兑换" + GoldCalculator.calculate(
                ClickUtils.getUserInfo(Utils.app).point,
                ClickUtils.getUserInfo(Utils.app).startDoublePoint,
                exchangeSteps.toLong() / 2
            ) + "金币"
        }
        // Runs last, so for VIP users the encouragement text overrides any exchange offer set
        // above.
        if (DeviceUtils.isVip(requireContext())) {
            getGoldText.text = "继续努力"
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateSeizeItems() {
        val count = stormMilestones.size
        for (i in 0 until count) {
            val item = seizeItems[i]
            val suspensionText = item.findViewById<TextView>(R.id.tv_suspension)
            val rewardIcon = item.findViewById<ImageView>(R.id.iv_seize_gold_icon)
            val adShowIcon = item.findViewById<ImageView>(R.id.iv_ad_show)
            val goldCount = item.findViewById<TextView>(R.id.tv_seize_gold_num)
            val rewardDesc = item.findViewById<TextView>(R.id.tv_seize_gold_des)
            val background = item.findViewById<LinearLayout>(R.id.ll_top)
            ViewAnimations.startSuspensionAnim(suspensionText)

            if (i < 6) {
                suspensionText.text = "+" + GoldCalculator.calculate(
                    ClickUtils.getUserInfo(Utils.app).point,
                    ClickUtils.getUserInfo(Utils.app).startDoublePoint,
                    stormMilestones[i].toLong()
                )
                goldCount.text = GoldCalculator.calculate(
                    ClickUtils.getUserInfo(Utils.app).point,
                    ClickUtils.getUserInfo(Utils.app).startDoublePoint,
                    stormMilestones[i].toLong()
                ).toString()
            } else {
                suspensionText.text = "神秘礼物"
                goldCount.text = "神秘\n礼物"
            }

            if (i < stormProgress) {
                goldCount.visibility = View.GONE
                rewardIcon.setImageResource(R.drawable.icon_storm_gold_gray_expert)
                suspensionText.visibility = View.VISIBLE
                suspensionText.setTextColor(Color.WHITE)
                rewardDesc.text = "已领"
                background.setBackgroundResource(R.drawable.shape_reward_got)
                rewardDesc.setTextColor(resources.getColor(R.color.c999999))
                if (stormProgress == 7) {
                    rewardDesc.text = "通关"
                }
            } else if (i == stormProgress) {
                goldCount.visibility = View.GONE
                suspensionText.setTextColor(Color.WHITE)
                // The last milestone shows a chest icon, and all earlier ones show a star, when it
                // is the current one.
                if (i == stormMilestones.size - 1) {
                    rewardIcon.setImageResource(R.drawable.icon_storm_chest)
                } else {
                    rewardIcon.setImageResource(R.drawable.icon_double_star)
                }
                background.setBackgroundResource(R.drawable.shape_reward_double)
                suspensionText.visibility = View.VISIBLE
                rewardDesc.text = "可翻倍"
                rewardDesc.setTextColor(resources.getColor(R.color.c333333))
            } else {
                background.setBackgroundResource(R.drawable.shape_reward_normal)
                if (i == stormMilestones.size - 1) {
                    goldCount.visibility = View.GONE
                    rewardIcon.setImageResource(R.drawable.icon_storm_chest)
                } else {
                    goldCount.visibility = View.VISIBLE
                    rewardIcon.setImageResource(R.drawable.icon_storm_gold_light)
                }
                // In the upcoming state the floating text is replaced with the bare gold amount,
                // with no leading plus sign; the gift keeps its label.
                if (i < 6) suspensionText.text = GoldCalculator.calculate(
                    ClickUtils.getUserInfo(Utils.app).point,
                    ClickUtils.getUserInfo(Utils.app).startDoublePoint,
                    stormMilestones[i].toLong()
                ).toString()
                rewardDesc.text = "${i + 1}天"
                rewardDesc.setTextColor(resources.getColor(R.color.c333333))
            }
        }
    }

    /**
     * History must be reloaded before the chart is rebuilt, because updateStepChart reads
     * stepHistory.
     */
    private fun refreshSteps(steps: Int) {
        loadStepHistory()
        updateStepViews(steps)
        updateStepChart()
    }

    private fun loadStepHistory() {
        stepHistory.clear()
        val historyList = StepDataHelper.getHistoryDataList(Utils.app)
        stepHistory.addAll(historyList)
    }

    /**
     * Builds one value per date key from AppConfig2.getDateKeys, taking steps from history entries
     * with a matching curDate and using 0 when there is none. The minimum starts at 0, so it stays
     * 0 unless a value is negative. Example: values [0, 3000, 5200] pass "5200" and "0" to
     * getFundWeekYdata, which supplies the axis labels for setData.
     */
    private fun updateStepChart() {
        val values = ArrayList<Int>()
        val dateKeys = AppConfig2.getDateKeys()

        for (date in dateKeys) {
            var found = false
            for (history in stepHistory) {
                if (history.curDate == date) {
                    values.add(history.steps)
                    found = true
                }
            }
            if (!found) {
                values.add(0)
            }
        }

        var maxValue = 0
        var minValue = 0
        for (value in values) {
            if (maxValue < value) {
                maxValue = value
            }
            if (minValue > value) {
                minValue = value
            }
        }

        val yData = stepChart.getFundWeekYdata(maxValue.toString(), minValue.toString())
        stepChart.setData(dateKeys.toTypedArray(), yData, values.toIntArray())
    }

    /**
     * Without permission nothing is bound, and a later onStepsUpdated will try again.
     */
    private fun bindStepServiceIfGranted() {
        val hasPermission = StepPermissionHelper.hasPermission(requireContext())
        if (hasPermission) {
            bindStepService()
        }
    }

    /**
     * The service is also started, through startForegroundService on API 26 and later, as Android
     * requires there, so it keeps running apart from this binding.
     */
    private fun bindStepService() {
        val intent = Intent(requireContext(), StepService::class.java)
        serviceBound = requireContext().bindService(intent, stepServiceConnection, Context.BIND_AUTO_CREATE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireContext().startForegroundService(intent)
        } else {
            requireContext().startService(intent)
        }
    }

    /**
     * VIP users never see the withdrawal countdown. Otherwise any earlier timer and task are
     * discarded and new ones are built on every call, since a cancelled Timer cannot be
     * rescheduled. Users with hasWithdraw of 0 either get a running countdown or, once it has
     * finished, a prompt to bind and withdraw. The remaining milliseconds become whole seconds:
     * 125000 ms gives 125, and the first tick shows 02:05.
     */
    private fun refreshCountdown() {
        val context = requireContext()
        if (DeviceUtils.isVip(context)) {
            timerLayout.visibility = View.GONE
            return
        }
        withdrawTimer?.cancel()
        withdrawTimer = null
        countdownTask?.cancel()
        countdownTask = null
        withdrawTimer = Timer()
        countdownTask = WithdrawCountdownTask()

        val userInfo = ClickUtils.getUserInfo(Utils.app)
        if (userInfo.hasWithdraw == 0) {
            if (!PointCalculator.isCountdownDone()) {
                countdownRemaining = PointCalculator.remaining() / 1000
                withdrawTimer!!.schedule(countdownTask, 0L, 1000L)
            } else {
                withdrawTimer?.cancel()
                countdownTask?.cancel()
                timerText.text = "请及时绑定微信提现0.3元"
            }

            // This branch only ever makes the layout visible; it is never hidden here.
            if (PointCalculator.isVisible()) {
                timerLayout.visibility = View.VISIBLE
            }
        } else {
            withdrawTimer?.cancel()
            countdownTask?.cancel()
            timerLayout.visibility = View.GONE
        }
    }

    /**
     * Starts the floating animation on the second group of top views. startFloatAnims calls it one
     * second after animating the first group, so the two groups are staggered.
     */
    private fun startSecondFloatAnims() {
        ViewAnimations.startFloatAnim(topGoldText3)
        ViewAnimations.startFloatAnim(turntableText)
        ViewAnimations.startFloatAnim(topFrame3)
        ViewAnimations.startFloatAnim(topFrame4)
    }

    /**
     * Starts the floating animation on the first group of top views and the two bottom phone and
     * countdown views, then schedules the second group one second later.
     */
    private fun startFloatAnims() {
        ViewAnimations.startFloatAnim(topGoldText1)
        ViewAnimations.startFloatAnim(topGoldText2)
        ViewAnimations.startFloatAnim(topFrame1)
        ViewAnimations.startFloatAnim(topIconImage)
        ViewAnimations.startFloatAnim(topFrame2)
        ViewAnimations.startFloatAnim(mDataBinding.clPhone)
        ViewAnimations.startFloatAnim(mDataBinding.clDoubleCountdown)

        val delay = 1000L
        topGoldText3.postDelayed({
            startSecondFloatAnims()
        }, delay)
    }

    /**
     * Does nothing for VIP users. Slot i pairs randomDataList[i] with topGoldTexts[i] and
     * topFrames[i]. A status of 1 hides both views. Otherwise randomType 1 shows a gold amount,
     * type 2 shows an ad star icon, and type 3 chooses a look from h5Type. Any other randomType
     * leaves the views as they were.
     */
    override fun refreshTopGoldViews() {
        if (DeviceUtils.isVip(requireContext())) {
            return
        }
        val count = topGoldTexts.size
        for (i in 0 until count) {
            val data = randomDataList!![i]
            val textView = topGoldTexts[i]
            val frameLayout = topFrames[i]
            val status = data.status

            if (status != null && status == 1) {
                textView.visibility = View.GONE
                frameLayout.visibility = View.GONE
            } else {
                when (data.randomType) {
                    1 -> {
                        textView.visibility = View.VISIBLE
                        textView.setBackgroundResource(R.drawable.bg_main_fragment_top_gold)
                        textView.text = GoldCalculator.calculate(
                            ClickUtils.getUserInfo(Utils.app).point,
                            ClickUtils.getUserInfo(Utils.app).startDoublePoint,
                            data.point.toLong()
                        ).toString()
                    }
                    2 -> {
                        textView.visibility = View.VISIBLE
                        textView.text = ""
                        textView.setBackgroundResource(R.drawable.icon_main_top_star_with_ad)
                    }
                    3 -> {
                        textView.text = ""
                        val type = data.h5Type
                        if (type == 7 || type == 8) {
                            frameLayout.visibility = View.VISIBLE
                            textView.visibility = View.GONE
                        } else {
                            frameLayout.visibility = View.GONE
                            textView.visibility = View.VISIBLE
                        }

                        // This second check sets the final look. Any h5Type other than 1, 2, 5, 6, 7
                        // and 8 ends with both the text and the frame hidden.
                        when (data.h5Type) {
                            1 -> textView.setBackgroundResource(R.drawable.icon_main_h5png)
                            2 -> textView.setBackgroundResource(R.drawable.icon_main_top_turntable)
                            5 -> textView.setBackgroundResource(R.drawable.icon_main_top_clockin_with_ad)
                            6 -> {
                                // For these two channel values the scratch-card slot keeps its
                                // visibility but has no background image.
                                if (DeviceInfo.getChannel() == "001" || DeviceInfo.getChannel() == "002") {
                                    textView.setBackgroundResource(0)
                                } else {
                                    textView.setBackgroundResource(R.drawable.icon_main_top_guagua)
                                }
                            }
                            7, 8 -> {}
                            else -> {
                                textView.visibility = View.GONE
                                frameLayout.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The first call always loads. Later calls return early when less than 30 s have passed since
     * lastAdTime: a call 10 s after the last load returns, and one 40 s after it goes ahead and
     * restamps the time.
     */
    private fun loadAd() {
        // After the first load, reload at most once every 30 seconds
        if (adLoading) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastAdTime < 30000L) {
                return
            }
            lastAdTime = currentTime
        }

        // The host activity is cast to MainActivity below, so the fragment must be attached first.
        if (!isAdded) return

        val container = adContainer
        // Set before the request, so load failures are throttled as well.
        adLoading = true
        AdLoader.showFeedAd(activity as MainActivity, container, isPreload = false,
            listener = object : AdListener {
                override fun onAdLoadedFail() {}

                // Clears the container and detaches the ad from any earlier parent before adding
                // it, because a View may have only one parent and addView throws otherwise.
                override fun onAdLoaded(ad: View) {
                    lastAdTime = System.currentTimeMillis()
                    container.removeAllViews()
                    ViewParentHelper.removeFromParent(ad)
                    container.addView(ad)
                    ViewParentHelper.showContainer(container)
                }
            })
    }

    /**
     * Assigns every lateinit view from the data binding. The order of the add calls to topFrames,
     * topGoldTexts and seizeItems fixes the slot indices that randomDataList, the click listeners
     * and updateSeizeItems all rely on. VIP users see only the plain step summary and data;
     * everyone else sees the reward, animation and ad areas.
     */
    private fun initViews() {
        ImmersionBar.with(this).titleBar(R.id.ll_top_icon).init()
        topFrame1 = mDataBinding.flTop1
        topFrame2 = mDataBinding.flTop2
        topFrame3 = mDataBinding.flTop3
        topFrame4 = mDataBinding.flTop4
        topFrames.clear()
        topFrames.add(topFrame3)
        topFrames.add(topFrame1)
        topFrames.add(topFrame2)
        topFrames.add(topFrame4)
        scrollTab = mDataBinding.hscro
        h5Layout = mDataBinding.flH5
        doubleTipText = mDataBinding.tvDoubleTip
        topIconImage = mDataBinding.ivTopIcon
        raceIcon = mDataBinding.ivRace
        phoneLotteryView = mDataBinding.ivPhoneLottery
        timerLayout = mDataBinding.rlTimer
        timerText = mDataBinding.tvTimer
        countdownText = mDataBinding.tvDoubleCountdown
        collectLayout = mDataBinding.llCollect
        stepDataLayout = mDataBinding.llStepData
        earnWayLayout = mDataBinding.rlEarnWay
        scrollView = mDataBinding.scrollView
        stormLayout = mDataBinding.llStorm
        withdrawText = mDataBinding.tvWithdraw
        topGoldText1 = mDataBinding.tvTopGold1
        topGoldText2 = mDataBinding.tvTopGold2
        topGoldText3 = mDataBinding.tvTopGold3
        turntableText = mDataBinding.ivTopTurntable
        stormCheckLayout = mDataBinding.llStormCheck
        topGoldTexts.clear()
        topGoldTexts.add(topGoldText3)
        topGoldTexts.add(topGoldText1)
        topGoldTexts.add(topGoldText2)
        topGoldTexts.add(turntableText)
        stepCountText = mDataBinding.tvStepCount
        getGoldText = mDataBinding.tvGetgold
        earnWayText = mDataBinding.tvEarnWay
        seizeItem1 = mDataBinding.seizeGoldItem1
        seizeItem2 = mDataBinding.seizeGoldItem2
        seizeItem3 = mDataBinding.seizeGoldItem3
        seizeItem4 = mDataBinding.seizeGoldItem4
        seizeItem5 = mDataBinding.seizeGoldItem5
        seizeItem6 = mDataBinding.seizeGoldItem6
        seizeItem7 = mDataBinding.seizeGoldItem7
        seizeItems.clear()
        seizeItems.add(seizeItem1)
        seizeItems.add(seizeItem2)
        seizeItems.add(seizeItem3)
        seizeItems.add(seizeItem4)
        seizeItems.add(seizeItem5)
        seizeItems.add(seizeItem6)
        seizeItems.add(seizeItem7)
        todayStepCourseText = mDataBinding.tvTodayStepCourse
        todayHourText = mDataBinding.tvTodayHour
        todayMinText = mDataBinding.tvTodayMin
        stepPowerText = mDataBinding.tvTodayStepPower
        dataDetailLabel = mDataBinding.tvDataDetail
        dataDetailArrowIcon = mDataBinding.ivDataDetail
        doubleGoldAnim = mDataBinding.lavDoubleGold
        stepChart = mDataBinding.scrollChartMain
        adContainer = mDataBinding.llAdContent

        if (DeviceUtils.isVip(requireContext())) {
            mDataBinding.tvTopGold1.visibility = View.GONE
            mDataBinding.tvTopGold2.visibility = View.GONE
            mDataBinding.tvTopGold3.visibility = View.GONE
            mDataBinding.ivTopIcon.visibility = View.GONE
            mDataBinding.ivTopTurntable.visibility = View.GONE
            mDataBinding.llFunction003.visibility = View.GONE
            mDataBinding.llStormCheck.visibility = View.GONE
            raceIcon.visibility = View.GONE
            phoneLotteryView.visibility = View.GONE
            mDataBinding.clPhone.visibility = View.GONE
            withdrawText.visibility = View.GONE
            h5Layout.visibility = View.GONE
            mDataBinding.rlTimer.visibility = View.GONE
            adContainer.visibility = View.GONE
            doubleGoldAnim.visibility = View.GONE
            mDataBinding.rlEarnWay.visibility = View.GONE
            mDataBinding.llStepSummary.visibility = View.VISIBLE
            mDataBinding.llStepData.visibility = View.VISIBLE
            mDataBinding.llStormArea.visibility = View.GONE
            mDataBinding.llTaskArea.visibility = View.GONE
        } else {
            scrollTab.visibility = View.VISIBLE
            collectLayout.visibility = View.VISIBLE
            ViewAnimations.startRaceAnim(raceIcon)
            ViewAnimations.startLotteryAnim(phoneLotteryView)
            raceIcon.visibility = View.VISIBLE
            phoneLotteryView.visibility = View.VISIBLE
            earnWayLayout.visibility = View.VISIBLE
            getGoldText.visibility = View.VISIBLE
            adContainer.visibility = View.VISIBLE
            mDataBinding.llStepSummary.visibility = View.GONE
            mDataBinding.llStepData.visibility = View.GONE
            h5Layout.visibility = View.VISIBLE
        }

        // Only for this package and two channel values, the second function row is swapped for its
        // alternate layout.
        if (requireContext().packageName == "com.cscc.expert") {
            if (DeviceInfo.getChannel() == "001" || DeviceInfo.getChannel() == "002") {
                mDataBinding.llSecondFunction.visibility = View.GONE
                mDataBinding.llSecondFunction001.visibility = View.VISIBLE
            }
        }

        // For channel "003" with clock-in enabled, the default tool and clock rows give way to a
        // new clock-in entry, which shows a reward ad before opening the task page.
        if (AppSwitch.isClockInEnabled() && DeviceInfo.getChannel() == "003") {
            mDataBinding.llFunction003.visibility = View.VISIBLE
            mDataBinding.llToolsDefault.visibility = View.GONE
            mDataBinding.llClockDefault.visibility = View.GONE
            mDataBinding.flNewClockIn.visibility = View.VISIBLE
            mDataBinding.tvNewClockInTip.visibility = View.VISIBLE
            mDataBinding.flNewClockIn.setOnDebounceClickListener {
                (requireContext() as BaseActivity<*, *>).showRewardAd {
                    (activity as MainActivity).navigateToTaskPage()
                }
            }
        }
    }

    /**
     * Must run after initViews, because it attaches listeners to the views assigned there. Each
     * loop captures its own index, so a click reaches the matching presenter slot.
     */
    private fun initListeners() {
        mDataBinding.ivBmi003.setOnDebounceClickListener {
            BMILibActivity.start(requireContext(), R.layout.activity_bmi_flashearn)
        }
        mDataBinding.ivBmi.setOnDebounceClickListener {
            startActivity(Intent(requireContext(), GuaGuaActivity::class.java))
        }
        mDataBinding.ivClock.setOnDebounceClickListener {
            (activity as MainActivity).navigateToTaskPage()
        }
        mDataBinding.llSecondFunction001.setOnDebounceClickListener {
            (activity as MainActivity).navigateToTaskPage()
        }
        mDataBinding.ivClock003.setOnDebounceClickListener {
            (requireContext() as BaseActivity<*, *>).showRewardAd {
                (activity as MainActivity).navigateToTaskPage()
            }
        }
        mDataBinding.ivNewPhone.setOnDebounceClickListener {
            (activity as MainActivity).navigateToPhonePage()
        }
        mDataBinding.ivNewClock.setOnDebounceClickListener {
            (requireContext() as BaseActivity<*, *>).showRewardAd {
                (activity as MainActivity).navigateToTaskPage()
            }
        }
        mDataBinding.ivCollectOil.setOnDebounceClickListener {
            TodayGasPriceLibActivity.start(requireContext(), type = 1, showAd = true)
        }
        mDataBinding.ivCollectAir.setOnDebounceClickListener {
            WebUtilLibActivity.start(requireContext(), 4)
        }
        mDataBinding.ivCollectTemp.setOnDebounceClickListener {
            WebUtilLibActivity.start(requireContext(), 1)
        }
        mDataBinding.ivCollectFestival.setOnDebounceClickListener {
            FestivalAndSolarTermActivity.start(requireContext())
        }
        mDataBinding.ivTemp003.setOnDebounceClickListener {
            UnitConvertActivity.start(requireContext(), R.layout.activity_unit_convert_flashearn)
        }
        mDataBinding.ivTemp.setOnDebounceClickListener {
            (requireContext() as BaseActivity<*, *>).showRewardAd {
                WebUtilLibActivity.start(requireContext(), 1)
            }
        }
        phoneLotteryView.setOnDebounceClickListener {
            (requireActivity() as MainActivity).navigateToTaskPage()
        }
        mDataBinding.clPhone.setOnDebounceClickListener {
            presenter.openPhoneReward(activity) {
                refreshTopGoldViews()
            }
        }
        raceIcon.setOnDebounceClickListener {
            startActivity(Intent(requireContext(), RaceActivity::class.java))
        }
        withdrawText.setOnDebounceClickListener {
            val intent = Intent(context, WithDrawActivity::class.java)
            startActivity(intent)
        }
        // The presenter is told which milestone was tapped; it later calls onStormProgressChanged,
        // which redraws these items.
        for (index in 0 until seizeItems.size) {
            seizeItems[index].setOnDebounceClickListener {
                presenter.receiveStormReward(activity, index)
            }
        }
        // h5Type 5 shows a reward ad and then opens the task page, and h5Type 6 opens the
        // scratch-card screen. Whatever the type, presenter.receiveRandomReward is called for
        // every click, with the current bean for that slot.
        for (index in 0 until topGoldTexts.size) {
            topGoldTexts[index].setOnDebounceClickListener {
                val bean = randomDataList!![index]
                when (bean.h5Type) {
                    5 -> (requireContext() as BaseActivity<*, *>).showRewardAd {
                        (activity as MainActivity).navigateToTaskPage()
                    }
                    6 -> {
                        val intent = Intent(activity, GuaGuaActivity::class.java)
                        startActivity(intent)
                    }
                }
                presenter.receiveRandomReward(activity, index, bean)
            }
        }
        earnWayLayout.setOnDebounceClickListener {
            startActivity(Intent(requireContext(), SportRecordActivity::class.java))
        }
        // Recomputes from stored counts rather than from the button text, capping today's steps at
        // the daily limit. Once the daily limit has already been exchanged, only a limit toast is
        // shown; below the minimum exchange, an encouragement toast is shown; VIP users never
        // exchange. Otherwise the presenter exchanges the steps and the callback redraws with the
        // capped count.
        getGoldText.setOnDebounceClickListener {
            var todaySteps = StepDataHelper.getTodaySteps(Utils.app)
            val receivedSteps = StepDataHelper.getReceivedSteps(Utils.app)
            var exchangeSteps = todaySteps - receivedSteps
            if (todaySteps > Constants.dailyStepNumberLimit) {
                exchangeSteps = Constants.dailyStepNumberLimit - receivedSteps
                todaySteps = Constants.dailyStepNumberLimit
            }
            if (receivedSteps >= Constants.dailyStepNumberLimit) {
                if (DeviceUtils.isVip(requireContext())) {
                    ToastHelper.show("多多运动，继续努力")
                } else {
                    ToastHelper.show("今日已达上限")
                }
            } else if (exchangeSteps < Constants.receiveStepMinNumber) {
                if (DeviceUtils.isVip(requireContext())) {
                    ToastHelper.show("多多运动，继续努力")
                } else {
                    ToastHelper.show("多多运动，赚取更多金币")
                }
            } else {
                if (DeviceUtils.isVip(requireContext())) {
                    ToastHelper.show("多多运动，继续努力")
                } else {
                    presenter.exchangeSteps(activity, exchangeSteps, todaySteps) {
                        refreshSteps(todaySteps)
                    }
                }
            }
        }
        dataDetailLabel.setOnDebounceClickListener {
            openDetail()
        }
        // Tapping the chart always collapses it and resets the label and arrow.
        stepChart.setOnDebounceClickListener {
            expanded = false
            dataDetailLabel.text = "展开"
            dataDetailArrowIcon.setImageResource(R.drawable.icon_down)
            stepChart.visibility = View.GONE
        }
        // Toggles the chart by the expanded flag, then flips the flag.
        stepDataLayout.setOnDebounceClickListener {
            if (expanded) {
                dataDetailLabel.text = "展开"
                dataDetailArrowIcon.setImageResource(R.drawable.icon_down)
                stepChart.visibility = View.GONE
            } else {
                dataDetailLabel.text = "关闭"
                dataDetailArrowIcon.setImageResource(R.drawable.icon_upper)
                stepChart.visibility = View.VISIBLE
            }
            expanded = !expanded
        }
        timerLayout.setOnDebounceClickListener {
            val intent = Intent(context, WithDrawActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Chooses by the label text, not by the expanded flag, and sets expanded to whether the chart
     * is now shown.
     */
    private fun openDetail() {
        expanded = dataDetailLabel.text == "展开"
        if (dataDetailLabel.text == "展开") {
            dataDetailLabel.text = "关闭"
            dataDetailArrowIcon.setImageResource(R.drawable.icon_upper)
            stepChart.visibility = View.VISIBLE
        } else {
            dataDetailLabel.text = "展开"
            dataDetailArrowIcon.setImageResource(R.drawable.icon_down)
            stepChart.visibility = View.GONE
        }
    }

    /**
     * Replaces any running double-gold countdown. Each second, on the UI thread, it takes one off
     * countdownSeconds and shows mm:ss; the first tick comes at once, so 90 seconds first shows
     * 01:29. When it reaches zero it restores the tip, clears and saves startDoublePoint so later
     * gold calculations stop using it, and cancels both the task and its timer.
     */
    override fun startCountdown(seconds: Int) {
        if (doubleGoldTimer != null) {
            doubleGoldTimer?.cancel()
        }
        if (doubleGoldTask != null) {
            doubleGoldTask?.cancel()
        }

        countdownSeconds = seconds
        doubleGoldTask = object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread {
                    doubleGoldAnim.visibility = View.VISIBLE
                    countdownText?.visibility = View.VISIBLE
                    if (countdownSeconds > 0) {
                        countdownSeconds = countdownSeconds - 1
                        val remaining = countdownSeconds
                        var minuteText = (remaining / 60).toString()
                        var secondText = (remaining % 60).toString()
                        if (minuteText.length == 1) {
                            minuteText = "0$minuteText"
                        }
                        if (secondText.length == 1) {
                            secondText = "0$secondText"
                        }
                        countdownText?.text = "$minuteText:$secondText"
                        if (mDataBinding.clDoubleCountdown.visibility != View.VISIBLE) {
                            mDataBinding.clDoubleCountdown.visibility = View.VISIBLE
                        }
                        doubleTipText?.visibility = View.GONE
                        mDataBinding.ivDoubleGold.visibility = View.GONE
                    } else {
                        // The phone entry comes back only for non-VIP users when the countdown
                        // ends.
                        if (!DeviceUtils.isVip(requireContext())) {
                            mDataBinding.clPhone.visibility = View.VISIBLE
                        }
                        mDataBinding.clDoubleCountdown.visibility = View.GONE
                        doubleTipText?.visibility = View.VISIBLE
                        doubleGoldAnim.visibility = View.VISIBLE
                        countdownText?.text = ""
                        ClickUtils.saveUserInfo(Utils.app, ClickUtils.getUserInfo(Utils.app).also { it.startDoublePoint = 0 })
                        doubleGoldTimer?.cancel()
                        cancel()
                    }
                }
            }
        }
        doubleGoldTimer = Timer()
        doubleGoldTimer!!.schedule(doubleGoldTask, 0L, 1000L)
    }

    /**
     * Sticky, so an event posted before registration is still delivered when initData registers,
     * restarting the withdrawal countdown.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(startUse: StartUseEvent) {
        refreshCountdown()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(startDoubleEvent: StartDoubleEvent) {
        throw NullPointerException()
    }

    /**
     * Each tick runs on the UI thread, shows the current value and then takes one off it. Starting
     * from 3, it shows 00:03, 00:02 and 00:01, and on the tick after that shows the bind prompt
     * and cancels its timer. activity is null once the fragment is detached, so the tick then does
     * nothing.
     */
    inner class WithdrawCountdownTask : TimerTask() {
        override fun run() {
            activity?.runOnUiThread {
                if (countdownRemaining > 0L) {
                    val minuteText = (countdownRemaining / 60).toString()
                    val secondText = (countdownRemaining % 60).toString()
                    val text = "新用户" + (if (minuteText.length == 1) "0$minuteText" else minuteText) + ":" +
                        (if (secondText.length == 1) "0$secondText" else secondText) + "后可提现0.3元"
                    timerText.text = text
                    DeviceUtils.onCountdownTick()
                } else {
                    timerText.text = "请及时绑定微信提现0.3元"
                    cancel()
                    withdrawTimer?.cancel()
                }
                countdownRemaining = countdownRemaining - 1L
            }
        }
    }
}
