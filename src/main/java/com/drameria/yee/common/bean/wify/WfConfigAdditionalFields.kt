/*
 * Holds the repeat count that is parsed from a feed entry's additionalFields string.
 */
package com.drameria.yee.common.bean.wify

import androidx.annotation.Keep

@Keep
data class WfConfigAdditionalFields(
    val repeat: Int
)
