/*
 * Declares four public int layout constants, which other code refers to by name rather than by
 * value.
 */
package com.base.framework;

public final class R$layout {
  public static final int layoutHeadNormal = 2131493410;

  public static final int layoutHeadNormalLeft = 2131493411;

  public static final int layoutHeadNormalStylePaint = 2131493412;

  public static final int layoutTabMainItem = 2131493414;
}
