package com.module.qnli.newclean.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.module.qnli.home.bean.FirstJunkInfo;
import com.module.qnli.home.bean.JunkGroup;
import com.module.qnli.home.bean.JunkResultWrapper;
import com.module.qnli.home.bean.ScanningResultType;

import org.junit.Test;

import java.util.LinkedHashMap;

public class ScanResultPresenterTest {

    private static FirstJunkInfo item(long size) {
        FirstJunkInfo info = new FirstJunkInfo();
        info.setTotalSize(size);
        return info;
    }

    @Test
    public void selectedSizeFollowsChildGroupAndPartChecks() {
        FirstJunkInfo apkA = item(1000);
        FirstJunkInfo apkB = item(500);
        FirstJunkInfo parts = item(300);
        parts.setThreeLevel(true);
        parts.setCareFulSize(100);
        parts.setUncarefulSize(200);
        JunkGroup apk = new JunkGroup("安装包", 4);
        apk.mChildren.add(apkA);
        apk.mChildren.add(apkB);
        JunkGroup cache = new JunkGroup("缓存垃圾", 1);
        cache.mChildren.add(parts);
        LinkedHashMap<ScanningResultType, JunkGroup> groups = new LinkedHashMap<>();
        groups.put(ScanningResultType.APK_JUNK, apk);
        groups.put(ScanningResultType.CACHE_JUNK, cache);

        ScanResultPresenter presenter = new ScanResultPresenter(null);
        presenter.setData(groups);
        assertEquals(1800, presenter.calcSelectedSize());

        // One child unchecked: the group is partly checked and the child's size drops out.
        presenter.toggleChild(new JunkResultWrapper(2, ScanningResultType.APK_JUNK, apkB));
        assertTrue(apk.isCheckPart);
        assertFalse(apk.isChecked);
        assertEquals(1300, presenter.calcSelectedSize());

        // Unchecking the careful part of a three-level entry leaves its uncareful part selected.
        presenter.toggleChildPart(new JunkResultWrapper(2, ScanningResultType.CACHE_JUNK, parts), 0);
        assertFalse(parts.isAllchecked());
        assertEquals(1000 + 200, presenter.calcSelectedSize());

        // The group check sets every child, parts included: a group not fully checked checks all,
        // a fully checked group unchecks all.
        presenter.toggleGroupChecked(new JunkResultWrapper(1, ScanningResultType.APK_JUNK, apk));
        presenter.toggleGroupChecked(new JunkResultWrapper(1, ScanningResultType.CACHE_JUNK, cache));
        assertTrue(apkB.isAllchecked());
        assertTrue(parts.isCarefulIsChecked());
        assertEquals(1800, presenter.calcSelectedSize());
        presenter.toggleGroupChecked(new JunkResultWrapper(1, ScanningResultType.CACHE_JUNK, cache));
        assertFalse(parts.isUncarefulIsChecked());
        assertEquals(1500, presenter.calcSelectedSize());

        // A tap on the fully unchecked three-level entry checks both its parts again.
        presenter.toggleChild(new JunkResultWrapper(2, ScanningResultType.CACHE_JUNK, parts));
        assertTrue(parts.isAllchecked());
        assertEquals(1800, presenter.calcSelectedSize());
    }
}
