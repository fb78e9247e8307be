package com.calvevan.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import com.xiang.yun.component.others.EventType;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AdStatsReporter;
import unnamed.AnalyticsTracker2;
import unnamed.AnalyticsUtils;
import unnamed.AppBootstrap2;
import unnamed.EventSender;
import unnamed.ReportDispatcher;
import unnamed.ReportHelper;
import unnamed.SdkFactory;
import unnamed.ServiceManager;
import unnamed.SettingsStore;
import com.xiang.yun.common.base.services.IModuleSceneAdService;

/** Analytics events: AdStatsReporter and AnalyticsUtils hand them on; the SDK's start joins the waiting events, the usage tracker, the ad reports' stats queue. */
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
    SdkFactory.getSdkInstance().setOriginalLaunchCls(null);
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

  /** The events that waited for the start (the tracker's and the stats reporter's) go out when the SDK starts. */
  @Test public void sdkStartSendsTheWaitingEvents() throws Exception {
    AdStatsReporter reporter = recordingReporter();
    AnalyticsTracker2.getInstance().enqueueEvent(EventType.TRACK, "font_size_choice", new JSONObject().put("size", "large"));
    IModuleSceneAdService service = ServiceManager.getService(IModuleSceneAdService.class);
    service.disableAndroidId = true;
    reporter.dispatch("attribution", new JSONObject());
    service.disableAndroidId = false;
    assertTrue(dispatched.isEmpty());
    AppBootstrap2.startApp(app, false);
    assertTrue(dispatched.get(0).contains("\"size\":\"large\""));
    assertTrue(dispatched.get(1).startsWith("attribution"));
    assertTrue(AnalyticsTracker2.getInstance().pendingEvents.isEmpty());
  }

  /** From the SDK's start, each stop of the launch activity counts a launch of the day. */
  @Test public void usageTrackerCountsTheLaunchActivitysStops() {
    SdkFactory.getSdkInstance().setOriginalLaunchCls(Activity.class);
    AppBootstrap2.startApp(app, false);
    int before = AppBootstrap2.usageTracker.launchCount;
    Robolectric.buildActivity(Activity.class).setup().stop();
    assertEquals(before + 1, AppBootstrap2.usageTracker.launchCount);
    assertTrue(AppBootstrap2.usageTracker.isTimerActive());
  }

  /** An ad report opens the stats queue (EventSender, FlushScheduler), whose first statement, hidden SQL, stops its thread. */
  @Test public void adReportOpensTheStatsQueue() throws Exception {
    AppBootstrap2.startApp(app, false);
    Field instance = EventSender.class.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);
    ReportHelper.reportAdRequest(new SettingsStore());
    for (int i = 0; i < 150 && !stacks().contains("StatDao.clearExpired"); i++) Thread.sleep(100);
    assertTrue(instance.get(null) != null);
    assertTrue(stacks().contains("StatDao.clearExpired"));
  }
}
