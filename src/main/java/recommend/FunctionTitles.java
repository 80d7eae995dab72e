package recommend;

import android.content.Context;

import com.fowell.nopro.R;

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
            case 1:
                return R.string.finish_title_clean;
            case 2:
                return R.string.finish_title_acc;
            case 3:
                return R.string.finish_title_virus;
            case 4:
                return R.string.finish_title_power;
            case 5:
                return R.string.finish_title_wechat;
            case 6:
                return R.string.finish_title_cool;
            case 7:
                return R.string.finish_title_notify;
            case 8:
                return R.string.finish_title_network;
            case 9:
                return R.string.finish_title_big_file;
            case 101:
                return R.string.finish_title_account;
            case 102:
                return R.string.finish_title_pay;
            case 103:
                return R.string.finish_title_auto_kill;
            case 104:
                return R.string.finish_title_soft;
            case 105:
                return R.string.finish_title_wifi;
            case 106:
                return R.string.finish_title_virus_update;
            case 107:
                return R.string.finish_title_all_kill;
            case 108:
                return R.string.finish_title_camera;
            case 109:
                return R.string.finish_title_battery_doctor;
            case 110:
                return R.string.finish_title_uninstall;
            default:
                return R.string.finish_title_default;
        }
    }
}
