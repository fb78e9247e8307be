/*
 * Drives an XYAdHandler through one position's waterfall and records, in order, every loader start
 * and listener answer as strings in the static events list. setUp registers TestSource under the
 * platform "test". load and loadAgain parse a config from item strings, start the load and pump
 * the main looper until "loaded" or "failed" appears. Each test then compares the whole list, so
 * both which loaders started and their order are checked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import com.alibaba.fastjson.JSON;
import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The ad engine: a request of the app (XYAdHandler) runs the position's waterfall of the config it is given. */
@RunWith(RobolectricTestRunner.class)
public class AdEngineTest {
  /**
   * Static so that the loaders made by the static TestSource can append to it; it is cleared in
   * setUp and again before each load.
   */
  static final List<String> events = new ArrayList<>();
  private XYAdHandler handler;

  /** A network of the test: its loaders answer as their ad id says (fill:<ecpm>, fail, silent). */
  static class TestSource extends AdConfig implements LoaderFactory {
    @Override public String getSourceType() { return "test"; }
    @Override public AdLoader createLoader(Context c, AdConfig s, PositionConfigBean.PositionConfigItem item, AdListener l, AdContainer a, String pos) {
      return new AdLoader(c, s, item, l, a, pos) {
        @Override protected void loadAd() {
          events.add("start " + getAdId());
          // For "fill:3", substring(5) drops the five characters "fill:" and gives an ecpm of 3.0,
          // which is set before completion is marked. An id such as "silent" matches neither
          // prefix and never answers.
          if (getAdId().startsWith("fill")) { setEcpm(Double.valueOf(getAdId().substring(5))); markLoadComplete(); }
          else if (getAdId().startsWith("fail")) markLoadFailed("no fill");
        }
        @Override public void showAd(Activity activity) { }
      };
    }
  }

  @Before public void setUp() {
    ServiceManager.initModules(RuntimeEnvironment.getApplication());
    AppBootstrap2.startApp(RuntimeEnvironment.getApplication(), false); // registers the ad sources
    AdSourceLoaderManager.requireInstance().loaders.put("test", new TestSource());
    events.clear();
  }

  /**
   * Example: item("fail1", "test", 1) gives {"adId":"fail1","adPlatform":"test","priorityS":1}.
   */
  private static String item(String adId, String platform, int priority) {
    return "{\"adId\":\"" + adId + "\",\"adPlatform\":\"" + platform + "\",\"priorityS\":" + priority + "}";
  }

  /** Loads position p1 with the config that the JSON (as the config cache stores it) gives, until the listener hears. */
  private void load(String... items) throws Exception {
    handler = new XYAdHandler(RuntimeEnvironment.getApplication(), new XYAdRequest("p1"), null, new AdLoadListener3() {
      @Override public void onAdLoaded() { events.add("loaded"); }
      @Override public void onAdFailed(String error) { events.add("failed"); }
    });
    loadAgain(items);
  }

  /** The same request loads the position again, until the listener hears. */
  private void loadAgain(String... items) throws Exception {
    PositionConfigBean config = JSON.parseObject("{\"adPosId\":\"p1\",\"adPositionType\":1,\"adConfig\":[" + String.join(",", items) + "]}", PositionConfigBean.class);
    // Cleared after parsing and before loading, so an answer left from the previous load cannot
    // end waitForListener at once.
    events.clear();
    handler.loadWithConfig(config, 0, 0);
    waitForListener();
  }

  static void waitForListener() throws InterruptedException {
    // Runs at most 100 rounds of 20 ms, about two seconds, each running the main looper's due
    // tasks. Delayed tasks are not brought forward, so the timeout test advances the clock itself.
    for (int i = 0; i < 100 && !events.contains("loaded") && !events.contains("failed"); i++) {
      Thread.sleep(20);
      ShadowLooper.idleMainLooper();
    }
  }

  @Test public void whenEverySourceFailsTheListenerHearsTheFailure() throws Exception {
    // Both priority-1 loaders start before the priority-2 one. The item on platform "unknown"
    // records no start, and a single failure comes after them all.
    load(item("fail1", "test", 1), item("fail2", "test", 1), item("fail3", "test", 2), item("x", "unknown", 2));
    assertEquals("[start fail1, start fail2, start fail3, failed]", events.toString());
  }

  @Test public void aFailedGroupHandsOnToTheNextAndItsAdStands() throws Exception {
    // The group holding fill:3 yields an ad, so the group holding fill:4 never starts, although
    // its ecpm is higher.
    load(item("fail1", "test", 1), item("fill:3", "test", 2), item("fill:4", "test", 3));
    assertEquals("[start fail1, start fill:3, loaded]", events.toString());
    assertEquals("fill:3", handler.getAdChain().getBestLoader().getAdId());
  }

  @Test public void aGroupThatDoesNotAnswerTimesOutAndHandsOn() throws Exception {
    load(item("silent", "test", 1), item("fill:3", "test", 2));
    // The first wait runs its full two seconds, because silent never answers and the timeout has
    // not fired yet.
    assertEquals("[start silent]", events.toString());
    ShadowLooper.idleMainLooper(XYAdHandler.LOAD_TIMEOUT, TimeUnit.MILLISECONDS);
    waitForListener();
    assertEquals("[start silent, start fill:3, loaded]", events.toString());
  }

  @Test public void aFailedRequestThatLoadsAgainWithAnAdNoLongerReportsTheFailure() throws Exception {
    load(); // a position with no sources: no chain
    // With an empty adConfig array the handler ends up marked failed; loading again on the same
    // handler clears the mark.
    assertTrue(handler.isLoadFailed());
    loadAgain(item("fill:3", "test", 1));
    assertEquals("[start fill:3, loaded]", events.toString());
    assertFalse(handler.isLoadFailed());
  }

  @Test public void aShownLoaderThatIsResetAndLoadsAgainHoldsAShowableAd() throws Exception {
    load(item("fill:3", "test", 1));
    AdLoader loader = handler.getAdChain().getBestLoader();
    loader.show(null, 0);
    // A shown loader is no longer offered; resetState followed by load makes it available again.
    assertEquals(null, loader.getAvailableLoader());
    loader.resetState(); // as the preloader does with a cached loader that it takes again
    loader.load();
    assertSame(loader, loader.getAvailableLoader());
  }
}
