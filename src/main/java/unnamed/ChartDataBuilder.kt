package unnamed

object ChartDataBuilder {
    /** The chart's values, one per x label. */
    fun buildYValues(values: List<Int>): IntArray = values.toIntArray()
}
