/*
 * Shows the account page of the main screen. It binds views from the data binding, fills them from
 * the stored user info, wires click handlers to other screens and tools, and keeps one banner ad
 * in a container. initView runs bindViews, refreshUserInfo, setupClicks and initToolList in that
 * order, because the refresh and click code read the lateinit view fields that bindViews sets.
 * onResume compares the stored user key and AppConfig2.channel with the values saved last time. It
 * rebinds when the user has changed, re-arms the ad when the channel has changed, then requests
 * the ad and refreshes the user data.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.cscc.expert.R
import com.jallenia.tools.activity.CurrencyLibActivity
import com.jallenia.tools.activity.LoanLibActivity
import com.jallenia.tools.activity.TodayEatWhatActivity
import com.jallenia.tools.activity.TranslateLibActivity
import com.jallenia.tools.activity.UnitConvertActivity
import com.jallenia.walke.ui.activity.ChooseLoginActivity
import com.jallenia.walke.ui.activity.FeedBackActivity
import com.jallenia.walke.ui.activity.PersonalActivity
import com.jallenia.walke.ui.activity.SettingActivity
import com.jallenia.walke.ui.activity.WithDrawActivity
import com.jallenia.walke.ui.adapter.MyToolModel
import com.jallenia.walke.ui.main.MainActivity
import com.jallenia.walke.view.weight.CircleImageView
import com.gyf.immersionbar.ImmersionBar
import java.text.DecimalFormat

class MineFragment : BaseBindingFragment<BaseViewModel<*>, FragmentMyBinding2>() {

    private lateinit var loginView: TextView
    private lateinit var settingIcon: ImageView
    private lateinit var headImage: CircleImageView
    private lateinit var llNotLogin: LinearLayout
    private lateinit var llLogin: LinearLayout
    private lateinit var userNameView: TextView
    private lateinit var inviteCodeView: TextView
    private lateinit var inviteCopyView: TextView
    private lateinit var totalIncomeView: TextView
    private lateinit var beforeJoinNumView: TextView
    private lateinit var llRoot: LinearLayout
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    private lateinit var llWithdraw: View
    /**
     * Null until bindViews runs, and loadAd returns early while it is null, so no ad is requested
     * before the views are bound.
     */
    private var adContainer: LinearLayout? = null
    private var initialized = false
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    private var adRequested = false
    /**
     * Milliseconds of the last gated request or the last successful load. It is zero until one of
     * those happens.
     */
    private var lastAdTime: Long = 0
    private val toolAdapter: ToolAdapter by lazy { ToolAdapter() }
    private val toolModels = mutableListOf<MyToolModel>()
    /**
     * User key recorded at the end of initView, onResume and onStop. onResume compares against it
     * to detect a login, logout or account switch.
     */
    private var lastUserKey: String = ""
    lateinit var state: MyViewState
    /**
     * Channel value seen at the end of the previous onResume. A difference from the current
     * channel forces a config refresh and a fresh ad request.
     */
    private var lastChannel: String = ""

    private fun loadAd() {
        // Once an ad has been requested, reload at most every 30 seconds
        if (adRequested) {
            // Example: a request at t=0 and another call at t=12000 gives 12000 < 30000, so it
            // returns. A call at t=31000 passes and stamps lastAdTime with the new time.
            if (System.currentTimeMillis() - lastAdTime < 30000) {
                return
            }
            lastAdTime = System.currentTimeMillis()
        }
        // Also checks isAdded afterwards, because the listener casts activity to MainActivity and
        // needs the fragment attached.
        val container = adContainer ?: return
        if (!isAdded) {
            return
        }
        // Set before the request so that any retry from onAdLoadedFail passes through the time
        // gate above.
        adRequested = true
        AdLoader.loadBannerAd(
            activity as MainActivity,
            container,
            "",
            false,
            object : AdListener {

                override fun onAdLoadedFail() {
                    // Retries through loadAd. The first failure after a fresh start passes the
                    // gate because lastAdTime is still older by 30 seconds or more. Later failures
                    // inside the window return without a request.
                    loadAd()
                }

                // Restamps the time, empties the container and detaches the ad view from any
                // earlier parent before adding it. Android refuses to add a view that already has
                // a parent.
                override fun onAdLoaded(view: View) {
                    lastAdTime = System.currentTimeMillis()
                    getAdContainer()?.removeAllViews()
                    AdViewHelper.removeFromParent(view)
                    getAdContainer()?.addView(view)
                    getAdContainer()?.let { AdViewHelper.setupContainer(it) }
                }

            }
        )
    }

    fun getAdContainer(): LinearLayout? {
        return adContainer
    }



    companion object {
        /**
         * Creates the fragment with an empty argument bundle; nothing in this class reads the
         * arguments.
         */
        fun newInstance(): MineFragment {
            val args = Bundle()

            return MineFragment().apply { arguments = args }
        }
    }

    override fun onLoadData() {

    }

    /**
     * Builds the five tool entries. Their type values 0 to 4 are the keys onToolClicked switches
     * on. With four grid columns, the five items fill one row of four and one of one. It is called
     * from initView, once per created view, so toolModels is emptied first.
     */
    fun initToolList() {
        toolModels.clear()
        toolModels.add(MyToolModel(R.drawable.icon_my_loan,"房贷计算",MyToolModel.TYPE_LOAN))
        toolModels.add(MyToolModel(R.drawable.icon_my_currency,"汇率换算",MyToolModel.TYPE_CURRENCY))
        toolModels.add(MyToolModel(R.drawable.icon_my_fankui,"用户反馈",MyToolModel.TYPE_FEEDBACK))
        toolModels.add(MyToolModel(R.drawable.icon_kefu,"联系客服",MyToolModel.TYPE_KEFU))
        toolModels.add(MyToolModel(R.drawable.icon_setting_my,"设置",MyToolModel.TYPE_SET))
        toolAdapter.setData(toolModels)
        mDataBinding.rvTools.layoutManager = GridLayoutManager(requireContext(), 4)
        mDataBinding.rvTools.adapter = toolAdapter
        toolAdapter.setOnItemClickListener { adapter, view, position ->
            onToolClicked(adapter, view, position)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting here makes the next view's first loadAd skip the time gate.
        adRequested = false
    }

    override fun onResume() {
        super.onResume()
        // A changed key means a different user, so the views are rebound and their click handlers
        // set again before the refresh.
        if (UserInfoManager.getUserKey(requireContext()) != lastUserKey) {
            bindViews()
            refreshUserInfo()
            setupClicks()
        }
        lastUserKey = UserInfoManager.getUserKey(requireContext())
        // A new channel drops the ad flag so loadAd requests at once instead of waiting for the
        // gate.
        if (lastChannel != AppConfig2.channel) {
            adRequested = false
            ConfigManager.refresh()
        }
        loadAd()
        refreshUserInfo()
        lastChannel = AppConfig2.channel
    }

    override fun onStop() {
        super.onStop()
        // Saved on stop so that the next onResume only rebinds if the user changed while the
        // fragment was away.
        lastUserKey = UserInfoManager.getUserKey(requireContext())
    }

    override fun initView() {
        state = MyViewState()
        ImmersionBar.with(this).titleBar(R.id.iv_setting).init()
        bindViews()
        refreshUserInfo()
        setupClicks()
        initToolList()
        initialized = true
        // Recorded after the first binding so an onResume with the same user does not rebind.
        lastUserKey = UserInfoManager.getUserKey(requireContext())
    }

    private fun bindViews() {
        loginView = mDataBinding.tvLogin
        settingIcon = mDataBinding.ivSetting
        headImage = mDataBinding.ivHead
        llNotLogin = mDataBinding.llNotLogin
        llLogin = mDataBinding.llLogin
        userNameView = mDataBinding.tvUserName
        inviteCodeView = mDataBinding.tvInviteCode
        inviteCopyView = mDataBinding.tvCopy
        totalIncomeView = mDataBinding.tvBeforeTotalIncome
        beforeJoinNumView = mDataBinding.tvBeforeJoinNum
        adContainer = mDataBinding.adContainer
        llWithdraw = mDataBinding.llWithdraw
        llRoot = mDataBinding.ll
    }

    /**
     * Returns true even when the clipboard service is null, since the safe call simply skips
     * setPrimaryClip. It returns false only when an exception is thrown.
     */
    private fun copyToClipboard(text: String): Boolean {
        return try {
            val clipboard = requireContext().
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clipData = ClipData.newPlainText("Label", text)
            clipboard?.setPrimaryClip(clipData)
            true // 复制成功
        } catch (e: Exception) {
            false
        }
    }

    private fun onToolClicked(
        adapter: BaseMultiItemAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Dispatches on the item's type, not its position. Type 3 copies the number and shows a
        // toast, and any other type does nothing.
        when (toolAdapter.getItem(position).type) {
            MyToolModel.TYPE_LOAN -> LoanLibActivity.start(requireContext(), null)
            MyToolModel.TYPE_CURRENCY -> CurrencyLibActivity.start(requireContext(), null)
            MyToolModel.TYPE_FEEDBACK -> startActivity(Intent(activity, FeedBackActivity::class.java))
            MyToolModel.TYPE_KEFU -> {
                copyToClipboard("123456789")
                ToastUtil.show("客服QQ：123456789 复制成功")
                return
            }
            MyToolModel.TYPE_SET -> startActivity(Intent(activity, SettingActivity::class.java))
        }
    }

    private fun setupClicks() {
        loginView.clickDebounced {
            startActivity(Intent(activity, ChooseLoginActivity::class.java))
        }

        mDataBinding.ivText.clickDebounced {
                TranslateLibActivity.start(requireContext(), null)

        }

        mDataBinding.ivTemp.clickDebounced {
            UnitConvertActivity.start(requireContext(), R.layout.activity_unit_convert_flashearn)
        }

        mDataBinding.ivExchange.clickDebounced {
            CurrencyLibActivity.start(requireContext(), null)
        }

        mDataBinding.ivLength.clickDebounced {
            TodayEatWhatActivity.start(requireContext(), R.layout.activity_what_eat_today_expert)
        }

        mDataBinding.tvContact.clickDebounced {
            ServiceHelper.openService(requireActivity())
        }

        mDataBinding.ivWithdraw.clickDebounced {
            startActivity(Intent(requireContext(),WithDrawActivity::class.java))
        }

        mDataBinding.tvFeedback.clickDebounced {
            startActivity(Intent(requireContext(),FeedBackActivity::class.java))
        }

        settingIcon.clickDebounced {
            startActivity(Intent(activity, SettingActivity::class.java))
        }
        // Reads the invite code from the current user info at click time, not from the text shown
        // on screen.
        inviteCopyView.clickDebounced {
            copyToClipboard(UserInfoManager.getUserInfo(Utils.app).inviteCode)
            ToastUtil.show("复制成功")
        }
        llNotLogin.clickDebounced {
            startActivity(Intent(activity, ChooseLoginActivity::class.java))
        }
        llLogin.clickDebounced {
            startActivity(Intent(activity, PersonalActivity::class.java))
        }
        llWithdraw.clickDebounced {
            startActivity(Intent(activity, WithDrawActivity::class.java))
        }
        // A valid value of 0 means not logged in, matching refreshUserInfo; any other value opens
        // the personal page.
        headImage.clickDebounced {
            if (UserInfoManager.getUserInfo(Utils.app).valid == 0) {
                val intent = Intent(context, ChooseLoginActivity::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(context, PersonalActivity::class.java)
                startActivity(intent)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshUserInfo() {
        childFragmentManager.beginTransaction().replace(R.id.fl_date,
            DateFragment.newInstance(R.layout.fragment_data_count_expert)).commit()
        // When valid is 0, the default avatar and the not-logged-in block are shown. Otherwise the
        // avatar, name and invite code are filled and the logged-in block is shown.
        if (UserInfoManager.getUserInfo(Utils.app).valid == 0) {
            headImage.setImageResource(R.drawable.icon_my_default_head)
            llLogin.visibility = View.GONE
            llNotLogin.visibility = View.VISIBLE
        } else {
            if (TextUtils.isEmpty(UserInfoManager.getUserInfo(Utils.app).headimgurl)) {
                headImage.setImageResource(R.drawable.icon_my_default_head)
            } else {
                // Glide loads only while the fragment is attached to its activity, since
                // requireContext would throw otherwise.
                if (!isDetached) {
                    Glide.with(requireContext())
                        .load(UserInfoManager.getUserInfo(Utils.app).headimgurl)
                        .into(headImage)
                }
            }
            llLogin.visibility = View.VISIBLE
            llNotLogin.visibility = View.GONE
            // Null nickname or invite code fall back to empty text, so the view never shows
            // "null".
            userNameView.text = UserInfoManager.getUserInfo(Utils.app).nickname ?: ""
            inviteCodeView.text =
                "邀请码：${UserInfoManager.getUserInfo(Utils.app).inviteCode ?: ""}"
        }

        // Pattern "#,###" groups digits in thousands, so 1234567 becomes "1,234,567".
        totalIncomeView.text = DecimalFormat("#,###").format(UserInfoManager.getUserInfo(Utils.app).point)
        beforeJoinNumView.text = UserInfoManager.getUserInfo(Utils.app).money.toString()
        SpUtils.get("switchPushStatus", false) as Boolean
        // On tablets the banner, share, withdraw entries and the ll block are hidden, and the
        // slogan text is replaced.
        if (DeviceUtils.isTablet(requireContext())) {
            mDataBinding.ivBanner.visibility = View.GONE
            mDataBinding.llShare.visibility = View.GONE
            mDataBinding.llWithdraw.visibility = View.GONE
            mDataBinding.ivWithdraw.visibility = View.GONE
            mDataBinding.ll.visibility = View.GONE
            mDataBinding.tvSlogan.text = "爱运动，爱生活~"
        }
    }
}
