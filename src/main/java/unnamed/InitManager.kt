package unnamed

/** Start-up work of the main screen. */
object InitManager {
    /** Fetches the remote config the main screen's tabs read. */
    fun init() {
        ConfigManager.refresh()
    }
}
