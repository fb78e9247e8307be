package cn.shuzilm.core;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the shuzilm (数盟) device-id SDK, which is not served. It answers through the
 * caller's listener: the open id is derived from the app id and the device's Android id, so it
 * stays the same for one app on one device; without an app id (no init) the answer is empty.
 * Huawei's HMS id service is not on this device: that answer is empty.
 */
public class Main {
    static String appId = "";
    static final Map<String, String> config = new HashMap<>();

    public static void init(Context context, String appId) {
        Main.appId = appId == null ? "" : appId;
    }

    public static void setConfig(String key, String value) {
        config.put(key, value);
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        if (TextUtils.isEmpty(appId)) {
            listener.handler("");
            return;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        listener.handler(UUID.nameUUIDFromBytes((appId + androidId).getBytes()).toString());
    }

    public static void getHMSOpenAnmsID(Context context, Listener listener) {
        listener.handler("");
    }

    /** The device's query id for the app key: derived as the open id is; empty without an init. */
    public static void getQueryID(Context context, String appKey, String sign, int mode, Listener listener) {
        getOpenAnmsID(context, listener);
    }

    /** The device's label from the SDK's server: that server is not here, the answer is empty. */
    public static void getDeviceLabel(int mode, Listener listener) {
        listener.handler("");
    }
}
