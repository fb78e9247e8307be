package unnamed;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The engine's bidding: a position's bid sources load beside its waterfall; the highest eCPM above the floor is the ad. */
@RunWith(RobolectricTestRunner.class)
public class AdBiddingTest {
  private static final List<String> events = AdEngineTest.events;
  private XYAdHandler handler;

  @Before public void setUp() {
    ServiceManager.initModules(RuntimeEnvironment.getApplication());
    AppBootstrap2.startApp(RuntimeEnvironment.getApplication(), false);
    AdSourceLoaderManager.requireInstance().loaders.put("test", new AdEngineTest.TestSource());
    events.clear();
  }

  /** A source of the test network (AdEngineTest.TestSource): a bid source when bidding is 1. */
  private static String item(String adId, int bidding) {
    return "{\"adId\":\"" + adId + "\",\"adPlatform\":\"test\",\"priorityS\":1,\"biddingTypeByDefault\":" + bidding + "}";
  }

  /** Loads p1 with a bidding position's config, read back from the cache or fresh from the config step. */
  private void load(boolean fromCache, Double floor, String bid, String waterfall) throws Exception {
    PositionConfigBean config = JSON.parseObject("{\"adPosId\":\"p1\",\"adPositionType\":1,\"bidStrategy\":true,\"configFromCache\":"
        + fromCache + ",\"bidConfigs\":[" + bid + "],\"adConfig\":[" + waterfall + "]}", PositionConfigBean.class);
    handler = new XYAdHandler(RuntimeEnvironment.getApplication(), new XYAdRequest("p1"), null, new AdLoadListener3() {
      @Override public void onAdLoaded() { events.add("loaded"); }
      @Override public void onAdFailed(String error) { events.add("failed"); }
    });
    if (floor != null) {
      new XYAdHandler.StatHelper(handler).reportBid(floor, "test", "p1"); // the floor that the request's bidding set
    }
    handler.loadWithConfig(config, 0, 0);
    AdEngineTest.waitForListener();
  }

  @Test public void aCachedConfigLoadsTheWaterfallBesideTheBidsAndTheHighestBidIsTheAd() throws Exception {
    load(true, null, item("fill:3", 1) + "," + item("fill:5", 1), item("fill:2", 0));
    assertEquals("[start fill:2, start fill:3, start fill:5, loaded]", events.toString());
    assertEquals("fill:5", handler.getAdChain().getBestLoader().getAdId());
  }

  /** The server's bidding (S2S) starts when the bids have not answered in time; its request stops at the hidden AES key. */
  @Test public void serverBiddingStopsAtTheHiddenKeyAndTheListenerHearsTheFailure() throws Exception {
    load(false, null, item("silent", 1), item("fill:2", 0));
    assertEquals("[start silent]", events.toString());
    ShadowLooper.idleMainLooper(XYAdHandler.LOAD_TIMEOUT, TimeUnit.MILLISECONDS);
    AdEngineTest.waitForListener();
    assertEquals("[start silent, failed]", events.toString());
  }

  @Test public void aBidUnderTheFloorIsNotTakenAndTheWaterfallsAdStands() throws Exception {
    load(true, 4.0, item("fill:3", 1), item("fill:2", 0));
    assertEquals("[start fill:2, start fill:3, loaded]", events.toString());
    assertEquals("fill:2", handler.getAdLoader().getAdId());
  }

  @Test public void anExpiredAdIsPassedOverForTheNextHighest() throws Exception {
    load(true, null, item("fill:3", 1) + "," + item("fill:5", 1), "");
    AdLoader best = handler.getAdChain().getBestLoader();
    best.setTimeout(1);
    Thread.sleep(5);
    assertEquals("fill:3", handler.getAdChain().getBestLoader().getAdId());
  }
}
