/*
 * Two-button confirm dialog: the cancel button on the left, the confirm button on the right. Either
 * button closes the dialog, then runs its action.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context

object DialogHelper {
    fun showConfirm(
        context: Context,
        title: String,
        message: String,
        cancelText: String,
        confirmText: String,
        onCancel: () -> Unit,
        onConfirm: () -> Unit
    ) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setNegativeButton(cancelText) { _, _ -> onCancel() }
            .setPositiveButton(confirmText) { _, _ -> onConfirm() }
            .show()
    }
}
