package com.zx.a.module;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;

/**
 * Whether the module may run: the app switches it on or off (ConfigStore.authState); before
 * that, the phone-state permission has to be asked for where the app declares it and it is not
 * granted yet.
 */
public class AppContext {
    public static final String PERMISSION = Manifest.permission.READ_PHONE_STATE;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static Holder holder;

    public static final class Holder {
        public static final AppContext instance = new AppContext();
    }

    public boolean needsRequest() {
        if (ConfigStore.authState >= 0
                || ConfigStore.appContext.checkSelfPermission(PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        try {
            PackageInfo info = PackageUtils.getPackageInfo(ConfigStore.packageName, PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions != null && Arrays.asList(info.requestedPermissions).contains(PERMISSION);
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.logWarn(e);
            return false;
        }
    }

    public boolean isAuthorized() {
        return ConfigStore.authState != 0;
    }
}
