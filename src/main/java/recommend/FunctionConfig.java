package recommend;

import android.text.SpannableString;

import com.fowell.nopro.R;
import com.module.qnli.home.bean.IRecommendItemData;

import app.common.CleanSettings;
import security.scan.PopModel;

/**
 * Holds the function recommendations of the finish page.
 */
public final class FunctionConfig {

    public static final FunctionConfig INSTANCE = new FunctionConfig();

    private final Config config = new Config();

    private FunctionConfig() {
    }

    public final Config getConfig() {
        return config;
    }

    /**
     * Offers one function card per popModel call: the next function, in id order 1 to 7, whose
     * cool-down has run out and whose skip flag is unset.
     */
    public static final class Config implements IRecommendItemData {
        private int currentIndex = -1;

        //为true时不再推荐对应的功能
        private boolean cleanSkipped;
        private boolean settingsSkipped;
        private boolean virusSkipped;
        private boolean permissionSkipped;
        private boolean wechatSkipped;
        private boolean phoneSkipped;
        private boolean batterySkipped;

        public final void setCleanSkipped(boolean cleanSkipped) {
            this.cleanSkipped = cleanSkipped;
        }

        public final void setSettingsSkipped(boolean settingsSkipped) {
            this.settingsSkipped = settingsSkipped;
        }

        public final void setVirusSkipped(boolean virusSkipped) {
            this.virusSkipped = virusSkipped;
        }

        public final void setPermissionSkipped(boolean permissionSkipped) {
            this.permissionSkipped = permissionSkipped;
        }

        public final void setWechatSkipped(boolean wechatSkipped) {
            this.wechatSkipped = wechatSkipped;
        }

        public final void setPhoneSkipped(boolean phoneSkipped) {
            this.phoneSkipped = phoneSkipped;
        }

        public final void setBatterySkipped(boolean batterySkipped) {
            this.batterySkipped = batterySkipped;
        }

        @Override
        public PopModel popModel() {
            while (++currentIndex < 7) {
                PopModel model = modelAt(currentIndex + 1);
                if (model != null) {
                    return model;
                }
            }
            return null;
        }

        @Override
        public void resetIndex() {
            currentIndex = -1;
        }

        private PopModel modelAt(int functionId) {
            switch (functionId) {
                case 1:
                    return CleanSettings.isNowCleanExpired() && !cleanSkipped
                            ? item("垃圾未清理", "手机存在大量垃圾", R.drawable.finish_icon_clean, "立即清理", 1) : null;
                case 2:
                    return CleanSettings.isCleanExpired() && !settingsSkipped
                            ? item("内存占用过高", "手机运行缓慢", R.drawable.finish_icon_acc, "立即加速", 2) : null;
                case 3:
                    return CleanSettings.isVirusExpired() && !virusSkipped
                            ? item("手机未杀毒", "存在病毒隐患", R.drawable.finish_icon_virus, "立即杀毒", 3) : null;
                case 4:
                    return CleanSettings.isPowerExpired() && !permissionSkipped
                            ? item("耗电应用未处理", "待机时间变短", R.drawable.finish_icon_power, "立即省电", 4) : null;
                case 5:
                    return CleanSettings.isWeCleanExpired() && !wechatSkipped
                            ? item("微信垃圾未清理", "聊天缓存占用空间", R.drawable.finish_icon_wechat, "立即清理", 5) : null;
                case 6:
                    return CleanSettings.isCoolingExpired() && !phoneSkipped
                            ? item("手机温度偏高", "后台应用发热", R.drawable.finish_icon_cool, "立即降温", 6) : null;
                case 7:
                    return CleanSettings.isNotificationExpired() && !batterySkipped
                            ? item("通知栏未清理", "骚扰通知较多", R.drawable.finish_icon_notify, "立即清理", 7) : null;
                default:
                    return null;
            }
        }

        private static PopModel item(String title, String content, int iconRes, String button, int functionId) {
            return new PopModel("建议处理", new SpannableString(title), new SpannableString(content), iconRes,
                    button, functionId);
        }
    }
}
