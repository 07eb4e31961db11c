/*
 * Whether the ad SDK is ready (initialised by ThirdPartySdk); the splash polls it.
 */
package unnamed

import android.content.Context
import com.stub.ads.AdSdk

object AdReadyChecker {
    fun isAdReady(context: Context): Boolean = AdSdk.isReady()
}
