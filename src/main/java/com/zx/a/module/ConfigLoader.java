/*
 * Fetches remote configuration and saves each changed part into ConfigStore and the app's secure
 * store. loadConfig sends a POST whose headers are built from the native a() and whose body comes
 * from the native b(). It decrypts the Base64 field of the response with secretKey using GCM, then
 * walks the resulting JSON section by section. A field is written to ConfigStore and secureStore
 * only when its string form differs from the cached value. The store slot numbers are 4, 11, 12,
 * 15, 21, 22, 19 and 6. secretKey and keyBytes are static and are read at call time.
 */
package com.zx.a.module;

import android.text.TextUtils;
import android.util.Base64;

import com.zx.module.annotation.Java2C;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;

import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class ConfigLoader {

    public static SecretKey secretKey;
    public static byte[] keyBytes;
    @Java2C.Method2C
    public static native synchronized String a();
    public static final SecureRandom random = new SecureRandom();

    /**
     * The request is sent synchronously on the calling thread, so this method must not run on the
     * main thread.
     */
    public static void loadConfig() throws Exception {
        Request2.Builder builder = new Request2.Builder();

        // The helper's map replaces every default header on the builder; the clear comes first, so
        // no earlier header survives.
        HashMap<String, String> headers = NetHelper.buildParams(a());
        builder.headers.clear();
        builder.headers.putAll(headers);
        String url = StringDecoder.decode("");
        Request2.Builder target = builder.url(url);
        target.method = StringDecoder.decode("");
        String body = b();
        target.body = ByteSource.fromString(MediaTypeParser.parseOrNull(StringDecoder.decode("")), body);
        target.tag = StringDecoder.decode("");
        HttpClientConfig client = NetHelper.httpClient;
        Request2 request = new Request2(builder);
        Response2 response = new HttpCall(client, request).execute();

        // Any status other than 200 throws, with a message built from two response headers; a
        // header that is absent shows up as "null" in the message. Nothing is stored in that case.
        if (response.code != 200) {
            String clientVersion = response.header(StringDecoder.decode(""));
            String client2 = response.header(StringDecoder.decode(""));
            String errMsg = StringDecoder.decode("") + clientVersion + StringDecoder.decode("") + client2;
            throw new RuntimeException(errMsg);
        }

        String responseBody = response.body.string();
        JSONObject obj = new JSONObject(responseBody);

        // The response must be a JSON object with an encoded field. Missing keys throw
        // JSONException, and a GCM tag mismatch throws from gcmDecrypt, either way before any
        // state changes.
        String encodedData = obj.getString(StringDecoder.decode(""));
        byte[] encryptedData = Base64.decode(encodedData, Base64.NO_WRAP);
        String decryptedResponseBody = CryptoUtils.gcmDecrypt(encryptedData, secretKey, StringDecoder.decode(""));

        JSONObject configObj = new JSONObject(decryptedResponseBody);
        String modeKey = StringDecoder.decode("");
        // The mode, user-agent, referrer and channel sections are required, because getString and
        // getJSONObject throw when they are missing. A missing later section aborts the rest of
        // the load, but fields stored before it stay stored.
        String mode = configObj.getString(modeKey);
        AppHolder app = AppHolder.SettingsHolder.instance;
        if (!TextUtils.equals(mode, ConfigStore.mode)) {
            ConfigStore.mode = mode;
            app.secureStore.store(4, mode, false);
        }

        String userAgentKey = StringDecoder.decode("");
        JSONObject userAgentObj = configObj.getJSONObject(userAgentKey);
        String userAgent = userAgentObj.toString();
        if (!TextUtils.equals(userAgent, ConfigStore.userAgent)) {
            ConfigStore.userAgent = userAgent;
            app.secureStore.store(11, userAgent, true);
        }

        String referrerKey = StringDecoder.decode("");
        JSONObject referrerObj = configObj.getJSONObject(referrerKey);
        String referrer = referrerObj.toString();
        if (!TextUtils.equals(referrer, ConfigStore.referrer)) {
            ConfigStore.referrer = referrer;
            app.secureStore.store(12, referrer, true);
        }

        String channelKey = StringDecoder.decode("");
        JSONObject channelObj = configObj.getJSONObject(channelKey);
        String channel = channelObj.toString();
        if (!TextUtils.equals(channel, ConfigStore.channel)) {
            ConfigStore.channel = channel;
            app.secureStore.store(15, channel, true);
        }

        String deviceTypeKey = StringDecoder.decode("");
        // The device-type, expiry and configuration sections are optional (optJSONObject returns
        // null). Errors inside the device-type block are logged and swallowed, so the sections
        // after it still load.
        JSONObject deviceTypeObj = configObj.optJSONObject(deviceTypeKey);

        if (deviceTypeObj != null) {
            Logger2.logVerbose(StringDecoder.decode(""));

            try {
                String dataKey = StringDecoder.decode("");
                JSONArray typeObjArr = deviceTypeObj.getJSONArray(dataKey);
                if (typeObjArr == null || typeObjArr.length() <= 0) {
                    Logger2.logWarn(StringDecoder.decode(""));
                } else {
                    int numOfObjects = typeObjArr.length();
                    String encryptionVersionKey = StringDecoder.decode("");
                    // Each entry is decrypted and written back into the same array slot. The
                    // object saved below therefore holds plaintext entries. Any version other than
                    // 1 or 3 is saved with its entries unchanged.
                    int encryptionVer = deviceTypeObj.getInt(encryptionVersionKey);
                    // version 1 entries use the response key, version 3 entries a key derived from the session id
                    if (encryptionVer == 1) {
                        for (int i = 0; i < numOfObjects; i++) {
                            String encodedObject = typeObjArr.getString(i);
                            String decodeObjectStr = CryptoUtils.gcmDecrypt(Base64.decode(encodedObject, Base64.NO_WRAP), secretKey, StringDecoder.decode(""));
                            typeObjArr.put(i, decodeObjectStr);
                        }
                    } else if (encryptionVer == 3) {
                        // The key is derived from keyBytes and the session id with its suffix
                        // stripped. The IV is a fixed decoded constant that is shared by every
                        // entry.
                        String sessionId = ConfigStore.sessionId;
                        sessionId = ConfigStore.stripSuffix(sessionId);
                        SecretKey hmacKey32 = CryptoUtils.hmacKey16(keyBytes, sessionId);
                        for (int i = 0; i < numOfObjects; i++) {
                            String encodedObject = typeObjArr.getString(i);
                            byte[] encryptedObjectBytes = Base64.decode(encodedObject, Base64.NO_WRAP);
                            IvParameterSpec iv = new IvParameterSpec(StringDecoder.decode("").getBytes(StandardCharsets.UTF_8));
                            byte[] decodeObjectBytes = CryptoUtils.decrypt(StringDecoder.decode(""), hmacKey32, iv, encryptedObjectBytes);
                            String decodeObjectStr = new String(decodeObjectBytes, StandardCharsets.UTF_8);
                            typeObjArr.put(i, decodeObjectStr);
                        }
                    }

                    String deviceTypeStr = deviceTypeObj.toString();
                    if (!TextUtils.equals(deviceTypeStr, ConfigStore.deviceType)) {
                        ConfigStore.deviceType = deviceTypeStr;
                        app.secureStore.store(21, deviceTypeStr, true);
                    }
                }
            } catch (Exception e) {
                Logger2.logWarn(e);
            }
        }

        String expiryKey = StringDecoder.decode("");
        JSONObject expiryObj = configObj.optJSONObject(expiryKey);
        if (expiryObj != null) {
            String expiryConfigStr = expiryObj.toString();
            if (!TextUtils.equals(expiryConfigStr, ConfigStore.expiryJson)) {
                ConfigStore.expiryJson = expiryConfigStr;
                app.secureStore.store(22, expiryConfigStr, true);
            }
        }

        String configurationKey = StringDecoder.decode("");
        JSONObject configurationObj = configObj.optJSONObject(configurationKey);
        if (configurationObj != null) {
            String configurationStr = configurationObj.toString();
            // Locking secureStore makes the compare, the update of configJson, parseConfigLists
            // and the store one step toward other code that locks the same object.
            // parseConfigLists must run after configJson is assigned.
            synchronized (app.secureStore) {
                if (!TextUtils.equals(configurationStr, ConfigStore.configJson)) {
                    ConfigStore.configJson = configurationStr;
                    ConfigStore.parseConfigLists();
                    app.secureStore.store(19, ConfigStore.configJson, true);
                }
            }
        }

        // This is reached only if every required section loaded without throwing. A successful
        // load leaves the SDK enabled, and the flag is saved as the string "true".
        if (!ConfigStore.enabled && true != ConfigStore.enabled) {
            ConfigStore.enabled = true;
            app.secureStore.store(6, "" + ConfigStore.enabled, false);
        }
    }

    @Java2C.Method2C
    private static native String b() throws Exception;
}
