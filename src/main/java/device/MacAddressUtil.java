/*
 * Finds the MAC address of the wlan0 interface, with getMacAddress choosing the route by SDK
 * level: WifiManager before M, the sysfs address file on M, and NetworkInterface from N on. Each
 * route falls back differently, so callers can get an address, the placeholder
 * "02:00:00:00:00:00", "" or null.
 */
package device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import context.ContextHolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MacAddressUtil {
    public static String readMacFromFile() {
        String MAC = "02:00:00:00:00:00";
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")));
            // Only the first line is read; an empty file makes readLine return null, which is
            // returned as is.
            MAC = br.readLine();
            return MAC;
        } catch (IOException e) {
        // The placeholder in MAC is returned once the finally block has closed the reader.
        e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException ignore) {
                }
            }
        }
        return MAC;
    }
    public static String getMacFromWifiInfo() {
        android.net.wifi.WifiManager wifi;
        wifi = (WifiManager) ContextHolder.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return "02:00:00:00:00:00";
        }
        WifiInfo wifiInfo = null;
        try {
            // An exception here leaves wifiInfo null, so the method returns null, whereas a
            // missing WifiManager gives the placeholder.
            wifiInfo = wifi.getConnectionInfo();
        } catch (Exception ignore) {
        }
        String macAddress;
        if (wifiInfo == null) {
            return null;
        }
        macAddress = wifiInfo.getMacAddress();
        if (!TextUtils.isEmpty(macAddress)) {
            // Locale.ENGLISH keeps the upper-casing independent of the device locale, e.g. "aa:bb"
            // becomes "AA:BB".
            macAddress = macAddress.toUpperCase(Locale.ENGLISH);
        }
        return macAddress;
    }

    public static String getMacAddress() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return getMacFromWifiInfo();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return readMacFromFile();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getMacFromNetworkInterface();
        } else {
            return "02:00:00:00:00:00";
        }
    }

    public static String getMacFromNetworkInterface() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the first interface named wlan0, in any letter case, is used; a match with
                // no hardware address yields "".
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder mac = new StringBuilder();
                for (byte b : macBytes) {
                    // %02X prints a byte as its unsigned value, so bytes 0x0A and (byte) 0xFF give
                    // "0A:FF:" before the trailing colon goes.
                    mac.append(String.format("%02X:", b));
                }
                // Remove the trailing separator
                if (mac.length() > 0) {
                    mac.deleteCharAt(mac.length() - 1);
                }
                return mac.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when no wlan0 exists or the enumeration throws.
        return "02:00:00:00:00:00";
    }
}
