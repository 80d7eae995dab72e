package callback;

import java.util.ArrayList;

import scan.ScanItem;

/**
 * The virus screen's host: the scan fragment hands it the items to fix, the clean fragment tells it
 * when the clean pass is over.
 */
public interface ScanResultListener {
    void onScanResult(ArrayList<ScanItem> privacyItems, ArrayList<ScanItem> networkItems);

    void onCleanFinished();
}
