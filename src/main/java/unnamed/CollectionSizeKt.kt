package unnamed

/**
 * Returns the size of this collection, or [default] if the size is not known
 */
public inline fun <T> Iterable<T>.collectionSizeOrDefault(default: Int): Int =
    if (this is Collection<*>) size else default

/**
 * Returns the size of this collection, or `null` if the size is not known
 */
public inline fun <T> Iterable<T>.collectionSizeOrNull(): Int? =
    if (this is Collection<*>) size else null
