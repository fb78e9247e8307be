/*
 * Looks up an installed package's PackageInfo through the app context's package manager, and
 * throws NameNotFoundException when the package is absent.
 */
package com.zx.a.module;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtils {
    public static PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return DeviceInfo.getPackageManager(ConfigStore.appContext).getPackageInfo(packageName, flags);
    }
}
