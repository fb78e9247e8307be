/*
 * Checks that analytics events reach the Sensors Data SDK by installing a listener on its shared
 * instance and counting the events it reports. The listener accepts both the expected event name
 * and an empty name, so an event tracked under either would be counted. After both tracking calls,
 * the test idles the main looper until something arrives, then waits a little longer so that any
 * second event would also be counted.
 */
package com.calvevan.major;

import static org.junit.Assert.assertEquals;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import unnamed.AnalyticsHelper;
import unnamed.EventTracker;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
  /** EventTracker hands trackEvent2 the hidden (empty) name, so nothing is tracked; a named event reaches Sensors Data. */
  @Test public void eventTrackerStopsAtHiddenNameAndNamedEventReachesSensorsData() throws Exception {
    AnalyticsHelper.initSdk(RuntimeEnvironment.getApplication());
    List<JSONObject> tracked = new CopyOnWriteArrayList<>();
    SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
      @Override public void trackEvent(JSONObject event) {
        // Empty-named events are collected too, so the size check below also fails if the helper
        // tracked an event under an empty name.
        if ("font_size_choice".equals(event.optString("event")) || event.optString("event").isEmpty()) tracked.add(event);
      }
      @Override public void login() {}
      @Override public void logout() {}
      @Override public void identify() {}
      @Override public void resetAnonymousId() {}
    });
    EventTracker.trackEvent("font_size_choice", "large");
    AnalyticsHelper.trackEvent2("font_size_choice", new JSONObject().put("size", "large"));
    // The SDK reports events asynchronously. The loop polls up to 100 times at 100 ms each, about
    // 10 s in all, and idles the main looper each time, stopping as soon as one event is seen.
    for (int i = 0; i < 100 && tracked.isEmpty(); i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(100);
    }
    // This extra pause gives a late second event time to land before the count is checked.
    Thread.sleep(300);
    assertEquals(1, tracked.size());
    // The size value passed in the JSONObject to trackEvent2 comes back under the event's
    // "properties" object.
    assertEquals("large", tracked.get(0).getJSONObject("properties").getString("size"));
  }
}
