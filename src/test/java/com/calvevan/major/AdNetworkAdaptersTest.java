/*
 * Tests how the ad engine turns a position's config into each network's adapter, what request that
 * adapter builds and what error the load ends with. create puts a one-entry type table into
 * AdSourceRegistry, registers the network's source class and asks AdWaterfallLoader.loadSingle for
 * the loader, and load then runs it until done and requires a failure. The tests read the built
 * SDK request objects through fields, some by reflection. Two more tests cover a position type
 * that the network does not list, which yields the error loader, and the Baidu bid price
 * adjustment. setUp saves the registry's table and tearDown puts it back, because create
 * overwrites it.
 */
package com.calvevan.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.util.AdError;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean.PositionConfigItem;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;
import com.xiang.yun.major.adunit.baiducore.BaiduSource;
import com.xiang.yun.major.adunit.csjcore.CSJSource;
import com.xiang.yun.major.adunit.gdtcore.GDTSource;
import com.xiang.yun.major.adunit.kuaishoucore.KuaiShouSource;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import unnamed.AdConfig;
import unnamed.AdContainer;
import unnamed.AdSourceLoaderManager;
import unnamed.AdSourceRegistry;
import unnamed.AdWaterfallLoader;
import unnamed.AppBootstrap2;
import unnamed.BaiduExpressAd;
import unnamed.CsjSplashAdapter;
import unnamed.ErrorAdLoader;
import unnamed.RewardVideoAdHolder;
import unnamed.ServiceManager;
import unnamed.SplashAdHolder;

/**
 * Each network's adapter as the engine makes it for a source of a position, the request that it builds and the
 * stand-in SDK's no-fill error handed back as the load's failure. The networks' names are hidden (""): all sources are
 * registered under one name, and the kinds of ad that each network's position types name (AdSourceRegistry) all land
 * under it too, the last (empty) table winning. So each test registers one source and gives its network's table.
 */
@RunWith(RobolectricTestRunner.class)
public class AdNetworkAdaptersTest {
  private Activity activity;
  /**
   * The registry's table as found in setUp, kept so tearDown can restore it after create has
   * replaced it.
   */
  private Map<Integer, AdSourceType> hiddenTable;

  @Before public void setUp() {
    ServiceManager.initModules(RuntimeEnvironment.getApplication());
    AppBootstrap2.startApp(RuntimeEnvironment.getApplication(), false);
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    hiddenTable = AdSourceRegistry.sourceMaps.get("");
  }

  @After public void tearDown() {
    AdSourceRegistry.sourceMaps.put("", hiddenTable);
  }

  private PositionConfigItem item(String adId, int type) {
    // SupportNonPublicField lets fastjson set fields that have no public setter, so adId and
    // adPositionType land in the item; adPlatform matches the name create registers the source
    // under.
    return JSON.parseObject("{adId:'" + adId + "',adPlatform:'',adPositionType:" + type + "}",
        PositionConfigItem.class, Feature.SupportNonPublicField);
  }

  /** The engine's path from a position's source to its loader: the registered source of the item's network makes it. */
  private AdLoader create(Class<? extends AdConfig> source, PositionConfigItem item, AdSourceType kind, AdContainer container) {
    // The single entry maps the item's position type to the wanted kind, which decides which
    // adapter class the engine builds.
    AdSourceRegistry.sourceMaps.put("", Collections.singletonMap(item.getAdPositionType(), kind));
    AdSourceLoaderManager.requireInstance().registerLoaderClass("", source);
    // The 5000 passed here is the value the GDT splash test later finds as the SDK request's
    // fetchDelay.
    return AdWaterfallLoader.loadSingle("scene", activity, item, null, container, null, 5000, "pos", null, 0);
  }

  private void load(AdLoader loader) throws InterruptedException {
    loader.load();
    // Polls for up to 250 rounds of 20 ms, about 5 s, running the main looper's tasks each round
    // so the SDK's callbacks reach the loader.
    for (int i = 0; i < 250 && !loader.isDone(); i++) {
      Thread.sleep(20);
      ShadowLooper.idleMainLooper();
    }
    // Every adapter in this class must end its load failed, with the SDK's error kept as the load
    // error.
    assertTrue(loader.isFailed());
  }

  private Object field(Object owner, Class<?> type, String name) throws Exception {
    Field f = type.getDeclaredField(name);
    f.setAccessible(true);
    return f.get(owner);
  }

  @Test public void gdtSplashAsksForTheSlotAndFailsWithTheSdkError() throws Exception {
    AdLoader loader = create(GDTSource.class, item("gdt-slot", 8), AdSourceType.SPLASH, null);
    assertEquals(SplashAdHolder.class, loader.getClass());
    load(loader);
    // splashAd is private to SplashAdHolder, so it is read by reflection on that class rather than
    // on the loader's runtime class.
    SplashAD ad = (SplashAD) field(loader, SplashAdHolder.class, "splashAd");
    assertEquals("gdt-slot", ad.posId);
    assertEquals(5000, ad.fetchDelay);
    assertNull(ad.token); // not a server bid: no bid token
    // The load error is the SDK's no-fill code followed directly by its message, as string
    // concatenation joins them.
    assertEquals(AdError.NO_FILL + AdError.NO_FILL_MSG, loader.getLoadError());
  }

  @Test public void csjSplashAsksForTheSlotAtItsContainersSizeAndFailsWithTheSdkError() throws Exception {
    FrameLayout view = new FrameLayout(activity);
    // layout() gives the view a 600 x 900 size without a layout pass, and the adapter reads that
    // size from the bound container into the slot's image width and height.
    view.layout(0, 0, 600, 900);
    AdContainer container = new AdContainer();
    container.bind(view);
    CsjSplashAdapter loader = (CsjSplashAdapter) create(CSJSource.class, item("csj-slot", 7), AdSourceType.SPLASH, container);
    AdSlot slot = loader.buildSlot();
    assertEquals("csj-slot", slot.codeId);
    assertEquals(600, slot.imageWidth);
    assertEquals(900, slot.imageHeight);
    // A server bid's markup set on the adapter goes into the next slot it builds; it is cleared
    // again so that the real load below runs as a plain request.
    loader.bidAdm = "won-bid";
    assertEquals("won-bid", loader.buildSlot().bidAdm);
    loader.bidAdm = null;
    load(loader);
    assertEquals(TTAdNative.NO_FILL + TTAdNative.NO_FILL_MSG, loader.getLoadError());
  }

  @Test public void baiduExpressAsksForThePlaceAndFailsWithTheSdkError() throws Exception {
    AdLoader loader = create(BaiduSource.class, item("baidu-place", 2), AdSourceType.FEED, null);
    assertEquals(BaiduExpressAd.class, loader.getClass());
    assertEquals("baidu-place", ((BaiduExpressAd) loader).nativeManager.adPlaceId);
    load(loader);
    assertEquals(BaiduNativeManager.NO_FILL + BaiduNativeManager.NO_FILL_MSG, loader.getLoadError());
    AdLoader fullVideo = create(BaiduSource.class, item("baidu-video", 5), AdSourceType.FULL_VIDEO, null);
    load(fullVideo); // this adapter fails the load with the SDK's reason itself
    // Unlike the other adapters, the error here is the message alone, with no code in front of it.
    assertEquals(FullScreenVideoAd.NO_FILL_MSG, fullVideo.getLoadError());
  }

  @Test public void kuaishouRewardVideoAsksForTheSceneAndFailsWithTheSdkError() throws Exception {
    // Kuaishou's scene takes a numeric position id, so the adId "7001" must come out as the long
    // 7001.
    RewardVideoAdHolder loader = (RewardVideoAdHolder) create(KuaiShouSource.class, item("7001", 1), AdSourceType.REWARD_VIDEO, null);
    loader.bidResponse = "won-bid";
    KsScene scene = loader.createSceneBuilder().build();
    assertEquals(7001L, scene.posId);
    assertEquals("won-bid", scene.bidResponse);
    loader.bidResponse = null;
    load(loader);
    assertEquals(KsLoadManager.NO_FILL + KsLoadManager.NO_FILL_MSG, loader.getLoadError());
  }

  @Test public void aPositionTypeThatTheNetworkDoesNotNameGetsTheErrorLoader() {
    AdSourceLoaderManager.requireInstance().registerLoaderClass("", GDTSource.class);
    PositionConfigItem item = item("gdt-slot", 8);
    // No create call happens here, so the registry keeps the table from setUp, which does not list
    // type 8; loadAd then returns the error loader, and loadSingle returns null.
    assertEquals(ErrorAdLoader.class, AdWaterfallLoader.loadAd(activity, new GDTSource(), item, null, null, "pos").getClass());
    assertNull(AdWaterfallLoader.loadSingle("scene", activity, item, null, null, null, 5000, "pos", null, 0));
  }

  @Test public void aBaiduBidWinIsPricedAtMostOneAboveTheRunnerUp() {
    // Both adapters are Baidu feeds, so calcAdjustedPrice compares like with like.
    BaiduExpressAd winner = (BaiduExpressAd) create(BaiduSource.class, item("a", 2), AdSourceType.FEED, null);
    BaiduExpressAd other = (BaiduExpressAd) create(BaiduSource.class, item("b", 2), AdSourceType.FEED, null);
    winner.setEcpm(12.5);
    other.setEcpm(8.0);
    // Traced: the runner-up's 8.0 plus one is 9.0, which in cents is 900 and lies below the
    // winner's own 1250.
    assertEquals(900, winner.calcAdjustedPrice(other)); // the runner-up's price plus one, in cents
    other.setEcpm(20.0);
    // With a runner-up at 20.0, one above would be 2100, so the price is capped at the winner's
    // own 1250; with no runner-up it is also 1250.
    assertEquals(1250, winner.calcAdjustedPrice(other)); // never above its own
    assertEquals(1250, winner.calcAdjustedPrice(null));
    assertEquals(12.34, winner.parsePrice("1234"), 0.001); // a bid's price comes in cents
    // An empty price string gives -1 rather than a thrown exception.
    assertEquals(-1, winner.parsePrice(""), 0);
  }
}
