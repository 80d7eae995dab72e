/*
 * A process-wide singleton created eagerly. Its fields are plain and unsynchronized, and any
 * caller can read or replace them.
 */
package com.module.qnli.home.bean;

import java.util.LinkedHashMap;

/**
 * 最近一次扫描结果的内存缓存；scanState 0 为未扫描，1 为已扫描
 */
public class ScanDataHolder {
    private static final ScanDataHolder INSTANCE = new ScanDataHolder();

    private int scanState;
    private long totalSize;
    private CountEntity mCountEntity;
    /**
     * LinkedHashMap keeps insertion order, so groups come back in the order they were added.
     * getJunkGroups hands out this live map, so any change made through it is seen by every later
     * caller.
     */
    private LinkedHashMap<ScanningResultType, JunkGroup> mJunkGroups = new LinkedHashMap<>();

    public static ScanDataHolder getInstance() {
        return INSTANCE;
    }

    public int getScanState() {
        return scanState;
    }

    public void setScanState(int scanState) {
        this.scanState = scanState;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Null until setCountEntity runs.
     */
    public CountEntity getCountEntity() {
        return mCountEntity;
    }

    public void setCountEntity(CountEntity mCountEntity) {
        this.mCountEntity = mCountEntity;
    }

    public LinkedHashMap<ScanningResultType, JunkGroup> getJunkGroups() {
        return mJunkGroups;
    }

    public void setJunkGroups(LinkedHashMap<ScanningResultType, JunkGroup> mJunkGroups) {
        this.mJunkGroups = mJunkGroups;
    }
}
