/*
 * Holds back and popup counts plus lastTime; @Keep protects it from shrinking.
 */
package com.module.qnli.home.bean

import androidx.annotation.Keep

@Keep
data class ExitRetainEntity(var backTotalCount: Int, var popupCount: Int, var lastTime: Long)
