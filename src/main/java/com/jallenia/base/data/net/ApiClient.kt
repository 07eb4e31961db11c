/*
 * The app's HTTP client for the reward server. Every call is a form-encoded POST to baseUrl plus
 * the path (with or without its leading "/"), answered by the envelope {"code","msg","data"}; code
 * 0 is success. The headers carry the session token, the device id, the channel and the version.
 * A call made without a token, or refused with 401, first logs the device's visitor in and saves
 * that user. Network work runs off the main thread; enqueue posts its callback to the main thread.
 */
package com.jallenia.base.data.net

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.jallenia.base.data.bean.UserBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppInitializer
import unnamed.DeviceInfo
import unnamed.UserInfoManager
import unnamed.Utils
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

object ApiClient {
    /** The reward server; a setting that tests and the start harness point at their server. */
    @JvmField
    @Volatile
    var baseUrl: String = "http://127.0.0.1:8080/"

    const val CODE_OK = 0
    const val CODE_NO_LOGIN = 401
    private const val VISITOR_LOGIN = "/user/visitorLogin"

    val gson = Gson()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val executor = Executors.newCachedThreadPool()

    /** Blocking call; throws IOException when the server gives no answer. */
    fun execute(path: String, params: Map<String, Any?> = emptyMap()): Result<JsonElement?> {
        if (UserInfoManager.getUserInfo(Utils.app).token.isEmpty()) visitorLogin()
        val result = post(path, params)
        if (result is Result.Error && result.code == CODE_NO_LOGIN) {
            visitorLogin(true)
            return post(path, params)
        }
        return result
    }

    /** Runs the call on a worker thread and hands the result to [callback] on the main thread. */
    fun enqueue(path: String, params: Map<String, Any?> = emptyMap(), callback: (Result<JsonElement?>?) -> Unit) {
        executor.execute {
            val result = try {
                execute(path, params)
            } catch (e: Exception) {
                null
            }
            mainHandler.post { callback(result) }
        }
    }

    /** The suspending form of [execute]. */
    suspend fun await(path: String, params: Map<String, Any?> = emptyMap()): Result<JsonElement?> =
        withContext(Dispatchers.IO) { execute(path, params) }

    /** Stores [user] as the current user, keeping the stored token when the answer has none. */
    fun saveUser(user: UserBean) {
        if (user.token.isEmpty()) user.token = UserInfoManager.getUserInfo(Utils.app).token
        UserInfoManager.saveUser(user.userId, user)
    }

    @Synchronized
    private fun visitorLogin(force: Boolean = false) {
        if (!force && UserInfoManager.getUserInfo(Utils.app).token.isNotEmpty()) return
        if (force) UserInfoManager.getUserInfo(Utils.app).token = ""
        val result = post(VISITOR_LOGIN, mapOf("deviceId" to AppInitializer.uniqueId(), "channel" to DeviceInfo.channelId))
        if (result is Result.Success) saveUser(gson.fromJson(result.data, UserBean::class.java))
    }

    private fun post(path: String, params: Map<String, Any?>): Result<JsonElement?> {
        val conn = URL(baseUrl.trimEnd('/') + "/" + path.trimStart('/')).openConnection() as HttpURLConnection
        try {
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.connectTimeout = 10000
            conn.readTimeout = 10000
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
            conn.setRequestProperty("token", UserInfoManager.getUserInfo(Utils.app).token)
            conn.setRequestProperty("deviceId", AppInitializer.uniqueId())
            conn.setRequestProperty("channel", DeviceInfo.channelId)
            conn.setRequestProperty("version", DeviceInfo.versionName)
            val body = params.entries.joinToString("&") {
                URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value?.toString() ?: "", "UTF-8")
            }
            conn.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            if (conn.responseCode != HttpURLConnection.HTTP_OK) throw IOException("HTTP ${conn.responseCode}")
            val envelope = conn.inputStream.bufferedReader(Charsets.UTF_8).use { JsonParser.parseReader(it) }.asJsonObject
            val code = envelope.get("code").asInt
            if (code != CODE_OK) {
                val msg = envelope.get("msg")?.takeUnless { it.isJsonNull }?.asString ?: ""
                return Result.Error(code, msg)
            }
            return Result.Success(envelope.get("data")?.takeUnless { it.isJsonNull })
        } finally {
            conn.disconnect()
        }
    }
}
