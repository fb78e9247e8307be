/*
 * Opens the stats database through the module registry, checks that its Stat table starts empty,
 * then inserts one event on a worker thread and checks that the insert throws and leaves the table
 * empty.
 */
package com.calvevan.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.xiang.yun.common.statistics.cache.repository.Stat;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.ServiceManager;
import unnamed.StatDao;
import unnamed.StatDaoImpl;
import unnamed.StatDatabaseHolder;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {
  /** The stats database opens with its table; storing an event stops at StatDaoImpl's hidden SQL. */
  @Test public void statDatabaseOpensAndInsertStopsAtHiddenSql() throws Exception {
    // Module setup runs first; the DAO and the database are read from the holder only after it.
    ServiceManager.initModules(RuntimeEnvironment.getApplication());
    StatDao dao = StatDatabaseHolder.getDao();
    assertTrue(dao instanceof StatDaoImpl);
    SupportSQLiteDatabase db = StatDatabaseHolder.getDatabase().getOpenHelper().getWritableDatabase();
    try (Cursor c = db.query("SELECT count(*) FROM Stat")) {
      assertTrue(c.moveToFirst());
      assertEquals(0, c.getInt(0));
    }
    AtomicReference<Throwable> error = new AtomicReference<>();
    // The insert runs on its own thread and any Throwable is kept in the reference, so the main
    // thread can assert on it after join.
    Thread t = new Thread(() -> {
      try {
        Stat stat = new Stat();
        stat.sessionId = "s1";
        dao.insert(stat);
      } catch (Throwable e) {
        error.set(e);
      }
    });
    t.start();
    t.join();
    assertNotNull(error.get());
    System.out.println("insert: " + error.get());
    // Counting again shows that the failed insert wrote no row.
    try (Cursor c = db.query("SELECT count(*) FROM Stat")) {
      assertTrue(c.moveToFirst());
      assertEquals(0, c.getInt(0));
    }
  }
}
