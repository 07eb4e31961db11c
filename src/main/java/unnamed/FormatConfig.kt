package unnamed

/** The simple edition shows gold as a raw number, the others grouped ("#,###"). */
object FormatConfig {
    fun isSimpleFormat(): Boolean = ChannelChecker.isSimpleMode(Utils.app)
}
