/*
 * Holds one listed file with its label text, a stored size and a checked flag. Item type 3 selects
 * the file-row layout. The adapter and activity toggle and read isChecked, and both take sizes
 * from the file's length rather than from size.
 */
package com.module.qnli.big.bean;

import androidx.annotation.Keep;

import java.io.File;

import entity.ListItem;

@Keep
public class ThirdLevelEntity implements ListItem {

    private File mFile;
    private String content;
    private long size;
    private boolean isChecked;


    public String getContent() {
        return content;
    }

    public File getFile() {
        return mFile;
    }

    @Override
    public int getItemType() {
        return 3;
    }

    public long getSize() {
        return size;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFile(File file) {
        this.mFile = file;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
