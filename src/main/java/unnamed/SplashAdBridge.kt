/*
 * Shows the cold- or hot-launch splash ad in the container; onDone runs on the main thread once
 * the splash is over.
 */
package unnamed

import android.app.Activity
import android.view.ViewGroup

interface SplashAdBridge {
    fun startColdLaunchSplash(activity: Activity, container: ViewGroup, onDone: () -> Unit)

    fun startHotLaunchSplash(activity: Activity, container: ViewGroup, onDone: () -> Unit)
}
