/*
 * Layout resource ids; the binding classes' inflate methods hand these to LayoutInflater.inflate
 * to build their view trees.
 */
package com.velnonex.ding.mine;

public final class R$layout {
  public static final int about_layout = 0x7f0d01b5;

  public static final int contact_layout = 0x7f0d01b1;

  public static final int fragment_layout = 0x7f0d01b3;

  public static final int privacy_set_layout = 0x7f0d01ad;

  public static final int set_layout = 0x7f0d01ae;

  public static final int web_layout = 0x7f0d01af;
}
