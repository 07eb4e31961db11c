/*
 * Declares a closeable Resource subtype whose companion key safely casts any Resource to it.
 */
package unnamed

import java.io.Closeable

abstract class KeyedResource : Resource(), Closeable {
    companion object : AbstractKey<Resource, KeyedResource>(Resource, { it as? KeyedResource })
}
