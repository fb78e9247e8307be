/*
 * Reads the app's manifest meta-data and derives an app key from it. getMetaData looks up the
 * meta-data Bundle through the package manager and caches it in ConfigStore.savedBundle, so the
 * other methods here share that lookup. getMetaStrings gathers values whose keys match a prefix,
 * and loadChannelId copies one entry into ConfigStore.errorText. getAppKey tries
 * ConfigStore.deviceId first, then a meta-data entry, and last the native a() applied to the
 * package name, which it uses only once errorText is non-empty.
 */
package com.zx.a.module;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.zx.module.annotation.Java2C;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;

import unnamed.StringDecoder;

public class AppMetaDataReader {

    /**
     * Returns an empty array when the app has no meta-data, and also when its package can't be
     * found, in which case the error is only logged. Keys that don't start with the decoded prefix
     * are skipped, and so are missing or empty values.
     */
    public static JSONArray getMetaStrings() {
        JSONArray strings = new JSONArray();
        try {
            Bundle bundle = getMetaData(ConfigStore.appContext);
            if (bundle == null) {
                return strings;
            }
            for (String key : bundle.keySet()) {
                if (key.startsWith(StringDecoder.decode(""))) {
                    String value = bundle.getString(key);
                    if (!TextUtils.isEmpty(value)) {
                        strings.put(value);
                    }
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            Logger2.logWarn(e);
        }
        return strings;
    }

    /**
     * The lookup runs only while savedBundle is null. An app with no meta-data stores null here,
     * so in that case the lookup repeats on every call. The package name comes from the context
     * only if ConfigStore has none yet.
     */
    public static Bundle getMetaData(Context context) throws PackageManager.NameNotFoundException {
        if (ConfigStore.savedBundle == null) {
            PackageManager packageManager = DeviceInfo.getPackageManager(context.getApplicationContext());
            if (TextUtils.isEmpty(ConfigStore.packageName)) {
                ConfigStore.packageName = context.getPackageName();
            }
            ConfigStore.savedBundle = packageManager.getApplicationInfo(ConfigStore.packageName, PackageManager.GET_META_DATA).metaData;
        }
        return ConfigStore.savedBundle;
    }

    /**
     * Any failure is logged and leaves errorText as it was. That includes a null Bundle, whose
     * getString call throws. A present Bundle without the key stores null.
     */
    public static void loadChannelId(Context context) {
        try {
            String key = StringDecoder.decode("");
            String rawChannelId = getMetaData(context).getString(key);
            ConfigStore.errorText = rawChannelId;
            Logger2.logVerbose(StringDecoder.decode("") + ConfigStore.errorText + StringDecoder.decode(""));
        } catch (Exception e) {
            Logger2.logWarn(e);
        }
    }

    /**
     * A non-empty ConfigStore.deviceId wins and is returned trimmed, without touching the context.
     * A null context is rejected only after that check.
     */
    public static String getAppKey(Context context) throws Exception {
        String deviceId = ConfigStore.deviceId;
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId.trim();
        }
        if (context == null) {
            throw new RuntimeException(StringDecoder.decode(""));
        }

        String rawChannelId = null;

        try {
            rawChannelId = getMetaData(context).getString(StringDecoder.decode(""));
        } catch (Exception ex) {
            Logger2.logWarn(ex);
        }

        // In the fallback, loadChannelId runs only if errorText was never set (null). An empty or
        // still-null errorText then aborts with IllegalStateException before a() is called on the
        // package name.
        if (TextUtils.isEmpty(rawChannelId)) {
            if (ConfigStore.errorText == null) {
                loadChannelId(context);
            }
            if (TextUtils.isEmpty(ConfigStore.errorText)) {
                throw new IllegalStateException(StringDecoder.decode(""));
            }
            if (TextUtils.isEmpty(ConfigStore.packageName)) {
                ConfigStore.packageName = context.getPackageName();
            }
            rawChannelId = a(ConfigStore.packageName);
        }

        return rawChannelId.trim();
    }

    @Java2C.Method2C
    private static native String a(String userId) throws NoSuchAlgorithmException, InvalidKeyException;
    @Java2C.Method2C
    private static native String b();
}
