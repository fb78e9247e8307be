package com.xiang.yun.common.base.services;

import unnamed.BaseModule;
import unnamed.SdkFactory;
import unnamed.SdkInitializer;

/**
 * The SDK's scene-ad service module. The name of its implementation is hidden, so ServiceManager
 * creates the module under this name itself and starts it with the app.
 */
public class IModuleSceneAdService extends BaseModule {
    /** The device id that the SDK's server gave this device; none until it gives one. */
    public String midInfoDeviceId;
    /** The product's switch that keeps the Android id out of what the SDK collects. */
    public boolean disableAndroidId;

    public boolean isOnlyPreInit() {
        return !SdkInitializer.getInitialized();
    }

    public boolean isDisableAndroidId() {
        return disableAndroidId;
    }

    public String getMidInfoDeviceId() {
        return midInfoDeviceId;
    }

    public String getPrdId() {
        return SdkFactory.getSdkInstance().getProductId();
    }

    public boolean isDebug() {
        return SdkFactory.getSdkInstance().getDebugMode();
    }
}
