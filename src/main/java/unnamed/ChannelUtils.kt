/*
 * Build settings from the application's manifest meta-data: the distribution channel ("CHANNEL")
 * and the simple-edition switch ("SIMPLE_MODE"). Absent values give null / false.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

object ChannelUtils {
    fun metaData(context: Context): Bundle? = runCatching {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
    }.getOrNull()

    fun readChannel(context: Context): String? = metaData(context)?.get("CHANNEL")?.toString()
}
