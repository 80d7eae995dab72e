/*
 * initViews shows the connection type. afterInit records the received-byte counter and schedules
 * onMeasured one second later on the main thread, which turns the difference into KB/s.
 */
package com.module.qnli.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.base.framework.base.BaseActivity;
import com.fowell.nopro.R;
import com.module.qnli.finish.NewCleanFinishPlusActivity;
import com.module.qnli.home.bean.FunctionIndentity;

import app.common.CleanSettings;

/**
 * 网络测速：读出当前连接类型，按一秒内收到的字节数算出下载速度，保存结果后打开完成页 8。
 */
public class NetWorkActivity extends BaseActivity {

    /** Length of the measurement. */
    public static final long MEASURE_MILLIS = 1000L;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public TextView typeText;
    public TextView speedText;
    public long startBytes;

    @Override
    public void initData() {
        setContentView(R.layout.activity_net_work);
    }

    @Override
    public void initViews() {
        // These lookups rely on initData having set the content view first; otherwise they return
        // null.
        typeText = findViewById(R.id.tv_network_type);
        speedText = findViewById(R.id.tv_network_speed);
        findViewById(R.id.tv_network_back).setOnClickListener(v -> finish());
        typeText.setText(getNetworkType());
    }

    @Override
    public void afterInit() {
        startBytes = TrafficStats.getTotalRxBytes();
        handler.postDelayed(this::onMeasured, MEASURE_MILLIS);
    }

    public String getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both give the "none" label. Every transport
        // other than Wi-Fi gets the mobile label.
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (caps == null) {
            return getString(R.string.network_none);
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return getString(R.string.network_wifi);
        }
        return getString(R.string.network_mobile);
    }

    public void onMeasured() {
        // The user may leave within the second; this keeps a finishing activity from opening the
        // finish page.
        if (isFinishing()) {
            return;
        }
        long endBytes = TrafficStats.getTotalRxBytes();
        // A negative start value (counter unsupported) or a counter that went backwards gives 0.
        // Otherwise the result is bytes per second divided by 1024 and truncated: 2,097,152 bytes
        // gives 2048.
        long kbPerSecond = startBytes < 0 || endBytes < startBytes ? 0 : (endBytes - startBytes) * 1000 / MEASURE_MILLIS / 1024;
        String value = String.valueOf(kbPerSecond);
        speedText.setText(getString(R.string.network_speed, value));
        CleanSettings.setSpeedNetworkValue(value);
        CleanSettings.updateSpeedNetworkTime();
        NewCleanFinishPlusActivity.Companion.start(this, FunctionIndentity.NETWORK_ACC, true);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending onMeasured so it cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
