/*
 * Package-private abstract class with no members; only code in this package can subclass it.
 */
package unnamed;

abstract class AbstractEmptyBase {
}
