/*
 * Stands in for the third-party analytics SDK, which cannot be had here: it sends nothing and only
 * logs what it is given.
 */
package com.stub.analytics

import android.content.Context
import android.util.Log

object AnalyticsSdk {
    private const val TAG = "AnalyticsSdk"

    fun init(context: Context) {
        Log.i(TAG, "init ${context.packageName}")
    }

    fun setProperty(key: String, value: String) {
        Log.i(TAG, "property $key=$value")
    }

    fun onEvent(event: String, param: String? = null) {
        Log.i(TAG, if (param == null) "event $event" else "event $event: $param")
    }
}
