package com.xiang.yun.common.base.net;

import com.android.volley.VolleyError;

/** An answer of the server that carries an error code and its message. */
public class StarbabaServerError extends VolleyError {

    public int errorCode;
    public String message;

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
