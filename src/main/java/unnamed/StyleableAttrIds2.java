/*
 * Holds index constants and attribute-id arrays shaped like Android styleable tables. Each int[]
 * lists attribute resource ids in a fixed order, and each int constant is a position into such an
 * array. Several constants share a value, for example attrFour and attrFourB are both 4.
 */
package unnamed;

public final class StyleableAttrIds2 {
  /**
   * Indices run from 0 to 11, so attrEleven is in range only for the twelve-entry arrays
   * attrSetLayout, attrSetText and attrSetPadding.
   */
  public static final int attrThreeB = 3;

  public static final int attrFive = 5;

  public static final int attrSix = 6;

  public static final int attrSeven = 7;

  public static final int attrOne = 1;

  public static final int attrNine = 9;

  public static final int attrZero = 0;

  public static final int attrTwo = 2;

  public static final int attrFour = 4;

  public static final int attrTen = 10;

  public static final int attrEleven = 11;

  public static final int attrFourB = 4;

  public static final int attrNineB = 9;

  public static final int attrThree = 3;

  public static final int attrEight = 8;

  public static final int attrOneB = 1;

  public static final int attrEightB = 8;

  public static final int attrSevenB = 7;

  public static final int attrSixB = 6;

  public static final int attrZeroB = 0;

  public static final int attrFiveB = 5;

  public static final int attrTwoB = 2;

  /**
   * Entry order matters: a constant like attrTwo reads the third entry of whichever array was used
   * to obtain the attributes.
   */
  public static final int[] attrSetColors = new int[] {
    0x010101a5, 0x0101031f, 0x01010647, 0x7f040036, 0x7f040445
  };

  public static final int[] attrSetLayout = new int[] {
    0x7f040032, 0x7f040033, 0x7f0402ed, 0x7f0402ee, 0x7f0402ef, 0x7f040346, 0x7f040347, 0x7f0403da, 0x7f040508, 0x7f0406a3,
    0x7f0406a4, 0x7f0406a5
  };

  public static final int[] attrSetSizes = new int[] {
    0x7f040451, 0x7f040488, 0x7f040489, 0x7f04048a, 0x7f040495, 0x7f040496, 0x7f040497, 0x7f040498, 0x7f04049a, 0x7f0404a0
  };

  public static final int[] attrSetShape = new int[] {
    0x7f040367, 0x7f040368, 0x7f040369, 0x7f04036a, 0x7f04036b, 0x7f04036c, 0x7f04036d
  };

  public static final int[] attrSetMotion = new int[] {
    0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f040365, 0x7f04036e, 0x7f04036f, 0x7f040370, 0x7f0407ff
  };

  public static final int[] attrSetText = new int[] {
    0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511,
    0x01010512, 0x01010513
  };

  /**
   * With only two entries, just the index values 0 and 1 are valid for this array.
   */
  public static final int[] attrSetPair = new int[] {
    0x010101a5, 0x01010514
  };

  /**
   * Twelve entries, so indices 0 through 11 are all valid for this array.
   */
  public static final int[] attrSetPadding = new int[] {
    0x010100c4, 0x010100eb, 0x010100f1, 0x7f04033f, 0x7f040340, 0x7f040341, 0x7f040342, 0x7f040343, 0x7f040450, 0x7f0405ac,
    0x7f0406bd, 0x7f04070f
  };
}
