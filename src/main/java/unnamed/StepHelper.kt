package unnamed

/** Today's steps of the current user (the store is per device). */
object StepHelper {
    fun getStepCount(userId: String): Int = StepDataHelper.getTodaySteps(Utils.app)
}
