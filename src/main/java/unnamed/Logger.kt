/*
 * Writes info messages to logcat under a tag the caller gives.
 */
package unnamed

import android.util.Log

object Logger {
    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
