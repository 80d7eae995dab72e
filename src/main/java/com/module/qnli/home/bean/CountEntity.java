/*
 * A plain holder whose three values come from the constructor or the setters; only getResultSize
 * derives anything.
 */
package com.module.qnli.home.bean;

import androidx.annotation.Keep;

/**
 * 格式化后的大小：数字文本、单位和原始字节数
 */
@Keep
public class CountEntity {
    private String totalSize;
    private String unit;
    private long number;

    public CountEntity() {
    }

    public CountEntity(String totalSize, String unit, long number) {
        this.totalSize = totalSize;
        this.unit = unit;
        this.number = number;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    /**
     * Joins the two strings with no space: "12.5" and "MB" give "12.5MB". After the no-argument
     * constructor both strings are null, and the result is "nullnull".
     */
    public String getResultSize() {
        return totalSize + unit;
    }
}
