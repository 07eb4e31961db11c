/*
 * Holds app and device facts as a process-wide singleton: version name and code, distribution
 * channel, and a manufacturer category. init must be called once with a Context before the
 * properties are read; until then they keep their defaults. Each loader falls back to a fixed
 * value instead of throwing, so init finishes even when package or channel lookup fails.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.text.TextUtils
import java.util.Locale

object DeviceInfo {
    private val TAG: String = DeviceInfo::class.java.simpleName

    /**
     * Filled in by init, and 0 if the package lookup fails.
     */
    private var versionCode: Int = 0
    @get:JvmName("versionNameValue")
    var versionName: String = ""
        private set
    @get:JvmName("channelIdValue")
    var channelId: String = ""
        private set
    val instance: DeviceInfo get() = this
    fun getChannel() = channelId
    fun getChannelId() = channelId
    fun getVersionName() = versionName
    var manufacturer = Manufacturer.DEFAULT
        private set

    /**
     * Both a null and an empty channel fall back to "001".
     */
    private fun loadChannelId(context: Context): String {
        val channel = ChannelUtils.readChannel(context)
        if (channel == null) {
            return "001"
        } else if(channel.isEmpty()){
            return "001"
        }
        return channel
    }

    /**
     * Any exception from the package lookup gives 0 rather than passing the error on.
     */
    private fun loadVersionCode(context: Context): Int {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: Exception) {
            0
        }
    }

    private fun loadVersionName(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Matches a lowercased Build.MANUFACTURER by substring, and the first match wins in the order
     * shown. Anything unmatched, including an empty value, becomes DEFAULT.
     */
    fun detectManufacturer(): Manufacturer {
        val manufacturerName: String = Build.MANUFACTURER.lowercase(Locale.getDefault())
        return when {
            TextUtils.isEmpty(manufacturerName) -> Manufacturer.DEFAULT
            else -> {
                Logger.info(TAG,manufacturerName)
                when {
                    // Both sides are lowercased with the same default locale, so the match does
                    // not depend on letter case.
                    manufacturerName.contains("HUAWEI".lowercase(Locale.getDefault())) -> Manufacturer.HUEWAI
                    manufacturerName.contains("VIVO".lowercase(Locale.getDefault())) -> Manufacturer.VIVO
                    manufacturerName.contains("XIAOMI".lowercase(Locale.getDefault())) -> Manufacturer.XIAOMI
                    manufacturerName.contains("OPPO".lowercase(Locale.getDefault())) -> Manufacturer.OPPO
                    else -> {
                        Manufacturer.DEFAULT
                    }
                }
            }
        }
    }

    /**
     * Each call overwrites all four values, and manufacturer detection does not need the Context.
     */
    fun init(context: Context) {
        versionName = loadVersionName(context)
        channelId = loadChannelId(context)
        versionCode = loadVersionCode(context)
        manufacturer = detectManufacturer()
        Logger.info(TAG,"${manufacturer.name}  ${manufacturer.code}")
    }

    /**
     * Each category has a fixed string code, and DEFAULT uses "000".
     */
    enum class Manufacturer(val code: String) {
        OPPO("001"),
        VIVO("002"),
        XIAOMI("003"),
        HUEWAI("004"),
        DEFAULT("000")
    }
}
