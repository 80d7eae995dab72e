package com.module.qnli.tool.wechat.bean;

import group.GroupInfo;

/**
 * A day group of the received-files list.
 */
public class CleanWxGroupInfo extends GroupInfo<CleanWxChildInfo> {
    public String title;
}
