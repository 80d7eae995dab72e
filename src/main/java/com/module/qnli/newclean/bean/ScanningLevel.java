/*
 * Three junk levels, each holding a packed colour int that getColor() returns.
 */
package com.module.qnli.newclean.bean;

/**
 * 扫描到的垃圾量级及其背景色
 */
public enum ScanningLevel {
    Little(0xFF1FB56C),
    Middle(0xFFF5A623),
    Large(0xFFE8453C);

    private final int color;

    ScanningLevel(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
