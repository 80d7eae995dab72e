/*
 * Pairs a delay value with a list of DeviceItem entries; kept by @Keep.
 */
package com.module.qnli.home.bean

import androidx.annotation.Keep

@Keep
data class WiFiScanInfo(var delay: Long, var deviceList: List<DeviceItem>)
