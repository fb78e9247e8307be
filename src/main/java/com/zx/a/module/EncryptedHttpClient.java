/*
 * Sends a JSON payload in an encrypted POST and returns one field of the decrypted reply. Headers
 * come from the native a(), and the body from the native a(obj, url, message). The reply's encoded
 * field is Base64-decoded and opened with GCM under the static secretKey, which must be set before
 * the call.
 */
package com.zx.a.module;

import android.util.Base64;

import com.zx.module.annotation.Java2C;

import java.security.SecureRandom;
import java.util.HashMap;

import javax.crypto.SecretKey;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class EncryptedHttpClient {

    public static SecretKey secretKey;
    public static byte[] keyBytes;
    @Java2C.Method2C
    public static native synchronized String a();
    public static final SecureRandom random = new SecureRandom();

    /**
     * The url argument is not the request target; it is passed to the native body builder, and the
     * request goes to a fixed decoded URL.
     */
    public static String postAndDecrypt(JSONObject obj, String url, String message) throws Exception {
        Request2.Builder builder = new Request2.Builder();

        HashMap<String, String> params = NetHelper.buildParams(a());
        builder.headers.clear();
        builder.headers.putAll(params);
        Request2.Builder target = builder.url(StringDecoder.decode(""));
        target.method = StringDecoder.decode("");
        target.body = ByteSource.fromString(MediaTypeParser.parseOrNull(StringDecoder.decode("")), a(obj, url, message));
        target.tag = StringDecoder.decode("");
        HttpClientConfig client = NetHelper.httpClient;
        Request2 request = new Request2(builder);
        Response2 response = new HttpCall(client, request).execute();
        // On a 200 the reply is unwrapped twice. The outer JSON holds Base64 ciphertext, and the
        // decrypted inner JSON holds the returned field. A missing field in either throws
        // JSONException.
        if (response.code == 200) {
            String responseBody = response.body.string();
            JSONObject wrapper = new JSONObject(responseBody);
            String encodedData = wrapper.getString(StringDecoder.decode(""));
            String decryptedText = CryptoUtils.gcmDecrypt(Base64.decode(encodedData, Base64.NO_WRAP), secretKey, StringDecoder.decode(""));
            String plainText = new JSONObject(decryptedText).getString(StringDecoder.decode(""));
            return plainText;
        } else {
            String appVersion = response.header(StringDecoder.decode(""));
            String clientVersion = response.header(StringDecoder.decode(""));
            String errorMessage = StringDecoder.decode("") + appVersion + StringDecoder.decode("") + clientVersion;
            throw new RuntimeException(errorMessage);
        }
    }

    @Java2C.Method2C
    private static native String a(JSONObject data, String userId, String message) throws Exception;
}
