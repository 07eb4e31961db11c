package unnamed

/** Counterpart of InitManager when the main screen goes away. */
object ReleaseManager {
    /** Drops the start-up task chain that the main screen hosted. */
    fun release() {
        TaskNavigator.release()
    }
}
