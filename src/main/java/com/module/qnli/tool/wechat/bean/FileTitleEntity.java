package com.module.qnli.tool.wechat.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A group header of a chat-app file list with the files it holds and their total size.
 */
public class FileTitleEntity {
    public String title;
    public int type;
    public String id;
    public List<FileChildEntity> lists = new ArrayList<>();
    public long size;
    public boolean isExpand;
    public boolean isSelect;

    /**
     * A new header with the same fields and an empty child list.
     */
    public static FileTitleEntity copyObject(String id, String title, int type, long size, boolean isExpand, boolean isSelect) {
        FileTitleEntity entity = new FileTitleEntity();
        entity.id = id;
        entity.title = title;
        entity.type = type;
        entity.size = size;
        entity.isExpand = isExpand;
        entity.isSelect = isSelect;
        return entity;
    }
}
