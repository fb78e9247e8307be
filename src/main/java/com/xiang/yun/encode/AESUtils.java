package com.xiang.yun.encode;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.StringDecoder;

/**
 * AES of the SDK's ids and payment data: Base64 text of AES/ECB/PKCS5 ciphertext. The key is hidden;
 * where a call fails (an empty key does) the answer is null.
 */
public class AESUtils {

    public static final String KEY = StringDecoder.decode("");

    public static String encrypt(String data) {
        return encrypt(data, KEY);
    }

    public static String decrypt(String data) {
        return decrypt(data, KEY);
    }

    public static String encrypt(String data, String key) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decrypt(String data, String key) {
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
