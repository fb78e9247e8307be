/*
 * Sends the app's encrypted JSON requests through Volley to a local JDK HttpServer and checks the
 * crypto helpers those requests rely on. serve() starts the server on a free port and records each
 * body the handler receives. loader() builds an EncryptedJsonLoader whose success and error
 * listeners both append to results, and await() pumps the Robolectric main looper until the first
 * result arrives. The server is stopped after each test. When bodies stays empty, the request was
 * turned away before the handler ran.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.sun.net.httpserver.HttpServer;
import com.xiang.yun.common.base.net.StarbabaServerError;
import com.xiang.yun.encode.AESUtils;
import com.xiang.yun.encode.EncodeUtils;
import com.xiang.yun.encode.RSAUtils;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.List;
import javax.crypto.Cipher;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ServerRequestTest {
  /**
   * Success and error listeners share this list, so tests tell the two paths apart by the type of
   * the first element.
   */
  private final List<Object> results = new ArrayList<>();
  private final List<String> bodies = new ArrayList<>();
  private HttpServer server;

  /** A local server that keeps each request's body and answers with the given JSON. */
  private String serve(String answer) throws Exception {
    // Port 0 lets the system pick a free port, which is read back into the returned URL. A backlog
    // of 0 means the system default.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
      byte[] out = answer.getBytes(StandardCharsets.UTF_8);
      // The declared length must be the byte count of the UTF-8 answer, not its character count.
      exchange.sendResponseHeaders(200, out.length);
      try (OutputStream os = exchange.getResponseBody()) { os.write(out); }
    });
    server.start();
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
  }

  @After public void stop() {
    if (server != null) server.stop(0);
  }

  private void await() throws Exception {
    // Volley delivers on the main looper, which Robolectric does not run by itself, so each 10 ms
    // pass idles it. After 500 passes (about 5 s) the loop gives up, so a missing answer fails at
    // results.get(0) instead of hanging.
    for (int i = 0; i < 500 && results.isEmpty(); i++) {
      Thread.sleep(10);
      ShadowLooper.idleMainLooper();
    }
  }

  private EncryptedJsonLoader loader(String url) throws Exception {
    // Both listeners append to results, so the first entry is either the parsed answer or an
    // error.
    return (EncryptedJsonLoader) EncryptedJsonLoader.createLoader(RuntimeEnvironment.getApplication()).withUrl(url)
        .setBody(new JSONObject().put("phone", "1")).onSuccess(results::add).onError(results::add).build();
  }

  @Test public void loaderReachesTheServerWhichRefusesItsHiddenHeaderName() throws Exception {
    loader(serve("{}")).execute();
    await();
    // The JDK server answers 400 to the request's headers before the context handler runs, so no
    // body is recorded.
    assertEquals(400, ((VolleyError) results.get(0)).networkResponse.statusCode);
    assertTrue(bodies.isEmpty());
  }

  @Test public void answerInTheCodesFormatReachesTheListenerAndAnErrorCodeTheErrorListener() throws Exception {
    EncryptedJsonLoader loader = loader("http://127.0.0.1/api");
    // createRequest gets the answer text and buildBody() directly, so parsing and delivery can be
    // tested without the network.
    EncryptedJsonLoader.EncryptedJsonRequest request =
        (EncryptedJsonLoader.EncryptedJsonRequest) loader.createRequest("{}", loader.buildBody());
    // the body key is hidden: encryption fails, the request carries no body and the answer is read as it came
    assertNull(request.getBody());
    // The nested object holding orderId 42 is unwrapped from the answer and reaches the success
    // listener as a JSONObject.
    request.deliverResponse(request.parseNetworkResponse(new NetworkResponse("{\"\":{\"orderId\":\"42\"}}".getBytes())).result);
    await();
    assertEquals("42", ((JSONObject) results.get(0)).getString("orderId"));

    // Clearing results lets await wait for the second delivery instead of returning at once.
    results.clear();
    // A number in the same place is turned into a StarbabaServerError carrying that code and is
    // sent to the error listener.
    request.deliverResponse(request.parseNetworkResponse(new NetworkResponse("{\"\":403}".getBytes())).result);
    await();
    assertEquals(403, ((StarbabaServerError) results.get(0)).getErrorCode());
  }

  @Test public void jsonRequestEndsInItsErrorPathWithTheHiddenHeaderNames() throws Exception {
    String url = serve("{}");
    EncryptedJsonRequest.create(RuntimeEnvironment.getApplication()).enableCache().setEndpoint(url)
        .setBody(new JSONObject().put("a", 1)).setListener(results::add).setErrorListener(results::add)
        .build().execute();
    await();
    assertTrue(results.get(0) instanceof VolleyError);
    assertTrue(bodies.isEmpty());
  }

  @Test public void aesAndRsaRoundTripAndTheHiddenKeysStopThem() throws Exception {
    // AES with a 16-character key round-trips. Decrypting with a different key returns null rather
    // than throwing.
    String sealed = AESUtils.encrypt("{\"a\":1}", "0123456789abcdef");
    assertNotEquals("{\"a\":1}", sealed);
    assertEquals("{\"a\":1}", AESUtils.decrypt(sealed, "0123456789abcdef"));
    assertNull(AESUtils.decrypt(sealed, "fedcba9876543210"));
    // encryptAesBody returns null, the failed-encryption result that the request test above relies
    // on.
    assertNull(EncodeUtils.encryptAesBody("{\"a\":1}"));

    // A fresh RSA key pair checks RSAUtils against the platform Cipher. Text encrypted with PKCS#1
    // padding and Base64-encoded decrypts with the Base64 private key. RsaDecryptor, which uses
    // its own key, returns null for the same text.
    KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    cipher.init(Cipher.ENCRYPT_MODE, pair.getPublic());
    String text = Base64.encodeToString(cipher.doFinal("ids".getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
    assertEquals("ids", RSAUtils.decryptByPrivate(text, Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.DEFAULT)));
    assertNull(RsaDecryptor.decrypt(text));
  }

  @Test public void signCoversEveryFieldWhateverTheirOrder() throws Exception {
    String sign = EncodeUtils.generateSign(new JSONObject().put("a", 1).put("b", "x"));
    // The sign is 64 characters long. The same fields added in another order give the same sign,
    // so it does not depend on insertion order. Changing one value changes it.
    assertEquals(64, sign.length());
    assertEquals(sign, EncodeUtils.generateSign(new JSONObject().put("b", "x").put("a", 1)));
    assertNotEquals(sign, EncodeUtils.generateSign(new JSONObject().put("a", 2).put("b", "x")));
  }
}
