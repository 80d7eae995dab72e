package com.module.qnli.tool.wechat.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of up to four files of the same day in a scan result.
 */
public class CleanWxFourItemInfo {
    public List<CleanWxItemInfo> fourItem = new ArrayList<>();

    public List<CleanWxItemInfo> getFourItem() {
        return fourItem;
    }
}
