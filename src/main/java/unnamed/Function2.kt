/*
 * Declares a two-argument function type that is contravariant in its parameters and covariant in
 * its result.
 */
package unnamed

public interface Function2<in P1, in P2, out R> : Function<R> {
    /** Invokes the function with the specified arguments. */
    public operator fun invoke(p1: P1, p2: P2): R
}
