package com.telravik.tool.network.volley;

import com.android.volley.VolleyError;

/** An answer of the server that says it failed: its code, error code and the text to show. */
public class CommonServerError extends VolleyError {

    public int code;
    public int errorCode;
    public String toastMsg;

    public CommonServerError(String message) {
        super(message);
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setToastMsg(String toastMsg) {
        this.toastMsg = toastMsg;
    }
}
