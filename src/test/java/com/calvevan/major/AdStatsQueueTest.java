package com.calvevan.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Message;
import com.xiang.yun.common.base.services.IModuleSceneAdService;
import com.xiang.yun.common.statistics.cache.repository.Stat;
import com.xiang.yun.major.adcore.ad.material.repo.db.MaterialDatabase;
import com.xiang.yun.major.adcore.ad.material.repo.db.MaterialInfo;
import androidx.room.Room;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.android.volley.VolleyError;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.ContextHolder2;
import unnamed.FlushScheduler;
import unnamed.Logger3;
import unnamed.MaterialInfoDaoImpl;
import unnamed.ReportRequest;
import unnamed.ServiceManager;
import unnamed.StatDatabaseHolder;
import unnamed.StatHandler;
import unnamed.StatUploader;

/** The ad stats queue: StatHandler's database, its flush rules, FlushScheduler and the upload through ReportRequest. */
@RunWith(RobolectricTestRunner.class)
public class AdStatsQueueTest {
  private final List<Throwable> uncaught = new CopyOnWriteArrayList<>();
  private Thread.UncaughtExceptionHandler previous;
  private final List<Integer> told = new ArrayList<>();

  @Before public void setUp() {
    ServiceManager.initModules(RuntimeEnvironment.getApplication());
    previous = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler((t, e) -> uncaught.add(e));
  }

  @After public void tearDown() {
    Thread.setDefaultUncaughtExceptionHandler(previous);
    ServiceManager.modules.clear();
  }

  private StatHandler handler() {
    return new StatHandler(new ContextHolder2(RuntimeEnvironment.getApplication()), told::add);
  }

  private static boolean settles(StatHandler h) throws InterruptedException {
    Thread thread = h.handler.getLooper().getThread();
    thread.join(15000);
    return thread.isAlive();
  }

  private String stacks() {
    StringWriter out = new StringWriter();
    for (Throwable e : uncaught) e.printStackTrace(new PrintWriter(out));
    return out.toString();
  }

  private static int rows() {
    try (Cursor c = StatDatabaseHolder.getDatabase().getOpenHelper().getWritableDatabase().query("SELECT count(*) FROM Stat")) {
      c.moveToFirst();
      return c.getInt(0);
    }
  }

  /** An ad event goes to StatHandler's worker and into StatDaoImpl's insert, whose hidden SQL stops it (and the worker). */
  @Test public void adEventStopsAtTheInsertsHiddenSql() throws Exception {
    StatHandler h = handler();
    h.postStat("ad_show", new JSONObject().put("position", "p1"));
    assertFalse(settles(h));
    assertTrue(stacks().contains("StatDaoImpl.insert"));
    assertEquals(0, rows());
  }

  /** A flush below its batch size reads nothing; a forced one reads the database unless the Android id is off. */
  @Test public void flushRules() throws Exception {
    StatHandler h = handler();
    h.flush(20);
    IModuleSceneAdService service = ServiceManager.getService(IModuleSceneAdService.class);
    service.disableAndroidId = true;
    h.forceFlushNow();
    Thread.sleep(500);
    assertTrue(h.handler.getLooper().getThread().isAlive());
    assertTrue(told.isEmpty());
    service.disableAndroidId = false;
    h.forceFlushNow();
    assertFalse(settles(h));
    assertTrue(stacks().contains("StatHandler.takePendingStats"));
  }

  /** A message locked out a second time waits once more; no transaction is left open to end. */
  @Test public void aSecondLockWaitsAgain() {
    StatHandler h = handler();
    StatHandler.RetryPayload retried = new StatHandler.RetryPayload();
    retried.retryCount = 1;
    h.retryOnLock(Message.obtain(h.handler, 99, retried), new SQLiteDatabaseLockedException());
    assertTrue(h.handler.hasMessages(99));
  }

  /** FlushScheduler keeps one flush waiting at a time. */
  @Test public void schedulerWaitsWithOneFlush() {
    FlushScheduler scheduler = new FlushScheduler(new ContextHolder2(RuntimeEnvironment.getApplication()));
    assertTrue(scheduler.pending);
    scheduler.scheduleFlush(3);
    scheduler.handler.removeCallbacks(scheduler);
    assertFalse(scheduler.handler.hasMessages(0));
  }

  /** ReportRequest posts through OkHttp, which refuses the hidden (empty) server address. */
  @Test public void reportRequestFailsAtTheHiddenUrl() throws Exception {
    CompletableFuture<VolleyError> failure = new CompletableFuture<>();
    new ReportRequest(RuntimeEnvironment.getApplication()).send(new JSONObject(), r -> { }, failure::complete);
    assertTrue(failure.get(10, TimeUnit.SECONDS).getCause().getMessage().startsWith("Expected URL scheme"));
  }

  /** A failed send puts the stats back into the database (whose hidden SQL stops them there too). */
  @Test public void failedUploadRequeuesTheStats() throws Exception {
    Stat stat = Logger3.createStat("ad_click", new JSONObject().put("position", "p1"));
    new StatUploader(new ContextHolder2(RuntimeEnvironment.getApplication())).submit(Collections.singletonList(stat));
    for (int i = 0; i < 150 && uncaught.isEmpty(); i++) Thread.sleep(100);
    assertTrue(stacks(), stacks().contains("StatDaoImpl.insert"));
    assertTrue(stacks().contains("StatUploader"));
  }

  /** The material database opens with its table and hands out MaterialInfoDaoImpl, whose hidden SQL stops the insert. */
  @Test public void materialInsertStopsAtHiddenSql() {
    MaterialDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MaterialDatabase.class)
        .allowMainThreadQueries().build();
    assertTrue(db.materialDao() instanceof MaterialInfoDaoImpl);
    MaterialInfo info = new MaterialInfo();
    info.sessionId = "s1";
    assertThrows(IllegalArgumentException.class, () -> db.materialDao().insert(info));
    try (Cursor c = db.getOpenHelper().getWritableDatabase().query("SELECT count(*) FROM MaterialInfo")) {
      c.moveToFirst();
      assertEquals(0, c.getInt(0));
    }
  }
}
