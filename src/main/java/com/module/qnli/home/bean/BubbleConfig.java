/*
 * Both classes are empty; the Keep annotation stops code shrinkers from removing them.
 */
package com.module.qnli.home.bean;

import androidx.annotation.Keep;

/**
 * 首页气泡配置；只作为列表元素类型使用
 */
@Keep
public class BubbleConfig {

    @Keep
    public static class DataBean {
    }
}
