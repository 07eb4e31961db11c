/*
 * The ad switch of the remote config (ConfigManager); off until the config turns it on.
 */
package unnamed

object AdSwitch {
    fun isEnabled(): Boolean = ConfigManager.config.adSwitch
}
