package recommend;

import android.content.Context;

import com.fowell.nopro.R;
import com.module.qnli.home.bean.FunctionIndentity;

/**
 * The finish page's title for each function id (see FunctionIndentity).
 */
public final class FunctionTitles {

    public static final FunctionTitles INSTANCE = new FunctionTitles();

    private FunctionTitles() {
    }

    public final String getTitle(Context context, int functionId) {
        return context.getString(titleRes(functionId));
    }

    private static int titleRes(int functionId) {
        switch (functionId) {
            case FunctionIndentity.ONE_KEY_CLEAN:
                return R.string.finish_title_clean;
            case FunctionIndentity.ONE_KEY_ACC:
                return R.string.finish_title_acc;
            case FunctionIndentity.KILL_VIRUS:
                return R.string.finish_title_virus;
            case FunctionIndentity.BATTERY_CLEAN:
                return R.string.finish_title_power;
            case FunctionIndentity.WX_CLEAN:
                return R.string.finish_title_wechat;
            case FunctionIndentity.COOL_CLEAN:
                return R.string.finish_title_cool;
            case FunctionIndentity.NOTIFY_CLEAN:
                return R.string.finish_title_notify;
            case FunctionIndentity.NETWORK_ACC:
                return R.string.finish_title_network;
            case FunctionIndentity.BIG_FILE_CLEAN:
                return R.string.finish_title_big_file;
            case FunctionIndentity.ACCOUNT_DETECTION:
                return R.string.finish_title_account;
            case FunctionIndentity.PAY_DETECTION:
                return R.string.finish_title_pay;
            case FunctionIndentity.AUTO_KILL_VIRUS:
                return R.string.finish_title_auto_kill;
            case FunctionIndentity.SOFT_DETECTION:
                return R.string.finish_title_soft;
            case FunctionIndentity.WIFI_DETECTION:
                return R.string.finish_title_wifi;
            case FunctionIndentity.VIRUS_WAREHOUSE_UPDATE:
                return R.string.finish_title_virus_update;
            case FunctionIndentity.ALL_KILL_VIRUS:
                return R.string.finish_title_all_kill;
            case FunctionIndentity.CAMERA_DETECTION:
                return R.string.finish_title_camera;
            case FunctionIndentity.BATTERY_DOCTOR:
                return R.string.finish_title_battery_doctor;
            case FunctionIndentity.UN_INSTALL:
                return R.string.finish_title_uninstall;
            default:
                return R.string.finish_title_default;
        }
    }
}
