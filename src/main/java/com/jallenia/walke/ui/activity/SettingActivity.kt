/*
 * Settings screen that shows the app version and channel, hides the account rows when the stored
 * user is not valid, and wires each row to a click handler. initView runs initViews, then
 * initListener, then creates the presenter. Log-out and account cancellation both go through
 * presenter.logout. In its callback they clear the session and start MainActivity with
 * FLAG_ACTIVITY_NEW_TASK. The privacy and service rows open WebViewActivity with a URL chosen by
 * package name, with the channel id appended.
 */
package com.jallenia.walke.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cscc.expert.R
import com.jallenia.base.data.bean.UpdateAppBean
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.walke.ui.main.MainActivity
import unnamed.ActivitySettingBinding
import unnamed.AdLoader
import unnamed.AppUrlProvider
import unnamed.BaseViewModel
import unnamed.ClickUtils
import unnamed.DeviceInfo
import unnamed.DialogUtils
import unnamed.SessionCleaner
import unnamed.ToastUtil
import unnamed.UserInfoManager
import unnamed.UserPresenter

class SettingActivity : AdLoader<BaseViewModel<*>, ActivitySettingBinding>() {

    /**
     * Stays null unless assigned elsewhere. The update row shows its dialog only when this is
     * non-null with status 1, so otherwise a tap there does nothing.
     */
    private var updateAppBean: UpdateAppBean? = null
    private lateinit var redDot: ImageView
    private lateinit var channelView: TextView
    private lateinit var backView: ImageView
    private lateinit var personalView: View
    private lateinit var clearCacheView: View
    private lateinit var checkUpdateView: View
    private lateinit var loginOutView: TextView
    private lateinit var cancelAccountView: TextView
    private lateinit var privacyView: View
    private lateinit var serviceView: View
    private lateinit var presenter: UserPresenter

    override fun getLayoutId(): Int = R.layout.activity_setting

    override fun initDataObserver() {
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        channelView = findViewById(R.id.tv_channel)
        // Text is "V", the version name, a space, then the channel id.
        channelView.text = "V${DeviceInfo.instance.getVersionName()} ${DeviceInfo.instance.getChannelId()}"
        backView = findViewById(R.id.iv_back)
        personalView = findViewById(R.id.rl_personal)
        clearCacheView = findViewById(R.id.rl_clear_cache)
        checkUpdateView = findViewById(R.id.rl_check_update)
        redDot = findViewById(R.id.iv_red)
        loginOutView = findViewById(R.id.tv_login_out)
        cancelAccountView = findViewById(R.id.tv_zhuxiao)
        privacyView = findViewById(R.id.rl_yinsi)
        serviceView = findViewById(R.id.rl_fuwu)

        // Account-related entries are only shown to a logged-in user
        if (UserInfoManager.getUserInfo(this).valid == 0) {
            // A valid value of 0 hides all three account rows. Any other value shows them.
            cancelAccountView.visibility = View.GONE
            loginOutView.visibility = View.GONE
            personalView.visibility = View.GONE
        } else {
            personalView.visibility = View.VISIBLE
            cancelAccountView.visibility = View.VISIBLE
            loginOutView.visibility = View.VISIBLE
        }
    }

    private fun initListener() {
        ClickUtils.click(privacyView) {
            // The channel id is concatenated straight onto the returned URL with no separator, and
            // the result is passed under the "url" extra.
            val intent = Intent(this, WebViewActivity::class.java).apply { putExtra("url", AppUrlProvider.getPrivacyUrl(packageName) + DeviceInfo.instance.getChannelId()) }
            startActivity(intent)
        }
        ClickUtils.click(serviceView) {
            val intent = Intent(this, WebViewActivity::class.java).apply { putExtra("url", AppUrlProvider.getServiceUrl(packageName) + DeviceInfo.instance.getChannelId()) }
            startActivity(intent)
        }
        ClickUtils.click(personalView) {
            val intent = Intent(this, PersonalActivity::class.java)
            startActivity(intent)
        }
        ClickUtils.click(backView) {
            finish()
        }
        ClickUtils.click(clearCacheView) {
            ToastUtil.show("清除成功")
        }
        ClickUtils.click(checkUpdateView) {
            // The !! is reached only after the null check earlier in the same condition.
            if (updateAppBean != null && updateAppBean!!.status == 1) {
                DialogUtils.showDialog(this, "检查更新", "有新版本更新，是否更新", "取消", "更新",
                    {
                    },
                    {
                        showLatestToast()
                    })
            }
        }
        ClickUtils.click(loginOutView) {
            // This lambda is the callback of presenter.logout. The session is cleared before
            // MainActivity is started.
            presenter.logout(this) {
                SessionCleaner.clearSession()
                val intent = Intent(this, MainActivity::class.java).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                startActivity(intent)
            }
        }
        ClickUtils.click(cancelAccountView) {
            // Confirmation dialog whose first lambda calls logout, which follows the same
            // presenter.logout path as the log-out row.
            DialogUtils.showDialog(this, "温馨提示", "账号注销后，您的账户信息将被删除，请谨慎操作！！！确认注销？", "注销", "取消",
                { logout(this) },
                {})
        }
    }

    override fun initView() {
        initViews()
        initListener()
        // Assigned after the listeners are registered. This works because presenter is read only
        // inside click callbacks, which cannot run before initView returns.
        presenter = UserPresenter()
    }

    /**
     * Same sequence as the log-out row handler, but the activity comes in as a nullable parameter.
     * The !! on startActivity needs it non-null, and the only caller passes this.
     */
    private fun logout(activity: SettingActivity?) {
        presenter.logout(activity) {
            SessionCleaner.clearSession()
            val intent = Intent(activity, MainActivity::class.java).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            activity!!.startActivity(intent)
        }
    }

    /**
     * Called from the update dialog's second callback.
     */
    private fun showLatestToast() {
        ToastUtil.show("当前已是最新版本")
    }
}
