/*
 * Debounced click listeners: a tap within delayMs of the view's last accepted tap is ignored.
 * clickWithTrigger carries it; the other names are the same listener.
 */
package unnamed

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

private val lastClickTimes = WeakHashMap<View, Long>()

fun <T : View> T.clickWithTrigger(delayMs: Long = 500L, block: (T) -> Unit) {
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTimes[this]
        if (last == null || now - last >= delayMs) {
            lastClickTimes[this] = now
            block(this)
        }
    }
}

fun View.click(action: (View) -> Unit) = clickWithTrigger(block = action)

fun View.setDebouncedClick(action: (View) -> Unit) = clickWithTrigger(block = action)

fun View.setOnSingleClickListener(action: (View) -> Unit) = clickWithTrigger(block = action)

fun View.throttleClick(action: (View) -> Unit) = clickWithTrigger(block = action)

fun View.setOnDebounceClickListener(action: (View) -> Unit) = clickWithTrigger(block = action)

fun View.setOnClick(action: (View) -> Unit) = clickWithTrigger(block = action)

fun View.clickDebounced(action: (View) -> Unit) = clickWithTrigger(block = action)
