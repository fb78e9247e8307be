package unnamed

import kotlin.jvm.JvmOverloads

import org.json.JSONException
import org.json.JSONObject

/**
 * 事件跟踪工具类
 */
object EventTracker {
    
    @JvmField
    val TAG: String = StringDecoder.decode("")

    /**
     * 拼接标签和JSON对象
     */
    @JvmStatic
    fun logJson(json: JSONObject, tag: String) {
        val message = tag + ":" + json
    }
    
    /**
     * 记录事件
     * @param event 事件名称
     * @param label 事件标签
     * @param value 事件值
     * @param extra 额外信息
     */
    @JvmStatic
    @JvmOverloads
    fun trackEvent(
        event: String,
        label: String? = null,
        value: String? = null,
        extra: String? = null
    ) {
        try {
            val json = JSONObject()
            json.put(StringDecoder.decode(""), event)
            
            if (label != null) {
                json.put(StringDecoder.decode(""), label)
            }
            
            if (value != null) {
                json.put(StringDecoder.decode(""), value)
            }
            
            if (extra != null) {
                json.put(StringDecoder.decode(""), extra)
            }
            
            // 记录JSON对象
            logJson(json, StringDecoder.decode(""))
            
            AnalyticsHelper.trackEvent2(StringDecoder.decode(""), json)
            
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /** Records an event with a number as its value. */
    @JvmStatic
    fun track(event: String, value: Int) = trackEvent(event, null, value.toString())

    /** Records an event with the user's behaviour as its label. */
    @JvmStatic
    @JvmOverloads
    fun track(event: String, behavior: String? = null) = trackEvent(event, behavior)

    @JvmStatic
    fun onEvent(event: String) = trackEvent(event)
}
