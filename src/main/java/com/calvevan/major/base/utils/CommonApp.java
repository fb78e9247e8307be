package com.calvevan.major.base.utils;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.calvevan.major.module.notify.style.FontScaleNotify;
import com.ralnevan.crash.ReStartManager;
import com.zx.a.module.SdkCore;

import unnamed.ActivityAction;
import unnamed.ActivityWatcher;
import unnamed.CrashHandler;
import unnamed.WidgetInitializer;

/**
 * The application: holds the app and its context for the code that reaches it statically, and
 * starts the app-wide helpers, the router and the device-id module, except in the restarter process.
 */
public class CommonApp extends Application {
    public static CommonApp instance;

    public static CommonApp getInstance() {
        return instance;
    }

    public static CommonApp current() {
        return instance;
    }

    public CommonApp app() {
        return this;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    public static final class Companion {
        public static CommonApp getInstance() {
            return instance;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (ReStartManager.RestartHelper.isRestarterProcess(this)) {
            return;
        }
        Utils.init(this);
        ARouter.init(this);
        ActivityWatcher.registerCallbacks(this);
        ActivityWatcher.addListener(ActivityAction.getInstance());
        SdkCore.init(this);
        CrashHandler crashHandler = CrashHandler.getInstance();
        if (Thread.getDefaultUncaughtExceptionHandler() == crashHandler) { // an app object made again in the process (tests)
            Thread.setDefaultUncaughtExceptionHandler(crashHandler.defaultHandler); // must not chain the handler to itself
        }
        crashHandler.registerHandler(this);
        crashHandler.sendPendingReports();
        new FontScaleNotify().show(this);
        WidgetInitializer.INSTANCE.initWidgetsIfVivo(this);
    }
}
