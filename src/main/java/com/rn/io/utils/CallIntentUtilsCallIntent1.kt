/*
 * Adapts a JSON response into a Boolean callback. For a non-null object it reads one boolean
 * field, passes it to CallIntentRecorder's update and record, and forwards it. For null it records
 * false and forwards false without calling update.
 */
package com.rn.io.utils

import com.alibaba.fastjson.JSONObject
import unnamed.Callback5
import unnamed.CallIntentRecorder
import unnamed.StringDecoder

class CallIntentUtilsCallIntent1(private val callbackHandler: Callback5<Boolean, Unit>)
    : Callback5<JSONObject?, Unit> {

    override fun invoke(it: JSONObject?) {
        it?.let {
            val status = it.getBoolean(StringDecoder.decode(""))
            CallIntentRecorder.apply {
                update(status)
                record(status, StringDecoder.decode(""))
            }
            callbackHandler.invoke(status)
        } ?: run {
            CallIntentRecorder.record(false, StringDecoder.decode(""))
            callbackHandler.invoke(false)
        }
    }
}
