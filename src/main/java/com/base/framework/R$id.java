/*
 * Declares nine public int ID constants named by ordinal words, from idPrimary to idNonary; other
 * code refers to them by name, not by value.
 */
package com.base.framework;

public final class R$id {
  public static final int idNonary = 2131298303;

  public static final int idOctonary = 2131297601;

  public static final int idPrimary = 2131296969;

  public static final int idQuaternary = 2131296930;

  public static final int idQuinary = 2131298250;

  public static final int idSenary = 2131297973;

  public static final int idSeptenary = 2131298218;

  public static final int idSecondary = 2131297972;

  public static final int idTertiary = 2131297595;
}
