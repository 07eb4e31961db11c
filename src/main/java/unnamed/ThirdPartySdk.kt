/*
 * Initialises the third-party SDKs (ads, analytics); called only once privacy consent is given.
 */
package unnamed

import android.app.Application
import com.stub.ads.AdSdk
import com.stub.analytics.AnalyticsSdk

object ThirdPartySdk {
    fun init(app: Application) {
        AdSdk.init(app)
        AnalyticsSdk.init(app)
    }
}
