/*
 * Wraps a status code, a message and a payload, and builds such results from an HttpResult or from
 * a failure message. The codes come from Code. isSuccessful is true only for 200, so a fresh
 * result that still holds its default -1 reads as failed. getBean and setBean are aliases for the
 * data accessors.
 */
package com.base.framework.http.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

import http.HttpResult;

import config.AppConfig;

public class ResponseResult<T> implements Serializable {

    private int code = -1;
    private String message;
    private T data;

    public static <R> ResponseResult<R> onResponse(HttpResult<R> result) {
        ResponseResult<R> responseResult = new ResponseResult<>();
        try {
            if (result.isSuccessful()) {
                // On success the body itself is cast to ResponseResult; a body of another type
                // throws ClassCastException, which is caught below and gives UNKONW_ERROR with the
                // exception message.
                responseResult = (ResponseResult<R>) result.getBody();
            } else {
                responseResult.code = Code.SERVER_ERROR;
                responseResult.message = result.getErrorMessage();
            }
        } catch (Exception e) {
            e.printStackTrace();
            responseResult.code = Code.UNKONW_ERROR;
            responseResult.message = e.getMessage();
        }
        return responseResult;
    }

    public static <R> ResponseResult<R> onFailure(String message) {
        // When offline, the caller's message is replaced by a fixed one that lacks the no-address
        // phrase, so the code becomes NETWORK_ERROR.
        if (!AppConfig.Companion.isNetworkConnected()) {
            message = "网络错误,请检查网络连接";
        }
        ResponseResult<R> responseResult = new ResponseResult<R>();
        // Example: a message containing "No address associated with" gives -1001; any other
        // message, or null, gives -1000.
        responseResult.code = null != message && message.contains("No address associated with") ? Code.UNKONW_NO_ADDRESS : Code.NETWORK_ERROR;
        responseResult.message = message;
        return responseResult;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccessful() {
        return this.code == Code.SUCCESS;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return this.data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getBean() {
        return data;
    }

    public void setBean(T bean) {
        this.data = bean;
    }

    @NonNull
    public static <T> ResponseResult<T> fail(Exception e) {
        ResponseResult<T> responseResult = new ResponseResult<T>();
        responseResult.message = e.getMessage();
        return responseResult;
    }
}
