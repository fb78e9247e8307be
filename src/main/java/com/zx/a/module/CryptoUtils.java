/*
 * Wraps the JCA ciphers the module uses. gcmEncrypt seals text with a fresh random 12-byte nonce
 * and a 128-bit tag, puts the nonce in front, and binds the AAD string. gcmDecrypt splits that
 * layout apart again and needs the same key and AAD. encrypt and decrypt run any named
 * transformation with a given IV. hmacKey16 derives AES keys, and digestHex hashes to lowercase
 * hex.
 */
package com.zx.a.module;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The module's ciphers: AES-GCM for what goes to and comes from the server (the random nonce
 * leads the cipher text), AES with a given transformation and IV for the secure store.
 */
public class CryptoUtils {
    public static final SecureRandom secureRandom = new SecureRandom();
    public static final String GCM = "AES/GCM/NoPadding";
    public static final int NONCE_LENGTH = 12;

    public static byte[] gcmEncrypt(String plainText, SecretKey key, String aad) throws Exception {
        byte[] nonce = new byte[NONCE_LENGTH];
        // A new nonce for every call, because reusing a nonce under the same key breaks GCM.
        secureRandom.nextBytes(nonce);
        Cipher cipher = Cipher.getInstance(GCM);
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, nonce));
        cipher.updateAAD(aad.getBytes(StandardCharsets.UTF_8));
        byte[] sealed = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        // The output is the nonce, the cipher text and the 16-byte tag. For example, 5 bytes of
        // UTF-8 text give 12 + 5 + 16 = 33 bytes.
        return ByteBuffer.allocate(nonce.length + sealed.length).put(nonce).put(sealed).array();
    }

    public static String gcmDecrypt(byte[] data, SecretKey key, String aad) throws Exception {
        Cipher cipher = Cipher.getInstance(GCM);
        // The nonce is read back from the first 12 bytes. Input that is too short, altered, or
        // sealed with another key or AAD throws instead of returning text.
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, data, 0, NONCE_LENGTH));
        cipher.updateAAD(aad.getBytes(StandardCharsets.UTF_8));
        return new String(cipher.doFinal(data, NONCE_LENGTH, data.length - NONCE_LENGTH), StandardCharsets.UTF_8);
    }

    /**
     * The caller chooses the transformation, and the IV is passed through as given; decrypt below
     * must use the same transformation, key and IV.
     */
    public static byte[] encrypt(String transformation, SecretKey key, IvParameterSpec iv, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        return cipher.doFinal(data);
    }

    public static byte[] decrypt(String transformation, SecretKey key, IvParameterSpec iv, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        return cipher.doFinal(data);
    }

    /**
     * An AES key of 16 bytes: the HMAC-SHA256 of the text under the given key bytes, cut short.
     */
    public static SecretKey hmacKey16(byte[] keyBytes, String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(keyBytes, "HmacSHA256"));
        byte[] hash = mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        // HMAC-SHA256 yields 32 bytes, and only the first 16 are kept, which gives an AES-128 key.
        return new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
    }

    public static String digestHex(String algorithm, byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance(algorithm).digest(data)) {
            // Each byte becomes two lowercase hex digits, with a leading zero where needed, and
            // negative bytes become their unsigned value, so -1 gives "ff". A SHA-256 digest
            // therefore gives 64 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
