package com.common.arms;

public final class R$layout {

    /**
     * Hard-coded resource id; the value must match the app's generated id.
     */
    public static final int layoutBase = 2131493021;
}
