/*
 * Describes one feed scene entry, with its request limits, trigger counts and ad ids. The repeat
 * count is not a field of its own: it is parsed from the additionalFields JSON string on every
 * call to getAddRepeatCount.
 */
package com.drameria.yee.common.bean.wify

import android.text.TextUtils

import androidx.annotation.Keep

import app.time.JsonUtils

@Keep
data class WfConfigFeedList(
    val id : Int,
    val appId : String,
    val sceneName : String,
    val sceneCode : String,
    val dayNum : Int,  //日请求量
    val unlockNum : Int ,// 解锁次数触发
    val homeNum : Int ,    //    回桌面次数触发
    val intervalSec : Int ,//    连续两次动效触发间隔时长
    val showCloseButton : Int , //是否展示关闭按钮
    val coordinate : Int ,
    val additionalFields : String  ,//    根据场景自行定义并序列化的可选字段
    val rechargeShowAd : Int , //充值用户是否展示广告
    val allianceType : String ,//联盟类型
    val allianceId : String ,//联盟唯一标识
    val encorageAllianceId : String , //激励视频唯一标识
    val screenAllianceId : String , //插屏唯一标识
    val encorageRate : Int ,
    val screenRate : Int ,
    var localReCount : Int = 0,
    var screenTwoAllianceId : String,
    var screenTwoRate : Int = 0
) {
    /**
     * Declared in the body, so it starts null and equals, hashCode, toString and copy ignore it.
     */
    var cpId : String? = null

    fun getAddRepeatCount() : Int{
        return if (TextUtils.isEmpty(additionalFields)){
            0
        }else{
            // For example, {"repeat":3} gives 3. A null result from the parse gives 0.
            val obj = JsonUtils.fromJson(additionalFields , WfConfigAdditionalFields :: class.java )
            return obj?.repeat?: 0
        }
    }

    /**
     * Null, empty, or shorter than two characters after trimming is false, so " a " fails and "ab"
     * passes.
     */
    fun isEffectId(value : String?) = if (TextUtils.isEmpty(value) || value!!.trim().length < 2){
        false
    }else{
        true
    }

}
