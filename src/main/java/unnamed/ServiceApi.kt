/*
 * Server time for the splash screen: the callback gets success (code 0), the server's message, the
 * code and the server time in epoch seconds (0 when the call failed).
 */
package unnamed

import com.google.gson.JsonObject
import com.jallenia.base.data.net.ApiClient
import com.jallenia.base.data.net.Result

object ServiceApi {
    fun fetchTime(callback: (success: Boolean, errorMsg: String?, code: Int, seconds: Int) -> Unit) {
        ApiClient.enqueue("/common/serverTime") { result ->
            when (result) {
                is Result.Success -> callback(true, null, ApiClient.CODE_OK, (result.data as JsonObject).get("time").asInt)
                is Result.Error -> callback(false, result.msg, result.code, 0)
                null -> callback(false, "网络异常，请稍后再试", -1, 0)
            }
        }
    }
}
