package unnamed

import com.calvevan.major.business.ab.floatwindow.FloatWindowABBean
import com.telravik.tool.network.response.IResponse

/** Requests to the app's server. Its address is not in the code, so a request fails until [baseUrl] is set. */
object ApiClient {
    @JvmField
    var baseUrl = ""

    /** The floating window's A/B group. */
    @JvmStatic
    fun request(response: IResponse<FloatWindowABBean>) =
        LogUtil.request(baseUrl + "ab/float_window")
            .put("prdId", AppConfig.getInstance().productConfig.prdId)
            .send(response)
}
