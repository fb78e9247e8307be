package com.calvevan.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AdStatsReporter;
import unnamed.AnalyticsUtils;
import unnamed.ReportDispatcher;
import unnamed.ServiceManager;
import com.xiang.yun.common.base.services.IModuleSceneAdService;

/** Analytics events: AdStatsReporter and AnalyticsUtils hand them on. */
@RunWith(RobolectricTestRunner.class)
public class ReportFlowTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final List<Throwable> uncaught = new CopyOnWriteArrayList<>();
  private final List<String> dispatched = new CopyOnWriteArrayList<>();
  private Thread.UncaughtExceptionHandler previous;

  @Before public void setUp() {
    previous = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler((t, e) -> uncaught.add(e));
    ServiceManager.initModules(app);
  }

  @After public void tearDown() {
    Thread.setDefaultUncaughtExceptionHandler(previous);
    ServiceManager.modules.clear();
  }

  private String stacks() {
    StringWriter out = new StringWriter();
    for (Throwable e : uncaught) e.printStackTrace(new PrintWriter(out));
    return out.toString();
  }

  /** Records what AdStatsReporter hands on, in place of its ReportDispatcher. */
  private AdStatsReporter recordingReporter() {
    AdStatsReporter reporter = AdStatsReporter.getInstance(app);
    reporter.dispatcher = new ReportDispatcher(app) {
      @Override public void dispatch(String name, JSONObject data) { dispatched.add(name + data); }
    };
    return reporter;
  }

  /** With the Android id off, AdStatsReporter keeps its events and sends them when flushed. */
  @Test public void adStatsWaitWhileTheAndroidIdIsOff() throws Exception {
    AdStatsReporter reporter = recordingReporter();
    IModuleSceneAdService service = ServiceManager.getService(IModuleSceneAdService.class);
    service.disableAndroidId = true;
    reporter.dispatch("attribution", new JSONObject());
    service.disableAndroidId = false;
    assertTrue(dispatched.isEmpty());
    reporter.flushPending(false);
    assertEquals(1, dispatched.size());
  }

  /** AnalyticsUtils' events have hidden (empty) names and stop there; a flushed event goes to AdStatsReporter. */
  @Test public void analyticsUtilsStopsAtTheHiddenNameOrHandsOn() {
    recordingReporter();
    AnalyticsUtils.trackEventWithFlush("v");
    assertTrue(dispatched.isEmpty());
    AnalyticsUtils.trackEventInternal("ad_show", null, true);
    assertEquals(1, dispatched.size());
  }
}
