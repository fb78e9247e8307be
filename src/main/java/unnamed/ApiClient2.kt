package unnamed

import com.alibaba.fastjson.JSON
import com.rn.io.utils.EcpmManage
import com.telravik.tool.network.response.IResponse

/** The launch's requests to the app's server: the eCPM limits, the init config and referrer look-ups. */
class ApiClient2 {
    private var initConfigFetched = false

    /** Loads the eCPM limits of an ad [type] and stores them; [callback] runs when the request ends. */
    @JvmOverloads
    fun loadEcpmLimit(type: Int = EcpmConstants.SPLASH_TYPE, callback: () -> Unit = {}) {
        LogUtil.request(StringDecoder.decode("")).put(StringDecoder.decode(""), type).send(object : IResponse<Any> {
            override fun onSuccess(result: Any) {
                EcpmManage.saveConfig(JSON.toJSONString(result))
                callback()
            }

            override fun onFailure(code: String?, msg: String?) {
                callback()
            }
        })
    }

    /** Asks the server once a run for the init config, and keeps its activity channel. */
    fun fetchInitConfigOnce() {
        if (initConfigFetched) return
        initConfigFetched = true
        LogUtil.request(StringDecoder.decode("")).send(object : IResponse<ApiResponse> {
            override fun onSuccess(result: ApiResponse) {
                if (!result.message.isNullOrEmpty()) PrefsCache.setCachedToken(result.message)
            }

            override fun onFailure(code: String?, msg: String?) {}
        })
    }

    /** Looks up the app that opened this one by its referrer's [domain]. */
    fun fetchByName(domain: String) {
        LogUtil.request(StringDecoder.decode("")).put(StringDecoder.decode(""), domain).send(object : IResponse<Any> {
            override fun onSuccess(result: Any) {}

            override fun onFailure(code: String?, msg: String?) {}
        })
    }

    companion object {
        private val instance = ApiClient2()

        @JvmStatic
        fun getInstance() = instance
    }
}
