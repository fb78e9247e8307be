/*
 * Wraps AESUtils with fixed keys for request bodies and web text, and builds request signs: fields
 * sorted by name are joined as key=value& pairs, a secret is appended, then the text is hashed
 * with SHA-256 into lowercase hex; the open sign uses a second secret.
 */
package com.xiang.yun.encode;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.TreeMap;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * The request protocol's encoding: request and response bodies in AES (the body key and the web
 * key are hidden), and the SHA-256 sign of a request's fields, sorted by name, with a hidden secret.
 */
public class EncodeUtils {

    public static final String BODY_KEY = StringDecoder.decode("");
    public static final String WEB_KEY = StringDecoder.decode("");
    public static final String SIGN_SECRET = StringDecoder.decode("");
    public static final String OPEN_SIGN_SECRET = StringDecoder.decode("");

    public static String encryptAesBody(String body) {
        return AESUtils.encrypt(body, BODY_KEY);
    }

    public static String decryptAesBody(String body) {
        return AESUtils.decrypt(body, BODY_KEY);
    }

    public static String encryptAesWeb(String text) {
        return AESUtils.encrypt(text, WEB_KEY);
    }

    public static String generateSign(JSONObject fields) {
        return sign(fields, SIGN_SECRET);
    }

    public static String generateOpenSign(JSONObject fields) {
        return sign(fields, OPEN_SIGN_SECRET);
    }

    public static String sign(JSONObject fields, String secret) {
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // optString gives the text form of each value, so numbers and booleans are signed as
            // their text.
            sorted.put(key, fields.optString(key));
        }
        StringBuilder text = new StringBuilder();
        for (String key : sorted.keySet()) {
            text.append(key).append('=').append(sorted.get(key)).append('&');
        }
        // Example: {b:2, a:1} becomes a=1&b=2& followed by the secret; with no fields only the
        // secret is hashed.
        text.append(secret);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x prints a byte as two unsigned hex digits, so -1 gives ff and the result is
                // always 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
