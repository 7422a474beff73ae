/*
 * Holds constant int arrays, one per named group, read as static fields. Each array lists its
 * values in ascending order with no repeats inside it. Many values recur across arrays; 2130903837
 * and 2130903840, for example, appear in six of them. Nothing here computes or checks the values,
 * so their order and contents depend entirely on whoever edits them.
 */
package attrs;

public abstract class AttrIds {

  /**
   * Values stay in ascending order, as in every array here. final fixes only the reference, so
   * writing an element changes it for every reader.
   */
  public static final int[] layoutAttrs = {
    16843039,
    16843040,
    16843840,
    2130903111,
    2130903125,
    2130903126,
    2130903127,
    2130903128,
    2130903129,
    2130903131,
    2130903132,
    2130903133,
    2130903479,
    2130903761,
    2130903763,
    2130903764,
    2130903767,
    2130903837,
    2130903840
  };

  /**
   * Its first value, 16843071, recurs in textFieldAttrs.
   */
  public static final int[] textAttrs = {
    16843071,
    16843072,
    2130903167,
    2130903168,
    2130903169,
    2130903171,
    2130903172,
    2130903173,
    2130903291,
    2130903292,
    2130903294,
    2130903295,
    2130903297
  };

  public static final int[] viewAttrs = {
    16842804,
    16842901,
    16842904,
    16842923,
    16843039,
    16843087,
    16843237,
    2130903182,
    2130903183,
    2130903186,
    2130903187,
    2130903189,
    2130903190,
    2130903191,
    2130903193,
    2130903194,
    2130903195,
    2130903196,
    2130903197,
    2130903198,
    2130903199,
    2130903204,
    2130903205,
    2130903206,
    2130903208,
    2130903217,
    2130903218,
    2130903219,
    2130903220,
    2130903221,
    2130903222,
    2130903223,
    2130903393,
    2130903491,
    2130903504,
    2130903508,
    2130903819,
    2130903837,
    2130903840,
    2130903847,
    2130903977,
    2130903987
  };

  public static final int[] buttonAttrs = {
    2130903181,
    2130903200,
    2130903201,
    2130903202,
    2130903835,
    2130903853,
    2130903854
  };

  public static final int[] cardAttrs = {
    2130903213,
    2130903216
  };

  public static final int[] chipAttrs = {
    2130903214,
    2130903684,
    2130903836
  };

  public static final int[] dividerAttrs = {
    2130903123,
    2130903124
  };

  /**
   * Holds the same single value that opens dividerAttrs, as a separate array.
   */
  public static final int[] dividerSingleAttrs = {
    2130903123
  };

  public static final int[] badgeAttrs = {
    2130903549,
    2130903636
  };

  public static final int[] iconAttrs = {
    16843017,
    16843264,
    2130903476
  };

  public static final int[] ratingAttrs = {
    16843296
  };

  /**
   * Like toolbarAttrs, it ends with 2130903883 and 2130903884.
   */
  public static final int[] sheetAttrs = {
    16842964,
    16843191,
    16843192,
    16843193,
    16843194,
    16843237,
    2130903111,
    2130903112,
    2130903307,
    2130903379,
    2130903503,
    2130903505,
    2130903506,
    2130903507,
    2130903509,
    2130903510,
    2130903819,
    2130903837,
    2130903840,
    2130903883,
    2130903884
  };

  /**
   * Shares 2130903835 and 2130903854 with buttonAttrs.
   */
  public static final int[] tabAttrs = {
    2130903180,
    2130903835,
    2130903854
  };

  public static final int[] progressAttrs = {
    16843277,
    2130903333,
    2130903334,
    2130903335,
    2130903336,
    2130903748,
    2130903808,
    2130904077,
    2130904078,
    2130904079
  };

  /**
   * Its first four values are the same run that sits in sheetAttrs.
   */
  public static final int[] switchAttrs = {
    16843191,
    16843192,
    16843193,
    16843194,
    2130903530,
    2130903542,
    2130903543,
    2130903550,
    2130903551,
    2130903555
  };

  public static final int[] toolbarAttrs = {
    16843237,
    2130903170,
    2130903182,
    2130903184,
    2130903185,
    2130903186,
    2130903819,
    2130903837,
    2130903840,
    2130903877,
    2130903883,
    2130903884
  };

  /**
   * Same contents as sliderAltAttrs but a different object, so editing one leaves the other
   * unchanged.
   */
  public static final int[] sliderAttrs = {
    2130903165,
    2130904054
  };

  public static final int[] sliderAltAttrs = {
    2130903165,
    2130904054
  };

  /**
   * The same two values that close layoutAttrs, in the same order.
   */
  public static final int[] sliderLimitAttrs = {
    2130903837,
    2130903840
  };

  /**
   * Differs from dialogAltAttrs only in its first value.
   */
  public static final int[] dialogAttrs = {
    16843958,
    16844159,
    2130903635
  };

  public static final int[] dialogAltAttrs = {
    16842804,
    16844159,
    2130903635
  };

  public static final int[] tooltipAttrs = {
    2130903742,
    2130903892,
    2130904009
  };

  /**
   * Its one value also appears in chipAttrs.
   */
  public static final int[] tintAttrs = {
    2130903684
  };

  public static final int[] rippleAttrs = {
    2130903130
  };

  /**
   * Runs from 2130903302 to 2130903312 with only 2130903307 absent.
   */
  public static final int[] spinnerAttrs = {
    2130903302,
    2130903303,
    2130903304,
    2130903305,
    2130903306,
    2130903308,
    2130903309,
    2130903310,
    2130903311,
    2130903312
  };

  public static final int[] listAttrs = {
    16843039,
    2130903075,
    2130903087,
    2130903108,
    2130903111,
    2130903112,
    2130903379,
    2130903694
  };

  /**
   * Ascending, with the smaller values in a run from 16842901 to 16842907 that skips 16842905.
   */
  public static final int[] menuAttrs = {
    16842901,
    16842902,
    16842903,
    16842904,
    16842906,
    16842907,
    16843105,
    16843106,
    16843107,
    16843108,
    16843692,
    16844165,
    2130903464,
    2130903473,
    2130903937,
    2130903986
  };

  public static final int[] searchAttrs = {
    2130903981
  };

  /**
   * The longest array here. Its values run in ascending blocks, such as 2130903141 through
   * 2130903151 with no gaps.
   */
  public static final int[] textFieldAttrs = {
    16842766,
    16842906,
    16843039,
    16843071,
    16843088,
    2130903141,
    2130903142,
    2130903143,
    2130903144,
    2130903145,
    2130903146,
    2130903147,
    2130903148,
    2130903149,
    2130903150,
    2130903151,
    2130903313,
    2130903314,
    2130903315,
    2130903316,
    2130903317,
    2130903318,
    2130903385,
    2130903386,
    2130903387,
    2130903388,
    2130903389,
    2130903390,
    2130903395,
    2130903396,
    2130903397,
    2130903398,
    2130903399,
    2130903400,
    2130903401,
    2130903405,
    2130903486,
    2130903487,
    2130903488,
    2130903489,
    2130903494,
    2130903495,
    2130903496,
    2130903497,
    2130903771,
    2130903772,
    2130903773,
    2130903774,
    2130903775,
    2130903784,
    2130903785,
    2130903786,
    2130903797,
    2130903798,
    2130903799,
    2130903837,
    2130903840,
    2130903869,
    2130903870,
    2130903871,
    2130903872,
    2130903873,
    2130903896,
    2130903897,
    2130903898
  };

  /**
   * Its first value also opens viewAttrs and dialogAltAttrs.
   */
  public static final int[] chipGroupAttrs = {
    16842804,
    2130903391,
    2130903392
  };

}
