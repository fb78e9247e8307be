package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu Mobads SDK, which no registry serves: a loaded feed ad with its video. A load gives none, so none is made. */
public abstract class XAdNativeResponse implements NativeResponse {
    public abstract void preloadVideoMaterial();
}
