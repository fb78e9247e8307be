package unnamed

import com.alibaba.fastjson.JSON
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.blankj.utilcode.util.Utils
import com.telravik.tool.network.response.IResponse
import java.lang.reflect.ParameterizedType
import org.json.JSONObject

/**
 * A POST of JSON parameters to [url]. The answer is read as the type that the IResponse takes;
 * a failed request reaches it as the HTTP status and the error's message.
 */
class RequestBuilder(private val url: String) {
    private val params = JSONObject()

    fun put(key: String, value: Any?): RequestBuilder {
        params.put(key, value)
        return this
    }

    fun <T> send(response: IResponse<T>) {
        val request = object : StringRequest(Method.POST, url,
            { body -> response.onSuccess(parse(body, response)) },
            { error -> response.onFailure(error.networkResponse?.statusCode?.toString(), error.message) }) {
            override fun getBody(): ByteArray = params.toString().toByteArray()
            override fun getBodyContentType() = "application/json; charset=utf-8"
        }
        QueueProvider.getQueue(Utils.getApp()).add(request)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> parse(body: String, response: IResponse<T>): T {
        val type = response.javaClass.genericInterfaces.filterIsInstance<ParameterizedType>()
            .firstOrNull { it.rawType == IResponse::class.java }?.actualTypeArguments?.get(0)
        return (if (type == null) JSON.parse(body) else JSON.parseObject<T>(body, type)) as T
    }
}
