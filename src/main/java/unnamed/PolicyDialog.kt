package unnamed

import android.app.AlertDialog
import com.jallenia.walke.App

/**
 * Policy notice for a user who has already agreed to the policy. Agreeing keeps the agreement;
 * declining clears it, so the next start-up asks for it again.
 */
object PolicyDialog {
    fun show(userId: String) {
        val activity = App.currentActivity() ?: return
        AlertDialog.Builder(activity)
            .setTitle("隐私政策")
            .setMessage("《隐私政策》已更新，请阅读并确认是否同意。")
            .setCancelable(false)
            .setPositiveButton("同意", null)
            .setNegativeButton("不同意") { _, _ -> SpHelper.putString(userId, "policy:agree", "") }
            .show()
    }
}
