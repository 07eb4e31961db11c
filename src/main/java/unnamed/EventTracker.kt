/*
 * Event logging; the same as Analytics.logEvent.
 */
package unnamed

import android.content.Context

object EventTracker {
    fun trackEvent(context: Context, event: String) = Analytics.logEvent(context, event)
}
