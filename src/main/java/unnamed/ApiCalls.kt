/*
 * How the presenters talk to the reward server through ApiClient. A successful answer whose data
 * carries a "user" saves that user into UserInfoManager before the data, parsed to the wanted
 * type, reaches the caller. callApi delivers on the main thread; a refusal toasts the server's
 * msg and a call without an answer toasts the network error, and then only onFail runs.
 * Also the requests of the home tab's task chain (BaseTaskChainFragment, whose base runs them
 * through runTask), as suspending calls.
 */
package unnamed

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.StartDoubleBean
import com.jallenia.base.data.bean.StormBean
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.ApiClient
import com.jallenia.base.data.net.Result
import java.lang.reflect.Type

fun <T> parseApiResult(result: Result<JsonElement?>, type: Type): Result<T> = when (result) {
    is Result.Success -> {
        val user = (result.data as? JsonObject)?.get("user")
        if (user != null && user.isJsonObject) ApiClient.saveUser(ApiClient.gson.fromJson(user, UserBean::class.java))
        Result.Success(ApiClient.gson.fromJson<T>(result.data, type))
    }
    is Result.Error -> result
}

fun <T> callApi(path: String, params: Map<String, Any?>, type: Type, onFail: (() -> Unit)?, onSuccess: (T) -> Unit) {
    ApiClient.enqueue(path, params) { raw ->
        when (val result = raw?.let { parseApiResult<T>(it, type) }) {
            is Result.Success -> onSuccess(result.data)
            is Result.Error -> {
                ToastUtil.show(result.msg)
                onFail?.invoke()
            }
            null -> {
                AppUtils.errorToast()
                onFail?.invoke()
            }
        }
    }
}

inline fun <reified T> callApi(
    path: String,
    params: Map<String, Any?> = emptyMap(),
    noinline onFail: (() -> Unit)? = null,
    noinline onSuccess: (T) -> Unit
) = callApi(path, params, object : TypeToken<T>() {}.type, onFail, onSuccess)

/** Throws when the server gives no answer. */
suspend inline fun <reified T> awaitApi(path: String, params: Map<String, Any?> = emptyMap()): Result<T> =
    parseApiResult(ApiClient.await(path, params), object : TypeToken<T>() {}.type)

suspend fun startDoubleRequest(): Result<StartDoubleBean> = awaitApi("/point/homeInfo")

suspend fun stormRequest(): Result<StormBean> = awaitApi("/point/homeInfo")

suspend fun signRequestPrepare(): Result<EarnGoldBean> = awaitApi("/point/earnGoldInfo")

suspend fun signRequest(): Result<Any?> = awaitApi<JsonElement?>("/point/sign")
