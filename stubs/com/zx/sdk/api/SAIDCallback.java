// Stand-in for the device-id SDK's callback of a SAID request.
package com.zx.sdk.api;

public interface SAIDCallback {
    void onSuccess(String said);

    void onFailed(int code, String message);
}
