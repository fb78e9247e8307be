/*
 * Static helpers that read device and app facts, most wrapped so that a failure yields a fallback
 * instead of an exception. The PackageManager is fetched once and kept in a static field. System
 * property lookups are memoized in a shared map, so repeated calls avoid asking the system again.
 * Most other values come from native methods; the Java methods cover permission checks, brand, ABI
 * list and network state.
 */
package com.zx.a.module;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.zx.module.annotation.Java2C;

import java.util.HashMap;

import static unnamed.StringDecoder.decode;

public class DeviceInfo {

  /**
   * Set lazily by getPackageManager; the Context from the first call decides which PackageManager
   * is kept.
   */
  public static PackageManager packageManager;
  public static SdkInfo sdkInfo;
  /**
   * Memo of system property values keyed by property name; it is a plain HashMap without
   * synchronization.
   */
  public static HashMap<String, String> cache = new HashMap<>();

  /**
   * Returns def when the lookup throws; the failure goes to the logger at level 4, and if logging
   * itself fails the stack trace is printed.
   */
  public static boolean hasPermission(Context context, String permission, boolean def) {
    boolean b = def;
    try {
      b = getPackageManager(context).checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    } catch (Throwable e) {
      try {
        Logger2.holder.instance.logger.sink.log(4, null, null, e);
      } catch (Throwable thr2) {
        thr2.printStackTrace();
      }
    }
    return b;
  }

  public static String getBrand() {
    try {
      String brand = Build.BRAND;
      // Falls back to the manufacturer when the brand is empty or equals a decoded placeholder
      // value.
      if (TextUtils.isEmpty(brand) || brand.equals(decode(""))) {
        brand = Build.MANUFACTURER;
      }
      return brand;
    } catch (Throwable thr) {
      Logger2.logWarn(thr);
    }
    return "";
  }

  public static PackageManager getPackageManager(Context context) {
    if (packageManager == null) {
      packageManager = context.getPackageManager();
    }
    return packageManager;
  }

  public static String getAbis() {

    String[] abis = new String[0];
    // SUPPORTED_ABIS exists only from API 21 on, so older devices yield an empty string.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      abis = Build.SUPPORTED_ABIS;
    }
    String re = "";
    if (abis != null && abis.length > 0) {
      for (String abi : abis) {
        // Each ABI is followed by a decoded separator, so a non-empty result ends with one.
        re = re + abi + decode("");
      }
    }
    return re;
  }

  @SuppressLint("MissingPermission")
  public static boolean isNetworkAvailable(Context context, boolean def) {
    try {
      ConnectivityManager cm = (ConnectivityManager) context.getSystemService(decode(""));
      NetworkInfo info = cm.getActiveNetworkInfo();
      // def is returned only when reading the connectivity state throws; a null active network
      // gives false.
      return info != null && info.isAvailable();
    } catch (Throwable thr) {
      return def;
    }
  }

  public static String getOrEmpty(HashMap<String, String> cache, String key) {
    // A key mapped to null also counts as present, so null can be returned.
    return cache.containsKey(key) ? cache.get(key) : "";
  }


  public static String getProperty(String key) {
    if (!cache.containsKey(key)) {
      // The first value read, even an empty one, is kept, so later changes to the property are not
      // seen while the process lives.
      cache.put(key, SystemProperties.get(key));
    }
    return getOrEmpty(cache, key);
  }

  @Java2C.Method2C
  @TargetApi(Build.VERSION_CODES.O)
  public static native String a();

  @Java2C.Method2C
  public static native String a(Context context);

  @Java2C.Method2C
  public static native String a(String packageName);

  @Java2C.Method2C
  public static native PackageInfo b(String packageName);

  @Java2C.Method2C
  public static native String b(Context context);

  @Java2C.Method2C
  public static native SdkInfo d(Context context);

  @Java2C.Method2C
  public static native String d();

  @Java2C.Method2C
  public static native long e(Context context);

  @Java2C.Method2C
  public static native String e();

  @Java2C.Method2C
  public static native String f();

  @Java2C.Method2C
  private static native boolean f(Context context);

  @Java2C.Method2C
  public static native String g();

  @Java2C.Method2C
  public static native long h();

  @Java2C.Method2C
  public static native boolean i();
}
