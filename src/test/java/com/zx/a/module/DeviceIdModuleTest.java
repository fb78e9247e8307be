/*
 * Exercises the device ID module under Robolectric: its start-up, the delivery of ID answers to
 * listeners, the HTTP interceptor chain against a local socket server, payload sealing, the reset
 * and state tasks, the permission check and the pinned trust manager. Most tests call drain first,
 * so queued executor work has run before any state is read.
 */
package com.zx.a.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.util.Base64;
import com.zx.sdk.api.Callback;
import com.zx.sdk.api.PermissionCallback;
import com.zx.sdk.api.SAIDCallback;
import com.zx.sdk.api.ZXIDChangedListener;
import com.zx.sdk.api.ZXIDListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.ThreadPoolExecutor;
import javax.crypto.AEADBadTagException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdModuleTest {
  /**
   * Each empty task is submitted and waited for in turn, so drain returns only after every listed
   * executor has run it.
   */
  private static void drain() throws Exception {
    ThreadPools pools = ThreadPools.Holder.instance;
    for (ThreadPoolExecutor executor : Arrays.asList(pools.dbExecutor, pools.cipherExecutor, pools.dbExecutor)) {
      executor.submit(() -> { }).get();
    }
  }

  @Test public void appStartsTheModuleOnceAndItsStartUpTaskCountsTheLaunch() throws Exception {
    drain();
    assertTrue(SdkConfig.started.get());
    assertEquals(RuntimeEnvironment.getApplication().getPackageName(), ConfigStore.packageName);
    SessionInfo session = SessionInfo.Holder.instance;
    assertEquals(1, session.launchCount);
    assertEquals(36, session.sessionId.length());

    // A second init must not start the module again: after draining, the launch count is still 1.
    SdkCore.init(RuntimeEnvironment.getApplication());
    drain();
    assertEquals(1, session.launchCount);
    assertTrue(SdkCore.getInstance() != null);
  }

  @Test public void theIdRequestEndsInTheFailureThatItsListenerGets() throws Exception {
    drain();
    List<String> heard = new ArrayList<>();
    // The listener is put straight into the dispatcher's map under its key, and the start-up task
    // is then run by hand on the shared sender.
    SdkConfig config = SdkCore.getConfig();
    config.idDispatcher.listeners.put("zxid", new LinkedList<>(Arrays.asList(new ZXIDListener() {
      @Override public void onSuccess(String id) { heard.add("id " + id); }
      @Override public void onFailed(int code, String message) { heard.add("failed " + code); }
    })));
    new StartupTask(config.sender).run();
    // Only onFailed is heard, once; afterwards the key's listeners are removed and the sender is
    // no longer marked running.
    assertEquals(Arrays.asList("failed 10000"), heard);
    assertTrue(config.idDispatcher.listeners.isEmpty());
    assertTrue(!config.sender.running.get());
  }

  @Test public void aChangedIdReachesEveryListenerOfItsKey() throws Exception {
    drain();
    SdkConfig config = SdkCore.getConfig();
    List<String> heard = new ArrayList<>();
    config.changedDispatcher.listeners.put("zxid", new LinkedList<>(Arrays.asList(id -> heard.add("a " + id), id -> heard.add("b " + id))));
    // The sender is marked running as if a request were in flight; handling the message clears the
    // flag and delivers id 0 to both listeners in order.
    config.sender.running.set(true);
    config.sender.listener.onMessage("", JsonResponses.buildResponse(0, "ignored"));
    assertEquals(Arrays.asList("a 0", "b 0"), heard);
    assertTrue(config.changedDispatcher.listeners.isEmpty());
    assertTrue(!config.sender.running.get());
  }

  @Test public void aRequestRunsThroughLoggingThenTheClientsInterceptorsThenBridgeConfigAndServer() throws Exception {
    // Port 0 lets the system pick a free loopback port, which is read back below for the request
    // URL.
    ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    List<String> received = new ArrayList<>();
    // The one-shot server records each header line, reads Content-Length chars of body and echoes
    // it back with the prefix echo; any failure is added to the list as text.
    Thread answering = new Thread(() -> {
      try (Socket socket = server.accept()) {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        int length = 0;
        for (String line = in.readLine(); !line.isEmpty(); line = in.readLine()) {
          received.add(line);
          // The match ignores case, and 15 is the length of the prefix, so "Content-Length: 2"
          // gives 2.
          if (line.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(line.substring(15).trim());
        }
        char[] body = new char[length];
        in.read(body);
        byte[] answer = ("echo " + new String(body)).getBytes(StandardCharsets.UTF_8);
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/plain; charset=utf-8\r\nContent-Length: " + answer.length + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(answer);
      } catch (Exception e) {
        received.add(e.toString());
      }
    });
    answering.start();
    try {
      List<String> seen = new ArrayList<>();
      HttpClientConfig.Builder builder = new HttpClientConfig.Builder();
      // Because it is added first, the logging interceptor writes seen[0] before the custom one
      // writes seen[1], and its response log lands at seen[2].
      builder.interceptors.add(new LoggingInterceptor(new LogWriter((level, tag, msg, thr) -> seen.add(msg)), 5));
      builder.interceptors.add(chain -> {
        // The chain is cast to its concrete class to read the connection, which is expected to be
        // null at this point, and the call proceeds with the same request.
        RealInterceptorChain real = (RealInterceptorChain) chain;
        seen.add("connection " + real.connection);
        return real.proceed(real.request, real.connection);
      });
      Request2.Builder request = new Request2.Builder().url("http://127.0.0.1:" + server.getLocalPort() + "/id");
      request.method = "POST";
      request.tag = "t";
      request.body = ByteSource.fromBytes(MediaTypeParser.parseOrNull("application/json; charset=utf-8"), "{}".getBytes(StandardCharsets.UTF_8));
      Response2 response = new HttpCall(new HttpClientConfig(builder), new Request2(request)).execute();

      assertEquals(200, response.code);
      assertEquals("echo {}", response.body.string());
      assertTrue(seen.get(0).startsWith("POST http://127.0.0.1:"));
      assertTrue(seen.get(0).contains("{}"));
      assertEquals("connection null", seen.get(1));
      assertTrue(seen.get(2).startsWith("200 OK"));
      assertTrue(seen.get(2).contains("echo {}"));
      // The server saw a POST to /id, and one of its header lines is exactly a colon and a space.
      assertTrue(received.get(0).startsWith("POST /id "));
      assertTrue(received.contains(": "));
    } finally {
      server.close();
    }
  }

  @Test public void thePayloadIsSealedAndOpensOnlyUnderItsKey() throws Exception {
    SecretKey key = new SecretKeySpec(new byte[16], "AES");
    // The encryptor's static key is replaced with a known one, so the test can open what it seals.
    PayloadEncryptor.secretKey = key;
    byte[] sealed = Base64.decode(PayloadEncryptor.buildPayload("hello"), Base64.NO_WRAP);
    assertEquals("hello", new JSONObject(CryptoUtils.gcmDecrypt(sealed, key, "")).getString(""));
    // Flipping the low bit of the last byte must make GCM authentication fail with
    // AEADBadTagException.
    sealed[sealed.length - 1] ^= 1;
    try {
      CryptoUtils.gcmDecrypt(sealed, key, "");
      throw new AssertionError("a changed payload opened");
    } catch (AEADBadTagException expected) {
    }
  }

  @Test public void resetClearsTheIntervalsAndTheStateSwitchGatesTheSaidRequest() throws Exception {
    drain();
    ConfigStore.pollInterval = 5;
    ConfigStore.timeoutSeconds = 7;
    new ResetTask(null).run();
    assertEquals(0, ConfigStore.pollInterval);
    assertEquals(0, ConfigStore.timeoutSeconds);

    List<String> heard = new ArrayList<>();
    SAIDCallback callback = new SAIDCallback() {
      @Override public void onSuccess(String said) { heard.add(said); }
      @Override public void onFailed(int code, String message) { heard.add(code + " " + message); }
    };
    // With the state switch off, the SAID task fails with an empty message; with it on, it reaches
    // a request that fails with another message.
    new StateUpdateTask(null, false).run();
    new SaidTask(null, "app", "key", "user", "device", "1", "sign", callback).run();
    new StateUpdateTask(null, true).run();
    new SaidTask(null, "app", "key", "user", "device", "1", "sign", callback).run();
    assertEquals(Arrays.asList("10000 ", "10000 no protocol: "), heard);
  }

  @Test public void thePermissionCheckAsksWhereTheAppDeclaresItAndElseAnswersByTheSwitch() throws Exception {
    drain();
    List<String> heard = new ArrayList<>();
    PermissionCallback callback = new PermissionCallback() {
      @Override public void onAuthorized() { heard.add("authorized"); }
      @Override public void onUnauthorized() { heard.add("unauthorized"); }
    };
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ConfigStore.authState = 0;
    new PermissionChecker2(null, callback, activity).run();
    assertEquals(Arrays.asList("unauthorized"), heard);

    // With authState -1 and READ_PHONE_STATE declared, the checker requests the permission from
    // the activity. Idling the main looper lets the answer run, which gives authorized and stores
    // 1.
    ConfigStore.authState = -1;
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions =
        new String[] {Manifest.permission.READ_PHONE_STATE};
    new PermissionChecker2(null, callback, activity).run();
    ShadowLooper.idleMainLooper();
    assertEquals(Arrays.asList("unauthorized", "authorized"), heard);
    assertEquals(1, ConfigStore.authState);
    assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
  }

  @Test public void aFetchGoesThroughTheNativeDispatcherAndThePinnedTrustRefusesUnknownServers() throws Exception {
    drain();
    List<String> heard = new ArrayList<>();
    new AsyncRequestTask(null, "u", new Callback() {
      @Override public void onSuccess(String result) { heard.add(result); }
      @Override public void onFailed(int code, String message) { heard.add(code + " " + message); }
    }).run();
    assertEquals(Arrays.asList("10000 no protocol: "), heard);

    assertTrue(NetHelper.httpClient.sslSocketFactory != null);
    try {
      // Two null certificates hold no pinned certificate, so the trust manager must throw
      // CertificateException.
      new PinningTrustManager().checkServerTrusted(new X509Certificate[2], "RSA");
      throw new AssertionError("trusted without the pinned certificate");
    } catch (CertificateException expected) {
    }
  }
}
