/*
 * Wraps Collections.singleton to return an immutable set with exactly one element.
 */
package unnamed

import java.util.Collections

public fun <T> setOf(element: T): Set<T> = Collections.singleton(element)
