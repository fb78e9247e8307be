package com.xiang.yun.common.base.services;

import com.blankj.utilcode.util.AppUtils;

import org.json.JSONObject;

import unnamed.AnalyticsHelper;
import unnamed.ApkChannelUtils;
import unnamed.AppConfig;
import unnamed.BaseModule;
import unnamed.PrefsCache;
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
    /** What the SDK learns as it runs: the device-id SDK's cdid, the Shumei id, where the app was started from. */
    public String cdId;
    public String shumeiDeviceId;
    public String startFrom;
    /** The SDK's and the product's version codes, as the SDK's build gives them. */
    public int sdkVersionCode;
    public int appPversionCode;
    /** The product's user-agreement and privacy-policy pages; unset, AdPageLauncher builds them from the scene name. */
    public String agreementPageUrl;
    /** Whether the UROI ad-stats SDK was started (it is not served: nothing starts it). */
    public boolean csjUroiSdkInit;
    public String policyPageUrl;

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

    public String getActivityChannel() {
        return PrefsCache.getCachedToken();
    }

    public String getCurChannel() {
        return ApkChannelUtils.getChannel(getApplicationContext());
    }

    public String getSDKVersionName() {
        return AppConfig.getInstance().getConfig().getSdkVersion();
    }

    public int getSDKVersionCode() {
        return sdkVersionCode;
    }

    public int getAppVersionCode() {
        return AppUtils.getAppVersionCode();
    }

    public int getAppPversionCode() {
        return appPversionCode;
    }

    public String getOaId() {
        return AppConfig.getInstance().getConfig().getOaid();
    }

    public String getStartFrom() {
        return startFrom;
    }

    public String getAgreementPageUrl() {
        return agreementPageUrl;
    }

    public String getPolicyPageUrl() {
        return policyPageUrl;
    }

    public String getCdId() {
        return cdId;
    }

    public String getShumeiDeviceId() {
        return shumeiDeviceId;
    }

    public int getNetMode() {
        return AppConfig.getInstance().getConfig().getNetMode();
    }

    /** Tracks an event of the SDK in the analytics. */
    public void trackEvent(String eventName, JSONObject properties) {
        AnalyticsHelper.trackEvent2(eventName, properties);
    }

    public boolean hasCsjUroiSdkInit() {
        return csjUroiSdkInit;
    }
}
