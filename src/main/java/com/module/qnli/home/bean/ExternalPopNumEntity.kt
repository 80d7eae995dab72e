/*
 * Holds a popupTime value and popup count; @Keep protects it from shrinking.
 */
package com.module.qnli.home.bean

import androidx.annotation.Keep

@Keep
data class ExternalPopNumEntity(var popupTime: Long, var popupCount: Int)
