/*
 * Pairs one scan result type with the junk entries found for it; both fields are public, so
 * whoever holds the wrapper can reassign them.
 */
package com.module.qnli.newclean.bean;

import com.module.qnli.home.bean.FirstJunkInfo;
import com.module.qnli.home.bean.ScanningResultType;

import java.util.List;

/**
 * 扫描线程发出的一批结果
 */
public class JunkWrapper {
    public ScanningResultType type;
    public List<FirstJunkInfo> junkInfoList;

    public JunkWrapper(ScanningResultType type, List<FirstJunkInfo> junkInfoList) {
        this.type = type;
        this.junkInfoList = junkInfoList;
    }
}
