/*
 * Holds four int arrays, initialized inline on first use, whose contents match
 * attrsAnimatedFilter, attrsAnimatedPath, attrsAnimatedShadow and attrsAnimatedStroke in
 * com.airbnb.lottie.R$styleable.
 */
package com.tbruyelle.rxpermissions2;

public final class R$styleable {
    public static final int[] attrsRxPermissionsFour = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969126, 2130969135, 2130969136, 2130969137, 2130970065};
    public static final int[] attrsRxPermissionsOne = {2130969239, 2130969827};
    public static final int[] attrsRxPermissionsThree = {2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134};
    public static final int[] attrsRxPermissionsTwo = {16842931, 2130969353, 2130969354, 2130969355, 2130969404, 2130969414, 2130969415};
}
