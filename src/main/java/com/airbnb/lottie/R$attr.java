/*
 * Declares a single public static final int constant for other classes to read.
 */
package com.airbnb.lottie;

public final class R$attr {
    public static final int animationAttrId = 2130969450;
}
