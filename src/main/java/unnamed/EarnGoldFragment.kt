/*
 * Shows the user's gold points and their cash value, a seven-day sign-in strip, a list of newbie
 * tasks, a three-column grid of daily tasks and a feed ad. Page data arrives as an EarnGoldBean,
 * either from an EventBus event or from the presenter's onEarnGoldLoaded callback. Both paths
 * store it in earnGoldBean and call refreshData, which redraws the sign-in days, the tasks and the
 * header numbers. onResume compares the current login key and ad config key with the snapshots
 * saved by initData, onStop and the previous resume, and uses the result to decide whether to
 * reset ad and session state and reload. presenter is lateinit and only assigned in initData, so
 * that must run before onResume or any task binding.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.cscc.expert.R
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.walke.ui.activity.WithDrawActivity
import com.jallenia.walke.ui.main.MainActivity
import com.jallenia.walke.wxapi.WechatLoginHelper
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.UUID

class EarnGoldFragment : BaseBindingFragment<BaseViewModel<*>,EarnGoldBinding>(), EarnGoldView {
    private lateinit var totalGoldText: TextView
    private lateinit var moneyText: TextView
    private lateinit var withdrawIcon: View
    private lateinit var signLayout: LinearLayout
    private lateinit var totalSignDayText: TextView
    private lateinit var signItem1: View
    private lateinit var signItem2: View
    private lateinit var signItem3: View
    private lateinit var signItem4: View
    private lateinit var signItem5: View
    private lateinit var signItem6: View
    private lateinit var signItem7: View
    private var scrollView: NestedScrollView? = null
    /**
     * Reward per sign-in day, indexed by item position 0..6. refreshSignDays reads
     * rewardAmounts[index] for every entry of signViews, so this array must have at least as many
     * entries as there are sign-in views.
     */
    private val rewardAmounts = arrayOf(666, 888, 1888, 2888, 3888, 5888, 8888)
    /**
     * Stays null until the first event or load arrives. refreshSignDays dereferences it with !!,
     * so refreshData may only run after it is set; both callers assign it first.
     */
    private var earnGoldBean: EarnGoldBean? = null
    /**
     * The seven sign-in item views in day order, filled by initViews. A view's position in this
     * list is the day index used in refreshSignDays.
     */
    private val signViews = ArrayList<View>()
    private var newbieAdapter: EarnGoldTaskAdapter? = null
    /**
     * The daily-task grid adapter, created lazily on the first bindTasks call, so it is null before
     * then. onResume resets and reads its invite-reward state through safe calls.
     */
    private var dailyAdapter: EarnGoldTaskAdapter? = null
    private lateinit var presenter: PointPresenter
    private var initialized = false

    /**
     * 上次记录的登录态快照，用于检测登录态是否变化。
     */
    private var lastLoginKey: String = ""

    /**
     * 上次记录的广告配置快照，用于检测广告配置是否变化。
     */
    private var lastConfigKey: String = ""


    override fun getLayoutId(): Int {
        return R.layout.fragment_earn_gold
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun isImmersive(): Boolean {
        return true
    }

    override fun onLazyInit() {
    }

    private fun initPresenter() {
    }


    /**
     * Event path: the bean is stored exactly as received, so any type 3 daily tasks it contains
     * stay in the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EarnGoldEvent) {
        earnGoldBean = event.bean
        refreshData()
    }

    override fun onEarnGoldLoaded(earnGoldBean: EarnGoldBean?) {
        if (earnGoldBean != null) {
            // Type 3 entries are removed before the bean is stored, so the type 2 or 3 filter in
            // bindTasks keeps only type 2 tasks for beans loaded this way. A null result is
            // ignored and the previous bean keeps being shown.
            earnGoldBean.pointDailyTaskList.removeAll { it.type == 3 }
            this.earnGoldBean = earnGoldBean
            refreshData()
        }
    }

    private fun shareWechat() {
        val wechatLoginHelper = WechatLoginHelper()
        wechatLoginHelper.share("earn")
    }

    private var refreshCount = 0

    override fun onResume() {
        super.onResume()
        // lastLoginKey starts as the value saved in initData or onStop. For example, if the key
        // was A when the page stopped and is B now, the invite-reward flag, the ad-loaded flag and
        // sessionId are reset and the data is reloaded.
        val nowLogin = UserInfoManager.getLoginKey(AppUtils.getAppContext())
        val loginChanged = nowLogin != lastLoginKey
        if (loginChanged) {
            refreshCount = 0
            dailyAdapter?.setInviteRewardReady(false)
            adLoaded = false
            sessionId = UUID.randomUUID().toString()
            presenter.loadEarnGold()
        }
        // The snapshot is updated only after the comparison, so the next resume compares against
        // this visit.
        lastLoginKey = UserInfoManager.getLoginKey(AppUtils.getAppContext())

        // When the ad config key changed, adLoading is cleared before loadAd so the 30-second
        // throttle is skipped, and the whole page is initialised again through initEarnGold.
        if (lastConfigKey != AdConfig.getConfigKey()){
            //广告配置发生变化，需要重新加载广告
            adLoading = false
            // In this branch the load is still throttled if a request is in flight. On the first
            // resume after initData the bean is null, so the data is loaded here.
            loadAd()
            adLoaded = false
            sessionId = UUID.randomUUID().toString()
            presenter.initEarnGold(activity)
        }else{
            loadAd()
            // 刷新金币/现金显示
            if (earnGoldBean == null) {
                presenter.loadEarnGold()
            }else{
                // The header numbers are taken from the cached user info, not from the bean, so
                // they follow point changes made elsewhere.
                totalGoldText.text = UserInfoManager.getUserInfo(AppUtils.getAppContext()).point.toString()
                moneyText.text = "≈" + UserInfoManager.getUserInfo(AppUtils.getAppContext()).money + "元"
            }
            // The callback does nothing once the grid adapter already has the invite reward ready.
            // If dailyAdapter is still null, the null-safe check is not true, so it goes on to
            // bindTasks, which returns at once if there is no bean yet.
            presenter.checkTaskStatus {
                if (dailyAdapter?.isInviteRewardReady() == true) return@checkTaskStatus
                dailyAdapter?.setInviteRewardReady(true)
                bindTasks()
            }
        }

        // 记录本次恢复时的广告配置快照，用于下次恢复时判定是否需要重新初始化
        lastConfigKey = AdConfig.getConfigKey()
    }

    override fun onStop() {
        super.onStop()
        // 离开页面时记录登录态快照，作为下次 onResume 的比较基准
        lastLoginKey = UserInfoManager.getLoginKey(AppUtils.getAppContext())
    }

    override fun initData() {
        ImmersionBar.with(this)
            .titleBar(R.id.iv_withdraw)
            .init()
        // initViews must run before anything uses binding-backed fields such as adContainer or
        // signViews.
        initViews()
        initPresenter()
        presenter = PointPresenter(this)
        initialized = true
        // Both snapshots are taken here, so the first onResume sees no change unless the login or
        // the ad config actually changed in between.
        lastLoginKey = UserInfoManager.getLoginKey(AppUtils.getAppContext())
        lastConfigKey = AdConfig.getConfigKey()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    private fun initViews() {
        scrollView = binding.scrollView
        totalGoldText = binding.totalGoldText
        moneyText = binding.moneyText
        withdrawIcon = binding.withdrawIcon
        signLayout = binding.signLayout
        totalSignDayText = binding.totalSignDayText
        signItem1 = binding.signItem1
        signItem2 = binding.signItem2
        signItem3 = binding.signItem3
        signItem4 = binding.signItem4
        signItem5 = binding.signItem5
        signItem6 = binding.signItem6
        signItem7 = binding.signItem7

        // The list is cleared before it is filled, so running initViews again keeps exactly seven
        // entries and the indexes stay in range of rewardAmounts.
        signViews.clear()
        signViews.add(signItem1)
        signViews.add(signItem2)
        signViews.add(signItem3)
        signViews.add(signItem4)
        signViews.add(signItem5)
        signViews.add(signItem6)
        signViews.add(signItem7)

        // adContainer is lateinit and loadAd relies on it, so it must be assigned before the first
        // resume.
        adContainer = binding.adContainer
        withdrawIcon.clickWithTrigger {
            startActivity(
                Intent(
                    activity,
                    WithDrawActivity::class.java
                )
            )
        }

    }

    private var adLoading = false
    private lateinit var adContainer: LinearLayout

    private var adLoaded = false
    private var lastAdTime = 0L
    /**
     * Throttling applies only while adLoading is true: a request within 30000 ms of lastAdTime
     * returns early, and an older one refreshes lastAdTime and goes on. For example, with an ad
     * loaded at t=0, a resume at t=10 s skips the request and one at t=40 s makes a new one. The
     * shown callbacks never clear adLoading; only onResume does, when the ad config changes.
     */
    private fun loadAd() {
        // 广告加载中时，30 秒内不重复请求
        if (adLoading) {
            if (System.currentTimeMillis() - lastAdTime < 30000) return;
            lastAdTime = System.currentTimeMillis();

        }
        // The fragment must be attached, because the host activity is cast to MainActivity for the
        // request.
        if (!isAdded) return
        adLoading = true
        AdLoader.loadFeedAd(activity as MainActivity, adContainer, null, false, object :
            AdListener {
            override fun onAdLoadedFail() {
                // A retry goes through the same throttle, so repeated failures within 30 seconds
                // of lastAdTime return without a new request.
                loadAd()
            }

            override fun onAdLoaded(adView: View) {
                lastAdTime = System.currentTimeMillis();
                // Only the newest ad view is kept in the container.
                adContainer.removeAllViews()
                AdViewHelper.prepareAdView(adView)
                adContainer.addView(adView)
                AdViewHelper.onAdViewAdded(adContainer)
            }
        })
    }

    /**
     * 绑定任务列表：
     * 1. 新手任务 (newbieTaskList) 展示在 newbieAdapter
     * 2. 每日任务 (pointDailyTaskList 中 type=2/3) 与日常任务 (sportsClockInList 类型 1..5) 合并展示在任务网格
     */
    private fun bindTasks() {
        // Nothing is bound until a bean exists.
        val bean = earnGoldBean
        if (bean == null) {
            return
        }
        // 新手任务
        val dailyTasksForAdapter = ArrayList<Any>()
        // Holds the newbie tasks that will be shown; tasks with isComplete == -1 are counted
        // instead of being added.
        val newbieTasks = ArrayList<EarnGoldBean.NewbieTaskList>()
        var completeCount = 0;
        // For the first-withdrawal, bind-mobile, bind-WeChat and invitation-code tasks, an item
        // still marked 0 is set to 1 locally when the matching user-info flag is 1. The bean is
        // changed in place, so the change lasts across later rebinds.
        bean.newbieTaskList.forEach { item ->
            if (item.type == NewbieTaskType.FIRST_WITHDRAWAL.type) {
                val userInfo = UserInfoManager.getUserInfo(AppUtils.getAppContext())
                if (userInfo.hasWithdraw == 1 && item.isComplete == 0) {
                    item.isComplete = 1;
                }
            }
            if (item.type == NewbieTaskType.BIND_MOBILE.type) {
                val userInfo = UserInfoManager.getUserInfo(AppUtils.getAppContext())
                if (userInfo.bindMobile == 1 && item.isComplete == 0) {
                    item.isComplete = 1;
                }
            }
            if (item.type == NewbieTaskType.BIND_WECHAT.type) {
                val userInfo = UserInfoManager.getUserInfo(AppUtils.getAppContext())
                if (userInfo.bindWechat == 1 && item.isComplete == 0) {
                    item.isComplete = 1;
                }
            }
            if (item.type == NewbieTaskType.INVITATION_CODE.type) {
                val userInfo = UserInfoManager.getUserInfo(AppUtils.getAppContext())
                if (userInfo.bindInviteCode == 1 && item.isComplete == 0) {
                    item.isComplete = 1;
                }
            }
            if (item.isComplete != -1) {
                newbieTasks.add(item)
            } else {
                completeCount++
            }
        }
        // The list is hidden when every task was left out. An empty newbieTaskList also hides it,
        // because 0 == 0.
        if (completeCount == bean.newbieTaskList.size) {
            binding.newbieTaskRecycler.visibility = View.GONE
        } else {
            binding.newbieTaskRecycler.visibility = View.VISIBLE
        }
        // The adapter is created only once and gets bindTasks and shareWechat as callbacks, so the
        // adapter can trigger a rebind or a share.
        if (binding.newbieTaskRecycler.adapter == null) {
            binding.newbieTaskRecycler.layoutManager = LinearLayoutManager(requireContext())
            newbieAdapter =
                EarnGoldTaskAdapter(requireActivity(), R.layout.item_earn_dayl, presenter, { bindTasks() }, { shareWechat() });
            // For view type 0, no recycled holders are pooled and no views are cached, so every
            // rebind inflates fresh item views.
            binding.newbieTaskRecycler.recycledViewPool.setMaxRecycledViews(0, 0)
            binding.newbieTaskRecycler.setItemViewCacheSize(0)
            binding.newbieTaskRecycler.adapter = newbieAdapter
        }
        // Called on every bind, so changes to the completion state show up without recreating the
        // adapter.
        newbieAdapter?.setData(newbieTasks)


        //分享每日
        bean.pointDailyTaskList.filter { it.type == 2 || it.type == 3}.forEach { item ->
            dailyTasksForAdapter.add(item)
        }
        //日常任务
        bean.sportsClockInList.filter { it.type in 1..5 }.forEach { item ->
            if (TextUtils.isEmpty(item.id)) {
                // Clock-in items with a blank id get the current time in milliseconds as their id;
                // items that already have an id keep it.
                item.id = System.currentTimeMillis().toString()
            }
            dailyTasksForAdapter.add(item)
        }

        // The grid shows the type 2 or 3 daily tasks first, followed by the clock-in tasks of
        // types 1..5. On the first call taskAdapter is null, so the new adapter gets its data
        // directly and the second check does not run; later calls reach only the second check.
        val taskAdapter = binding.dailyTaskRecycler.adapter
        if (taskAdapter == null) {
            binding.dailyTaskRecycler.layoutManager = GridLayoutManager(requireContext(), 3)
            val newTaskAdapter =
                EarnGoldTaskAdapter(requireActivity(), R.layout.item_earn_task, presenter, { bindTasks() }, { shareWechat() });
            binding.dailyTaskRecycler.recycledViewPool.setMaxRecycledViews(0, 0)
            binding.dailyTaskRecycler.setItemViewCacheSize(0)
            binding.dailyTaskRecycler.adapter = newTaskAdapter;
            dailyAdapter = newTaskAdapter
            newTaskAdapter.setData(dailyTasksForAdapter)
        }
        if (taskAdapter is EarnGoldTaskAdapter) {
            taskAdapter.setData(dailyTasksForAdapter)
        }
    }


    private fun refreshSignDays() {
        // A streak of 0 is shown as 1. For example, continuityDays 3 shows 3 and makes index 2 the
        // current item.
        var continuityDays = if (earnGoldBean?.continuityDays == 0) 1 else earnGoldBean!!.continuityDays
        totalSignDayText.text = Html.fromHtml("已连续签到<font color='#FF5C27'>" + continuityDays + "</font>天")

        signLayout.visibility = View.VISIBLE;

        // The current-day index is continuityDays minus 1, never below 0. With 3, items 0 and 1
        // are styled as signed, item 2 as current, and items 3 to 6 as upcoming.
        val continuityDayIndex = if (earnGoldBean?.continuityDays!! - 1 < 0) 0 else earnGoldBean?.continuityDays!! - 1
        signViews.forEachIndexed { index, view ->
            val iv_seize_gold_icon = view.findViewById<ImageView>(R.id.iv_seize_gold_icon)
            val iv_stage = view.findViewById<ImageView>(R.id.iv_stage)
            val iv_ad = view.findViewById<ImageView>(R.id.iv_ad)
            val tv_seize_gold_num = view.findViewById<TextView>(R.id.tv_seize_gold_num)
            val tv_seize_gold_des = view.findViewById<TextView>(R.id.tv_seize_gold_des)

            // Every item's reward text comes from PointCalculator.formatReward, using the user's
            // points, startDoublePoint and that day's amount from rewardAmounts.
            tv_seize_gold_num.text = PointCalculator.formatReward(
                UserInfoManager.getUserInfo(AppUtils.getAppContext()).point,
                UserInfoManager.getUserInfo(AppUtils.getAppContext()).startDoublePoint,
                rewardAmounts[index],
            ) + "金币"

            val ll_sign_item_lay = view.findViewById<View>(R.id.ll_sign_item_lay)
            // Clears what an earlier draw left: only the current item, set below, takes taps, and
            // only upcoming items hide the stage icon.
            view.setOnClickListener(null)
            iv_stage.visibility = View.VISIBLE

            if (index < continuityDayIndex) { //签到过了
                iv_seize_gold_icon.setImageResource(R.drawable.icon_earn_gold_rewards)
                iv_stage.setImageResource(R.drawable.ic_sign_success)
                tv_seize_gold_des.setTextColor(
                    resources.getColor(com.jallenia.ad.R.color.black)
                )

                tv_seize_gold_num.setTextColor(
                    resources.getColor(com.jallenia.ad.R.color.black)
                )

                ll_sign_item_lay.setBackgroundResource(R.drawable.shape_earn_gold_2_bg)
            } else if (index == continuityDayIndex) { // 当前item
                // If doubleSigned is 0, the current item uses the highlighted double-reward style;
                // otherwise it uses the gray signed-in style.
                if (earnGoldBean?.doubleSigned == 0) { // 可进行翻倍签到
                    iv_seize_gold_icon.setImageResource(R.drawable.icon_earn_gold_rewards)
                    iv_stage.setImageResource(R.drawable.ic_reward_double)
                    tv_seize_gold_des.setTextColor(
                        resources.getColor(com.jallenia.ad.R.color.white)
                    )
                    tv_seize_gold_num.setTextColor(
                        resources.getColor(com.jallenia.ad.R.color.white)
                    )
                    ll_sign_item_lay.setBackgroundResource(R.drawable.shape_earn_gold_2_double_bg)
                } else {
                    iv_stage.setImageResource(R.drawable.ic_sign_success)
                    tv_seize_gold_des.setTextColor(
                        resources.getColor(com.jallenia.ad.R.color.black)
                    )

                    tv_seize_gold_num.setTextColor(
                        resources.getColor(com.jallenia.ad.R.color.black)
                    )

                    iv_seize_gold_icon.setImageResource(R.drawable.icon_earn_gold_rewards_gray)
                    tv_seize_gold_des.setTextColor(Color.parseColor("#A5A7A6"))

                    ll_sign_item_lay.setBackgroundResource(R.drawable.shape_earn_gold_white)
                }
            } else { // 还没签到
                // The last upcoming item shows "超级礼盒" in place of its reward amount.
                if (index == 6) {
                    iv_stage.visibility = View.INVISIBLE
                    tv_seize_gold_num.text = "超级礼盒"
                } else {
                    iv_stage.visibility = View.INVISIBLE
                    tv_seize_gold_num.visibility = View.VISIBLE
                    iv_seize_gold_icon.setImageResource(R.drawable.icon_earn_gold_rewards)
                    // Label is the day number with a leading zero, for example index 2 becomes
                    // "03".
                    tv_seize_gold_des.text = "0" + (index + 1)
                    tv_seize_gold_des.setTextColor(
                        resources.getColor(com.jallenia.ad.R.color.black)
                    )
                    ll_sign_item_lay.setBackgroundResource(R.drawable.shape_earn_gold_2_bg)
                }
            }
        }

        // 当前签到项，点击可进行翻倍签到
        val nextIndex = if (continuityDayIndex >= 7) 6 else continuityDayIndex
        // The target index is capped at 6 and floored at 0. For example, continuityDays 10 gives
        // index 9, which becomes 6, while the loop above styles all seven items as already signed.
        val currentItemView = signViews[if (nextIndex < 0) 0 else nextIndex]
        currentItemView.clickWithTrigger {
            // The click does nothing once the double sign-in has been used.
            if (earnGoldBean!!.doubleSigned == 0) {
                //去双倍签到
                presenter.doubleSign(
                    activity,
                    earnGoldBean!!.doubleSignedSecret
                ) {
                    // After a successful double sign-in the flag is set locally and the strip is
                    // redrawn, which switches the current item to the gray style without a reload.
                    earnGoldBean!!.doubleSigned = 1
                    refreshSignDays()
                }
            }
        }

    }


    fun scrollToBottom() {
        // The scroll is posted with a 100 ms delay on the view's message queue instead of running
        // immediately; scrollView is read again inside the callback through a safe call.
        scrollView?.postDelayed({
            scrollView?.fullScroll(View.FOCUS_DOWN)
        }, 100)
    }

    /**
     * A new UUID is generated in onResume whenever the login key or the ad config key changes.
     */
    private var sessionId = UUID.randomUUID().toString()
    /**
     * The sign-in strip is refreshed first and dereferences earnGoldBean, so refreshData must only
     * be called after the bean is set.
     */
    @SuppressLint("SetTextI18n")
    private fun refreshData() {
        // 刷新签到
        refreshSignDays()
        // 刷新任务
        bindTasks()
        // 顶部数值显示
        val userInfo = UserInfoManager.getUserInfo(AppUtils.getAppContext())
        totalGoldText.text = userInfo.point.toString()
        moneyText.text = "≈" + userInfo.money.toString() + "元"

    }

    companion object {
        fun newInstance(): EarnGoldFragment {
            // The arguments bundle is empty; the fragment gets all of its data later, through the
            // event or the presenter.
            val bundle = Bundle()
            val fragment = EarnGoldFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
