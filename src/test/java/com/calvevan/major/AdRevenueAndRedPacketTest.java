/*
 * Tests three small paths. AdRevenueTracker turns an ad's eCPM into the day's average revenue and
 * stores the count and total so a new tracker starts from them. The red-packet event on
 * MainActivity requests the cash interstitial only once. The call-intent callback records the
 * status it is given and passes it on, with no answer passed on as false.
 */
package com.calvevan.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.calvevan.major.business.ad.CashRedPacketInsertAd;
import com.calvevan.major.module.main.MainActivity;
import com.rn.io.utils.CallIntentUtilsCallIntent1;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import unnamed.AdRevenueTracker;
import unnamed.CallIntentRecorder;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class AdRevenueAndRedPacketTest {

  private Object field(Object owner, String name) throws Exception {
    Field f = owner.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f.get(owner);
  }

  @Test public void anAdsRevenueUpdatesTheDaysAverageAndIsKeptForTheNextStart() {
    List<String> updates = new ArrayList<>();
    new AdRevenueTracker().recordRevenue("pos", 1.0, updates::add);
    assertEquals(List.of("0.100"), updates); // eCPM 1.0 x 100 / 1000, three places

    // A new tracker reads back the stored count 1 and the stored total 1.0, the eCPM recorded
    // above.
    AdRevenueTracker restarted = new AdRevenueTracker();
    assertEquals(1, restarted.showCount);
    assertEquals(0, restarted.accumulativeAmount.compareTo(BigDecimal.ONE));
  }

  @Test public void theRedPacketEventOnTheMainScreenRequestsTheInterstitialOnce() throws Exception {
    SPUtils.getInstance().clear();
    // These flags and enableAds open the gates the red-packet interstitial checks before it
    // requests.
    PrefsHelper.putBoolean("config_ready", true);
    PrefsHelper.putBoolean("plaque_suppressed", true);
    CashRedPacketInsertAd.Companion.enableAds();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // redPacketAd is a private field of MainActivity; its interstitial stays null until the event
    // arrives.
    Object ad = field(main, "redPacketAd");
    assertNull(field(ad, "interstitialAd"));

    CashRedPacketInsertAd.Companion.showNow();
    // The event is delivered on the main looper, so idling it lets the ad react.
    ShadowLooper.idleMainLooper();
    Object first = field(ad, "interstitialAd");
    assertNotNull(first);
    CashRedPacketInsertAd.Companion.showNow();
    ShadowLooper.idleMainLooper();
    // A second event keeps the same interstitial object, so no second request is made while the
    // first is held.
    assertEquals(first, field(ad, "interstitialAd"));
  }

  @Test public void theCallIntentAnswerIsRecordedAndHandedOnAndNoAnswerCountsAsOff() {
    List<Boolean> statuses = new ArrayList<>();
    CallIntentUtilsCallIntent1 callback = new CallIntentUtilsCallIntent1(status -> {
      statuses.add(status);
      return Unit.INSTANCE;
    });
    // An answer holding true under the key the callback reads sets the recorder's status and
    // passes true on.
    callback.invoke(new JSONObject().fluentPut("", true));
    assertTrue(CallIntentRecorder.INSTANCE.getStatus());
    callback.invoke(null);
    // A null answer reaches the caller as false.
    assertEquals(List.of(true, false), statuses);
    assertTrue(CallIntentRecorder.INSTANCE.getStatus()); // no answer leaves the last status
  }
}
