package com.common.arms;

public final class R$id {

    /**
     * Hard-coded resource ids; each value must match the app's generated id.
     */
    public static final int idFirst = 2131297689;

    public static final int idSecond = 2131297688;
}
