/*
 * Keeps an eCPM limit configuration as a JSON string in preferences and uses it to cap reported
 * eCPM values. checkEcpmConfig triggers a load through ApiClient2 only when no stored config
 * parses, then calls back. saveConfig stores whatever string it is given, and getEcpmConfig parses
 * it again on each call, so every lookup re-reads preferences.
 */
package com.rn.io.utils

import com.blankj.utilcode.util.GsonUtils
import com.noah.tool.bean.EcpmLimitConfigBean
import unnamed.ApiClient2
import unnamed.Callback3
import unnamed.PrefsHelper
import unnamed.StringDecoder

object EcpmManage {
    private val configKey = StringDecoder.decode("")

    /**
     * The callback runs synchronously when a config is stored; otherwise it runs only when
     * loadEcpmLimit invokes its lambda.
     */
    fun checkEcpmConfig(callback: Callback3<Unit>) {
        // 首先检查本地是否有配置
        if (getEcpmConfig() != null) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            callback.invoke()
        } else {
            // 本地无配置，加载配置
            ApiClient2.getInstance()
                .loadEcpmLimit {
                    callback.invoke()
            }
        }
    }

    fun getEcpmConfig(): EcpmLimitConfigBean? {
        val json = PrefsHelper.getString(configKey)
        return GsonUtils.fromJson(json, GsonUtils.getType(EcpmLimitConfigBean::class.java))
    }

    /**
     * Stores the string as is; it is parsed only when getEcpmConfig reads it.
     */
    fun saveConfig(jsonString: String) {
        PrefsHelper.putString(configKey, jsonString)
    }

     /**
      * Caps ecpmValue using the first list entry whose range contains it, with the lower bound
      * exclusive and the upper inclusive, and returns the smaller of ecpmValue and that entry's
      * backhaulvalue. Example: an entry with min 10, max 50 and backhaulvalue 30 gives 30 for 40
      * and 20 for 20, and does not match exactly 10.
      */
     fun getBackhaulValue(ecpmValue: Double,adFormat: String?): Double {
         // 如果没有配置或配置为空，返回原始ecpm值
         val config = getEcpmConfig()
         if (config != null) {
             if (!config.backhaulvalueList.isNullOrEmpty()) {
                 val list = config.backhaulvalueList
                 if (list != null) {
                     // Entries are checked in list order, so when ranges overlap the earlier entry
                     // wins.
                     for (item in list) {
                         val maxEcpm = item.maxEcpm.toDouble()
                         val minEcpm = item.minEcpm.toDouble()
                         val backhaulvalue = item.backhaulvalue.toDouble()
                         if (maxEcpm >= ecpmValue && ecpmValue > minEcpm) {
                             // ecpm 不超过该区间的回传值
                             val result = if (ecpmValue >= backhaulvalue) {
                                 backhaulvalue
                             } else {
                                 ecpmValue
                             }
                             StringDecoder.decode("")
                             StringDecoder.decode("") + adFormat +
                                     StringDecoder.decode("") + minEcpm +
                                     StringDecoder.decode("") + maxEcpm +
                                     StringDecoder.decode("") + backhaulvalue +
                                     StringDecoder.decode("") + ecpmValue +
                                     StringDecoder.decode("") + result + " "
                             return result
                         }
                     }
                 }
             }
         }

         StringDecoder.decode("")
         StringDecoder.decode("") + adFormat +
                 StringDecoder.decode("") + ecpmValue +
                 StringDecoder.decode("") + ecpmValue + " "
         // With no config, an empty list or no matching range, the value passes through unchanged;
         // adFormat never affects the result.
         return ecpmValue
     }

}
