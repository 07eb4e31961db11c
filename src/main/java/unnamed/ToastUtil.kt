/*
 * Short toasts with the app context, posted to the main thread so any thread may call them.
 * ToastHelper and the top-level showToast are other names for it.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.widget.Toast

typealias ToastHelper = ToastUtil

object ToastUtil {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun show(msg: String?) {
        if (msg.isNullOrEmpty()) return
        mainHandler.post { Toast.makeText(Utils.app, msg, Toast.LENGTH_SHORT).show() }
    }

    fun showToast(msg: String?) = show(msg)
}
