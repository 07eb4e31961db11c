/*
 * Reports the app's start-up (activation) to the analytics SDK, with the channel and version.
 */
package unnamed

import com.stub.analytics.AnalyticsSdk

object StartupReporter {
    fun report() = AnalyticsSdk.onEvent("startup", "channel=${DeviceInfo.channelId} version=${DeviceInfo.versionName}")
}
