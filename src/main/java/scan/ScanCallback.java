package scan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.common.CleanSettings;

/**
 * The network-security checks of the virus scan. Each scan warns about a few of them, picked at
 * random; their ids are kept in CleanSettings (warned network ids).
 */
public class ScanCallback {
    private static final String[][] CHECKS = {
            {"WIFI加密", "WIFI加密检测"},
            {"DNS安全", "DNS劫持检测"},
            {"ARP防护", "ARP攻击检测"},
            {"钓鱼防护", "钓鱼网站检测"},
            {"SSL安全", "SSL证书检测"},
            {"网络代理", "网络代理检测"},
    };
    private static final ScanCallback INSTANCE = new ScanCallback();

    private final ArrayList<ScanItem> items = new ArrayList<>();

    public static ScanCallback getInstance() {
        return INSTANCE;
    }

    /**
     * A new list of checks for one scan, two of them (picked at random) at risk.
     */
    public List<ScanItem> getNetworkItems() {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < CHECKS.length; i++) {
            ids.add(i);
        }
        Collections.shuffle(ids);
        List<Integer> warned = ids.subList(0, 2);
        StringBuilder saved = new StringBuilder();
        items.clear();
        for (int i = 0; i < CHECKS.length; i++) {
            boolean risk = warned.contains(i);
            items.add(new ScanItem(CHECKS[i][0], CHECKS[i][1], !risk, risk));
            if (risk) {
                saved.append(saved.length() > 0 ? "," : "").append(i);
            }
        }
        CleanSettings.setWarnedNetworkRandomIds(saved.toString());
        return items;
    }

    /**
     * The checks of the last scan that were found at risk.
     */
    public ArrayList<ScanItem> getScannedItems() {
        ArrayList<ScanItem> risks = new ArrayList<>();
        for (ScanItem item : items) {
            if (!item.safe) {
                risks.add(item);
            }
        }
        return risks;
    }
}
