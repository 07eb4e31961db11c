/*
 * An abstract clock whose subclasses supply a timestamp in milliseconds.
 */
package unnamed

abstract class TimeSource {
    abstract fun timestampMillis(): Long
}
