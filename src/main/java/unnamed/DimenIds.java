/*
 * Holds a single dimension resource identifier as a compile-time constant.
 */
package unnamed;

public final class DimenIds {
  public static final int dimenDefault = 2131493026;
}
