/*
 * Event logging through the analytics SDK.
 */
package unnamed

import android.content.Context
import com.stub.analytics.AnalyticsSdk

object Analytics {
    /**
     * The context is never used; each event reaches the SDK by name, and logEventWithParam adds
     * one string parameter.
     */
    fun logEvent(context: Context, event: String) = AnalyticsSdk.onEvent(event)

    fun logEventWithParam(context: Context, event: String, param: String) =
        AnalyticsSdk.onEvent(event, param)
}
