/*
 * A mutable record for one junk owner, filled in field by field through setters; it computes
 * nothing itself. The sizes are stored, not derived. totalSize, careFulSize and uncarefulSize are
 * never summed from subGarbages here, so whoever fills or edits an entry must keep them in step.
 * Every selection flag except someChecked starts as true, so a new entry counts as fully selected.
 */
package com.module.qnli.home.bean;

import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级垃圾：一个应用、安装包、进程或缓存的所属者；其文件在 subGarbages 里（路径和大小）。
 * 三级条目另有谨慎清理(careful)和不必清理(uncareful)两部分的大小和勾选状态。
 */
@Keep
public class FirstJunkInfo {
    private String appName;
    private String appPackageName;
    private Drawable garbageIcon;
    /**
     * A byte count set from outside. Changing subGarbages does not update it.
     */
    private long totalSize;
    private int pid;
    private String descp;
    private String versionName;
    /**
     * Starts as an empty list, but setSubGarbages can replace it with any list, including null.
     * The caller's list is stored as given.
     */
    private List<SecondJunkInfo> subGarbages = new ArrayList<>();
    private boolean firstItem;
    private boolean threeLevel;
    /**
     * The checked flags below are independent fields. Setting one never changes another, so a
     * partial selection must be written to someChecked explicitly.
     */
    private boolean allchecked = true;
    private boolean carefulIsChecked = true;
    private boolean uncarefulIsChecked = true;
    private boolean someChecked;
    /**
     * These two sizes are kept apart from totalSize, and nothing here checks that they add up to
     * it.
     */
    private long careFulSize;
    private long uncarefulSize;
    /**
     * Defaults to true like allchecked, but the two fields are not linked.
     */
    private boolean select = true;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public Drawable getGarbageIcon() {
        return garbageIcon;
    }

    public void setGarbageIcon(Drawable garbageIcon) {
        this.garbageIcon = garbageIcon;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getDescp() {
        return descp;
    }

    public void setDescp(String descp) {
        this.descp = descp;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public List<SecondJunkInfo> getSubGarbages() {
        return subGarbages;
    }

    public void setSubGarbages(List<SecondJunkInfo> subGarbages) {
        this.subGarbages = subGarbages;
    }

    public boolean isFirstItem() {
        return firstItem;
    }

    public void setFirstItem(boolean firstItem) {
        this.firstItem = firstItem;
    }

    public boolean isThreeLevel() {
        return threeLevel;
    }

    public void setThreeLevel(boolean threeLevel) {
        this.threeLevel = threeLevel;
    }

    public boolean isAllchecked() {
        return allchecked;
    }

    public void setAllchecked(boolean allchecked) {
        this.allchecked = allchecked;
    }

    public boolean isCarefulIsChecked() {
        return carefulIsChecked;
    }

    public void setCarefulIsChecked(boolean carefulIsChecked) {
        this.carefulIsChecked = carefulIsChecked;
    }

    public boolean isUncarefulIsChecked() {
        return uncarefulIsChecked;
    }

    public void setUncarefulIsChecked(boolean uncarefulIsChecked) {
        this.uncarefulIsChecked = uncarefulIsChecked;
    }

    public boolean isSomeChecked() {
        return someChecked;
    }

    public void setSomeChecked(boolean someChecked) {
        this.someChecked = someChecked;
    }

    public long getCareFulSize() {
        return careFulSize;
    }

    public void setCareFulSize(long careFulSize) {
        this.careFulSize = careFulSize;
    }

    public long getUncarefulSize() {
        return uncarefulSize;
    }

    public void setUncarefulSize(long uncarefulSize) {
        this.uncarefulSize = uncarefulSize;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
