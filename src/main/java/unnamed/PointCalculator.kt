/*
 * Reward shown and credited for a base amount: doubled while a double-gold period runs
 * (startDoublePoint > 0). The stand-in server credits by the same rule. Also the shortcuts to the
 * new-user withdrawal countdown of CountdownHelper.
 */
package unnamed

typealias GoldCalculator = PointCalculator

object PointCalculator {
    fun calculate(point: Int, startDoublePoint: Int, base: Number): Long =
        base.toLong() * (if (startDoublePoint > 0) 2 else 1)

    fun formatReward(point: Int, startDoublePoint: Int, amount: Int): String =
        calculate(point, startDoublePoint, amount).toString()

    fun isCountdownDone(): Boolean = CountdownHelper.isExpired()

    /** Milliseconds left on the countdown. */
    fun remaining(): Long = CountdownHelper.remainingMillis()

    fun isVisible(): Boolean = CountdownHelper.isVisible()
}
