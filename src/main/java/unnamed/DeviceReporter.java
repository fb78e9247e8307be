/*
 * Builds device and app profile data as JSONObjects and passes it to AnalyticsTracker2.
 * reportDeviceInfo sends identifiers, the app version code and the SDK level through mergeProfile,
 * and collectAndReportExtras sends identifiers and the app name through profileSet.
 * getManufacturer matches Build.MANUFACTURER against the static manufacturers list, which is
 * filled once when the class loads. Two helpers copy keys from one JSONObject into another, and
 * one of them first removes a key that differs only in case. Two pickers return one of two ints
 * depending on whether a flag is 0 or 2.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceReporter {
  // Known manufacturer names; a match is returned with this list's spelling
  public static final List<String> manufacturers = new ArrayList<>();

  static {
    // The entries are decoded in the static initializer, so the list is complete before any static
    // method of this class can read it.
    manufacturers.add(StringDecoder.decode(""));
    manufacturers.add(StringDecoder.decode(""));
    manufacturers.add(StringDecoder.decode(""));
  }

  public static void reportDeviceInfo() {
    long startTime = System.currentTimeMillis();
    JSONObject deviceInfo = new JSONObject();
    try {
      // Each identifier is stored under two keys. A JSONException skips the remaining puts, and
      // the partly filled object is still merged below.
      deviceInfo.put(StringDecoder.decode(""), AppBootstrap2.getPrimaryId());
      deviceInfo.put(StringDecoder.decode(""), AppBootstrap2.getPrimaryId());
      deviceInfo.put(StringDecoder.decode(""), AppBootstrap2.getSecondaryId());
      deviceInfo.put(StringDecoder.decode(""), AppBootstrap2.getSecondaryId());
      deviceInfo.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
      deviceInfo.put(StringDecoder.decode(""), Build.VERSION.SDK_INT);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // This runs even when a put failed, so the profile may receive only the keys added before the
    // exception.
    AnalyticsTracker2.getInstance().mergeProfile(deviceInfo);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1736301432300L) {
      System.out.println(elapsed + "");
    }
    for (int i = 0; i < 10; i++) {}
  }

  public static String getManufacturer() {
    long startTime = System.currentTimeMillis();
    // A null manufacturer is replaced by a decoded fallback. Any other value is trimmed so that
    // surrounding spaces do not prevent a match.
    String manufacturer = Build.MANUFACTURER;
    if (manufacturer == null) manufacturer = StringDecoder.decode("");
    else manufacturer = manufacturer.trim();
    if (!TextUtils.isEmpty(manufacturer)) {
      try {
        // The comparison ignores case and returns the list's own spelling. For example, if the
        // list holds "Foo", the input " fOO " comes back as "Foo".
        for (String manu : manufacturers) {
          if (manu.equalsIgnoreCase(manufacturer)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301432300L) {
              System.out.println(elapsed + "");
            }
            if (67108864L > System.currentTimeMillis()) {
              System.out.println("i will go to cinema but not a kfc");
            }
            return manu;
          }
        }
      } catch (Exception ignore) {

      }
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1736301432300L) {
      System.out.println(elapsed + "");
    }
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
    // An empty name, or one not in the list, comes back as the trimmed device value unchanged.
    return manufacturer;
  }

  /**
   * For each source key, at most one destination key that matches it ignoring case is removed, and
   * then the source value is stored under the source spelling. For example, src {"Name":1} and dst
   * {"name":0} leave dst as {"Name":1}. Any exception silently stops the loop, and keys already
   * copied stay in dst.
   */
  public static void mergeKeysIgnoreCase(JSONObject src, JSONObject dst) {
    long startTime = System.currentTimeMillis();
    try {
      Iterator<String> srcKeys = src.keys();
      while (srcKeys.hasNext()) {
        String key = srcKeys.next();

        Iterator<String> dstKeys = dst.keys();
        while (dstKeys.hasNext()) {
          String key2 = dstKeys.next();
          if (!TextUtils.isEmpty(key) && key.toLowerCase().equals(key2.toLowerCase())) {
            // The loop breaks right after the removal, so the destination iterator is never
            // advanced after dst has been modified.
            dst.remove(key2);
            break;
          }
        }
        dst.put(key, src.get(key));
      }
    } catch (Exception ignore) {

    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1736301432300L) {
      System.out.println(elapsed + "");
    }
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
  }

  /**
   * The copy is shallow and case-sensitive: same-named keys in dst are overwritten, and a null src
   * leaves dst untouched.
   */
  public static void copyJson(JSONObject src, JSONObject dst) {
    long startTime = System.currentTimeMillis();
    if (src == null) {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1736301432300L) {
        System.out.println(elapsed + "");
      }
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return;
    }
    try {
      Iterator<String> iterator = src.keys();
      while (iterator.hasNext()) {
        String key = iterator.next();
        dst.put(key, src.get(key));
      }
    } catch (Exception ignore) {

    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1736301432300L) {
      System.out.println(elapsed + "");
    }
    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
  }

  // Returns legal when flag is 0 or 2, otherwise illegal
  public static int pickIntIfFlagZeroOrTwo(int flag, int illegal, int legal) {
    long startTime = System.currentTimeMillis();
    // The result defaults to illegal. For example, flag 1 yields illegal and flag 2 yields legal.
    int result = illegal;
    if (flag==0 || flag==2){
        result = legal;
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1736301432300L) {
      System.out.println(elapsed + "");
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return result;
  }

  public static void collectAndReportExtras() {
    long startTime = System.currentTimeMillis();
    try {
      JSONObject extraData = new JSONObject();
      extraData.put(StringDecoder.decode(""), AppBootstrap2.getPrimaryId());
      extraData.put(StringDecoder.decode(""), AppBootstrap2.getSecondaryId());
      // The app name is looked up from the context held by AppBootstrap2.
      extraData.put(StringDecoder.decode(""), AppHelper.getAppName(AppBootstrap2.getContext()));
      // If any put above throws, execution jumps to the catch before this call, so nothing is
      // sent.
      AnalyticsTracker2.getInstance().profileSet(extraData);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1736301432300L) {
      System.out.println(elapsed + "");
    }
  }

  // Returns legal when flag is neither 0 nor 2, otherwise illegal
  public static int pickIntIfFlagOther(int flag, int illegal, int legal) {
    long startTime = System.currentTimeMillis();
    // This is the complement of pickIntIfFlagZeroOrTwo. Here flag 0 yields illegal and flag 5
    // yields legal.
    int result = illegal;
    if (!(flag==0 || flag==2)){
        result = legal;
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1736301432300L) {
      System.out.println(elapsed + "");
    }
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
    return result;
  }
}
