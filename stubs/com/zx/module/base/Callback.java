// Stand-in for the device-id SDK's result callback of a cloud-config fetch.
package com.zx.module.base;

public interface Callback {
    void callback(String result);
}
