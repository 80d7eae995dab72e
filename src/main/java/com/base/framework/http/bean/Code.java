/*
 * Int status codes used by ResponseResult: 200 means success, 500 a failed HTTP result, and
 * negatives mark failures from onFailure or exceptions.
 */
package com.base.framework.http.bean;

public final class Code {

    public static final Code INSTANCE = new Code();

    public static final int SUCCESS = 200;
    public static final int SERVER_ERROR = 500;
    public static final int UNKONW_NO_ADDRESS = -1001;
    public static final int NETWORK_ERROR = -1000;
    public static final int UNKONW_ERROR = -10000;

    private Code() {
    }
}
