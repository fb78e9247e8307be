// Stand-in for the device-id SDK's listener of an id request.
package com.zx.sdk.api;

public interface ZXIDListener {
    void onSuccess(String id);

    void onFailed(int code, String message);
}
