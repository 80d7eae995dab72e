package com.module.qnli.tool.wechat.bean;

import java.io.File;

import group.GroupInfo;

/**
 * One file row of the received-files list.
 */
public class CleanWxChildInfo extends GroupInfo<CleanWxChildInfo> {
    public boolean canLoadPic;
    public int days;
    public File file;
    public int fileType;
    public String stringDay;
}
