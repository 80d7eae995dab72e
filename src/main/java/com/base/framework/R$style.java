/*
 * Three int style constants; BaseDialog picks one as its theme in onCreate.
 */
package com.base.framework;

public final class R$style {
  public static final int styleDialogBottom = 2131886359;

  public static final int styleDialogLeftTop = 2131886362;

  public static final int styleDialogNormal = 2131886367;
}
