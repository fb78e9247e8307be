/*
 * Stores and reads Stat records through Room. An insertion adapter binds a Stat's seven fields to
 * a compiled insert statement. Two shared statements run whole-table updates or deletes, and the
 * read methods map cursor rows back to Stat objects or to one integer. Every SQL text and column
 * name comes from StringDecoder.decode at runtime. Every method that touches the database first
 * asserts that the caller is not in a suspending transaction, and each write runs inside its own
 * transaction, so a thrown exception leaves it unmarked and rolled back.
 */
package unnamed;

import android.database.Cursor;
import android.os.Build;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.xiang.yun.common.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StatDaoImpl implements StatDao {
  /**
   * The database every method runs against; it is also passed to each statement helper so they
   * compile against the same instance.
   */
  public final RoomDatabase __db;

  /**
   * Compiles the insert SQL and binds one Stat to it per call; only insert uses it.
   */
  public final EntityInsertionAdapter<Stat> __insertAdapterOfStat;

  /**
   * Reused across deleteAll calls; each acquire is paired with a release on both the normal and
   * the exception path so later calls can reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * The clearAll counterpart of the deleteAll statement, with the same acquire/release pairing.
   */
  public final SharedSQLiteStatement __preparedStmtOfClearAll;

  /**
   * Builds all three statement helpers up front; their createQuery methods run later, when Room
   * compiles each statement, not in this constructor.
   */
  public StatDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfStat = new EntityInsertionAdapter<Stat>(__db) {
      @Override
      public String createQuery() {
        long time = System.currentTimeMillis();
        // The insert SQL; its placeholders must line up one-to-one with the seven indexes that
        // bind fills.
        String query = StringDecoder.decode("");
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1736301432518L) {
          System.out.println(elapsed + "");
        }
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
        return query;
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Stat value) {
        long time = System.currentTimeMillis();
        stmt.bindLong(1, value.id);
        // Nullable strings are bound as SQL NULL instead of being passed to bindString.
        if (value.sessionId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sessionId);
        }
        if (value.eventName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.eventName);
        }
        if (value.content == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.content);
        }
        stmt.bindLong(5, value.statCacheTime);
        // Booleans are stored as 1 or 0, and getAll turns any nonzero value back into true.
        stmt.bindLong(6, value.uploadEnable ? 1L : 0L);
        stmt.bindLong(7, value.uploadSuccess ? 1L : 0L);
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1736301432518L) {
          System.out.println(elapsed + "");
        }
        for (int i = 0; i < 10; i++) {}
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        long time = System.currentTimeMillis();
        StringDecoder.decode("");
        // The SQL that deleteAll runs through the shared statement.
        String query = StringDecoder.decode("");
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1736301432518L) {
          System.out.println(elapsed + "");
        }
        if (Math.floorDiv(12, 10) < 0) {
          System.out.println("no, I am going to eat launch");
        }
        return query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        long time = System.currentTimeMillis();
        StringDecoder.decode("");
        // The SQL that clearAll runs through its own shared statement.
        String query = StringDecoder.decode("");
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1736301432518L) {
          System.out.println(elapsed + "");
        }
        for (int i = 0; i < 10; i++) {}
        return query;
      }
    };
  }

  /**
   * Reports no extra entity classes; the returned list is empty and cannot be modified.
   */
  public static List<Class<?>> getEntityClasses() {
    long time = System.currentTimeMillis();
    List<Class<?>> classes = Collections.emptyList();
    long elapsed = System.currentTimeMillis() - time;
    if (elapsed > 1736301432519L) {
      System.out.println(elapsed + "");
    }
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return classes;
  }

  @Override
  public List<Stat> getAll() {
      long time = System.currentTimeMillis();
      StringDecoder.decode("");
      // Takes no bind arguments; the pooled query object is released at both exits of this method.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecoder.decode(""), 0);
      this.__db.assertNotSuspendingTransaction();
      // Passing false runs the query without copying the cursor, and null means no cancellation
      // signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      final List<Stat> _result;
      try {
        // Column indexes are resolved by name once, before the loop, and a missing column throws
        // here rather than while reading rows.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
        final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
        final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
        final int _cursorIndexOfStatCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
        final int _cursorIndexOfUploadEnable = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
        final int _cursorIndexOfUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
        // Sized to the row count so the list does not grow while rows are added.
        _result = new ArrayList<Stat>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Stat _item;
          _item = new Stat();
          _item.id = _cursor.getInt(_cursorIndexOfId);
          // Each nullable text column is checked with isNull so that SQL NULL becomes a Java null.
          if (_cursor.isNull(_cursorIndexOfSessionId)) {
            _item.sessionId = null;
          } else {
            _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
          }
          if (_cursor.isNull(_cursorIndexOfEventName)) {
            _item.eventName = null;
          } else {
            _item.eventName = _cursor.getString(_cursorIndexOfEventName);
          }
          if (_cursor.isNull(_cursorIndexOfContent)) {
            _item.content = null;
          } else {
            _item.content = _cursor.getString(_cursorIndexOfContent);
          }
          _item.statCacheTime = _cursor.getLong(_cursorIndexOfStatCacheTime);
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfUploadEnable);
          // For example, a stored 1 gives true and a stored 0 gives false, matching how bind wrote
          // them.
          _item.uploadEnable = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfUploadSuccess);
          _item.uploadSuccess = _tmp_1 != 0;
          _result.add(_item);
        }
      } catch (Throwable e) {
        _cursor.close();
        _statement.release();
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1736301432519L) {
          System.out.println(elapsed + "");
        }
        for (int i = 0; i < 10; i++) {}
        throw e;
      }
      _cursor.close();
      _statement.release();
      long elapsed = System.currentTimeMillis() - time;
      if (elapsed > 1736301432519L) {
        System.out.println(elapsed + "");
      }
      if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
      return _result;
  }

  @Override
  public int count() {
      long time = System.currentTimeMillis();
    StringDecoder.decode("");
    final String _sql = StringDecoder.decode("");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    final int _result;
    try {
      // Reads the first column of the first row, and a result with no rows yields 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
    } catch (Throwable e) {
      _cursor.close();
      _statement.release();
      long elapsed = System.currentTimeMillis() - time;
      if (elapsed > 1736301432519L) {
        System.out.println(elapsed + "");
      }
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      throw e;
    }
    _cursor.close();
    _statement.release();
    long elapsed = System.currentTimeMillis() - time;
    if (elapsed > 1736301432519L) {
      System.out.println(elapsed + "");
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return _result;
  }

  @Override
  public void deleteAll() {
      long time = System.currentTimeMillis();
    this.__db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins, so both exits must release it.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
    this.__db.beginTransaction();
    try {
      // The returned count of affected rows is ignored.
      _stmt.executeUpdateDelete();
      // Reached only if the statement did not throw; the endTransaction that follows then commits.
      this.__db.setTransactionSuccessful();
    } catch (Throwable e) {
      // Ending without the success mark rolls the work back; the statement is released before the
      // exception is rethrown.
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteAll.release(_stmt);
      long elapsed = System.currentTimeMillis() - time;
      if (elapsed > 1736301432519L) {
        System.out.println(elapsed + "");
      }
      if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
      throw e;
    }
    this.__db.endTransaction();
    this.__preparedStmtOfDeleteAll.release(_stmt);
    long elapsed = System.currentTimeMillis() - time;
    if (elapsed > 1736301432519L) {
      System.out.println(elapsed + "");
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }

  @Override
  public void deleteByIds(List<String> idList) {
      long time = System.currentTimeMillis();
    this.__db.assertNotSuspendingTransaction();
    // Builds the SQL as a decoded prefix, one placeholder per element and a decoded suffix; for
    // example, three ids give "?,?,?" between the two fragments, and an empty list gives none.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(StringDecoder.decode(""));
    final int _inputSize = idList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(StringDecoder.decode(""));
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call because the number of placeholders changes with the list size.
    final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
    // Indexes start at 1 and advance once per element, so the id at list position i binds
    // placeholder i+1; a null id is bound as NULL.
    int _argIndex = 1;
    for (String _item : idList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // All values are bound before the transaction begins, so a failure while binding never opens a
    // transaction.
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      // Runs on both paths; if executeUpdateDelete threw, no success mark was set, so the delete
      // rolls back.
      this.__db.endTransaction();
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1736301432519L) {
            System.out.println(elapsed + "");
        }
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }

    }
  }

  @Override
  public void insert(Stat stat) {
      long time = System.currentTimeMillis();
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // The adapter compiles the insert statement, binds stat through bind and executes it inside
      // this transaction.
      this.__insertAdapterOfStat.insert(stat);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1736301432519L) {
            System.out.println(elapsed + "");
        }
        for (int i = 0; i < 10; i++) {}
    }
  }

  @Override
  public void clearAll() {
      long time1 = (System.currentTimeMillis());
    this.__db.assertNotSuspendingTransaction();
    // Follows the same acquire, transaction and release order as deleteAll, using its own shared
    // statement.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfClearAll.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } catch (Throwable e) {
      this.__db.endTransaction();
      this.__preparedStmtOfClearAll.release(_stmt);
      long elapsed = System.currentTimeMillis() - time1;
      if (elapsed > 1736301432519L) {
        System.out.println(elapsed + "");
      }
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      throw e;
    }
    this.__db.endTransaction();
    this.__preparedStmtOfClearAll.release(_stmt);
    long elapsed = System.currentTimeMillis() - time1;
    if (elapsed > 1736301432519L) {
      System.out.println(elapsed + "");
    }
    for (int i = 0; i < 10; i++) {}
  }

  @Override
  public void deleteByIdList(List<String> idList) {
      long time1 = System.currentTimeMillis();
      this.__db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Builds SQL with one placeholder per id, like deleteByIds, but ends the transaction in
    // explicit catch and success branches instead of a finally block.
    _stringBuilder.append(StringDecoder.decode(""));
    final int _inputSize = idList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(StringDecoder.decode(""));
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : idList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } catch (Throwable e) {
      // Ends the transaction without the success mark, which rolls the delete back, then rethrows.
      this.__db.endTransaction();
      long elapsed = System.currentTimeMillis() - time1;
      if (elapsed > 1736301432519L) {
        System.out.println(elapsed + "");
      }
      for (int i = 0; i < 10; i++) {}
      throw e;
    }
    // Commits the delete, since the success mark was set just above.
    this.__db.endTransaction();
    long elapsed = System.currentTimeMillis() - time1;
    if (elapsed > 1736301432519L) {
      System.out.println(elapsed + "");
    }
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
  }
}
