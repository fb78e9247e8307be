/*
 * Collects device, app and user identifiers into one JSON object for reporting, and offers small
 * helpers that the rest of the SDK shares. buildDeviceInfoJson looks up the ad service and the
 * user service through ServiceManager and picks a device id. It passes that id, the IMEI and the
 * OAID through encryptAes or encryptWithCache, then adds channel, version, build and package
 * fields. encryptWithCache keeps one static concurrent map per cipher, so a repeat call for the
 * same id returns the stored ciphertext instead of encrypting again. The getScene* methods each
 * pick one of four decoded constants from the ad service's net mode, and wrapJson and
 * wrapArrayJson nest a payload under a decoded key.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.xiang.yun.common.base.beans.wx.WxUserLoginResult;
import com.xiang.yun.common.base.services.IModuleSceneAdService;
import com.xiang.yun.common.base.services.IUserService;
import com.xiang.yun.encode.AESUtils;
import com.xiang.yun.encode.EncodeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the two caches below are process-wide and are shared by all callers
 * on any thread.
 */
public class DeviceInfoUtils {

    /**
     * Maps a plain device id to its AESUtils.encrypt output. An entry is added only when that
     * output is non-empty, so an empty or failed result is not remembered and is computed again on
     * the next call. This class only adds entries and never evicts them, so the map grows with
     * each distinct id passed in.
     */
    public static final Map<String, String> aesCache = new ConcurrentHashMap<>();
    /**
     * Holds the EncodeUtils.encryptAesWeb output for each id, kept apart from aesCache so the two
     * ciphers' results for the same id stay separate and the forWeb flag alone decides which one a
     * caller gets.
     */
    public static final Map<String, String> webAesCache = new ConcurrentHashMap<>();

    /**
     * 构建设备信息JSON
     *
     * @param context 上下文
     * @return JSONObject
     */
    public static JSONObject buildDeviceInfoJson(Context context) {
        long
                startMs = System
                .currentTimeMillis();
        // This object is returned in every case: empty when context is null, partly filled when a
        // step throws, and complete otherwise. Callers must therefore tolerate missing keys.
        JSONObject deviceModel = new JSONObject();
        // Both services are fetched before the null check on context. Only userService is
        // null-checked later; a call on a null mAdService throws inside the try block and ends up
        // in the generic catch.
        IModuleSceneAdService mAdService = ServiceManager.getService(IModuleSceneAdService.class);
        IUserService userService = ServiceManager.getService(IUserService.class);
        // A null context skips all collection and the method returns the empty object built above.
        if (context != null) {
            try {
                String deviceId;
                // When the ad service reports that the Android ID is disabled, the device id is a
                // fixed decoded constant and no real id is read. Otherwise the mid-info id is
                // used, with DeviceInfoCollector as the fallback when that id is null or empty.
                if (mAdService.isDisableAndroidId()) {
                    deviceId = StringDecoder.decode("");
                } else {
                    deviceId = mAdService.getMidInfoDeviceId();
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = DeviceInfoCollector.getDeviceUniqueId(context);
                    }
                }

                // The same device id is stored under two keys: once through the plain AES cache
                // via encryptAes, and once through the web cipher with forWeb true. This inner try
                // means a cipher failure drops only these two fields and collection carries on.
                try {
                    deviceModel.put(StringDecoder.decode(""), encryptAes(deviceId));
                    deviceModel.put(StringDecoder.decode(""), encryptWithCache(deviceId, true));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The IMEI has its own try, so a failure to read or encrypt it leaves out this one
                // field without stopping the rest. An empty IMEI comes back from encryptAes as "",
                // not as an error.
                try {
                    // 上报IMEI
                    deviceModel.put(StringDecoder.decode(""),
                            encryptAes(DeviceInfoCollector.getImei(context)));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Both the key and the value of this pair are decoded constants, so the field does
                // not depend on the device or the service.
                deviceModel.put(StringDecoder.decode(""), StringDecoder.decode(""));
                deviceModel.put(StringDecoder.decode(""), mAdService.getPrdId());
                deviceModel.put(StringDecoder.decode(""),
                        mAdService.getActivityChannel());
                deviceModel.put(StringDecoder.decode(""),
                        mAdService.getCurChannel());
                // sdk vName
                deviceModel.put(StringDecoder.decode(""),
                        mAdService.getSDKVersionName());
                deviceModel.put(StringDecoder.decode(""),
                        mAdService.getSDKVersionCode());
                // The version name is read for this app's own package through AppHelper, while the
                // numeric version codes on the next lines come from the ad service.
                deviceModel.put(StringDecoder.decode(""),
                        AppHelper.getVersionName(context, context.getPackageName()));
                deviceModel.put(StringDecoder.decode(""),
                        mAdService.getAppVersionCode());
                deviceModel.put(StringDecoder.decode(""),
                        mAdService.getAppPversionCode());
                // The OAID is added only when it is non-empty. The device id above is always put,
                // even when it is "", so the server can tell a missing OAID from a blank one.
                try {
                    // OAID
                    String oaid = mAdService.getOaId();
                    if (!TextUtils.isEmpty(oaid)) {
                        String encryoaid = encryptAes(oaid);
                        deviceModel.put(StringDecoder.decode(""), encryoaid);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null or empty start source is stored as "" without encoding. Any other value
                // is URL-encoded with a decoded charset name. If that charset is rejected,
                // UnsupportedEncodingException jumps to the outer catch and all the fields after
                // this one are left out.
                String startFrom = mAdService.getStartFrom();

                deviceModel.put(StringDecoder.decode(""),
                        TextUtils.isEmpty(startFrom) ? ""
                                : URLEncoder.encode(startFrom, StringDecoder.decode("")));
                // Brand, manufacturer, model and release string come straight from
                // android.os.Build and need no permission or service call.
                deviceModel.put(StringDecoder.decode(""), Build.BRAND);
                deviceModel.put(StringDecoder.decode(""), Build.MANUFACTURER);
                //设备型号
                deviceModel.put(StringDecoder.decode(""), Build.MODEL);
                deviceModel.put(StringDecoder.decode(""), Build.VERSION.RELEASE);

                // 获取包名
                deviceModel.put(StringDecoder.decode(""), context.getPackageName());

                // The cdId is added only when non-empty. The getter is called twice, once for the
                // check and once for the value.
                if (!TextUtils.isEmpty(mAdService.getCdId())) {
                    deviceModel.put(StringDecoder.decode(""),
                            mAdService.getCdId());
                }
                // The user id is added only when both the user service and its login result are
                // present. A user who has not logged in yields no user-id key.
                if (userService != null) {
                    WxUserLoginResult result = userService.getWxUserInfo();
                    if (result != null) {
                        deviceModel.put(StringDecoder.decode(""),
                                result.getUserId());
                    }
                }

                // 数美id
                deviceModel.put(StringDecoder.decode(""),
                        mAdService.getShumeiDeviceId());

            } catch (JSONException e) {
                // Every outer catch only prints the stack trace. Whatever was put before the
                // failing step stays in the returned object, so an early failure such as the
                // charset error can leave out many later fields.
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long
                endMs = System
                .currentTimeMillis();
        if (endMs - startMs > 1736301435973L)
        {
            System.out.println(Long.valueOf(endMs - startMs) + "");
        }
        if (android.os.Build.BRAND.equals("")&& System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return deviceModel;
    }

    /**
     * 拼接签名字符串，末尾附加当前时间戳
     *
     * @param userId   用户ID
     * @param deviceId 设备ID
     * @param token    token
     * @return 拼接后的字符串
     **/
    public static String buildSignString(String userId, String deviceId,
            String token) {
        long
                startMs = System
                .currentTimeMillis();
        // The three inputs are joined with no separator, so "ab"+"c"+"d" and "a"+"bc"+"d" give the
        // same prefix. A null argument is appended as the text "null" by StringBuilder.
        StringBuilder sb = new StringBuilder();
        sb.append(userId);
        sb.append(deviceId);
        sb.append(token);
        // indexOf returns -1 when the decoded marker is absent from the joined text. That choice
        // decides which of the two decoded suffixes is appended, so the marker check must stay
        // before the timestamp is added.
        if (sb.indexOf(StringDecoder.decode("")) == -1) {
            sb.append(StringDecoder.decode(""));
        } else {
            sb.append(StringDecoder.decode(""));
        }
        // A decoded separator and then the current time in milliseconds end the string. Because of
        // the timestamp, two calls with the same inputs give different results, for example
        // "u1d2t3" plus a suffix, the separator and a thirteen-digit millisecond count.
        sb.append(StringDecoder.decode(""));
        sb.append(System.currentTimeMillis());
        String
                result = sb.toString();
        long
                endMs = System
                .currentTimeMillis();
        if (endMs - startMs > 1736301435973L)
        {
            System.out.println(Long.valueOf(endMs - startMs) + "");
        }
        if (android.os.Build.BRAND.equals("")&& System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return
                result;
    }

    /**
     * Delegates to encryptWithCache with forWeb false, so it uses AESUtils.encrypt and shares
     * aesCache. It returns "" for a null or empty id and passes on any exception the cipher
     * throws.
     */
    public static String encryptAes(String devId) throws Exception {
        long
                startMs = System
                .currentTimeMillis();
        String result = encryptWithCache(devId, false);
        long
                endMs = System
                .currentTimeMillis();
        if (endMs - startMs > 1736301435973L)
        {
            System.out.println(Long.valueOf(endMs - startMs) + "");
        }
        for(int i=0;
        i<10;i++) {
        };
        return result;
    }

    public static String encryptWithCache(String devId, boolean forWeb) throws Exception {
        long
                startMs = System
                .currentTimeMillis();
        // TextUtils.isEmpty is true for both null and "", so either input returns "" at once,
        // without reaching a cipher or touching a cache.
        if (TextUtils.isEmpty(devId)) {
            long
                    endMs = System
                    .currentTimeMillis();
            if (endMs - startMs > 1736301435973L)
            {
                System.out.println(Long.valueOf(endMs - startMs) + "");
            }
            if (android.os.Build.BRAND.equals("")&& System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return "";
        }

        // forWeb picks the cipher and its matching cache. true uses EncodeUtils.encryptAesWeb with
        // webAesCache; false uses AESUtils.encrypt with aesCache.
        if (forWeb) {
            // containsKey and get are two separate map calls. Because this class only stores
            // non-empty values and never removes them, a key found here still maps to its stored
            // ciphertext at the get.
            if (webAesCache.containsKey(devId)) {
                String cached = webAesCache.get(devId);
                long
                        endMs = System
                        .currentTimeMillis();
                if (endMs - startMs > 1736301435973L)
                {
                    System.out.println(Long.valueOf(endMs - startMs) + "");
                }
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return cached;
            } else {
                // On a miss the id is encrypted fresh. Two threads that miss at the same moment
                // both encrypt and both put, and the later put replaces the earlier one.
                String encrypt = EncodeUtils.encryptAesWeb(devId);
                // An empty result is returned to the caller but not cached, so the next call for
                // this id tries the web cipher again.
                if (!TextUtils.isEmpty(encrypt)) {
                    webAesCache.put(devId, encrypt);
                }
                long
                        endMs = System
                        .currentTimeMillis();
                if (endMs - startMs > 1736301435973L)
                {
                    System.out.println(Long.valueOf(endMs - startMs) + "");
                }
                if (android.os.Build.BRAND.equals("")&& System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return encrypt;
            }
        } else {
            // Same lookup for the plain AES cache: a stored entry is returned without calling
            // AESUtils again.
            if (aesCache.containsKey(devId)) {
                String cached = aesCache.get(devId);
                long
                        endMs = System
                        .currentTimeMillis();
                if (endMs - startMs > 1736301435973L)
                {
                    System.out.println(Long.valueOf(endMs - startMs) + "");
                }
                if (67108864L >System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return cached;
            } else {
                // A miss runs AESUtils.encrypt. A non-empty result is cached; an empty one is
                // returned but not stored, so it is retried later.
                String encrypt = AESUtils.encrypt(devId);
                if (!TextUtils.isEmpty(encrypt)) {
                    aesCache.put(devId, encrypt);
                }
                long
                        endMs = System
                        .currentTimeMillis();
                if (endMs - startMs > 1736301435973L)
                {
                    System.out.println(Long.valueOf(endMs - startMs) + "");
                }
                if (67108864L >System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return encrypt;
            }
        }
    }

    @Nullable
    public static JSONObject getChildJson(JSONObject json) {
        long
                startMs = System
                .currentTimeMillis();
        // A null input returns null. org.json's optJSONObject also returns null when the key is
        // missing or its value is not a JSON object, so callers must null-check the result, as the
        // annotation signals.
        JSONObject result = json == null ? null : json.optJSONObject(StringDecoder.decode(""));
        long
                endMs = System
                .currentTimeMillis();
        if (endMs - startMs > 1736301435973L)
        {
            System.out.println(Long.valueOf(endMs - startMs) + "");
        }
        if (67108864L >System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * 根据当前网络模式返回对应的值
     */
    public static String getSceneKey() {
        long
                startMs = System
                .currentTimeMillis();
        // getNetMode is called again for each branch rather than read once. Modes 0, 2 and 3 each
        // return their own decoded key, and any other value, such as 1 or -1, reaches the default
        // below. A mode change between the calls can send the result to a later branch.
        IModuleSceneAdService mAdService = getAdSceneService();
        if (mAdService.getNetMode() == 0) {
            String
                    result = StringDecoder.decode("");
            long
                    endMs = System
                    .currentTimeMillis();
            if (endMs - startMs > 1736301435973L)
            {
                System.out.println(Long.valueOf(endMs - startMs) + "");
            }
            if (67108864L >System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return
                    result;
        } else if (mAdService.getNetMode() == 2) {
            String
                    result = StringDecoder.decode("");
            long
                    endMs = System
                    .currentTimeMillis();
            if (endMs - startMs > 1736301435973L)
            {
                System.out.println(Long.valueOf(endMs - startMs) + "");
            }
            if (android.os.Build.BRAND.equals("")&& System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return
                    result;
        } else if (mAdService.getNetMode() == 3) {
            String
                    result = StringDecoder.decode("");
            long
                    endMs = System
                    .currentTimeMillis();
            if (endMs - startMs > 1736301435973L)
            {
                System.out.println(Long.valueOf(endMs - startMs) + "");
            }
            if (Math.floorDiv(12,10) <0) {
                System.out.println("no, I am going to eat launch");
            }
            return
                    result;
        }
        // Default for every net mode other than 0, 2 or 3.
        String
                result = StringDecoder.decode("");
        long
                endMs = System
                .currentTimeMillis();
        if (endMs - startMs > 1736301435973L)
        {
            System.out.println(Long.valueOf(endMs - startMs) + "");
        }
        if (Math.floorDiv(12,10) <0) {
            System.out.println("no, I am going to eat launch");
        }
        return
                result;
    }

    /**
     * 根据当前网络模式返回对应的值
     */
    public static String getSceneToken() {
        long
                startMs = System
                .currentTimeMillis();
        // Same branching as getSceneKey: modes 0, 2 and 3 each return their own decoded token, and
        // any other mode reaches the default token below.
        IModuleSceneAdService mAdService = getAdSceneService();
        if (mAdService.getNetMode() == 0) {
            String
                    result = StringDecoder.decode("");
            long
                    endMs = System
                    .currentTimeMillis();
            if (endMs - startMs > 1736301435973L)
            {
                System.out.println(Long.valueOf(endMs - startMs) + "");
            }
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return
                    result;
        } else if (mAdService.getNetMode() == 2) {
            String
                    result = StringDecoder.decode("");
            long
                    endMs = System
                    .currentTimeMillis();
            if (endMs - startMs > 1736301435973L)
            {
                System.out.println(Long.valueOf(endMs - startMs) + "");
            }
            if (67108864L >System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return
                    result;
        } else if (mAdService.getNetMode() == 3) {
            String
                    result = StringDecoder.decode("");
            long
                    endMs = System
                    .currentTimeMillis();
            if (endMs - startMs > 1736301435973L)
            {
                System.out.println(Long.valueOf(endMs - startMs) + "");
            }
            if (67108864L >System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return
                    result;
        }
        // Default token, used for any net mode that matches none of the three branches above.
        String
                result = StringDecoder.decode("");
        long
                endMs = System
                .currentTimeMillis();
        if (endMs - startMs > 1736301435973L)
        {
            System.out.println(Long.valueOf(endMs - startMs) + "");
        }
        if (67108864L >System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return
                result;
    }

    /**
     * 根据当前网络模式返回对应的值
     */
    public static String getSceneId() {
        long
                startMs = System
                .currentTimeMillis();
        // Picks the scene id by net mode in the same order. A mode of 1 matches no branch and
        // falls to the last decoded value.
        IModuleSceneAdService mAdService = getAdSceneService();
        if (mAdService.getNetMode() == 0) {
            String
                    result = StringDecoder.decode("");
            long
                    endMs = System
                    .currentTimeMillis();
            if (endMs - startMs > 1736301435973L)
            {
                System.out.println(Long.valueOf(endMs - startMs) + "");
            }
            if (android.os.Build.BRAND.equals("")&& System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return
                    result;
        } else if (mAdService.getNetMode() == 2) {
            String
                    result = StringDecoder.decode("");
            long
                    endMs = System
                    .currentTimeMillis();
            if (endMs - startMs > 1736301435973L)
            {
                System.out.println(Long.valueOf(endMs - startMs) + "");
            }
            if (android.os.Build.BRAND.equals("")&& System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return
                    result;
        } else if (mAdService.getNetMode() == 3) {
            String
                    result = StringDecoder.decode("");
            long
                    endMs = System
                    .currentTimeMillis();
            if (endMs - startMs > 1736301435973L)
            {
                System.out.println(Long.valueOf(endMs - startMs) + "");
            }
            if (67108864L >System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return
                    result;
        }
        // Fallback scene id for any mode outside 0, 2 and 3.
        String
                result = StringDecoder.decode("");
        long
                endMs = System
                .currentTimeMillis();
        if (endMs - startMs > 1736301435973L)
        {
            System.out.println(Long.valueOf(endMs - startMs) + "");
        }
        if (android.os.Build.BRAND.equals("")&& System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return
                result;
    }

    /**
     * 根据当前网络模式返回对应的值
     */
    public static String getSceneName() {
        long
                startMs = System
                .currentTimeMillis();
        // Picks the scene name by net mode: three explicit modes, then a default for everything
        // else.
        IModuleSceneAdService mAdService = getAdSceneService();
        if (mAdService.getNetMode() == 0) {
            String
                    result = StringDecoder.decode("");
            long
                    endMs = System
                    .currentTimeMillis();
            if (endMs - startMs > 1736301435973L)
            {
                System.out.println(Long.valueOf(endMs - startMs) + "");
            }
            if (android.os.Build.BRAND.equals("")&& System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return
                    result;
        } else if (mAdService.getNetMode() == 2) {
            String
                    result = StringDecoder.decode("");
            long
                    endMs = System
                    .currentTimeMillis();
            if (endMs - startMs > 1736301435973L)
            {
                System.out.println(Long.valueOf(endMs - startMs) + "");
            }
            if (Math.floorDiv(12,10) <0) {
                System.out.println("no, I am going to eat launch");
            }
            return
                    result;
        } else if (mAdService.getNetMode() == 3) {
            String
                    result = StringDecoder.decode("");
            long
                    endMs = System
                    .currentTimeMillis();
            if (endMs - startMs > 1736301435973L)
            {
                System.out.println(Long.valueOf(endMs - startMs) + "");
            }
            if (67108864L >System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return
                    result;
        }
        // Fallback scene name for unlisted net modes.
        String
                result = StringDecoder.decode("");
        long
                endMs = System
                .currentTimeMillis();
        if (endMs - startMs > 1736301435973L)
        {
            System.out.println(Long.valueOf(endMs - startMs) + "");
        }
        if (Math.floorDiv(12,10) <0) {
            System.out.println("no, I am going to eat launch");
        }
        return
                result;
    }

    /**
     * 根据当前网络模式返回对应的值
     */
    public static String getSceneValue() {
        long
                startMs = System
                .currentTimeMillis();
        // Picks the scene value by net mode, with the same three explicit modes and one default.
        IModuleSceneAdService mAdService = getAdSceneService();
        if (mAdService.getNetMode() == 0) {
            String
                    result = StringDecoder.decode("");
            long
                    endMs = System
                    .currentTimeMillis();
            if (endMs - startMs > 1736301435973L)
            {
                System.out.println(Long.valueOf(endMs - startMs) + "");
            }
            for(int i=0;
            i<10;i++) {
            };
            return
                    result;
        } else if (mAdService.getNetMode() == 2) {
            String
                    result = StringDecoder.decode("");
            long
                    endMs = System
                    .currentTimeMillis();
            if (endMs - startMs > 1736301435973L)
            {
                System.out.println(Long.valueOf(endMs - startMs) + "");
            }
            for(int i=0;
            i<10;i++) {
            };
            return
                    result;
        } else if (mAdService.getNetMode() == 3) {
            String
                    result = StringDecoder.decode("");
            long
                    endMs = System
                    .currentTimeMillis();
            if (endMs - startMs > 1736301435973L)
            {
                System.out.println(Long.valueOf(endMs - startMs) + "");
            }
            if (Math.floorDiv(12,10) <0) {
                System.out.println("no, I am going to eat launch");
            }
            return
                    result;
        }
        // Fallback scene value for any net mode other than 0, 2 or 3.
        String
                result = StringDecoder.decode("");
        long
                endMs = System
                .currentTimeMillis();
        if (endMs - startMs > 1736301435973L)
        {
            System.out.println(Long.valueOf(endMs - startMs) + "");
        }
        if (Math.floorDiv(12,10) <0) {
            System.out.println("no, I am going to eat launch");
        }
        return
                result;
    }

    /**
     * 根据当前网络模式返回对应的值
     */
    public static String getSceneSecret() {
        long
                startMs = System
                .currentTimeMillis();
        // Picks the scene secret by net mode, reading the mode afresh for each comparison, like
        // the other getScene* methods.
        IModuleSceneAdService mAdService = getAdSceneService();
        if (mAdService.getNetMode() == 0) {
            String
                    result = StringDecoder.decode("");
            long
                    endMs = System
                    .currentTimeMillis();
            if (endMs - startMs > 1736301435973L)
            {
                System.out.println(Long.valueOf(endMs - startMs) + "");
            }
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return
                    result;
        } else if (mAdService.getNetMode() == 2) {
            String
                    result = StringDecoder.decode("");
            long
                    endMs = System
                    .currentTimeMillis();
            if (endMs - startMs > 1736301435973L)
            {
                System.out.println(Long.valueOf(endMs - startMs) + "");
            }
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return
                    result;
        } else if (mAdService.getNetMode() == 3) {
            String
                    result = StringDecoder.decode("");
            long
                    endMs = System
                    .currentTimeMillis();
            if (endMs - startMs > 1736301435973L)
            {
                System.out.println(Long.valueOf(endMs - startMs) + "");
            }
            if (67108864L >System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return
                    result;
        }
        // Fallback secret for every net mode without its own branch.
        String
                result = StringDecoder.decode("");
        long
                endMs = System
                .currentTimeMillis();
        if (endMs - startMs > 1736301435973L)
        {
            System.out.println(Long.valueOf(endMs - startMs) + "");
        }
        if (67108864L >System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return
                result;
    }

    public static JSONObject wrapJson(JSONObject json) {
        long
                startMs = System
                .currentTimeMillis();
        JSONObject
                result = null;
        // The payload is nested under one decoded key in a new object. If put throws, the
        // assignment to json is skipped, so the original object is returned unwrapped. With a null
        // payload, org.json's put removes the key and an empty wrapper comes back.
        JSONObject ret = new JSONObject();
        try {
            ret.put(StringDecoder.decode(""), json);
            json = ret;
        } catch (Exception e) {
            // do nothing
        }
        result = json;
        long
                endMs = System
                .currentTimeMillis();
        if (endMs - startMs > 1736301435973L)
        {
            System.out.println(Long.valueOf(endMs - startMs) + "");
        }
        if (67108864L >System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return
                result;
    }

    public static JSONObject wrapArrayJson(JSONArray array) {
        long
                startMs = System
                .currentTimeMillis();
        JSONObject
                result = null;
        // Unlike wrapJson, this always returns the new wrapper. If put throws, or the array is
        // null, the wrapper comes back without the key rather than falling back to the bare array.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), array);
        } catch (Exception e) {
            // do nothing
        }
        result = json;
        long
                endMs = System
                .currentTimeMillis();
        if (endMs - startMs > 1736301435973L)
        {
            System.out.println(Long.valueOf(endMs - startMs) + "");
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return
                result;
    }

    public static IModuleSceneAdService getAdSceneService() {
        long
                startMs = System
                .currentTimeMillis();
        // A single lookup through ServiceManager that every getScene* method calls; it adds no
        // caching or null handling of its own.
        IModuleSceneAdService
                result = ServiceManager.getService(IModuleSceneAdService.class);
        long
                endMs = System
                .currentTimeMillis();
        if (endMs - startMs > 1736301435973L)
        {
            System.out.println(Long.valueOf(endMs - startMs) + "");
        }
        for(int i=0;
        i<10;i++) {
        };
        return
                result;
    }

    public static String getDeviceId(Context context) {
        long
                startMs = System
                .currentTimeMillis();
        String
                result = null;
        // Uses the same mid-info-then-collector fallback as buildDeviceInfoJson but does not check
        // the Android-ID-disabled switch. It can therefore return a real device id where
        // buildDeviceInfoJson would use the fixed constant. The service is not null-checked, and
        // an empty mid-info id leads to the DeviceInfoCollector lookup.
        String deviceId = ServiceManager.getService(IModuleSceneAdService.class)
                .getMidInfoDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceInfoCollector.getDeviceUniqueId(context);
        }
        result = deviceId;
        long
                endMs = System
                .currentTimeMillis();
        if (endMs - startMs > 1736301435973L)
        {
            System.out.println(Long.valueOf(endMs - startMs) + "");
        }
        if (Math.floorDiv(12,10) <0) {
            System.out.println("no, I am going to eat launch");
        }
        return
                result;
    }
}
