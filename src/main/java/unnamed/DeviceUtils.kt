/*
 * Device and edition switches: the simple edition (shown as VIP: plain pedometer), low-RAM devices
 * (two tabs only) and tablets; the withdraw rule page; the tick of the new-user countdown.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration

object DeviceUtils {
    fun isLowEndDevice(context: Context): Boolean =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice

    fun isVip(context: Context): Boolean = ChannelChecker.isSimpleMode(context)

    fun isTablet(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE

    fun getRuleUrl(context: Context): String = AppUrlProvider.url("/h5/withdrawRule")

    fun refreshState() = CountdownHelper.tick()

    fun onCountdownTick() = refreshState()
}
