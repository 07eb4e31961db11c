/*
 * The blocking loading dialog, over LoadingDialogHelper. dismiss may be called from any thread.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper

object LoadingDialog {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun show(context: Context, message: String? = null) {
        LoadingDialogHelper.showLoading(context, message)
    }

    fun dismiss() {
        if (Looper.myLooper() == Looper.getMainLooper()) LoadingDialogHelper.dismissLoading()
        else mainHandler.post { LoadingDialogHelper.dismissLoading() }
    }
}
