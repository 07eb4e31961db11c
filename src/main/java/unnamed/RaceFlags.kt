package unnamed

/**
 * Switches of the race screen's free-enrolment icon; off until the remote config turns them on.
 * With both on, the standard icon replaces the per-package one.
 */
object RaceFlags {
    @Volatile
    var freeEnrollIcon = false

    @Volatile
    var freeEnrollCheck = false

    fun showFreeEnrollIcon(): Boolean = freeEnrollIcon

    fun freeEnrollChecked(): Boolean = freeEnrollCheck
}
