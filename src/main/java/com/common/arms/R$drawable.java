package com.common.arms;

public final class R$drawable {

    /**
     * Hard-coded resource ids; each value must match the app's generated id.
     */
    public static final int drawableFirst = 2131231116;

    public static final int drawableSecond = 2131231086;
}
