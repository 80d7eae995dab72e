/*
 * Maps view names to int resource ids for this module. Each constant is a distinct compile-time
 * int. The binding classes pass these ids to ViewBindings.findChildViewById to locate children,
 * and to Resources.getResourceName to name a child that could not be found. Because the values are
 * static final constants, Java inlines them into any code that reads them.
 */
package com.velnonex.ding.mine;

public final class R$id {
  public static final int centerLayout = 0x7f0a005c;

  public static final int constraintLayout = 0x7f0a053f;

  /**
   * The three contractTv ids are the ones MineDialogContactBinding.bind looks up, and it stores
   * the views in fields spelled contactTv. That lookup goes through these constants, so renaming
   * them means editing that method too.
   */
  public static final int contractTv1 = 0x7f0a07da;

  public static final int contractTv2 = 0x7f0a07ca;

  public static final int contractTv3 = 0x7f0a075a;

  public static final int dialogTv1 = 0x7f0a0204;

  public static final int dialogTv2 = 0x7f0a0205;

  /**
   * These ten checkbox ids have consecutive values, 0x7f0a079b through 0x7f0a07a4, in the same
   * order as their numeric suffixes.
   */
  public static final int feedbackItemCb1 = 0x7f0a079b;

  public static final int feedbackItemCb2 = 0x7f0a079c;

  public static final int feedbackItemCb3 = 0x7f0a079d;

  public static final int feedbackItemCb4 = 0x7f0a079e;

  public static final int feedbackItemCb5 = 0x7f0a079f;

  public static final int feedbackItemCb6 = 0x7f0a07a0;

  public static final int feedbackItemCb7 = 0x7f0a07a1;

  public static final int feedbackItemCb8 = 0x7f0a07a2;

  public static final int feedbackItemCb9 = 0x7f0a07a3;

  public static final int feedbackItemCb10 = 0x7f0a07a4;

  public static final int feedbackLayout = 0x7f0a02c7;

  public static final int fragmentIv = 0x7f0a05c7;

  public static final int fragmentLayout1 = 0x7f0a05c2;

  public static final int fragmentLayout2 = 0x7f0a05c3;

  public static final int fragmentLayout3 = 0x7f0a05c4;

  public static final int fragmentLayout4 = 0x7f0a05c5;

  public static final int fragmentLayout5 = 0x7f0a05c6;

  public static final int fragmentTv1 = 0x7f0a05c8;

  public static final int fragmentTv2 = 0x7f0a05c9;

  public static final int imageIv1 = 0x7f0a0542;

  public static final int imageIv2 = 0x7f0a0544;

  public static final int imageIv3 = 0x7f0a0545;

  public static final int imageIv4 = 0x7f0a0546;

  public static final int privacyItem3 = 0x7f0a0801;

  public static final int privacyItem4 = 0x7f0a0802;

  public static final int privacyItem5 = 0x7f0a0803;

  /**
   * privateSetHead and privateSetTitle are two of the five ids MineActivityPrivateSetBinding.bind
   * requires, and privateSetTitle is the first one it looks up.
   */
  public static final int privateSetHead = 0x7f0a07fe;

  public static final int privateSetTitle = 0x7f0a0744;

  public static final int setAvatar = 0x7f0a02a1;

  public static final int setLayout1 = 0x7f0a071d;

  public static final int setLayout2 = 0x7f0a073b;

  public static final int setLayout3 = 0x7f0a073c;

  public static final int setLayout4 = 0x7f0a073d;

  public static final int setPre1 = 0x7f0a074c;

  public static final int setPre2 = 0x7f0a071f;

  public static final int setPre3 = 0x7f0a0727;

  public static final int setPre4 = 0x7f0a0780;

  public static final int setPre5 = 0x7f0a0781;

  public static final int setPre6 = 0x7f0a078b;

  public static final int setPreTv = 0x7f0a0726;

  public static final int webHeadView = 0x7f0a07d8;

  public static final int webView = 0x7f0a082a;
}
