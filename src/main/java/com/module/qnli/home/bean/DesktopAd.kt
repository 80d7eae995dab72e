/*
 * Holds a popup count and a lastTime value; @Keep protects it from shrinking.
 */
package com.module.qnli.home.bean

import androidx.annotation.Keep

@Keep
data class DesktopAd(var popupCount: Int, var lastTime: Long)
