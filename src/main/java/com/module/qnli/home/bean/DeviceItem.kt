/*
 * Holds a device's ip and mac strings; @Keep protects it from shrinking.
 */
package com.module.qnli.home.bean

import androidx.annotation.Keep

@Keep
data class DeviceItem(var ip: String, var mac: String)
