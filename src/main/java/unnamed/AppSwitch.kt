package unnamed

/** Remote feature switches; off until the remote config turns them on. */
object AppSwitch {
    @Volatile
    var clockInEnabled = false

    fun isClockInEnabled(): Boolean = clockInEnabled
}
