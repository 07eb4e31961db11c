/*
 * The properties the analytics SDK attaches to what it reports (for example the device id).
 */
package unnamed

import com.stub.analytics.AnalyticsSdk

class Tracker private constructor() {
    fun put(key: String, value: String) = AnalyticsSdk.setProperty(key, value)

    companion object {
        val instance = Tracker()
    }
}
