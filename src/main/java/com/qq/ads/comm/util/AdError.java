/*
 * Holds an ad error as a numeric code and its message, set through the constructor or the public
 * fields and read back by the getters.
 */
package com.qq.ads.comm.util;

public class AdError {

    public int errorCode;//错误码
    public String errorMsg; //错误消息

    public AdError() {
    }

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
