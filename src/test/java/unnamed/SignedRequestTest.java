/*
 * Checks SignedApiRequester and ApiRequest2 end to end through Volley on Robolectric. Both
 * listeners add to results, and await() pumps the main looper until the first result arrives or
 * about 5 s pass. The local server, when a test starts one, is stopped afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.VolleyError;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SignedRequestTest {
  private final List<Object> results = new ArrayList<>();
  private HttpServer server;

  @After public void stop() {
    if (server != null) server.stop(0);
  }

  private void await() throws Exception {
    for (int i = 0; i < 500 && results.isEmpty(); i++) {
      Thread.sleep(10);
      ShadowLooper.idleMainLooper();
    }
  }

  @Test public void signedRequestReachesTheServerWhichRefusesItsHiddenHeaderName() throws Exception {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    // A length of -1 sends an empty reply. The handler is never reached here, because the server
    // answers 400 to the request's headers first.
    server.createContext("/", exchange -> exchange.sendResponseHeaders(200, -1));
    server.start();
    SignedApiRequester requester = SignedApiRequester.create(RuntimeEnvironment.getApplication())
        .setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/api")
        .setSuccessListener(results::add).setErrorListener(results::add).build();
    requester.sendRequest();
    await();
    assertEquals(400, ((VolleyError) results.get(0)).networkResponse.statusCode);
  }

  @Test(expected = IllegalArgumentException.class)
  public void aRequestWithoutAnAddressIsRefused() {
    // build() refuses a requester that has no URL set.
    SignedApiRequester.create(RuntimeEnvironment.getApplication()).build();
  }

  @Test public void feedbackPostToTheHiddenAddressEndsInItsErrorListener() throws Exception {
    // initModules runs before ApiRequest2 is created. The post then fails, and the test asserts
    // only that the failure reaches the error listener.
    ServiceManager.initModules(RuntimeEnvironment.getApplication()); // as the SDK's start does
    new ApiRequest2(RuntimeEnvironment.getApplication())
        .postData("slow", Collections.singletonList("a.png"), results::add, results::add);
    await();
    assertTrue(results.get(0) instanceof VolleyError);
  }
}
