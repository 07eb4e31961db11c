package unnamed

import java.util.UUID

/** State of the hot-launch splash: whether it is up, and the id of its current session. */
object SplashFlags {
    @Volatile
    private var shown = false
    @Volatile
    private var session = UUID.randomUUID().toString()

    fun isSplashShown(): Boolean = shown

    /** Showing the splash starts a new session. */
    fun setSplashShown(shown: Boolean) {
        if (shown) session = UUID.randomUUID().toString()
        this.shown = shown
    }

    fun sessionId(): String = session
}
