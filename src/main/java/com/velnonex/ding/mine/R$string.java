/*
 * Three string resource ids, exposed as constants for lookup through Resources.
 */
package com.velnonex.ding.mine;

public final class R$string {
  public static final int one_key_input = 0x7f110255;

  public static final int two_key_input = 0x7f110263;

  public static final int three_key_input = 0x7f110257;
}
