// Stand-in for the device-id SDK's listener of a changed id.
package com.zx.sdk.api;

public interface ZXIDChangedListener {
    void onChange(String id);
}
