/*
 * Holds four layout resource identifiers as compile-time integer constants.
 */
package unnamed;

public final class LayoutIds {
  public static final int itemLayoutLarge = 2131361795;
  public static final int itemLayoutMedium = 2131361794;
  public static final int itemLayoutSmall = 2131361793;
  public static final int itemLayoutMini = 2131361792;
}
