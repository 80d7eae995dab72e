/*
 * Plain holder for hardware state set one field at a time: battery level, charging flag,
 * Bluetooth, GPS and WiFi flags, CPU type, core and load as strings, and a count. Getters exist
 * only for the four booleans.
 */
package com.module.qnli.cool.bean;

import androidx.annotation.Keep;

/**
 * Battery, radio and CPU state that the cooling screen lists as running parts.
 */
@Keep
public class HardwareInfo {
    /**
     * Kept as text rather than a number, so any formatting is fixed by whoever calls the setter.
     */
    private String batteryLevel;
    private boolean charge;
    private boolean bluetoothOpen;
    private boolean GPSOpen;
    private boolean WiFiOpen;
    /**
     * CPU type, core and load are all strings, set by their own setters with no parsing or checks.
     */
    private String CPUType;
    private String CPUCore;
    private String CPULoad;
    /** Number of running parts shown. */
    private int size;

    public void setBatteryLevel(String batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public boolean isCharge() {
        return charge;
    }

    public void setCharge(boolean charge) {
        this.charge = charge;
    }

    public boolean isBluetoothOpen() {
        return bluetoothOpen;
    }

    public void setBluetoothOpen(boolean bluetoothOpen) {
        this.bluetoothOpen = bluetoothOpen;
    }

    public boolean isGPSOpen() {
        return GPSOpen;
    }

    public void setGPSOpen(boolean GPSOpen) {
        this.GPSOpen = GPSOpen;
    }

    public boolean isWiFiOpen() {
        return WiFiOpen;
    }

    /**
     * The parameter is spelled wiFiOpen, which differs from the field WiFiOpen, so the assignment
     * needs no this prefix.
     */
    public void setWiFiOpen(boolean wiFiOpen) {
        WiFiOpen = wiFiOpen;
    }

    public void setCPUType(String CPUType) {
        this.CPUType = CPUType;
    }

    public void setCPUCore(String CPUCore) {
        this.CPUCore = CPUCore;
    }

    public void setCPULoad(String CPULoad) {
        this.CPULoad = CPULoad;
    }

    /**
     * Stores any int unchanged; nothing here ties the count to the flags above.
     */
    public void setSize(int size) {
        this.size = size;
    }
}
