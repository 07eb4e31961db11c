/*
 * The server time (ms) taken at start-up, from the cache or the API.
 */
package unnamed

object ServerTime {
    var millis = 0L
        private set

    fun set(millis: Long) {
        this.millis = millis
    }
}
