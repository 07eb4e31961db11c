/*
 * Stands in for the ad SDK, which cannot be had here. It fetches nothing: a splash, interstitial,
 * rewarded or full-screen video counts as shown and closed at once, and a feed or banner request
 * gets a plain placeholder view (a TextView reading "AD", tagged AD_TAG). Every callback is posted
 * to the main thread, never run inside the request.
 */
package com.stub.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

object AdSdk {
    /** The tag of every placeholder ad view. */
    const val AD_TAG = "ad"

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @Volatile
    private var initialized = false

    fun init(context: Context) {
        initialized = true
    }

    /** True once init has run. */
    fun isReady(): Boolean = initialized

    /** Feed or banner ad for the slot: hands a placeholder view to onLoaded. */
    fun loadView(context: Context, slotId: String, onLoaded: (View) -> Unit) {
        mainHandler.post {
            onLoaded(TextView(context).apply {
                text = "AD"
                tag = AD_TAG
            })
        }
    }

    /** Splash, interstitial, rewarded or full-screen video ad for the slot: shown and closed. */
    fun show(activity: Activity, slotId: String, onClosed: () -> Unit) {
        mainHandler.post { onClosed() }
    }
}
