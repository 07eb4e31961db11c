/*
 * Stands in for the WeChat open SDK, which cannot be had here. Authorisation succeeds at once with
 * a code for this device (made on first use and kept in the stand-in's own preferences), and a
 * share succeeds at once. Callbacks are posted to the main thread.
 */
package com.stub.wechat

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID

object WeChatSdk {
    private const val PREFS = "wechat_sdk_stub"
    private const val KEY_CODE = "code"

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun authorize(context: Context, onCode: (String) -> Unit) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val code = prefs.getString(KEY_CODE, null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY_CODE, it).apply() }
        mainHandler.post { onCode(code) }
    }

    /** toTimeline: the moments timeline, else a chat. onResult gets whether it was shared. */
    fun share(
        context: Context,
        toTimeline: Boolean,
        title: String,
        description: String,
        url: String,
        imageUrl: String,
        onResult: (Boolean) -> Unit
    ) {
        mainHandler.post { onResult(true) }
    }
}
