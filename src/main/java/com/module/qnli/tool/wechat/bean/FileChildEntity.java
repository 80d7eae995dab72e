package com.module.qnli.tool.wechat.bean;

/**
 * One file of a chat-app list group; fileType 1 is a video, parentId the index of its group.
 */
public class FileChildEntity {
    public String name;
    public String path;
    public long size;
    public int fileType;
    public int parentId;
    public boolean isSelect;
}
