/*
 * The Application. onCreate stores it in Utils and loads DeviceInfo. Its activity callbacks count
 * started activities: when the app comes back from the background while the main screen is up,
 * the hot-launch splash (FrontActivity) is shown over it. They also keep the resumed activity for
 * dialogs that are shown without one.
 */
package com.jallenia.walke

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.jallenia.walke.ui.splash.FrontActivity
import com.jallenia.walke.ui.splash.SplashActivity
import java.lang.ref.WeakReference
import unnamed.DeviceInfo
import unnamed.SplashFlags
import unnamed.Utils

class App : Application(), Application.ActivityLifecycleCallbacks {

    private var startedCount = 0
    private var inBackground = false

    override fun onCreate() {
        super.onCreate()
        Utils.app = this
        DeviceInfo.init(this)
        registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        if (startedCount == 0 && inBackground && !inForeground && !SplashFlags.isSplashShown()
            && activity !is SplashActivity && activity !is FrontActivity
        ) {
            SplashFlags.setSplashShown(true)
            activity.startActivity(Intent(activity, FrontActivity::class.java))
        }
        inBackground = false
        startedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
        // A configuration change stops and restarts the activity without leaving the app.
        if (startedCount == 0 && !activity.isChangingConfigurations) inBackground = true
    }

    override fun onActivityResumed(activity: Activity) {
        resumed = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        /** MainActivity clears this while it is up, which allows the hot-launch splash. */
        @Volatile
        private var inForeground = true

        private var resumed: WeakReference<Activity>? = null

        fun setInForeground(value: Boolean) {
            inForeground = value
        }

        /** The activity that was resumed last, if it is still alive. */
        internal fun currentActivity(): Activity? =
            resumed?.get()?.takeUnless { it.isFinishing || it.isDestroyed }
    }
}
