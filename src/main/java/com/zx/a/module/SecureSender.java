/*
 * Sends an encrypted JSON payload in one blocking HTTP call. Headers come from
 * NetHelper.buildParams applied to a native string, while the URL and method are decoded
 * constants. The body is the native result for the given url and json, sent under a decoded media
 * type. The request then runs synchronously through HttpCall with the shared client.
 */
package com.zx.a.module;

import com.zx.module.annotation.Java2C;

import java.security.SecureRandom;
import java.util.HashMap;

import javax.crypto.SecretKey;

import static unnamed.StringDecoder.decode;

public class SecureSender {

  public static SecretKey secretKey;
  public static byte[] iv;
  public final static SecureRandom random = new SecureRandom();

  public static void postEncrypted(String url, String json) throws Exception {

    Request2.Builder builder = new Request2.Builder();
    // build header
    HashMap<String, String> tmp = NetHelper.buildParams(a());
    // Any headers already in the new builder are cleared so only the built parameters are sent.
    builder.headers.clear();
    builder.headers.putAll(tmp);
    // build url & body
    Request2.Builder urlBuilder = builder.url(decode(""));
    urlBuilder.method = decode("");
    urlBuilder.body = ByteSource.fromString(MediaTypeParser.parseOrNull(decode("")),
        a(url, json));
    urlBuilder.tag = decode("");
    HttpClientConfig client = NetHelper.httpClient;
    Request2 request = new Request2(builder);
    new HttpCall(client, request).execute();
  }

  @Java2C.Method2C
  public static synchronized native String a();

  @Java2C.Method2C
  private static native String a(String ver2, String url) throws Exception;
}
