package com.telravik.tool.network.response

/** The answer of a request to the app's server: its result, or the server's error code and message. */
interface IResponse<T> {
    fun onSuccess(result: T)

    fun onFailure(code: String?, msg: String?)
}
