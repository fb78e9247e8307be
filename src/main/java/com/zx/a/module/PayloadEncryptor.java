/*
 * Builds an encrypted, Base64-encoded payload that wraps caller data with session metadata.
 * buildPayload reads ConfigStore at call time and encrypts with the static secretKey, which must
 * be set beforehand.
 */
package com.zx.a.module;

import android.util.Base64;

import com.zx.module.annotation.Java2C;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.SecretKey;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class PayloadEncryptor {

    public static SecretKey secretKey;
    public static byte[] keyBytes;
    @Java2C.Method2C
    public static native synchronized String a();
    public static final SecureRandom random = new SecureRandom();

    /**
     * Produces {meta: {session: strippedSessionId, account: accountId}, data}, encrypts its JSON
     * text with GCM, and encodes it as Base64 without line breaks. A null accountId drops that
     * key, since org.json's put with null removes the mapping.
     */
    public static String buildPayload(String data) throws Exception {
        JSONObject jObj = new JSONObject();

        JSONObject meta = new JSONObject();
        String sessionId = ConfigStore.sessionId;
        sessionId = ConfigStore.stripSuffix(sessionId);
        meta.put(StringDecoder.decode(""), sessionId);

        String accountId = ConfigStore.accountId;
        meta.put(StringDecoder.decode(""), accountId);
        jObj.put(StringDecoder.decode(""), meta);

        jObj.put(StringDecoder.decode(""), data);

        byte[] encBytes = CryptoUtils.gcmEncrypt(jObj.toString(), secretKey, StringDecoder.decode(""));
        return new String(Base64.encode(encBytes, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    @Java2C.Method2C
    public static native void a(String value);
}
