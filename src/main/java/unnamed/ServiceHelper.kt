/*
 * Consent, permission, invite-code and retry dialogs, and the service and rule web pages. Dialogs
 * are built in code. The start-up privacy consent sets the device flag UserInfoManager.AGREED_KEY;
 * the privacy task stores the user's agreement ("policy:agree") that UserInfoManager.isAgreed reads.
 * Where a callback receives the dialog, the caller dismisses it.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jallenia.base.view.activity.WebViewActivity

object ServiceHelper {
    private fun openWeb(activity: Activity, url: String) {
        activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("url", url))
    }

    /** Text with the given linked titles, each opening its page. */
    private fun linkedText(activity: Activity, text: String, links: List<Pair<String, String>>): TextView {
        val builder = SpannableStringBuilder(text)
        for ((title, url) in links) {
            val start = builder.length
            builder.append(title)
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = openWeb(activity, url)
            }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val padding = (20 * activity.resources.displayMetrics.density).toInt()
        return TextView(activity).apply {
            this.text = builder
            movementMethod = LinkMovementMethod.getInstance()
            setPadding(padding, padding, padding, 0)
        }
    }

    private fun agreementLinks(activity: Activity, agreement: Boolean, privacy: Boolean): List<Pair<String, String>> {
        val links = ArrayList<Pair<String, String>>()
        if (agreement) links.add("《用户协议》" to AppUrlProvider.getServiceUrl(activity.packageName) + DeviceInfo.channelId)
        if (privacy) links.add("《隐私政策》" to AppUrlProvider.getPrivacyUrl(activity.packageName) + DeviceInfo.channelId)
        return links
    }

    /** Shown when the server check fails; confirming closes it and runs onConfirm (a retry). */
    fun showServiceDialog(activity: Activity, onConfirm: () -> Unit): Dialog =
        AlertDialog.Builder(activity)
            .setTitle("温馨提示")
            .setMessage("网络连接失败，请检查网络后重试")
            .setCancelable(false)
            .setPositiveButton("重试") { _, _ -> onConfirm() }
            .show()

    /** Start-up privacy consent, with links to the user agreement and/or the privacy policy. */
    fun showPrivacy(
        activity: Activity,
        showAgreement: Boolean,
        showPrivacy: Boolean,
        onAgree: () -> Unit,
        onRefuse: () -> Unit
    ) {
        AlertDialog.Builder(activity)
            .setTitle("用户协议与隐私政策")
            .setView(linkedText(activity, "感谢您的信任！使用前请仔细阅读", agreementLinks(activity, showAgreement, showPrivacy)))
            .setCancelable(false)
            .setNegativeButton("不同意") { _, _ -> onRefuse() }
            .setPositiveButton("同意") { _, _ ->
                SpUtils.put(UserInfoManager.AGREED_KEY, true, activity)
                onAgree()
            }
            .show()
    }

    /** Privacy prompt with the app's icon and name: open passes the dialog to onOpen, close dismisses it. */
    fun showPrivacy(activity: Activity, appIcon: Int, appName: String, onOpen: (Dialog) -> Unit, onClose: () -> Unit) {
        val dialog = AlertDialog.Builder(activity)
            .setIcon(appIcon)
            .setTitle(appName)
            .setMessage("为了更好地保护您的权益，请查看并同意隐私政策")
            .setCancelable(false)
            .setNegativeButton("关闭") { _, _ -> onClose() }
            .setPositiveButton("查看", null)
            .show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { onOpen(dialog) }
    }

    /** The privacy task: agreeing stores the user's agreement and runs onRead; refusing exits. */
    fun showPrivacyTask(activity: Activity, onRead: () -> Unit, exitApp: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle("隐私政策")
            .setView(linkedText(activity, "请阅读并同意", agreementLinks(activity, true, true)))
            .setCancelable(false)
            .setNegativeButton("不同意并退出") { _, _ -> exitApp() }
            .setPositiveButton("同意") { _, _ ->
                SpHelper.putString(AppUtils.userId, "policy:agree", AppConfig2.currentDate())
                onRead()
            }
            .show()
    }

    /** Explains the activity-recognition permission while it is requested. */
    fun createDialog(activity: Activity): Dialog =
        AlertDialog.Builder(activity)
            .setTitle("权限说明")
            .setMessage("需要获取您的运动健身权限，用于记录每日步数")
            .setCancelable(false)
            .show()

    /** Permission prompt: open passes the dialog to onOpen, close dismisses it. */
    fun checkPermission(activity: Activity, onOpen: (Dialog) -> Unit, onClose: () -> Unit) {
        val dialog = AlertDialog.Builder(activity)
            .setTitle("温馨提示")
            .setMessage("请开启运动健身权限，以便准确记录您的步数")
            .setCancelable(false)
            .setNegativeButton("关闭") { _, _ -> onClose() }
            .setPositiveButton("去开启", null)
            .show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { onOpen(dialog) }
    }

    fun launchBind(activity: Activity, callback: () -> Unit) = callback()

    fun openRulePage(activity: Activity) = openWeb(activity, AppUrlProvider.url("/h5/lotteryRule"))

    fun openService(activity: Activity) = openWeb(activity, AppUrlProvider.url("/h5/service"))

    /** Invite-code entry; confirm passes a non-empty code on, cancel dismisses. */
    fun showInviteDialog(activity: Activity, callback: (dialog: Dialog, inviteCode: String) -> Unit) {
        val input = EditText(activity).apply { hint = "请输入邀请码"; setSingleLine() }
        val dialog = AlertDialog.Builder(activity)
            .setTitle("填写邀请码")
            .setView(input)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定", null)
            .show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            val code = input.text.toString().trim()
            if (code.isEmpty()) ToastUtil.show("请输入邀请码") else callback(dialog, code)
        }
    }
}
