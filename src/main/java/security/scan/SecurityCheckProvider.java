/*
 * Yields security-check pop-up models one at a time from a fixed list of six scan types. Each
 * popModel call advances a shared cursor and returns the next type whose CleanSettings check
 * returns true and whose skip flag is false. Once the list is exhausted it returns null until
 * resetIndex rewinds the cursor. Companion hands out one lazily created instance, so its callers
 * share the cursor and the skip flags.
 */
package security.scan;

import android.text.SpannableString;

import ad.state.PopModelProvider;
import app.common.CleanSettings;
import com.fowell.nopro.R;
import com.module.qnli.home.bean.FunctionIndentity;

public final class SecurityCheckProvider implements PopModelProvider {

    /**
     * Volatile so the unlocked read in getInstance sees a fully constructed object.
     */
    public static volatile SecurityCheckProvider instance;

    /**
     * Starts at -1 because popModel increments before reading, so the first call examines index 0.
     */
    public int currentIndex;// = -1

    public String adviceText;//建议处理

    /**
     * Array order sets the order in which checks are offered. Each entry must match a case label
     * in popModel exactly, or the recursion simply passes over it.
     */
    public String[] scanTypes;//检测类型列表

    //为true时不再弹出对应的检测项
    public boolean fullScanSkipped;
    public boolean accountSkipped;
    public boolean paymentSkipped;
    public boolean wifiSkipped;
    public boolean softwareSkipped;
    public boolean autoKillSkipped;

    public SecurityCheckProvider() {
        scanTypes = new String[]{"全盘杀毒", "账号检测", "支付环境", "wifi安全", "软件检测", "自动杀毒"};
        adviceText = "建议处理";
        currentIndex = -1;
    }

    public final void setWifiSkipped(boolean wifiSkipped) {
        this.wifiSkipped = wifiSkipped;
    }

    public final void setSoftwareSkipped(boolean softwareSkipped) {
        this.softwareSkipped = softwareSkipped;
    }

    public final void setAutoKillSkipped(boolean autoKillSkipped) {
        this.autoKillSkipped = autoKillSkipped;
    }

    public final void setPaymentSkipped(boolean paymentSkipped) {
        this.paymentSkipped = paymentSkipped;
    }

    public final void setAccountSkipped(boolean accountSkipped) {
        this.accountSkipped = accountSkipped;
    }

    public final void setFullScanSkipped(boolean fullScanSkipped) {
        this.fullScanSkipped = fullScanSkipped;
    }


    @Override
    public PopModel popModel() {
        // Incrementing first consumes a returned item's index, so the next call resumes after it
        // instead of repeating it.
        currentIndex++;
        // Past the end, every later call returns null, since only resetIndex lowers the index.
        if (currentIndex >= scanTypes.length) {
            return null;
        }
        switch (scanTypes[currentIndex]) {
            case "全盘杀毒":
                if (CleanSettings.isKillVirusOverallExpired() && !fullScanSkipped) {
                    return fullScanItem();
                }
                break;
            case "账号检测":
                if (CleanSettings.isSaveAccountDetectionExpired() && !accountSkipped) {
                    return accountItem();
                }
                break;
            case "支付环境":
                if (CleanSettings.isSavePayDetectionExpired() && !paymentSkipped) {
                    return paymentItem();
                }
                break;
            case "wifi安全":
                if (CleanSettings.isSaveWifiDetectionExpired() && !wifiSkipped) {
                    return wifiItem();
                }
                break;
            case "软件检测":
                if (CleanSettings.isSoftCheckExpired() && !softwareSkipped) {
                    return softwareItem();
                }
                break;
            case "自动杀毒":
                if (CleanSettings.isSaveAutoKillVirusExpired() && !autoKillSkipped) {
                    return autoKillItem();
                }
                break;
        }
        // Nothing was chosen at this index, so the next one is tried, recursing at most six
        // levels. Example: if only the wifi check is expired and not skipped, a fresh cursor
        // passes 0, 1 and 2 and returns the wifi item at 3. The next call checks 4 and 5 and
        // returns null at 6.
        return this.popModel();//递归下一个,不存在会返回null
    }

    @Override
    public void resetIndex() {
        // Restarts from the first type on the next popModel call; the skip flags keep their
        // values.
        currentIndex = -1;
    }

    /**
     * Every item shares adviceText and the same button text, and differs in its two lines, icon
     * and FunctionIndentity value.
     */
    public final PopModel fullScanItem() {
        return new PopModel(adviceText, new SpannableString("全盘杀毒未检测"), new SpannableString("存在风险隐患"),
                R.drawable.grgjgrri, "立即检测", FunctionIndentity.ALL_KILL_VIRUS);
    }

    public final PopModel accountItem() {
        return new PopModel(adviceText, new SpannableString("微信账号未检测"),
                new SpannableString("存在安全隐患"), R.drawable.iiifrgrj,
                "立即检测", FunctionIndentity.ACCOUNT_DETECTION);
    }

    public final PopModel paymentItem() {
        return new PopModel(adviceText, new SpannableString("支付环境未检测"),
                new SpannableString("存在支付隐患"),
                R.drawable.gigffrjfg, "立即检测", FunctionIndentity.PAY_DETECTION);
    }

    public final PopModel wifiItem() {
        return new PopModel(adviceText, new SpannableString("网络环境未检测"),
                new SpannableString("存在隐私泄露隐患"),
                R.drawable.gj, "立即检测", FunctionIndentity.WIFI_DETECTION);
    }

    public final PopModel softwareItem() {
        return new PopModel(adviceText,
                new SpannableString("软件应用未检测"),
                new SpannableString("存在病毒插件隐患"), R.drawable.grri,
                "立即检测", FunctionIndentity.SOFT_DETECTION);
    }

    public final PopModel autoKillItem() {
        return new PopModel(adviceText, new SpannableString("自动杀毒未开启"),
                new SpannableString("安全防御等级低"), R.drawable.gigrjfr,
                "立即检测", FunctionIndentity.AUTO_KILL_VIRUS);
    }

    public static final InstanceHolder Companion = new InstanceHolder();

    public static final class InstanceHolder {

        /**
         * Double-checked locking on the holder object. The first read avoids locking once the
         * instance exists, and the re-read inside the lock stops two threads from both
         * constructing it.
         */
        public final SecurityCheckProvider getInstance() {
            SecurityCheckProvider ins = instance;
            if (ins == null) {
                synchronized (this) {
                    ins = instance;
                    if (ins == null) {
                        ins = new SecurityCheckProvider();
                        instance = ins;
                    }
                }
            }
            return ins;
        }
    }
}
