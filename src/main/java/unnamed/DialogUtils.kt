package unnamed

import android.app.Activity

/** Two-button confirm dialog: left text runs onLeft, right text runs onRight. */
object DialogUtils {
    fun showDialog(
        activity: Activity,
        title: String,
        message: String,
        leftText: String,
        rightText: String,
        onLeft: () -> Unit,
        onRight: () -> Unit
    ) = DialogHelper.showConfirm(activity, title, message, leftText, rightText, onLeft, onRight)
}
