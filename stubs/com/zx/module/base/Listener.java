// Stand-in for the device-id SDK's message listener: the module hands each result to it by type.
package com.zx.module.base;

public interface Listener {
    void onMessage(String type, String data);
}
