package com.zx.a.module;

import com.zx.sdk.api.PermissionCallback;

/**
 * Hands the answer of the permission check to the app's callback, where the app gave one.
 */
public class PermissionCallbackWrapper {
    public final PermissionCallback callback;

    public PermissionCallbackWrapper(PermissionCallback callback) {
        this.callback = callback;
    }

    public void onAuthorized() {
        if (callback != null) {
            callback.onAuthorized();
        }
    }

    public void onUnauthorized() {
        if (callback != null) {
            callback.onUnauthorized();
        }
    }
}
