/*
 * Holds a single attribute id constant, which javac copies into callers.
 */
package unnamed;

public final class AttrIds {
    public static final int themeAttrId = 2130968578;
}
