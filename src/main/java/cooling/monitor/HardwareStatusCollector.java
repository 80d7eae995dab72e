/*
 * Gathers device status for the cooling screen and hands it to PhoneCoolingActivity. loadInfoAsync
 * runs the JunkScanner scan on a background thread and passes its list to setRunningApps on the
 * main thread. collectAndDeliver fills the shared HardwareInfo with battery level and charging
 * state, Bluetooth, GPS and WiFi switch states, and CPU details from readCpuInfo, then calls
 * updateHardwareStatus. The battery intent is read once in the constructor, so battery level,
 * charging state and temperature reflect that moment for the life of the collector.
 */
package cooling.monitor;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;

import com.module.qnli.cool.PhoneCoolingActivity;
import com.module.qnli.cool.bean.HardwareInfo;

import app.context.AppContextHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

import scanner.JunkScanner;

public class HardwareStatusCollector {
    public PhoneCoolingActivity activity;
    public HardwareInfo hardwareInfo;
    /**
     * Sticky battery broadcast captured once at construction; every later battery read uses this
     * snapshot, not a fresh value.
     */
    public Intent batteryIntent;
    public JunkScanner infoSource;

    public HardwareStatusCollector(PhoneCoolingActivity activity) {
        this.activity = activity;
        infoSource = new JunkScanner();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // A null receiver registers nothing and returns the last sticky ACTION_BATTERY_CHANGED
        // intent, or null if none has been broadcast.
        batteryIntent = AppContextHolder.getApplication().registerReceiver(null, intentFilter);
        hardwareInfo = new HardwareInfo();
    }

    /**
     * Casts the scan result to ArrayList, so scan() has to emit a list for this cast to succeed.
     */
    private void showInfo(Object list) {
        activity.setRunningApps((ArrayList) list);
    }

    @SuppressLint("CheckResult")
    public void loadInfoAsync() {
        // The scan runs on the io scheduler and its result reaches showInfo on the main thread;
        // the returned Disposable is not kept, which is what the lint suppression covers.
        Observable.create(this::emitInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showInfo);
    }

    private void emitInfo(ObservableEmitter observableEmitter) {
        // Emits one scan result per subscription and does not call onComplete.
        observableEmitter.onNext(infoSource.scan());
    }

    public int getBatteryTemperature() {
        int temperature;
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 365 becomes 36 after integer
        // division; a missing extra yields 0.
        temperature = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
        // Non-positive readings, including the missing-extra case, fall back to 30.
        if (temperature <= 0)
            temperature = 30;
        return temperature;

    }

    /**
     * 更新cpu的信息
     */
    public final void readCpuInfo() {
        // Any read failure is swallowed, leaving the previous CPU type in hardwareInfo.
        try {
            File file = new File("/proc/cpuinfo");
            if (file.exists()) {
                BufferedReader br = new BufferedReader(new FileReader(file));
                String text;
                while ((text = br.readLine()) != null) {
                    String[] strs = text.split(":");
                    // Only key:value lines with exactly one colon and a key containing Hardware
                    // are used; if several match the last wins, and the value keeps its leading
                    // space.
                    if (strs.length == 2 && strs[0].contains("Hardware")) {

                        hardwareInfo.setCPUType(strs[1]);
                    }
                }
                br.close();
            }
        } catch (Exception e) {
        }
        // The core count is set on every call, even when both file reads fail.
        int cores = Runtime.getRuntime().availableProcessors();
        hardwareInfo.setCPUCore(cores + "个");
        try {
            File file = new File("/proc/loadavg");
            if (file.exists()) {
                BufferedReader br = new BufferedReader(new FileReader(file));
                String text = br.readLine();
                if (text != null) {
                    String[] strs = text.split(" ");
                    if (strs.length > 0) {
                        // /proc/loadavg begins with three space-separated load averages; index 1
                        // is the second, so "0.52 0.48 0.40 1/123 4567" stores "0.48%".
                        String load = strs[1];

                        hardwareInfo.setCPULoad(load + "%");
                    }
                }
                br.close();
            }
        } catch (Exception e) {
        }
    }

    public void collectAndDeliver(boolean isRefresh) {
        int level = batteryIntent.getIntExtra("level", -1);
        int scale = batteryIntent.getIntExtra("scale", -1);
        if (level != -1 && scale != -1) {
            // Float division avoids truncating to 0: level 45 with scale 50 gives 0.9 × 100 = 90,
            // stored as "90%". If either extra is missing the previous level is kept.
            int percentage = Math.round(((float) level / scale) * 100);
            hardwareInfo.setBatteryLevel(String.valueOf(percentage) + "%");
        }
        int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // Both charging and full count as charging; every other status, including a missing one,
        // sets false.
        if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) {
            hardwareInfo.setCharge(true);
        } else {
            hardwareInfo.setCharge(false);
        }

        // 蓝牙开关
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();

        // Without Bluetooth hardware the adapter is null, and the Bluetooth flag keeps its
        // previous value.
        if (bt != null) {
            boolean bluetoothOpen = bt.isEnabled();

            hardwareInfo.setBluetoothOpen(bluetoothOpen);
        }

        // GPS定位开关
        hardwareInfo.setGPSOpen(isGpsEnabled());

        // wifi开关
        hardwareInfo.setWiFiOpen(isWifiEnabled());

        // CPU
        readCpuInfo();

        // Delivered on the caller's thread; hardwareInfo is reused across calls and updated in
        // place.
        activity.updateHardwareStatus(hardwareInfo, isRefresh);
    }

    // 判断GPS是否启用
    public boolean isGpsEnabled() {
        // Uses the application context, so the lookup does not hold the activity.
        LocationManager locationManager = (LocationManager) AppContextHolder.getApplication().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    // 判断WiFi是否启用
    public final boolean isWifiEnabled() {
        WifiManager wifiManager = (WifiManager) AppContextHolder.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }
}
