package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * Stand-in for Tencent's MMKV: the served AAR (1.3.2) holds only Android's native library, which the
 * JVM under Robolectric cannot load. A store of one id keeps its values in the app's shared
 * preferences file of that id.
 */
public class MMKV {
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static MMKV mmkvWithID(String mmapID) {
        return new MMKV(Utils.getApp().getSharedPreferences("mmkv." + mmapID, Context.MODE_PRIVATE));
    }

    public boolean encode(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }
}
