/*
 * Hosts the main screen, where a bottom tab bar drives a ViewPager2 with swiping turned off, so
 * pages change only through selectTab. initView calls initTabs to build matching icon, title and
 * fragment lists, then adds one tab view per entry in that order, so index i means the same tab
 * everywhere. selectTab and the page-change callback both refresh the highlights through
 * updateTabSelection. selectCoinTab, selectLotteryTab and onNewIntent jump to a tab by fragment
 * type or by an Intent extra.
 */
package com.jallenia.walke.ui.main

import android.app.Dialog
import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.cscc.expert.R
import com.jallenia.walke.App
import unnamed.ActivityMainBinding
import unnamed.AdLoader
import unnamed.BaseViewModel
import unnamed.DeviceUtils
import unnamed.EarnGoldFragment
import unnamed.EventTracker
import unnamed.InitManager
import unnamed.LuckWheelFragment
import unnamed.MineFragment
import unnamed.ReleaseManager
import unnamed.SpUtils
import unnamed.StepMainFragment
import unnamed.ToastUtil

class MainActivity : AdLoader<BaseViewModel<*>, ActivityMainBinding>() {

    /**
     * Holds the same fragment instances the adapter returns, so the select methods can call into
     * the page actually shown.
     */
    private lateinit var tabFragments: MutableList<Fragment>
    private lateinit var mainFragment: StepMainFragment

    private lateinit var tabTitles: MutableList<String>
    private lateinit var tabIconResIds: MutableList<Int>

    // 双击退出计时
    private var lastBackPressTime = 0L

    // 底部tab
    private fun createTabView(position: Int): View {
        val tabView = layoutInflater.inflate(R.layout.main_layout_tab, null)
        // Zero width with weight 1 gives each tab an equal share of the container: a quarter each
        // with four tabs, or half each with two.
        val layoutParams = LinearLayout.LayoutParams(
            0,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutParams.weight = 1f
        tabView.layoutParams = layoutParams
        val img = tabView.findViewById<ImageView>(com.jallenia.ad.R.id.iv_icon)
        img.setImageResource(tabIconResIds[position])
        val title = tabView.findViewById<TextView>(com.jallenia.ad.R.id.tv_title)
        title.text = tabTitles[position]
        // Only the first tab starts highlighted, matching ViewPager2's initial item 0, because
        // selectTab(0) at startup returns early and never sets it.
        if (position == 0) {
            img.isSelected = true
            title.isSelected = true
        }
        tabView.setOnClickListener {
            selectTab(position)
        }
        return tabView
    }

    private var updateDialog: Dialog? = null
    private var tipDialog: Dialog? = null
    private var pendingDialog: Dialog? = null
    private var otherDialog: Dialog? = null

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initDataObserver() {

    }

    override fun initVar() {
        InitManager.init()
    }

    private fun initTabs() {
        // 初始化主Fragment
        mainFragment = StepMainFragment.FACTORY.newInstance()
        
        // 初始化tab图标和标题
        tabIconResIds = mutableListOf(
            R.drawable.bg_yundong,
            R.drawable.bg_getgold,
            R.drawable.bg_zhuanpan,
            R.drawable.bg_my
        )
        tabTitles = mutableListOf("走路", "赚金币", "抽奖","我的")
        
        // 初始化Fragments
        tabFragments = mutableListOf(
            mainFragment,
            EarnGoldFragment.newInstance(),
            LuckWheelFragment.newInstance(),
            MineFragment.newInstance(),
        )
        
        // 只保留走路和我的两个tab
        if (DeviceUtils.isLowEndDevice(this)) {
            // All three lists are replaced together so they keep the same length and order; here
            // index 1 is the mine tab, not earn gold.
            tabIconResIds = mutableListOf(R.drawable.bg_yundong, R.drawable.bg_my)
            tabTitles = mutableListOf("走路", "我的")
            tabFragments = mutableListOf(
                mainFragment,
                MineFragment.newInstance(),
            )
        }
        // A recreated screen's pager restores its own pages under the tags "f0", "f1", ...; those
        // take the place of the new instances, so the references here stay the pages on screen.
        tabFragments = tabFragments.mapIndexed { i, fragment -> supportFragmentManager.findFragmentByTag("f$i") ?: fragment }.toMutableList()
    }

    override fun initView() {
        EventTracker.trackEvent(this, "launch_main")
        
        initTabs()
        
        App.setInForeground(false)

        // 为每个tab创建视图
        for (i in tabFragments.indices) {
            binding.tabContainer.addView(createTabView(i))
        }
        
        // The guard keeps zero away from offscreenPageLimit, which ViewPager2 rejects; a limit
        // equal to the page count keeps every created page alive.
        if (tabFragments.isNotEmpty()) {
            binding.viewPager.offscreenPageLimit = tabFragments.size
        }
        
        // 设置ViewPager2适配器
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabFragments.size
            
            override fun createFragment(position: Int): Fragment {
                // Returns the prebuilt instance rather than a new one, so the references in
                // tabFragments are the pages on screen.
                return tabFragments[position]
            }
        }
        
        // 禁用ViewPager2的滑动切换
        binding.viewPager.isUserInputEnabled = false
        
        // 监听页面变化以更新tab选择状态
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateTabSelection(position)
            }
        })
    }
    
    private fun updateTabSelection(position: Int) {
        for (i in tabFragments.indices) {
            // Relies on child i of tabContainer being the view built for tab i, as initView adds
            // them in order.
            val tabView = binding.tabContainer.getChildAt(i)
            val img = tabView.findViewById<ImageView>(com.jallenia.ad.R.id.iv_icon)
            val title = tabView.findViewById<TextView>(com.jallenia.ad.R.id.tv_title)
            img.isSelected = (i == position)
            title.isSelected = (i == position)
        }
    }

    override fun loadData() {
        // 检查新用户
        val isNewUser = SpUtils.get("is_new_user", true) as Boolean
        val hasAgreedToAgreement = SpUtils.get("is_accept_agreement", false) as Boolean

        // 老用户且已同意协议时直接选择首页，否则标记为非新用户
        if (!isNewUser && hasAgreedToAgreement) {
            selectTab(0)
        } else {
            SpUtils.put("is_new_user", false)
            selectTab(0)
        }
    }

    override fun onBackPressed() {
        // 实现双击退出应用
        val currentTime = SystemClock.elapsedRealtime()
        // A second press within 2000 ms exits: a press at 10000 shows the toast, one at 11500
        // finishes, and one at 12500 would show the toast again.
        if (currentTime - lastBackPressTime > 2000) {
            ToastUtil.showToast("再按一次退出应用")
            lastBackPressTime = currentTime
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 关闭所有对话框
        tipDialog?.dismiss()
        pendingDialog?.dismiss()
        otherDialog?.dismiss()
        updateDialog?.dismiss()
        
        App.setInForeground(true)
        
        ReleaseManager.release()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        
        // 更新Activity的Intent
        setIntent(intent)

        // A missing extra falls back to tab 0; the value is used directly as a page index.
        val currentTabIndex = intent.getIntExtra("business_data_tab", 0)
        selectTab(currentTabIndex)
    }
    
    /**
     * 选择指定的Tab
     * @param index Tab索引
     */
    fun selectTab(index: Int) {
        // Skips the work when that page is already showing, as with selectTab(0) right after
        // startup.
        if (index == binding.viewPager.currentItem) {
            return
        }
        // Passing false switches pages without the scroll animation. onPageSelected then runs
        // updateTabSelection again and sets the same state.
        binding.viewPager.setCurrentItem(index, false)
        updateTabSelection(index)
    }
    
    /**
     * 选择赚金币 Tab
     */
    fun selectCoinTab() {
        // Searches by type, not a fixed index, because the low-end layout drops this tab; if the
        // tab is absent, nothing happens.
        for (i in tabFragments.indices) {
            val fragment = tabFragments[i]
            if (fragment is EarnGoldFragment) {
                selectTab(i)
                fragment.scrollToBottom()
                break
            }
        }
    }
    
    /**
     * 选择抽奖 Tab
     */
    fun selectLotteryTab() {
        // Uses the same type lookup as selectCoinTab, then starts a draw on the page it found
        // right after switching to it.
        for (i in tabFragments.indices) {
            val fragment = tabFragments[i]
            if (fragment is LuckWheelFragment) {
                selectTab(i)
                fragment.performAutoDraw()
                break
            }
        }
    }

    fun navigateToTaskPage() = selectCoinTab()
    fun navigateToPhonePage() = selectLotteryTab()

    companion object
}
