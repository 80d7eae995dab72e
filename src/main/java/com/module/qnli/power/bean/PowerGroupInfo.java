/*
 * Carries a title, description and integer type, extending GroupInfo parameterized with
 * PowerChildInfo.
 */
package com.module.qnli.power.bean;

import androidx.annotation.Keep;

import group.GroupInfo;

/**
 * @packages com.module.qnli.power.bean
 */
@Keep
public class PowerGroupInfo extends GroupInfo<PowerChildInfo> {
    public String title;
    public String desc;
    public int type;
}
