/*
 * Holds two int arrays and a set of index constants. The index constants run from 0 to 9, one for
 * each slot of the ten-entry array, and two of them, indexZero and indexZeroAlt, are both 0.
 */
package com.base.framework;

public final class R$styleable {
  public static final int[] attrsTen = new int[] {
      2130969147, 2130969148, 2130969149, 2130969150, 2130969151,
      2130969152, 2130969153, 2130969154, 2130969155, 2130969156
  };

  public static final int indexEight = 8;

  public static final int indexFive = 5;

  public static final int indexFour = 4;

  public static final int indexNine = 9;

  public static final int indexOne = 1;

  public static final int indexSeptenary = 7;

  public static final int indexSenary = 6;

  public static final int indexThree = 3;

  public static final int indexTwo = 2;

  public static final int indexZero = 0;

  public static final int indexZeroAlt = 0;

  public static final int[] attrsTwo = new int[] {
      2130969884, 2130969885
  };
}
