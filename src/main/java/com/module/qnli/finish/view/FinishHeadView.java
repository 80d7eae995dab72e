/*
 * Builds the finish page head from view_finish_head and fills in its result line. setFunctionId
 * maps a function id through resultText, which reads the figure that function saved in
 * CleanSettings and wraps it in a fixed phrase.
 */
package com.module.qnli.finish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fowell.nopro.R;
import com.module.qnli.home.bean.FunctionIndentity;

import app.common.CleanSettings;

/**
 * The finish page's head: a done mark and the result of the function that ran.
 */
public final class FinishHeadView extends LinearLayout {
    private final TextView result;

    public FinishHeadView(Context context) {
        this(context, null);
    }

    public FinishHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The layout is inflated into this view itself, so the lookup below works only after this
        // call.
        LayoutInflater.from(context).inflate(R.layout.view_finish_head, this, true);
        result = findViewById(R.id.finish_head_result);
    }

    /**
     * The saved figures are read at call time, so this must run after the function has stored its
     * result. Calling it again replaces the text.
     */
    public final void setFunctionId(int functionId) {
        result.setText(resultText(functionId));
    }

    /**
     * The result line for a function id, with the figures the functions saved where they keep
     * one.
     */
    static String resultText(int functionId) {
        // Every id without a case, including unknown ids, falls through to the generic done text.
        switch (functionId) {
            case FunctionIndentity.ONE_KEY_CLEAN:
                // Stored as "value:unit", e.g. "201:MB".
                return "已清理" + CleanSettings.getCleanStorageNum().replace(":", "") + "垃圾";
            case FunctionIndentity.ONE_KEY_ACC:
                return "已加速" + CleanSettings.getSaveOneKeySpeedNum() + "%";
            case FunctionIndentity.KILL_VIRUS:
                return "手机很安全";
            case FunctionIndentity.BATTERY_CLEAN:
                return "延长待机" + CleanSettings.getRandomCleanedBatteryMinutes() + "分钟";
            case FunctionIndentity.WX_CLEAN:
                return "微信已清理干净";
            case FunctionIndentity.COOL_CLEAN:
                return "已降温" + CleanSettings.getSaveCoolNum() + "℃";
            case FunctionIndentity.NOTIFY_CLEAN:
                return "通知栏已清理干净";
            case FunctionIndentity.NETWORK_ACC:
                return "网络已加速";
            case FunctionIndentity.BIG_FILE_CLEAN:
                return "大文件已清理";
            case FunctionIndentity.ALL_KILL_VIRUS:
                return "已查杀" + CleanSettings.getAllVirusKillNum() + "项";
            default:
                return "已完成";
        }
    }
}
