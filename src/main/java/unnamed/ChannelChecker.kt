/*
 * The simple edition: a plain pedometer without rewards, ads or withdrawal.
 */
package unnamed

import android.content.Context

object ChannelChecker {
    fun isSimpleMode(context: Context): Boolean = ChannelUtils.metaData(context)?.getBoolean("SIMPLE_MODE") ?: false
}
