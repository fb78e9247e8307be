/*
 * Drives the splash-screen startup chain for one activity through nested asynchronous callbacks.
 * init stores the activity and runs a one-time SDK preload. With no cached token it waits for
 * AppBootstrap2.checkAndInit; with one it goes on at once. From there the chain is checkAdSwitch,
 * then checkImeiPermission or requestPermission, then handleAdConfig and the ad load, then
 * finishSplash, fetchAd, goToMain, loadConfig and initEcpm. The activity field is shared by every
 * step, so init must run before anything that reads it, and subclasses receive the cached flag
 * through onSplashResult.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.qq.ads.comm.util.AdError;
import com.telravik.tool.network.response.IResponse;
import com.telravik.tool.utils.permission.PermissionGuideActivity;
import com.rn.io.utils.EcpmManage;
import com.solrivex.launch.R;

import java.util.List;

/**
 * 开屏广告基础实现组件
 */
public abstract class SplashAdBase implements SplashCallback {

    /**
     * Set only by init; read by the callbacks across the chain and by the static getActivity.
     */
    public AppCompatActivity activity;

    /**
     * The activity is stored before initSdk and the bootstrap check, because both branches and all
     * later callbacks read it.
     */
    public void init(AppCompatActivity activity) {
        this.activity = activity;
        initSdk();
        AppUtil.log(StringDecoder.decode(""),StringDecoder.decode(""));
        // handleAdConfig only ever stores a non-empty token, so an empty value means the first-run
        // bootstrap path runs; otherwise the same post-ready steps run immediately.
        if (TextUtils.isEmpty(PrefsCache.getCachedToken())) {
            AppUtil.log(StringDecoder.decode(""),StringDecoder.decode(""));
            AppBootstrap2.checkAndInit(activity, new PendingInfo() {
                @Override
                public void onStatus(int status) {
                    // Status 2 resets the token to empty and turns persistence off, so the next
                    // init takes this bootstrap branch again.
                    if (status == 2) {
                        PrefsCache.setCachedToken("");
                        PrefsCache.persistEnabled(false);
                        AnalyticsHelper.registerSuperProperty("");
                    }
                }

                @Override
                public boolean canShow() {
                    return isAllowed();
                }

                @Override
                public void onReady() {
                    // This mirrors the cached-token branch and also starts the app with the
                    // Application, before persistence is enabled and the activity is attached.
                    AppBootstrap2.startApp(activity.getApplication(), false);
                    PrefsCache.persistEnabled(true);
                    AppLaunchManager.attach(activity);
                    AppUtil.log(StringDecoder.decode(""),StringDecoder.decode(""));
                    checkAdSwitch();
                    ReferrerChecker.check(activity);
                    // The ad load runs only while readKeyFlag is false; the else branch applies
                    // the same rule.
                    if (!PrefsCache.readKeyFlag()) {
                        loadAd();
                    }
                }

                @Override
                public void onError(AdError error) {
                    AppUtil.log(StringDecoder.decode(""),StringDecoder.decode(""));
                    handleError(error);
                }
            });
        } else {
            AppLaunchManager.attach(activity);
            PrefsCache.persistEnabled(true);
            AppUtil.log(StringDecoder.decode(""),StringDecoder.decode(""));
            checkAdSwitch();
            ReferrerChecker.check(activity);
            if (!PrefsCache.readKeyFlag()) {
                loadAd();
            }
        }
    }

    /**
     * A response whose message is non-empty is treated as the token. The token, enabled flag and
     * source name are cached before the ad load begins. A null response or empty message skips the
     * load and finishSplash and goes straight to goToMain.
     */
    private void handleAdConfig(ApiResponse adInitToken) {
        if (adInitToken != null && !TextUtils.isEmpty(adInitToken.message)) {
            String adTokens = adInitToken.message;
            AppUtil.log(StringDecoder.decode(""),StringDecoder.decode("")+adTokens+
                    StringDecoder.decode("")+ DeviceIdProvider2.getDeviceId(activity)+
                    StringDecoder.decode("")+adInitToken.enabled);
            // 保存初始化的广告
            PrefsCache.setCachedToken(adTokens);
            AnalyticsHelper.registerSuperProperty(adTokens);
            // 保存是否开启广告
            PrefsCache.setFlagCached(adInitToken.enabled);
            PrefsCache.setSourceName(adInitToken.sourceName);
            AppUtil.log(StringDecoder.decode(""),StringDecoder.decode(""));
            // 初始化广告，加载完成或初始化失败后结束开屏
            AppBootstrap2.load(activity, new LoadCallback() {

                @Override
                public void onResult(boolean success) {
                    AppUtil.log(StringDecoder.decode("")+success,StringDecoder.decode("")+success);
                    // A failed result finishes the splash here; a successful one relies on
                    // onLoaded to finish it.
                    if (!success) {
                        finishSplash(SplashAdBase.this);
                    }
                }

                @Override
                public void onLoaded() {
                    finishSplash(SplashAdBase.this);
                }
            });
        } else {
            goToMain();
        }
    }

    /**
     * The cached flag is passed to onSplashResult on both paths. When it is true the init flag is
     * set first. When it is false, the splash config is loaded with the SDK provider and name,
     * then marked skipped. The result is always null.
     */
    private EmptyResult checkPermission() {
        if (PrefsCache.getFlagCached()) {
            AppBootstrap2.setInitFlag(true);
            onSplashResult(PrefsCache.getFlagCached());
        } else {
            onSplashResult(PrefsCache.getFlagCached());
            AppConfig.getInstance().getSplashConfig().loadSplash(SdkFactory.getSdkProvider(), SdkFactory.getSdkInstance().getSdkName());
            AppConfig.getInstance().getSplashConfig().markSkipped();
        }
        return null;
    }

    public void requestPermission() {
        AppUtil.log(StringDecoder.decode(""),StringDecoder.decode(""));
        // The fetched response goes to handleAdConfig, which also covers a null response.
        AppBootstrap2.fetchConfig(1,
                adInitToken -> handleAdConfig(adInitToken));
    }

    /**
     * 加载广告配置，初始化广告
     */
    public void loadConfig() {
        // A null config skips both launch and the state query, so initEcpm does not run on that
        // path.
        if (AppLaunchManager.getConfig() != null) {
            AppLaunchManager.getConfig().launch();
        }
        AppUtil.log(StringDecoder.decode(""),StringDecoder.decode(""));
        if (AppLaunchManager.getConfig() != null) {
            AppLaunchManager.getConfig().queryAdState(activity.getApplicationContext(), new IResponse<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    AppUtil.log(StringDecoder.decode(""),StringDecoder.decode("") + aBoolean);
                    // Only the success path stores the default flag and starts LaunchTimer; on
                    // failure the previous flag is kept and only initEcpm runs.
                    PrefsCache.setDefaultEnabled(aBoolean);
                    initEcpm();
                    LaunchTimer.start();
                }

                @Override
                public void onFailure(String code, String msg) {
                    AppUtil.log(StringDecoder.decode(""),StringDecoder.decode(""));
                    initEcpm();
                }
            });
        }
    }

    public void initEcpm() {
        // prepare runs before the config check, and the callback receives this instance.
        EcpmInitHelper.prepare(activity);
        EcpmManage.INSTANCE.checkEcpmConfig(new EcpmCallback(this));
    }

    public void checkImeiPermission() {
        // The guide dialog appears only when the record says the permission was requested and
        // SDK_INT is at most 28. For example, API 29 stores false and calls requestPermission
        // directly. Every path stores false first and ends in requestPermission.
        if (PermissionRecord.hasRequested(StringDecoder.decode(""))) {
            if (Build.VERSION.SDK_INT <= 28) {
                AppUtil.putBoolean(StringDecoder.decode(""),false);
                // show permission dialog
                PermissionGuideActivity.start(activity,
                        activity.getResources().getString(R.string.imei_permission_tips), new PermissionGuideActivity.PermissionCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> granted, List<String> denied) {
                                // Overwrites the earlier false with the dialog outcome and records
                                // the request before continuing.
                                AppUtil.putBoolean(StringDecoder.decode(""),allGranted);
                                PermissionRecord.markRequested(StringDecoder.decode(""));
                                requestPermission();
                            }
                        }, StringDecoder.decode(""));
            } else {
                AppUtil.putBoolean(StringDecoder.decode(""),false);
                requestPermission();
            }
        } else {
            AppUtil.putBoolean(StringDecoder.decode(""),false);
            requestPermission();
        }
    }

    /**
     * Static accessor used by the delayed runnable in loadSplashAd.
     */
    public static AppCompatActivity getActivity(SplashAdBase adContext) {
        return adContext.activity;
    }

    /**
     * Delegates to loadSplashAd on the given instance; called from the ad-load callbacks.
     */
    public static void finishSplash(SplashAdBase context) {
        context.loadSplashAd();
    }

    public final void loadSplashAd() {
        // When readKeyFlag is false, initWithApp is scheduled 1000 ms later. fetchAd still runs at
        // once, so its report starts before that delayed init.
        if (!PrefsCache.readKeyFlag()) {
            ThreadUtils2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppUtil.log(StringDecoder.decode(""),StringDecoder.decode(""));
                    AppLaunchManager.getConfig().initWithApp(getActivity(SplashAdBase.this).getApplication());
                }
            },1000L);
        }
        fetchAd();
    }

    public final void fetchAd() {
        if (AppLaunchManager.getConfig() != null) {
            // Sends the cached token and readKeyFlag. Both outcomes continue to goToMain, and a
            // failure also triggers fetchInitConfigOnce.
            AppLaunchManager.getConfig().reportInit(activity.getApplicationContext(), false,
                    PrefsCache.getCachedToken(),
                    PrefsCache.readKeyFlag(),
                    new IResponse<Object>() {
                        @Override
                        public void onSuccess(Object s) {
                            goToMain();
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            goToMain();
                            ApiClient2.getInstance().fetchInitConfigOnce();
                        }
                    });
            // Runs right after the report is issued, without waiting for its callback.
            AppLaunchManager.getConfig().setupTracking(activity.getApplicationContext());
        }
    }

    public final void initSdk() {
        // The saved flag turns preload into a one-time step: false leads to preload and saving
        // true, so later calls skip it while the flag persists.
        if (!PrefsCache.readKeyTwo()) {
            AppLaunchManager.preload();
            PrefsCache.saveKeyTwo(true);
        }
    }

    public void checkAdSwitch() {
        AppLaunchManager.getConfig().checkSplashEnabled(new IResponse<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // Only a true switch goes through the IMEI check; false and failures go to
                // requestPermission, so the config fetch happens either way.
                if (aBoolean) {
                    checkImeiPermission();
                } else {
                    requestPermission();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                requestPermission();
            }

        });
    }


    public void goToMain() {
        // The ECPM limit for the splash type is requested before the splash config fetch.
        ApiClient2.getInstance().loadEcpmLimit(EcpmConstants.SPLASH_TYPE);
        AppLaunchManager.getConfig().fetchSplashConfig(new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The enabled flag is overwritten only when the JSON has the key; a null or
                // keyless response keeps the previous value.
                if (jsonObject != null && jsonObject.containsKey(StringDecoder.decode(""))) {
                    PrefsCache.setEnabled(jsonObject.getBoolean(StringDecoder.decode("")));
                }
                AppUtil.log(StringDecoder.decode(""),StringDecoder.decode("")
                        + PrefsCache.getEnabled());

                // Both outcomes continue to loadConfig, so a failed fetch does not stall the
                // chain.
                loadConfig();

            }

            @Override
            public void onFailure(String code, String msg) {
                AppUtil.log(StringDecoder.decode(""),StringDecoder.decode(""));
                loadConfig();
            }
        });
    }

    /**
     * Always returns null.
     */
    public static EmptyResult emptyResult() {
        return null;
    }

    /**
     * Runs checkPermission for its side effects and returns null.
     */
    public EmptyResult runCheckPermission() {
        checkPermission();
        return null;
    }

    /**
     * Receives the cached flag from checkPermission; whether it is true decides the path
     * checkPermission took.
     */
    public abstract void onSplashResult(boolean enabled);
}
