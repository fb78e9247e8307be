// Stand-in for the device-id SDK's native library, which cannot be had: stubs/native/zxmodule.c
// binds the module's native methods that its Java code calls and forwards each one to the method
// of the same name here. Session keys are fresh random AES keys; bodies are sealed with the
// module's own PayloadEncryptor; the pinned certificate of the id server cannot be had, so the
// pinning trust manager refuses every server.
package com.zx.a.module;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.json.JSONObject;

public class Natives {
    static String[] NetHelper_g() {
        return new String[0];
    }

    static String[] NetHelper_h() {
        return new String[]{""};
    }

    static SSLSocketFactory NetHelper_c() throws Exception {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new TrustManager[]{new PinningTrustManager()}, CryptoUtils.secureRandom);
        return context.getSocketFactory();
    }

    static SecretKey newKey(byte[] bytes) {
        CryptoUtils.secureRandom.nextBytes(bytes);
        return new SecretKeySpec(bytes, "AES");
    }

    static String ConfigLoader_a() {
        ConfigLoader.keyBytes = new byte[16];
        ConfigLoader.secretKey = newKey(ConfigLoader.keyBytes);
        return Base64.encodeToString(ConfigLoader.keyBytes, Base64.NO_WRAP);
    }

    static String ConfigLoader_b() throws Exception {
        PayloadEncryptor.secretKey = ConfigLoader.secretKey;
        return PayloadEncryptor.buildPayload(NetHelper.buildSystemInfo().toString());
    }

    static String EncryptedHttpClient_a() {
        EncryptedHttpClient.keyBytes = new byte[16];
        EncryptedHttpClient.secretKey = newKey(EncryptedHttpClient.keyBytes);
        return Base64.encodeToString(EncryptedHttpClient.keyBytes, Base64.NO_WRAP);
    }

    static String EncryptedHttpClient_a(JSONObject data, String userId, String message) throws Exception {
        PayloadEncryptor.secretKey = EncryptedHttpClient.secretKey;
        return PayloadEncryptor.buildPayload(data.put("", userId).put("", message).toString());
    }

    static String SecureSender_a() {
        SecureSender.secretKey = newKey(new byte[16]);
        return Base64.encodeToString(SecureSender.secretKey.getEncoded(), Base64.NO_WRAP);
    }

    static String SecureSender_a(String key, String sessionId) throws Exception {
        PayloadEncryptor.secretKey = SecureSender.secretKey;
        return PayloadEncryptor.buildPayload(new JSONObject().put(key, sessionId).toString());
    }

    /** The app key: the HMAC-SHA256 of the package name under the channel id, in hex. */
    static String AppMetaDataReader_a(String packageName) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(ConfigStore.errorText.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(packageName.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    static String SdkCore_a(SdkCore core, String api, String json) throws Exception {
        return EncryptedHttpClient.postAndDecrypt(new JSONObject(), api, json);
    }
}
