/*
 * Runs InnerBuyManager's order, order-status and global-user calls and the user service's sign-in
 * under Robolectric, after setUp registers the modules and starts the app. Each outcome is
 * recorded as a string in a thread-safe list, because network callbacks can arrive off the test
 * thread; await polls that list while idling the main looper. Where a server answer is needed, a
 * test replaces networkApi with an ApiService subclass that answers synchronously.
 */
package com.calvevan.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xiang.yun.common.base.services.IUserService;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import unnamed.ApiService;
import unnamed.AppBootstrap2;
import unnamed.InnerBuyManager;
import unnamed.OrderConfig;
import unnamed.PaymentSdk;
import unnamed.ServiceManager;

/** In-app purchase (InnerBuyManager over the payment stand-in) and the WeChat sign-in (WxUserSessionManager). */
@RunWith(RobolectricTestRunner.class)
public class PurchaseAndSignInTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final List<String> answers = new CopyOnWriteArrayList<>();

  @Before public void setUp() {
    ServiceManager.initModules(app);
    AppBootstrap2.startApp(app, false);
  }

  @After public void tearDown() {
    // Clears the registered modules so that the next test's initModules starts empty.
    ServiceManager.modules.clear();
  }

  private void await(int count) throws InterruptedException {
    // Polls up to 250 rounds of 20 ms, about five seconds, idling the main looper each round so
    // that posted callbacks run; it returns early once count answers exist and never fails by
    // itself, leaving that to the assertions.
    for (int i = 0; i < 250 && answers.size() < count; i++) { Thread.sleep(20); ShadowLooper.idleMainLooper(); }
  }

  /**
   * Success records paid with the order id and failure records error with its code, so a test
   * compares the whole sequence at once.
   */
  private void order(InnerBuyManager buy, Activity activity, int payType) {
    buy.orderWithCommodity(activity, payType, new OrderConfig(),
        result -> answers.add("paid " + result.getOrderId()), error -> answers.add("error " + error.getCode()));
  }

  /** The order request meets the hidden server address; with the server's order, WeChat Pay and Alipay answer unpaid. */
  @Test public void purchaseEndsUnpaid() throws Exception {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    InnerBuyManager buy = new InnerBuyManager(app);
    order(buy, activity, 1);
    await(1);
    assertEquals("error -1", answers.get(0));
    // The replacement answers at once on the calling thread, so the two orders after it need no
    // await.
    buy.networkApi = new ApiService(app) { // the order that the server creates
      @Override public void postIntPair(String user, String commodity, int num, int payType,
          Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        try {
          listener.onResponse(new JSONObject().put("", "order-1"));
        } catch (Exception e) {
          throw new AssertionError(e);
        }
      }
    };
    order(buy, activity, 1);
    // Pay type 2 takes the same path as type 1 and also ends with PaymentSdk.UNPAID.
    order(buy, activity, 2);
    assertEquals(List.of("error -1", "error " + PaymentSdk.UNPAID, "error " + PaymentSdk.UNPAID), answers);
  }

  /** The order-status check meets the hidden server address: no status, so no paid one. */
  @Test public void orderStatusIsNotPaid() throws Exception {
    new InnerBuyManager(app).queryOrderStatus("order-1",
        status -> answers.add("status " + status.getStatus()), error -> answers.add("error"));
    await(1);
    assertEquals(List.of("error"), answers);
  }

  /** After the session changes, the kept user is cleared once; the user fetched then is kept, not fetched again. */
  @Test public void globalUserIsFetchedOnceAfterTheSessionChanges() {
    InnerBuyManager buy = new InnerBuyManager(app);
    // A cached key that differs from the current session makes the first getGlobalUser clear the
    // kept user and fetch again.
    buy.cachedSessionKey = "an earlier session";
    int[] fetches = {0};
    buy.networkApi = new ApiService(app) {
      @Override public void postEmpty(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        fetches[0]++;
        try {
          listener.onResponse(new JSONObject().put("", 7L));
        } catch (Exception e) {
          throw new AssertionError(e);
        }
      }
    };
    buy.getGlobalUser(user -> answers.add("user " + user.getUserId()));
    buy.getGlobalUser(user -> answers.add("user " + user.getUserId()));
    assertEquals(List.of("user 7", "user 7"), answers);
    // The second call is served from the kept user, so the stub runs only once.
    assertEquals(1, fetches[0]);
  }

  /** The WeChat sign-in (as UserAttributionManager starts it) fails through the error listener that it registered. */
  @Test public void weChatSignInFails() throws Exception {
    IUserService users = ServiceManager.getService(IUserService.class);
    // The failure must reach the error listener and leave no user info and an empty
    // errorListeners, so the registered listener is removed once it has been called.
    users.loginByAdHead(user -> answers.add("signed in"), (VolleyError error) -> answers.add("failed"));
    await(1);
    assertEquals(List.of("failed"), answers);
    assertNull(users.getWxUserInfo());
    assertTrue(users.getSessionManager().errorListeners.isEmpty());
    // A null login result goes straight to the error listener and gives the second answer.
    users.getSessionManager().loginWithWxResult(null, user -> answers.add("signed in"), error -> answers.add("no result"));
    assertEquals("no result", answers.get(1));
  }
}
