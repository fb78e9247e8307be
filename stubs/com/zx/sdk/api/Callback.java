// Stand-in for the device-id SDK's callback of a request.
package com.zx.sdk.api;

public interface Callback {
    void onSuccess(String result);

    void onFailed(int code, String message);
}
