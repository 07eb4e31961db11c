/*
 * New-user withdrawal countdown: Constants.newUserWithdrawSeconds of time spent with the countdown
 * on screen. Each tick of a shown countdown (DeviceUtils.refreshState) adds the time since the
 * previous tick, at most one second, so two countdowns ticking at once count the time only once.
 * The used time is kept in SpUtils.
 */
package unnamed

import com.jallenia.base.constants.Constants

object CountdownHelper {
    private const val KEY_USED = "new_user_countdown_used"
    private var lastTick = 0L

    private fun used(): Long = SpUtils.get(KEY_USED, 0L) as Long

    fun remainingMillis(): Long = (Constants.newUserWithdrawSeconds * 1000L - used()).coerceAtLeast(0L)

    fun isExpired(): Boolean = remainingMillis() == 0L

    fun isVisible(): Boolean = Constants.newUserWithdrawSeconds > 0

    @Synchronized
    fun tick() {
        val now = System.currentTimeMillis()
        val step = if (lastTick == 0L) 1000L else (now - lastTick).coerceIn(0L, 1000L)
        lastTick = now
        if (!isExpired()) SpUtils.put(KEY_USED, used() + step)
    }
}
