/*
 * Builds an ordered list of task types from stored flags, the user's point balance, the channel id
 * and the activity-recognition grant, then hands it to TaskNavigator, which calls back into
 * handleTask and startMainFlow. Each handleTask branch runs a dialog, sign-in or permission flow
 * and, when that flow finishes, passes the same type to TaskNavigator.navigate. The
 * permissionRequired flag links two flows: the CUSTOM_1 branch sets it, checkActivityPermission
 * reads it, and the CUSTOM_3 branch clears it. Network calls go through launchTask, and their
 * results are pushed into mainView.
 */
package unnamed

import android.os.Build
import androidx.databinding.ViewDataBinding
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result
import com.jallenia.startover_lib.taskchain.TaskType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 任务链驱动的首页 base fragment。
 */
abstract class BaseTaskChainFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> :
    BaseBindingFragment<VM, DB>(), TaskChainCallback {
    private var pageTag = ""
    /**
     * Set by the CUSTOM_1 flow and cleared by CUSTOM_3. While it is false, checkActivityPermission
     * skips its dialog and continues at once.
     */
    private var permissionRequired = false
    /** 首页页面 view,由子类提供。 */
    protected abstract val mainView: StepUpdateListener

    /**
     * Lazy so that mainView, which subclasses override, is read on first use rather than during
     * base-class construction, when subclass properties may not yet be initialized.
     */
    private val mMainFragmentViewInterface: StepUpdateListener by lazy { mainView }

    /**
     * Holds the latest successful sign data from signRequestPrepare, which startSign shows in both
     * of its branches.
     */
    private var earnGoldBean: EarnGoldBean? = null

    /**
     * Survives failed requests so the view can fall back to the last known streak, which is 0
     * before any success.
     */
    private var continuityNumber = 0

    fun <T> launchTask(
        block: suspend () -> T,
        onSuccess: suspend (T) -> Unit,
        onError: suspend (Throwable) -> Unit
    ): Job {
        // Starts a coroutine in the fragment's scope and delegates to runTask with the three
        // callbacks. The returned Job lets a caller cancel the work.
        return launch {
            runTask(block, onSuccess, onError)
        }
    }

    protected fun refreshCountdownState() {
        launchTask({ startDoubleRequest() }, { if (it is Result.Success) mMainFragmentViewInterface.setPoint(it.data.leftSeconds) }, {})
    }

    open fun onStepsUpdated(steps: Int) {}

    // ---- 任务驱动入口 ----

    override fun startMainFlow() {
        // A user with zero points takes the first-run path, which sets the point display to 0 and
        // the streak to the cached value without any request.
        if (UserInfoManager.getUser(AppUtils.userId).point == 0) {
            initMain(true)
        } else {
            initMain()
        }
        if (SpHelper.getString(AppUtils.userId, "policy:agree") != "") {
            PolicyDialog.show(AppUtils.userId)
        }
    }

    override fun handleTask(type: TaskType) {
        when (type) {
            TaskType.PRIVACY -> {
                ServiceHelper.showPrivacyTask(
                    requireActivity(),
                    onRead = { TaskNavigator.navigate(requireActivity(), type) },
                    exitApp = { requireActivity().finish() }
                )
            }
            TaskType.CUSTOM_1 -> {
                showPrivacyDialog {
                    permissionRequired = true
                    TaskNavigator.navigate(requireActivity(), type)
                }
            }
            TaskType.CUSTOM_2 -> {
                startSign {
                    TaskNavigator.navigate(requireActivity(), type)
                }
            }
            TaskType.CUSTOM_3 -> {
                checkActivityPermission {
                    permissionRequired = false
                    TaskNavigator.navigate(requireActivity(), type)
                }
            }
            TaskType.CUSTOM_4 -> {
                val dialog = ServiceHelper.createDialog(requireActivity())
                // The dialog is dismissed whatever the outcome, and the step count is reported
                // only when every requested permission was granted. This branch never calls
                // navigate.
                PermissionHelper.init(this)
                    .permissions("android.permission.ACTIVITY_RECOGNITION")
                    .request { all, grantedList, deniedList ->
                        dialog.dismiss()
                        if (all) {
                            onStepsUpdated(StepHelper.getStepCount(AppUtils.userId))
                        }
                    }
            }
            else -> {}
        }
    }

    /** 按当前状态组装任务列表并启动任务链。 */
    fun startTaskChain() {
        val policyEmpty = SpHelper.getString(AppUtils.userId, "policy:agree") == ""
        val policyAgreed = !policyEmpty
        val redPacketClosed = SpHelper.getInt(AppUtils.userId, "redPacket:close") == 1
        val noPoint = UserInfoManager.getUser(AppUtils.userId).point == 0
        val signedToday = SpHelper.getString(AppUtils.userId, "sign:lastDate") == AppConfig2.currentDate()
        val list = ArrayList<TaskType>()
        // Channels 003 and 004 receive only the privacy task, and only for users with zero points
        // who have not agreed.
        if (DeviceInfo.channelId != "003" && DeviceInfo.channelId != "004") {
            val pointEnough = UserInfoManager.getUser(AppUtils.userId).point >= 58800
            // CUSTOM_1 is queued only when the stored close flag is not 1, the balance is below
            // 58800 and hasWithdraw is 0. For example, a user with 58799 points who has never
            // withdrawn qualifies, while one with 58800 points does not.
            if (!redPacketClosed && !pointEnough && UserInfoManager.getUser(AppUtils.userId).hasWithdraw == 0) {
                list.add(TaskType.CUSTOM_1)
            }
            // The order of additions is the order the chain receives. INTERSTITIAL_1 and CUSTOM_2
            // are always queued on these channels.
            list.add(TaskType.INTERSTITIAL_1)
            list.add(TaskType.CUSTOM_2)
            if (!signedToday) {
                list.add(TaskType.CUSTOM_3)
            }
            if (!policyAgreed) {
                list.add(TaskType.PRIVACY)
            }
        } else if (noPoint && !policyAgreed) {
            list.add(TaskType.PRIVACY)
        }
        // From Android 10 (Q), activity recognition is a runtime permission, so CUSTOM_4 is queued
        // while it is missing. In every other case the current step count is reported right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!PermissionHelper.isGranted(requireContext(), "android.permission.ACTIVITY_RECOGNITION")) {
                list.add(TaskType.CUSTOM_4)
            } else {
                onStepsUpdated(StepHelper.getStepCount(AppUtils.userId))
            }
        } else {
            onStepsUpdated(StepHelper.getStepCount(AppUtils.userId))
        }
        TaskNavigator.init(requireActivity(), list, this)
        TaskNavigator.start(requireActivity())
    }

    /**
     * When isFirst is false, three requests run concurrently: the double-point result updates the
     * saved user and the point display, the streak result updates continuityNumber, and sign
     * preparation leads to onSignInit or onSignInitError.
     */
    private fun initMain(isFirst: Boolean = false) {
        if (!isFirst) {
            launchTask({ startDoubleRequest() }, {
                if (it is Result.Success) {
                    val userBean: UserBean = UserInfoManager.getUser(AppUtils.userId)
                    userBean.startDoublePoint = it.data.startDoublePoint
                    UserInfoManager.saveUser(AppUtils.userId, userBean)
                    mMainFragmentViewInterface.setPoint(it.data.leftSeconds)
                }
            }, { AppUtils.errorToast() })
        } else {
            mMainFragmentViewInterface.setPoint(0)
        }
        if (!isFirst) {
            launchTask({ stormRequest() }, {
                if (it is Result.Success) {
                    // Non-success results and thrown errors fall back to the cached streak, so
                    // setContinuity is called on every outcome.
                    continuityNumber = it.data.continuityNumber
                    mMainFragmentViewInterface.setContinuity(continuityNumber)
                } else {
                    mMainFragmentViewInterface.setContinuity(continuityNumber)
                }
            }, { mMainFragmentViewInterface.setContinuity(continuityNumber) })
        } else {
            mMainFragmentViewInterface.setContinuity(continuityNumber)
        }
        if (!isFirst) {
            launchTask({ signRequestPrepare() }, {
                onSignInit()
            }, { onSignInitError() })
        }
    }

    /** 签到流程:今日已签到则展示并继续,否则发起签到请求。 */
    private fun startSign(passLevel: () -> Unit) {
        // When doubleSigned is 1, today is stored as the sign date. If the stored date equals
        // today, the sign data is shown and the chain continues; otherwise signRequest runs first,
        // the sign data is read again and shown (the earlier data if that read fails), and the
        // chain continues. A non-success first result shows the error and continues the chain.
        launchTask({ signRequestPrepare() }, {
            if (it is Result.Success) {
                earnGoldBean = it.data
                if (earnGoldBean?.doubleSigned == 1) {
                    SpHelper.putString(AppUtils.userId, "sign:lastDate", AppConfig2.currentDate())
                }
                val signDate = SpHelper.getString(AppUtils.userId, "sign:lastDate")
                if (signDate == AppConfig2.currentDate()) {
                    mMainFragmentViewInterface.showSign(earnGoldBean)
                    passLevel()
                } else {
                    launchTask({ signRequest(); signRequestPrepare() }, {
                        if (it is Result.Success) earnGoldBean = it.data
                        mMainFragmentViewInterface.showSign(earnGoldBean)
                        passLevel()
                    }, { signError() })
                }
            } else {
                signError()
                passLevel()
            }
        }, { signError() })
    }

    /** 弹窗流程(图标/名称来自首页 view 接口)。 */
    private fun showPrivacyDialog(passLevel: () -> Unit) {
        // Both paths continue the chain: opening shows the agreement and continues once its
        // callback dismisses the first dialog, while closing continues at once.
        ServiceHelper.showPrivacy(requireActivity(), mMainFragmentViewInterface.appIcon, mMainFragmentViewInterface.appName,
            onOpen = { firstDialog ->
                (activity as BaseActivity<*, *>).showPrivacyAgreement(true) {
                    firstDialog.dismiss()
                    passLevel()
                }
            },
            onClose = { passLevel() })
    }

    private fun checkActivityPermission(passLevel: () -> Unit) {
        if (permissionRequired) {
            // Reached only after the CUSTOM_1 flow has set permissionRequired. Opening continues
            // the chain after the agreement callback, while closing first refreshes the user.
            ServiceHelper.checkPermission(requireActivity(),
                onOpen = { dialog ->
                    (activity as BaseActivity<*, *>).showPrivacyAgreement(true) {
                        dialog.dismiss()
                        passLevel()
                    }
                },
                onClose = {
                    mMainFragmentViewInterface.refreshUser()
                    // test 渠道下关闭弹窗不继续任务链
                    if (DeviceInfo.channelId != ChannelType.test.value) {
                        passLevel()
                    }
                })
        } else {
            passLevel()
        }
    }
}
