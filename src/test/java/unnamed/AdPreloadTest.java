package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.alibaba.fastjson.JSON;
import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PreLoadBean;
import com.xiang.yun.major.adcore.core.XYAdHandler;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Preload: a position's loaded ad stands in the pool, and a later request for the position takes it without a load. */
@RunWith(RobolectricTestRunner.class)
public class AdPreloadTest {
  private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 250 && !done.getAsBoolean(); i++) { // the config and the loads run off the main thread
      Thread.sleep(20);
      ShadowLooper.idleMainLooper();
    }
  }

  /** A queued request whose position is loading already starts no load: the queue goes on to the next one. */
  @Test public void aQueuedRequestAlreadyLoadingPassesTheQueueOn() {
    ServiceManager.initModules(RuntimeEnvironment.getApplication());
    AppBootstrap2.startApp(RuntimeEnvironment.getApplication(), false);
    Robolectric.buildActivity(Activity.class).setup(); // the top activity that the loads take
    AdPreloadManager preload = AdPreloadManager.getInstance();
    XYAdRequest loading = new XYAdRequest("loading-pos");
    preload.markActive(loading);
    preload.enqueue(loading);
    preload.enqueue(new XYAdRequest("next-pos"));
    preload.processQueue();
    assertTrue(preload.pendingQueue.isEmpty());
  }

  @Test public void aPreloadedAdStandsInThePoolAndALaterRequestTakesItWithoutALoad() throws Exception {
    ServiceManager.initModules(RuntimeEnvironment.getApplication());
    AppBootstrap2.startApp(RuntimeEnvironment.getApplication(), false);
    AppBootstrap2.setInitFlag(true); // as the splash step does once the SDK started
    AdSourceLoaderManager.requireInstance().loaders.put("test", new AdEngineTest.TestSource()); // its loaders fill at once
    AdEngineTest.events.clear();
    AdPositionCache.cachePositionConfig("pre-pos", JSON.parseObject("{\"adPosId\":\"pre-pos\",\"adPositionType\":1,\"enableCache\":true,"
        + "\"adConfig\":[{\"adId\":\"fill:3\",\"adPlatform\":\"test\",\"priorityS\":1}]}", PositionConfigBean.class));
    PreLoadBean bean = new PreLoadBean();
    bean.adLoadQueueSize = 1;
    bean.positionList = new ArrayList<>();
    PreLoadBean.AdConfigBean position = new PreLoadBean.AdConfigBean();
    position.adPosId = "pre-pos";
    bean.positionList.add(position);
    PreLoadManager.getInstance().loadBean(bean, false);
    waitFor(() -> PreLoadManager.getInstance().loadingPosIds.isEmpty());
    assertEquals(List.of("start fill:3"), AdEngineTest.events);
    assertTrue(AdLoaderFactory2.getAdManagerCallback().isCached("pre-pos"));

    List<String> heard = new ArrayList<>();
    XYAdHandler later = new XYAdHandler(RuntimeEnvironment.getApplication(), new XYAdRequest("pre-pos"), new AdContainer(), new AdLoadListener3() {
      @Override public void onAdLoaded() { heard.add("loaded"); }
      @Override public void onAdFailed(String error) { heard.add("failed"); }
    });
    later.load();
    waitFor(() -> !heard.isEmpty());
    assertEquals(List.of("loaded"), heard);
    assertEquals(List.of("start fill:3"), AdEngineTest.events); // no new load
    assertEquals("fill:3", later.getAdChain().headLoader.getAdId());
    assertFalse(AdLoaderFactory2.getAdManagerCallback().isCached("pre-pos")); // taken: the pool offers it no more
  }
}
