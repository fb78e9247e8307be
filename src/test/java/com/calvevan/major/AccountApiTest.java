/*
 * Robolectric tests that the account calls answer through their failure paths. AccountApi's
 * user-info query and its phone login each report to a recorder that notes the call's name and
 * outcome, and a failed deactivation must show exactly one toast while its activity stays open.
 */
package com.calvevan.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.alibaba.fastjson.JSONObject;
import com.calvevan.major.business.net.bean.account.LoginResultBean;
import com.calvevan.major.business.net.bean.account.UserInfo;
import com.telravik.tool.network.response.IResponse;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import unnamed.AccountApi;
import unnamed.AppBootstrap2;

@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {
  /**
   * Both recorders append to this list, as the call's name followed by "ok" or "failed", so a test
   * can check which callbacks ran and how often.
   */
  private final List<String> results = new ArrayList<>();

  private <T> IResponse<T> recorder(String name) {
    return new IResponse<T>() {
      @Override public void onSuccess(T result) { results.add(name + " ok"); }
      @Override public void onFailure(String code, String msg) { results.add(name + " failed"); }
    };
  }

  @Test public void accountCallsSendTheirRequestsAndEndInTheErrorPathWithNoServerAddress() throws Exception {
    AccountApi.queryUserInfo(this.<UserInfo>recorder("user"));
    JSONObject login = new JSONObject();
    login.put("phone", "1");
    AccountApi.login(login, this.<LoginResultBean>recorder("login"));
    // Polls for up to 500 rounds of 10 ms, about 5 s, and runs the main looper's pending tasks
    // each round so that answers posted there are delivered; it stops as soon as both entries are
    // in.
    for (int i = 0; i < 500 && results.size() < 2; i++) {
      Thread.sleep(10);
      ShadowLooper.idleMainLooper();
    }
    // Exactly two entries means each call answered once, and the next check requires both answers
    // to be failures.
    assertEquals(2, results.size());
    assertTrue(results.contains("user failed") && results.contains("login failed"));
  }

  @Test public void aFailedDeactivationIsToldAndTheScreensStayOpen() throws Exception {
    Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
    AppBootstrap2.deactivateAccount(screen);
    // Waits until a toast has been shown before counting them.
    MagnifierTest.await(() -> ShadowToast.shownToastCount() > 0);
    assertEquals(1, ShadowToast.shownToastCount());
    // The failure must leave the activity running rather than finishing it.
    assertFalse(screen.isFinishing());
  }
}
