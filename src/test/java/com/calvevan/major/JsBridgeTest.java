/*
 * Checks that a call made through the page's JavaScript interface reaches the native handler and
 * that the handler's answer comes back to the page as a call of the named callback. callFromPage
 * acts as the page's script by invoking the interface's call method reflectively, then reads the
 * last script the WebView evaluated.
 */
package com.calvevan.major;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import java.lang.reflect.Method;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import unnamed.WebPageActivity;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

  /** What the page's script does: _dsbridge.call(method, {"data": ..., "_dscbstub": callback}). */
  private String callFromPage(WebPageActivity page, String method, String callback) throws Exception {
    Object bridge = shadowOf(page.webView).getJavascriptInterface("_dsbridge");
    Method call = bridge.getClass().getMethod("call", String.class, String.class);
    // getMethod finds the public method, but invoking it still needs setAccessible when the
    // interface's class itself is not public.
    call.setAccessible(true);
    // The argument is the JSON the page would send: empty data and the callback's name under
    // _dscbstub.
    call.invoke(bridge, method, "{\"data\":{},\"_dscbstub\":\"" + callback + "\"}");
    ShadowLooper.idleMainLooper();
    return shadowOf(page.webView).getLastEvaluatedJavascript();
  }

  @Test public void thePagesCallReachesJsBridgeApiAndItsAnswerCallsThePageBack() throws Exception {
    WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class,
        new Intent().putExtra(WebPageActivity.EXTRA_URL, "https://example.com/")).setup().get();

    // The answer is the callback applied to the JSON-quoted result, so the permission check
    // reports false before the grant and true after it.
    assertEquals("cb1(" + JSONObject.quote("{\"\":false}") + ")", callFromPage(page, "checkHasLocationPermission", "cb1"));
    shadowOf(page.getApplication()).grantPermissions(""); // the hidden name of the permission asked for
    assertEquals("cb2(" + JSONObject.quote("{\"\":true}") + ")", callFromPage(page, "checkHasLocationPermission", "cb2"));
    // no WeChat sign-in on this device: the answer is empty
    assertEquals("cb3()", callFromPage(page, "nyWechatLogin", "cb3"));
  }
}
