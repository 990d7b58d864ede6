/*
 * Holds four static arrays of attribute resource ids. seekBarAttributeIds and seekBarStyleableIds
 * contain the same fourteen ascending values. singleAttributeId holds one value, which is the
 * eleventh entry of both, and sliderAttributeIds holds six further ascending values.
 */
package app.core;

/**
 * Attribute id arrays.
 */
public final class AttributeIds {

  public static final int[] seekBarAttributeIds = new int[] {
      2130969287,
      2130969294,
      2130969295,
      2130969296,
      2130969297,
      2130969298,
      2130969299,
      2130969300,
      2130969301,
      2130969302,
      2130969303,
      2130969304,
      2130969305,
      2130969306
  };

  /**
   * A separate array object, so writing to one of the two equal arrays does not change the other.
   */
  public static final int[] seekBarStyleableIds = new int[] {
      2130969287,
      2130969294,
      2130969295,
      2130969296,
      2130969297,
      2130969298,
      2130969299,
      2130969300,
      2130969301,
      2130969302,
      2130969303,
      2130969304,
      2130969305,
      2130969306
  };

  public static final int[] singleAttributeId = new int[] {2130969303};

  public static final int[] sliderAttributeIds = new int[] {
      2130969288,
      2130969289,
      2130969290,
      2130969291,
      2130969292,
      2130969293
  };
}
