/*
 * Carries a package name and an app name as one entry, extending GroupInfo parameterized with
 * itself.
 */
package com.module.qnli.power.bean;

import androidx.annotation.Keep;

import group.GroupInfo;

/**
 * @packages com.module.qnli.power.bean
 */
@Keep
public class PowerChildInfo extends GroupInfo<PowerChildInfo> {
    public String packageName;
    public String appName;
}
