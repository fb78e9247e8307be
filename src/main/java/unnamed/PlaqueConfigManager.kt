/*
 * Keeps on/off switches for function types 3900, 3901, 5200, 3902 and 3903 in PrefsHelper
 * preferences, along with a shared max number and a count, under keys held in the object's fields.
 * loadConfigs is the entry point. shouldSkipRequest may end it at once; otherwise requestConfigs
 * sends an IResponse through LogUtil. On success, applyConfigs passes the list to processConfigs,
 * which rewrites every switch and stamps lastCheckTime. The canShow checks only read the stored
 * switches, so they reflect the last successful load.
 */
package unnamed

import com.blankj.utilcode.util.RomUtils
import com.telravik.tool.network.response.IResponse
import com.tool.shortcut.bean.TablePlaqueConfigBean
import java.util.Calendar

object PlaqueConfigManager {
    @JvmField
    val tips: String = StringDecoder.decode("")
    @JvmField
    val flag3900: String = StringDecoder.decode("")
    @JvmField
    val flag3901: String = StringDecoder.decode("")
    @JvmField
    val lastCheckTime: String = StringDecoder.decode("")
    @JvmField
    val flag5200: String = StringDecoder.decode("")
    @JvmField
    val flag3902: String = StringDecoder.decode("")
    @JvmField
    val flag3903: String = StringDecoder.decode("")
    @JvmField
    val maxNum: String = StringDecoder.decode("")
    @JvmField
    val lastFetchTime: String = StringDecoder.decode("")
    @JvmField
    val count: String = StringDecoder.decode("")
    
    /**
     * Returns 0 when nothing has been stored; setCount is the only writer in this object.
     */
    fun getCount(): Int = PrefsHelper.getInt(count,0)

    /**
     * Returns -1 until some config has supplied a value through processConfigs.
     */
    fun getMaxNum(): Int = PrefsHelper.getInt(maxNum, -1)

    fun setMaxNum(value: Int) = PrefsHelper.putInt(maxNum, value)

    fun getLastFetchTime(): Long = PrefsHelper.getLong(lastFetchTime, 0L)

    fun setLastFetchTime(value: Long) = PrefsHelper.putLong(lastFetchTime, value)

    /**
     * Each switch reads false until processConfigs has stored a result.
     */
    fun isFlag3900(): Boolean = PrefsHelper.getBoolean(flag3900, false)
    fun setFlag3900(value: Boolean) = PrefsHelper.putBoolean(flag3900, value)

    fun isFlag3901(): Boolean = PrefsHelper.getBoolean(flag3901, false)
    fun setFlag3901(value: Boolean) = PrefsHelper.putBoolean(flag3901, value)

    fun isFlag5200(): Boolean = PrefsHelper.getBoolean(flag5200, false)
    fun setFlag5200(value: Boolean) = PrefsHelper.putBoolean(flag5200, value)

    fun isFlag3902(): Boolean = PrefsHelper.getBoolean(flag3902, false)
    fun setFlag3902(value: Boolean) = PrefsHelper.putBoolean(flag3902, value)

    fun isFlag3903(): Boolean = PrefsHelper.getBoolean(flag3903, false)
    fun setFlag3903(value: Boolean) = PrefsHelper.putBoolean(flag3903, value)

    fun setCount(value: Int) = PrefsHelper.putInt(count, value)

    /** Whether the banner and native ads (3900, 3901) are switched on. */
    fun canShowFirstAd(): Boolean = isFlag3900() || isFlag3901()

    /** Whether the interstitial ads (3902, 3903) are switched on. */
    fun canShowSecondAd(): Boolean = isFlag3902() || isFlag3903()

    /**
     * The callback gets onComplete on the skip, failure and success paths alike, so callers can
     * continue without knowing which one happened; only success changes stored state.
     */
    fun loadConfigs(callback: Callback2) {
        if (shouldSkipRequest()) {
            callback.onComplete()
            return
        }

        // Failure leaves every stored switch untouched and does not stamp lastCheckTime, so the
        // next call is not throttled.
        val complete: IResponse<List<TablePlaqueConfigBean>?> = object : IResponse<List<TablePlaqueConfigBean>?> {
            override fun onFailure(code: String?, msg: String?) {
                callback.onComplete()
            }

            override fun onSuccess(result: List<TablePlaqueConfigBean>?) {
                // Switches are stored before onComplete runs, so a callback that reads
                // canShowFirstAd sees the new values.
                applyConfigs(this@PlaqueConfigManager, result)
                callback.onComplete()
            }
        }

        requestConfigs(complete)
    }

    /**
     * Returns true to suppress the network request; the vivo time window is checked first, then
     * the throttle.
     */
    fun shouldSkipRequest(): Boolean {
        val now = Calendar.getInstance()
        // Calendar.HOUR is the 12-hour field (0-11), so hour == 0 holds from 00:00 to 00:59 and
        // from 12:00 to 12:59; with minute < 6 the vivo skip covers 00:00-00:05 and 12:00-12:05.
        val hour = now[Calendar.HOUR]
        val minute = now[Calendar.MINUTE]

        // vivo 机型在 hour 为 0 的前 6 分钟内直接跳过请求
        if (RomUtils.isVivo() && hour == 0 && minute < 6) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            return true
        }

        // 距上次保存配置不足 15 分钟则跳过请求
        val oldTime = PrefsHelper.getLong(lastCheckTime, 0L)
        val elapsed = System.currentTimeMillis() - oldTime
        val ok = elapsed > 900000L
        if (ok) {
            return false
        } else {
            StringDecoder.decode("")
            StringDecoder.decode("") + oldTime + StringDecoder.decode("") + elapsed + StringDecoder.decode("")
            return true
        }
    }

    /**
     * This only forwards; when called from loadConfigs, manager is this object itself.
     */
    fun applyConfigs(manager: PlaqueConfigManager, configs: List<TablePlaqueConfigBean>?) {
        manager.processConfigs(configs)
    }

    fun processConfigs(configs: List<TablePlaqueConfigBean>?) {
        // Every known type is seeded to false, so a type missing from the list, or a null or empty
        // list, clears its stored switch instead of keeping an older true.
        val configMap = LinkedHashMap<Int, Boolean>()
        configMap[3900] = false
        configMap[3901] = false
        configMap[5200] = false
        configMap[3902] = false
        configMap[3903] = false

        val list = configs
        if (configs != null && configs.isNotEmpty()) {
            val len = configs.size
            var i = 0
            while (i < len) {
                val config = list!!.get(i)
                val key = config.functionType
                // Types other than these five are ignored. A repeated type stays true. Each 3900,
                // 3901, 3902 or 3903 entry overwrites maxNum, so the last such entry in list order
                // wins; 5200 never changes it.
                when (key) {
                    3900 -> {
                        StringDecoder.decode("")
                        StringDecoder.decode("")
                        configMap.put(key, true)
                        setMaxNum(config.maxNum)
                    }

                    3901 -> {
                        StringDecoder.decode("")
                        StringDecoder.decode("")
                        configMap.put(key, true)
                        setMaxNum(config.maxNum)
                    }

                    5200 -> {
                        StringDecoder.decode("")
                        StringDecoder.decode("")
                        configMap.put(key, true)
                    }

                    3902 -> {
                        StringDecoder.decode("")
                        StringDecoder.decode("")
                        configMap.put(key, true)
                        setMaxNum(config.maxNum)
                    }

                    3903 -> {
                        StringDecoder.decode("")
                        StringDecoder.decode("")
                        configMap.put(key, true)
                        setMaxNum(config.maxNum)
                    }
                }
                i++
            }
        }

        StringDecoder.decode("")
        StringDecoder.decode("")
        // This is the only write of lastCheckTime shown, and it is what arms the throttle in
        // shouldSkipRequest.
        PrefsHelper.putLong(lastCheckTime, System.currentTimeMillis())
        // The "?: false" only satisfies the nullable map type, because every key was seeded above.
        setFlag3900(configMap[3900] ?: false)
        setFlag3901(configMap[3901] ?: false)
        setFlag5200(configMap[5200] ?: false)
        setFlag3902(configMap[3902] ?: false)
        setFlag3903(configMap[3903] ?: false)
    }

    fun requestConfigs(response: IResponse<List<TablePlaqueConfigBean>?>) {
        // The channel tag comes from the tips key; results are delivered to the given IResponse.
        val baseTag = SdkParams.getChannelTag(tips)
        LogUtil.getInstance(baseTag).send(response)
    }

    /**
     * Signals completion only and carries no outcome, so callers read the stored switches to learn
     * the result.
     */
    interface Callback2 {
        fun onComplete()
    }
}
