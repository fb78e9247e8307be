package unnamed

/** Requests to the app's server. */
object LogUtil {
    @JvmStatic
    fun getInstance(url: String): RequestBuilder = RequestBuilder(url)

    @JvmStatic
    fun request(url: String): RequestBuilder = RequestBuilder(url)
}
