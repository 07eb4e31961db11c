/*
 * A single shared registry that keeps listeners in the order they were added, and adding one again
 * stores a duplicate.
 */
package unnamed

object ListenerRegistry {
    private var listeners = arrayListOf<Listener>()

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    interface Listener
}
