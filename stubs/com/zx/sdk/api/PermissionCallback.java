// Stand-in for the device-id SDK's callback of its permission check.
package com.zx.sdk.api;

public interface PermissionCallback {
    void onAuthorized();

    void onUnauthorized();
}
