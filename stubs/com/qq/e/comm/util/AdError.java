package com.qq.e.comm.util;

/** Stand-in for the GDT (Tencent ad network) SDK, which no registry serves:  its error, as its callbacks hand it on. */
public class AdError {
    /** The code of an answer with no ad: this stand-in has none to give. */
    public static final int NO_FILL = 1;
    public static final String NO_FILL_MSG = "no ad: stand-in of the GDT SDK";

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public static AdError noFill() {
        return new AdError(NO_FILL, NO_FILL_MSG);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
