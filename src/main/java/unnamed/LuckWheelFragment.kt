/*
 * Runs a lucky-wheel screen with eight prize cells, a draw button, a progress bar toward 100 and a
 * scrolling line of made-up winner messages. Prize definitions are parsed once in initData and
 * drive both the cell labels and the winner text. A click asks LuckPresenter for a draw, spins the
 * highlight to the returned cell, shows a full-screen video and then claims the reward, while
 * luckBean holds the counters that every UI refresh reads. When the free draws run out, refreshUi
 * either shows a watch-video prompt or starts a once-per-second Timer that counts timeSlot down.
 * onResume reloads data and the feed ad when the user or the day has changed.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import com.jallenia.base.data.bean.AppConfig
import com.jallenia.base.data.bean.LuckBean
import com.jallenia.walke.ui.main.MainActivity
import com.jallenia.walke.view.weight.MyTextView
import com.cscc.expert.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus

class LuckWheelFragment : BaseBindingFragment<BaseViewModel<*>, FragmentLuckyBinding>() {

    private lateinit var presenter: LuckPresenter
    /**
     * The eight wheel cells, in the order of rl_item0..rl_item7; position i shows
     * turntableParams[i], and draw results index into this list.
     */
    private val luckViews = ArrayList<View>()
    /**
     * Prize definitions parsed in initData; updateLuckViews and randomPrizeText read them by cell
     * index 0..7.
     */
    private var turntableParams: List<AppConfig.TurntableDrawParams>? = null
    private lateinit var exchangeView: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var progressText: TextView
    private lateinit var scrollView: ScrollView
    private lateinit var luckPeopleText: MyTextView
    private lateinit var ruleImage: ImageView
    var adContainer: LinearLayout? = null
        private set

    private lateinit var luckNumText: TextView
    private lateinit var luckButton: View
    private var luckBean: LuckBean? = null
    /**
     * Index of the highlighted cell; set to the drawn prize before the spin, then moved frame by
     * frame by onSpinFrame.
     */
    private var currentIndex: Int = 0
    /**
     * Stays true while performAutoDraw is waiting for loaded data and no cooldown, so refreshUi
     * can retry the draw.
     */
    private var autoDrawPending = false
    /**
     * Value the next spin animation starts from; always a cell index below 8, because it is copied
     * from currentIndex when a spin ends.
     */
    private var startIndex = 0
    /**
     * Full extra laps added before the spin lands on the prize cell.
     */
    private val spinRounds = 3
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    private var luckText: String = ""
    private var isInited: Boolean = false
    private var adLoading: Boolean = false
    private var lastAdLoadTime = 0L
    private var isClicking: Boolean = false
    private var lastUserId: String = ""
    /**
     * Date of the last full load, compared with today's date in onResume to spot a new day.
     */
    private var lastLoadDate: String = ""
    /**
     * With todayLeftNumber, gives the draws used today; the cooldown applies only when more than 3
     * are used (10 - 6 = 4 qualifies, 10 - 7 = 3 does not).
     */
    private var dayAdCount: Int = 10

    override fun getLayoutId(): Int = R.layout.fragment_lucky

    override fun initObservers() {}

    companion object {
        /**
         * Creates the fragment with an empty arguments Bundle.
         */
        fun newInstance(): LuckWheelFragment {
            val args = Bundle()
            val fragment = LuckWheelFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any running countdown so its task no longer fires.
        clearTimer()
    }

    override fun onResume() {
        super.onResume()
        val id = UserInfoManager.getUserId(requireActivity())
        // A different signed-in user since the last stop or resume means the counters in luckBean
        // belong to someone else, so they are reloaded.
        if (id != lastUserId) {
            presenter.loadLuckInfo(activity) {
                luckBean = it
                refreshUi()
                updateLuckViews()
            }
        }
        lastUserId = UserInfoManager.getUserId(requireActivity())
        // On a new day the ad flag is reset, so loadAd skips its 30-second throttle, and counters,
        // gold events and config are all fetched again.
        if (lastLoadDate != AppConfig2.getTodayDate()) {
            adLoading = false
            loadAd()
            presenter.loadLuckInfo(activity) {
                luckBean = it
                refreshUi()
                updateLuckViews()
            }
            presenter.observeEarnGold(activity) {
                val event = EarnGoldEvent()
                event.bean = it
                EventBus.getDefault().post(event)
            }
            ConfigManager.refresh()
        } else {
            loadAd()
            // On the same day, data is fetched again only if none is loaded yet or a cooldown is
            // running, since timeSlot may have changed on the server.
            if (luckBean == null || luckBean!!.timeSlot > 0) {
                presenter.loadLuckInfo(activity) {
                    luckBean = it
                    refreshUi()
                    updateLuckViews()
                }
            } else {
                lastLoadDate = AppConfig2.getTodayDate()
            }
        }
        lastLoadDate = AppConfig2.getTodayDate()
    }

    override fun onStop() {
        super.onStop()
        // Remembered here so onResume can tell whether another user signed in while the screen was
        // hidden.
        lastUserId = UserInfoManager.getUserId(requireActivity())
    }

    override fun initData() {
        // Eight prize entries, alternating type 1 with gold amounts and type 2 with fragment
        // counts, each with weight and twoWeight fields.
        val json =
            "[{\"type\":1,\"number\":1000,\"weight\":0.3,\"twoWeight\":0.96},{\"type\":2,\"number\":1,\"weight\":0.3,\"twoWeight\":0},{\"type\":1,\"number\":2000,\"weight\":0.1,\"twoWeight\":0.02},{\"type\":2,\"number\":2,\"weight\":0.15,\"twoWeight\":0},{\"type\":1,\"number\":3000,\"weight\":0.05,\"twoWeight\":0.015},{\"type\":2,\"number\":5,\"weight\":0.05,\"twoWeight\":0},{\"type\":1,\"number\":4000,\"weight\":0.03,\"twoWeight\":0.01},{\"type\":2,\"number\":10,\"weight\":0.02,\"twoWeight\":0}]"
        // Must run before initViews and the calls after it, because buildLuckText and
        // updateLuckViews read turntableParams.
        turntableParams = Gson().fromJson(json, object : TypeToken<List<AppConfig.TurntableDrawParams>>() {}.type)
        initViews()
        buildLuckText()
        showInitialState()
        setupClicks()
        // Created after setupClicks; the click listeners read presenter only when they run, which
        // is after this line.
        presenter = LuckPresenter()
        isInited = true
        lastUserId = UserInfoManager.getUserId(requireActivity())
        lastLoadDate = AppConfig2.getTodayDate()
    }

    private fun initViews() {
        scrollView = mDataBinding.scrollView
        luckPeopleText = mDataBinding.tvLuckPeople
        ruleImage = mDataBinding.ivRule
        progressText = mDataBinding.tvProgress
        progressBar = mDataBinding.pbMotionProcess
        exchangeView = mDataBinding.tvDuihuan
        // Tapping the exchange view only shows a toast (see onExchangeClick).
        exchangeView.setOnClickListener(::onExchangeClick)
        mDataBinding.luck.let {
            luckNumText = it.findViewById(R.id.tv_des_item8)
            // Cleared first so a second call does not leave more than eight cells, which would
            // break the index match with turntableParams.
            luckViews.clear()
            luckViews.add(it.findViewById(R.id.rl_item0))
            luckViews.add(it.findViewById(R.id.rl_item1))
            luckViews.add(it.findViewById(R.id.rl_item2))
            luckViews.add(it.findViewById(R.id.rl_item3))
            luckViews.add(it.findViewById(R.id.rl_item4))
            luckViews.add(it.findViewById(R.id.rl_item5))
            luckViews.add(it.findViewById(R.id.rl_item6))
            luckViews.add(it.findViewById(R.id.rl_item7))
            luckButton = it.findViewById(R.id.rl_item8)
        }
        // Can be null if the fragment view is not attached yet; loadAd returns early in that case.
        adContainer = view?.findViewById(R.id.ll_ad_content)
    }

    private fun setupClicks() {
        luckButton.click {
            if (luckBean == null) {
                ToastUtil.show("当前网络不稳定，请重新操作")
                return@click
            }
            // No draws left today ends the click here, before any free-draw or video path is
            // tried.
            if (luckBean!!.todayLeftNumber <= 0) {
                ToastUtil.show("次数已用完")
                return@click
            }
            // Blocks repeated taps from the draw request until the spin, video and reward claim
            // finish, or until the draw fails.
            if (isClicking) {
                return@click
            }
            if (luckBean!!.remainNumber > 0) {
                isClicking = true
                presenter.draw(
                    activity,
                    {
                        // The drawn cell becomes the spin target; startSpinAnimation reads
                        // currentIndex for its end value.
                        currentIndex = it.index
                        luckBean!!.todayLeftNumber -= 1
                        luckBean!!.remainNumber -= 1
                        luckBean!!.timeSlot = it.timeSlot
                        luckBean!!.mobileFragment = it.mobileFragment
                        // Counters are clamped so local decrements never go below zero.
                        if (luckBean!!.todayLeftNumber < 0) {
                            luckBean!!.todayLeftNumber = 0
                        }
                        if (luckBean!!.remainNumber < 0) {
                            luckBean!!.remainNumber = 0
                        }
                        // The reward is claimed only after the spin has ended and the full-screen
                        // video callback has fired.
                        startSpinAnimation {
                            AdLoader.showFullScreenVideo(activity as MainActivity, false) {
                                isClicking = false
                                presenter.receiveReward(
                                    activity,
                                    it.receivePoint,
                                    it.point,
                                    it.money.toFloat(),
                                    it.receiveMobileFragment
                                ) {
                                    refreshUi()
                                    updateLuckViews()
                                }
                            }
                        }
                    },
                    {
                        // On a failed draw only the click lock is released; the counters stay
                        // unchanged.
                        isClicking = false
                    }
                )
            } else if (dayAdCount - luckBean!!.todayLeftNumber > 3 && luckBean!!.timeSlot > 0) {
                // the cooldown countdown is still running
            } else {
                // Otherwise a rewarded video grants one free draw locally and the cell text is
                // rebuilt.
                AdLoader.showRewardVideo(activity as MainActivity) {
                    luckBean!!.remainNumber = 1
                    refreshUi()
                    updateLuckViews()
                    ToastUtil.show("抽奖次数已发放")
                }
            }
        }

        ruleImage.click { ServiceHelper.openRulePage(requireActivity()) }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshUi() {
        // Any running countdown is cancelled first; the cooldown branch below restarts it when
        // needed, so only one Timer runs.
        timerTask?.cancel()
        timerTask = null
        timer?.cancel()
        timer = null
        progressText.text =
            Html.fromHtml("<font color='#FF5656'>${luckBean?.mobileFragment}</font>/100")
        progressBar.max = 100
        // mobileFragment is shown both as a number out of 100 and as the bar position on a 0..100
        // scale.
        progressBar.progress = luckBean!!.mobileFragment
        if (luckBean!!.todayLeftNumber <= 0) {
            luckNumText.text = "次数已用完"
            return
        } else {
            if (luckBean!!.remainNumber <= 0) {
                // Countdown case: the draws used today exceed 3 and timeSlot is still positive;
                // the cell text is then written each second by the timer.
                if (dayAdCount - luckBean!!.todayLeftNumber > 3 && luckBean!!.timeSlot > 0) {
                    luckNumText.setCompoundDrawables(null, null, null, null)
                    startTime(luckNumText)
                } else {
                    val topDrawable = resources.getDrawable(R.drawable.icon_luck_watch_video)
                    topDrawable.setBounds(
                        0,
                        0,
                        topDrawable.minimumWidth,
                        topDrawable.minimumHeight
                    )
                    luckNumText.text = "获取次数"
                    luckNumText.setCompoundDrawables(topDrawable, null, null, null)
                }
            } else {
                luckNumText.text = "剩余" + luckBean!!.remainNumber + "次"
                luckNumText.setCompoundDrawables(null, null, null, null)
            }
        }
        // A draw asked for by performAutoDraw runs here once fresh data has been applied; the
        // daily-limit branch above returns before reaching this.
        if (autoDrawPending) {
            performAutoDraw()
        }
    }

    /**
     * Joins 21 random winner messages, separated by seven spaces and with none after the last,
     * into the text shown in luckPeopleText.
     */
    private fun buildLuckText() {
        val builder = StringBuffer()
        for (index in 0..20) {
            builder.append(randomPrizeText())
            if (index != 20) {
                builder.append("       ")
            }
        }
        luckText = builder.toString()
    }

    private fun randomPrizeText(): String {
        // Picks one of eight entries, so turntableParams must hold at least eight items; if it is
        // null the result is an empty string.
        val index = Random().nextInt(8)
        val turntableDrawParams = turntableParams?.get(index)
        var des = ""
        if (turntableDrawParams != null) {
            if (turntableDrawParams.type == 2) {
                des =
                    "恭喜用户${UserNameProvider.getNickname()}集齐手机碎片成功兑换华为P50一台"
            } else {
                des =
                    "恭喜${UserNameProvider.getNickname()}获得${turntableDrawParams.number}金币"
            }
        }
        return des
    }

    private fun showInitialState() {
        ButtonStateHelper.resetLuckButton(luckButton)
        luckPeopleText.text = luckText
        updateLuckViews()
    }

    /**
     * Each animation frame clears the highlight on the previous cell and sets it on cell step % 8,
     * updating currentIndex as it moves.
     */
    private fun onSpinFrame(animation: ValueAnimator) {
        val step = animation.animatedValue as Int
        luckViews[currentIndex].findViewById<ImageView>(R.id.iv_luck).visibility =
            View.GONE
        luckViews[currentIndex].findViewById<TextView>(R.id.tv_des_item0)
            .setTextColor(Color.parseColor("#FFDE412A"))

        currentIndex = step % 8
        luckViews[currentIndex].findViewById<ImageView>(R.id.iv_luck).visibility =
            View.VISIBLE
        luckViews[currentIndex].findViewById<TextView>(R.id.tv_des_item0)
            .setTextColor(resources.getColor(com.jallenia.ad.R.color.black))
    }

    private fun startSpinAnimation(onEnd: () -> Unit) {
        // The highlight runs from startIndex through three full laps to the prize; from start 2
        // with prize 5 it animates 2..29, and 29 % 8 = 5 lands on the prize.
        val animator = ValueAnimator.ofInt(startIndex, spinRounds * 8 + currentIndex).setDuration(2000)
        animator.addUpdateListener(::onSpinFrame)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The last frame leaves currentIndex on the prize cell, so the next spin starts
                // from where this one stopped.
                startIndex = currentIndex
                onEnd.invoke()
            }
        })
        animator.start()
    }

    /**
     * Draws by simulating a button tap when data is loaded and no cooldown is running; otherwise
     * the flag stays set and refreshUi tries again later.
     */
    fun performAutoDraw() {
        autoDrawPending = true
        if (luckBean != null && luckBean!!.timeSlot <= 0) {
            luckButton.performClick()
            autoDrawPending = false
        }

    }

    private fun clearTimer() {
        timerTask?.cancel()
        timerTask = null
        timer?.cancel()
        timer = null
    }

    @SuppressLint("SetTextI18n")
    private fun updateLuckViews() {
        for (index in luckViews.indices) {
            // If the prize list is missing, the loop stops and the cells keep their current
            // contents.
            val turntableDrawParams = turntableParams?.get(index) ?: return
            val itemView = luckViews[index]
            val textView = itemView.findViewById<TextView>(R.id.tv_des_item0)
            val imageView = itemView.findViewById<ImageView>(R.id.iv_icon_item0)
            val highlightView = itemView.findViewById<ImageView>(R.id.iv_luck)
            if (turntableDrawParams.type == 2) {
                textView.text = "手机碎片X" + turntableDrawParams.number
                imageView.setImageResource(R.drawable.icon_luck_huawei)
            } else {
                // Gold cells show an amount worked out by PointCalculator from the user's point
                // and startDoublePoint values together with the configured number.
                textView.text =
                    "金币" + PointCalculator.calculate(
                        UserInfoManager.getUserInfo(requireActivity()).point,
                        UserInfoManager.getUserInfo(requireActivity()).startDoublePoint,
                        turntableDrawParams.number
                    )
                imageView.setImageResource(R.drawable.icon_luck_gold)
            }
            // Restores the highlight on currentIndex, which keeps the spin's final cell marked
            // after a refresh.
            if (index == currentIndex) {
                highlightView.visibility = View.VISIBLE
                textView.setTextColor(resources.getColor(com.jallenia.ad.R.color.black))
            } else {
                highlightView.visibility = View.GONE
                textView.setTextColor(Color.parseColor("#FFDE412A"))
            }

        }
    }

    private fun loadAd() {
        // While a load is marked in progress, another attempt is allowed at most once every 30
        // seconds, measured from lastAdLoadTime.
        if (adLoading) {
            if (System.currentTimeMillis() - lastAdLoadTime < 30000) {
                return
            }
            lastAdLoadTime = System.currentTimeMillis()
        }
        if (!isAdded || adContainer == null) {
            return
        }
        adLoading = true
        AdLoader.showFeedAd(
            activity as MainActivity,
            adContainer,
            isPreload = false,
            listener = object : AdListener {
                // A failed load calls loadAd again, and that call goes through the 30-second check
                // above.
                override fun onAdLoadedFail() {
                    loadAd()
                }

                override fun onAdLoaded(view: View) {
                    lastAdLoadTime = System.currentTimeMillis()
                    // Old ad views are removed so the container holds only the latest ad.
                    adContainer?.removeAllViews()
                    AdViewHelper.prepare(view)
                    adContainer?.addView(view)
                    adContainer?.let { AdViewHelper.adjust(it) }
                }
            }
        )
    }

    private fun onExchangeClick(view: View) {
        ToastUtil.show("碎片不足")
    }

    /**
     * Schedules a task every 1000 ms starting at once; on each tick it formats timeSlot as mm:ss,
     * so 125 becomes "02:05", and then counts it down on the UI thread.
     */
    private fun startTime(textView: TextView) {
        clearTimer()
        timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                // Once the fragment is detached the task returns without doing anything.
                val context = context ?: return
                // timeSlot is read on the timer thread before the UI-thread hop; the text shown is
                // the value before this tick's decrement.
                val timeSlot = luckBean?.timeSlot ?: 0
                var min = (timeSlot / 60).toString()
                var sec = (timeSlot % 60).toString()
                if (min.length == 1) {
                    min = "0$min"
                }
                if (sec.length == 1) {
                    sec = "0$sec"
                }
                activity?.runOnUiThread {
                    if (luckBean == null) {
                        return@runOnUiThread
                    }
                    // When zero is reached, the timer is stopped and refreshUi runs; with timeSlot
                    // no longer positive, it shows the watch-video prompt instead of the
                    // countdown.
                    if (timeSlot > 0) {
                        luckBean!!.timeSlot -= 1
                        textView.text = "$min:$sec"
                    } else {
                        val topDrawable = context.resources.getDrawable(R.drawable.icon_luck_watch_video)
                        topDrawable.setBounds(
                            0,
                            0,
                            topDrawable.minimumWidth,
                            topDrawable.minimumHeight
                        )
                        luckNumText.setCompoundDrawables(topDrawable, null, null, null)
                        clearTimer()
                        refreshUi()
                        updateLuckViews()
                    }
                }
            }
        }
        timerTask = task
        timer?.schedule(task, 0, 1000)
    }
}
