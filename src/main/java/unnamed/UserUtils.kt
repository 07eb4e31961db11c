/*
 * Reports VIP state through DeviceUtils.isVip with the app context.
 */
package unnamed

object UserUtils {
    fun hasVip(): Boolean = DeviceUtils.isVip(Utils.app)
}
