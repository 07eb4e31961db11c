/*
 * A key for the current ad config; it changes when the remote config changes the ad switch.
 */
package unnamed

object AdConfig {
    fun getConfigKey(): String = "adSwitch=" + ConfigManager.config.adSwitch
}
