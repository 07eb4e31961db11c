/*
 * Wraps Collections.singleton to return an immutable set with exactly one element.
 */
package unnamed

import java.util.Collections

public fun <T> singletonSet(element: T): Set<T> = Collections.singleton(element)
