/*
 * Holds a time value and a count; @Keep protects it from shrinking.
 */
package com.module.qnli.home.bean

import androidx.annotation.Keep

@Keep
data class InsideAdEntity(var time: Long, var count: Int)
