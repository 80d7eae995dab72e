/*
 * Data holder for an id, three integer settings and an optional list of feed entries.
 */
package com.drameria.yee.common.bean.wify

import androidx.annotation.Keep

@Keep
data class WfConfig(
    val uuid: String,
    val appIcon : Int,
    val diType : Int,
    val showWall : Int ,
    val feedList: MutableList<WfConfigFeedList>?
)
