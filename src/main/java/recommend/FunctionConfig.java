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
     * Offers one function card per popModel call: the next card, in id order 1 to 7, whose skip flag
     * is unset. The cards that open a feature (1, 3, 5) wait for its cool-down to run out; the
     * battery and app settings cards (2, 4) open those pages, and 6 and 7 only report a state.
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
                    return !settingsSkipped
                            ? item("电池耗电未查看", "查看各应用耗电情况", R.drawable.finish_icon_acc, "去查看", 2) : null;
                case 3:
                    return CleanSettings.isVirusExpired() && !virusSkipped
                            ? item("手机未杀毒", "存在病毒隐患", R.drawable.finish_icon_virus, "立即杀毒", 3) : null;
                case 4:
                    return !permissionSkipped
                            ? item("应用权限未开启", "开启权限清理更彻底", R.drawable.finish_icon_power, "去开启", 4) : null;
                case 5:
                    return CleanSettings.isWeCleanExpired() && !wechatSkipped
                            ? item("微信垃圾未清理", "聊天缓存占用空间", R.drawable.finish_icon_wechat, "立即清理", 5) : null;
                case 6:
                    return !phoneSkipped
                            ? item("手机状态良好", "暂无需要处理的问题", R.drawable.finish_icon_cool, "知道了", 6) : null;
                case 7:
                    return !batterySkipped
                            ? item("电池状态良好", "续航表现正常", R.drawable.finish_icon_notify, "知道了", 7) : null;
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
