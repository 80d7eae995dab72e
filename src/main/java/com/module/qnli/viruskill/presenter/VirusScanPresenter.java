/*
 * Turns a stream of progress positions into a scripted sequence of on-screen phases for a virus
 * scan fragment. loadData must run first, because it fetches the privacy and network item lists
 * from shared scanner singletons and builds a list of app entries padded up to ten. Each
 * onProgress call maps the position to a phase through fixed inclusive ranges. The view is then
 * told to change status text, add the next item, show a threat count or present final results.
 * Per-list indices and the threat count persist between calls, so each item is shown once per
 * scan, and detachView drops the view.
 */
package com.module.qnli.viruskill.presenter;

import com.base.framework.base.BaseViewModel;
import com.module.qnli.home.bean.FirstJunkInfo;
import com.module.qnli.viruskill.fragment.NewVirusScanFragment;

import java.util.ArrayList;
import java.util.List;

import junk.JunkInfoLoader;

import scanner.JunkScanner;
import scan.ScanCallback;
import scan.ScanItem;

public class VirusScanPresenter extends BaseViewModel {
    public final int typeAppScan;
    public final int typeFinish;
    public final int typeNetworkItem;
    public final int typeNone;
    public final int typePrivacy;
    public final int typeNetworkScan;
    public final int typePrivacyItem;
    public final int typePrivacyDone;
    public JunkScanner junkScanner;
    public ArrayList<FirstJunkInfo> junkInfos;
    /**
     * Index of the last network item shown; -1 means none yet, so the first step, index 0, shows.
     */
    public int lastNetworkIndex = -1;
    public int lastPrivacyIndex = -1;
    public List<ScanItem> privacyItems;
    public ScanCallback scanTransfer;
    /**
     * Each range is an inclusive start and end pair of positions; anything above 96 or below 0
     * falls through to the finish phase.
     */
    public final int[] rangeSeventh = new int[]{62, 96};
    public final int[] rangeSixth = new int[]{59, 61};
    public final int[] rangeFifth = new int[]{44, 58};
    public final int[] rangeFourth = new int[]{41, 43};
    public final int[] rangeThird = new int[]{36, 40};
    public final int[] rangeSecond = new int[]{3, 36};
    public final int[] rangeHeader = new int[]{0, 2};
    /**
     * Number of threat items seen during the privacy phase; reset whenever a header position is
     * dispatched.
     */
    public int threatCount = 0;
    public List<ScanItem> networkItems;
    public NewVirusScanFragment view;

    /**
     * Phase codes 1 to 8 follow the order of the progress ranges, and dispatchProgress switches on
     * these same literal numbers, so the two must match.
     */
    public VirusScanPresenter(NewVirusScanFragment view) {
        typePrivacy = 1;
        typePrivacyItem = 2;
        typePrivacyDone = 3;
        typeAppScan = 4;
        typeNone = 5;
        typeNetworkScan = 6;
        typeNetworkItem = 7;
        typeFinish = 8;
        this.view = view;
    }

    // Maps a progress position to the scan phase it belongs to
    public final int getPhase(int position) {
        // The ranges are checked in this order. Position 36 lies in both the second and third
        // ranges, and this order makes it a privacy-item step.
        if (inRange(position, rangeHeader)) {
            return typePrivacy;
        } else if (inRange(position, rangeSecond)) {
            return typePrivacyItem;
        } else if (inRange(position, rangeThird)) {
            return typePrivacyDone;
        } else if (inRange(position, rangeFourth)) {
            return typeAppScan;
        } else if (inRange(position, rangeFifth)) {
            return typeNone;
        } else if (inRange(position, rangeSixth)) {
            return typeNetworkScan;
        } else if (inRange(position, rangeSeventh)) {
            return typeNetworkItem;
        } else {
            return typeFinish;
        }
    }


    /**
     * Both bounds are inclusive: range {3, 36} accepts 3 and 36.
     */
    public final boolean inRange(int position, int[] range) {
        return position >= range[0] && position <= range[1];
    }


    public void onProgress(int position) {
        dispatchProgress(position);
    }

    public final void showNextNetworkItem(int position) {
        if (getView() == null) return;
        // Steps of 4 positions after 61: 62 to 64 map to index 0, and 65 to 68 map to index 1.
        // Each index fires once and only moving forward, up to the end of networkItems.
        int index = (position - rangeSixth[1]) / 4;
        if (index > lastNetworkIndex && index < networkItems.size()) {
            lastNetworkIndex = index;
            ScanItem item = networkItems.get(index);
            getView().appendTextItem(item);
        }
    }


    public void loadData() {
        // Resetting the shown-item indices makes a new scan start again from the first item of
        // each list.
        lastPrivacyIndex = -1;
        lastNetworkIndex = -1;
        junkScanner = JunkScanner.getInstance();
        privacyItems = junkScanner.getPrivacyItems();
        scanTransfer = ScanCallback.getInstance();
        networkItems = scanTransfer.getNetworkItems();
        junkInfos = JunkInfoLoader.getJunkInfos(getView().getContext(), 10);
        // Tops the list up to ten: with 7 entries found, 3 random ones are added; with 10 or more
        // found, nothing is added.
        int needAdd = 10 - junkInfos.size();
        if (needAdd > 0) {
            if (getView() != null) {
                junkInfos.addAll(JunkInfoLoader.getRandomJunkInfos(getView().getContext(), needAdd));
            }
        }
    }

    public final NewVirusScanFragment getView() {
        return view;
    }

    public final void dispatchProgress(int position) {
        // Phases other than the two item phases and the no-op run again for every position
        // reported inside their range, so positions 59, 60 and 61 each repeat the risk state and
        // the network status.
        switch (getPhase(position)) {
            case 1:
                scanPrivacy();
                break;
            case 2:
                showNextPrivacyItem(position);
                break;
            case 3:
                finishPrivacyScan();
                break;
            case 4:
                scanAppsStart();
                break;
            case 5:
                handleNoop(position);
                break;
            // The risk state shows before the text list.
            case 6:
                showRiskState();
                startNetworkScan();
                break;
            case 7:
                showNextNetworkItem(position);
                break;
            case 8:
                showScanFinished();
                break;
        }
    }

    public final void showRiskState() {
        if (getView() == null) return;
        getView().showRiskState();
    }

    public final void showNextPrivacyItem(int position) {
        // Steps of 4 positions after 2: 3 to 5 map to index 0, 6 to 9 map to index 1, and 36 maps
        // to index 8. Each index is handled once, bounded by the size of privacyItems.
        int index = (position - rangeHeader[1]) / 4;
        if (index > lastPrivacyIndex && index < privacyItems.size()) {
            lastPrivacyIndex = index;
            ScanItem item = privacyItems.get(index);
            if (getView() != null) {
                getView().addTextItem(item);
            }
            // A threat raises the running count and the view gets the new total, so the second
            // threat found shows 2.
            if (item.threat == true) {
                threatCount += 1;
                if (getView() != null) {
                    getView().showRiskCount(threatCount);
                }
            }
        }
    }

    public final void handleNoop(int position) {

    }


    public final void startNetworkScan() {
        if (getView() == null) return;
        getView().showStatus("网络安全描中...");
        getView().showTextList();
    }

    public void detachView() {
        this.view = null;
    }

    public final void finishPrivacyScan() {
        getView().onPrivacyScanFinished();
    }

    public final void showScanFinished() {
        if (getView() == null) return;
        getView().showStatus("扫描完成！");
        // Passes the items recorded by both the junk scanner and the network scan callback
        // singletons.
        getView().showScanResult(junkScanner.getScannedItems(), scanTransfer.getScannedItems());

    }

    public final void scanAppsStart() {
        if (getView() == null) return;
        getView().showStatus("病毒应用扫描中...");
        // Shows the app entries prepared and padded in loadData.
        getView().showIconList(junkInfos);
    }

    public final void scanPrivacy() {
        // Clearing the count at each header position makes a rescan start from zero before any
        // privacy item is counted.
        threatCount = 0;
        if (getView() != null) {
            getView().showStatus("隐私风险扫描中...");
        }
    }
}
