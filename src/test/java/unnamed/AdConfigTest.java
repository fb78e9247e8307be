package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.alibaba.fastjson.JSON;
import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.component.beans.pb.AdConfigProto;
import com.xiang.yun.component.beans.pb.AdPresetStrategyProto;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PreLoadBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** How a request for a position gets its config: stored, preset or fetched (the config server's URL is hidden, so a fetch fails). */
@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
  private final List<String> events = new ArrayList<>();

  @Before public void setUp() {
    ServiceManager.initModules(RuntimeEnvironment.getApplication()); // as the SDK's start does
    AppBootstrap2.startApp(RuntimeEnvironment.getApplication(), false); // as the splash step does after the privacy consent
  }

  /** A position's config as the server's answer reads once converted. */
  private static PositionConfigBean serverConfig(String pos) {
    return JSON.parseObject("{\"adPosId\":\"" + pos + "\",\"adPositionType\":2,\"adConfig\":[{\"adId\":\"a1\",\"adPlatform\":\"CSJ\",\"priorityS\":1}]}", PositionConfigBean.class);
  }

  private XYAdHandler request(String pos) throws Exception {
    XYAdHandler handler = new XYAdHandler(RuntimeEnvironment.getApplication(), new XYAdRequest(pos), new AdContainer(), new AdLoadListener3() {
      @Override public void onAdLoaded() { events.add("loaded"); }
      @Override public void onAdFailed(String error) { events.add("failed"); }
    });
    handler.load();
    for (int i = 0; i < 250 && events.isEmpty(); i++) { // the config fetch runs off the main thread
      Thread.sleep(20);
      ShadowLooper.idleMainLooper();
    }
    return handler;
  }

  @Test public void aPositionWithNoConfigToHandIsFetchedAndTheFailedFetchFailsTheRequest() throws Exception {
    XYAdHandler handler = request("cfg-none");
    assertTrue(AdPositionReporter.isReported("cfg-none")); // the fetch was built and sent
    assertEquals(List.of("failed"), events);
    assertNull(handler.getPositionConfig());
  }

  @Test public void aConfigStoredThroughTheCacheIsReadBackWithoutAFetch() throws Exception {
    PositionConfigBean stored = serverConfig("cfg-stored");
    AdPositionCache.cachePositionConfig("cfg-stored", stored);
    XYAdHandler handler = request("cfg-stored");
    assertSame(stored, handler.getPositionConfig());
    assertFalse(AdPositionReporter.isReported("cfg-stored"));
    assertEquals(1, events.size()); // the waterfall ran with it and ended: no network stands under the hidden names
  }

  @Test public void aConfigStoredInAnEarlierRunIsRefetchedAndStandsInWhenTheFetchFails() throws Exception {
    AdPositionCache.cachePositionConfig("cfg-old", serverConfig("cfg-old"));
    for (int i = 0; i < 100 && MmkvStore.getMmkv(AdPositionCache.bucketStoreName).decodeString("cfg-old", null) == null; i++) {
      Thread.sleep(20);
    }
    AdPositionCache.positionConfigCache.evictAll(); // a new run: only the stored copy is left
    XYAdHandler handler = request("cfg-old");
    assertTrue(AdPositionReporter.isReported("cfg-old"));
    PositionConfigBean config = handler.getPositionConfig();
    assertTrue(config.isConfigFromCache());
    assertEquals("a1", config.getAdConfig().get(0).getAdId()); // the stored copy keeps its sources
    assertEquals("CSJ", config.getAdConfig().get(0).getAdPlatform());
    assertEquals(2, config.getAdPositionType());
  }

  @Test public void aPresetStrategyAnswersForItsPositionsWithoutAFetch() throws Exception {
    PresetStrategyManager presets = new PresetStrategyManager();
    assertFalse(presets.load(RuntimeEnvironment.getApplication()).hasBytes); // the preset asset's name is hidden
    byte[] asset = AdPresetStrategyProto.PresetStrategyData.newBuilder().addData(AdPresetStrategyProto.PersetStrategy.newBuilder()
        .setAdConfig(AdConfigProto.AdConfigResp.newBuilder().setAdPositionType(3)
            .addAdConfig(AdConfigProto.AdConfigItem.newBuilder().setAdId("p1").setAdPlatform("GDT")))
        .addAdPositionIdList("cfg-preset").setAdPositionType(3)).build().toByteArray();
    Field field = AdConfigLoaderFactory.class.getDeclaredField("presets");
    field.setAccessible(true);
    field.set(AdConfigLoaderFactory.getInstance(), presets.parseStrategies(asset));

    XYAdHandler handler = request("cfg-preset");
    assertFalse(AdPositionReporter.isReported("cfg-preset"));
    PositionConfigBean config = handler.getPositionConfig();
    assertTrue(config.isUsePresetCache());
    assertEquals("cfg-preset", config.getAdPosId());
    assertEquals("p1", config.getAdConfig().get(0).getAdId());
    assertFalse(AdConfigLoaderFactory.getInstance().loadConfig("cfg-preset", 2).hasBean); // a preset holds for its position type only
  }

  @Test public void theSdkConfigStandsInForAFetchForHalfAnHour() throws Exception {
    AppBootstrap2.setInitFlag(true); // as the splash step does once the SDK started
    AdConfig3 config = new AdConfig3();
    config.whitelist = List.of("GDT");
    config.results = List.of(new AdConfig3.PositionResult());
    AdPositionCache.saveSourceCounts(config); // kept with the time it came
    AdConfigManager fresh = new AdConfigManager();
    fresh.refresh();
    assertEquals(List.of("GDT"), fresh.whitelist);
    assertTrue(fresh.lastLoadTime > 0);

    SdkCountsSnapshot old = AdPositionCache.loadSdkCounts();
    old.timestamp -= 31 * 60_000L;
    MmkvStore.getMmkv(AdPositionCache.mainStoreName).encode(AdPositionCache.sdkCountsKey, JSON.toJSONString(old));
    AdConfigManager expired = new AdConfigManager();
    expired.refresh(); // fetched again: the fetch fails, and the stored config stands in
    for (int i = 0; i < 250 && expired.lastLoadTime != 0; i++) {
      Thread.sleep(20);
      ShadowLooper.idleMainLooper();
    }
    assertEquals(0, expired.lastLoadTime);
    assertEquals(List.of("GDT"), expired.whitelist);
  }

  @Test public void theSourceListsAllowTheirSourcesOnly() {
    AdConfig3 config = new AdConfig3();
    config.whitelist = List.of("GDT");
    config.threshold = 0;
    config.ruleConfig = new AdConfig3.RuleConfig();
    config.ruleConfig.sourceIds = List.of("csj");
    config.ruleConfig.pendingSources = List.of("KS");
    AdConfigManager manager = new AdConfigManager();
    manager.applyConfig(config);
    assertTrue(manager.isAllowed("GDT")); // the white list passes
    assertFalse(manager.isAllowed("BAIDU")); // a sample of 0 % lets no other source in
    assertTrue(manager.containsSource("CSJ")); // the config's sources, in any case
    assertFalse(manager.containsSource("GDT"));
    assertTrue(manager.containsSourceId("KS"));
    assertFalse(manager.containsSourceId(""));
    config.ruleConfig.sourceIds = null;
    assertEquals(manager.isEnabled(), manager.containsSource("CSJ")); // without a list the switch decides
  }

  /** A position's show counts without entries are saved as any others (their size counts as 0). */
  @Test public void showCountsWithoutEntriesAreSaved() {
    CacheSyncHelper.saveItem(new AdCountHolder.TileDescriptor());
  }

  @Test public void preloadStartsItsPositionsAQueueAtATimeAndLeavesOnesThePoolHolds() throws Exception {
    AppBootstrap2.setInitFlag(true); // as the splash step does once the SDK started
    AdLoader loaded = new AdLoader(RuntimeEnvironment.getApplication(), null, serverConfig("pre-pooled").getAdConfig().get(0), null, null, "pre-pooled") {
      @Override protected void loadAd() { markLoadComplete(); }
      @Override public void showAd(Activity activity) { }
    };
    loaded.load(); // a loader of an earlier load, kept in the pool of loaded ads
    AdLoaderFactory2.getAdManagerCallback().fetchAd("pre-pooled", loaded);
    assertTrue(AdLoaderFactory2.getAdManagerCallback().isCached("pre-pooled"));
    PreLoadBean bean = new PreLoadBean();
    bean.adLoadQueueSize = 2;
    bean.positionList = new ArrayList<>();
    for (String id : new String[] {"pre-pooled", "pre-a", "pre-b", "pre-c"}) {
      PreLoadBean.AdConfigBean position = new PreLoadBean.AdConfigBean();
      position.adPosId = id;
      bean.positionList.add(position);
    }
    PreLoadManager preload = PreLoadManager.getInstance();
    preload.loadBean(bean, false);
    assertEquals(Set.of("pre-a", "pre-b"), preload.loadingPosIds);
    for (int i = 0; i < 250 && !preload.loadingPosIds.isEmpty(); i++) {
      Thread.sleep(20);
      ShadowLooper.idleMainLooper();
    }
    assertTrue(preload.loadingPosIds.isEmpty()); // each failed load hands on to the next position
    assertTrue(AdPositionReporter.isReported("pre-c"));
    assertFalse(AdPositionReporter.isReported("pre-pooled"));
  }
}
