/*
 * Stores, deletes and reads MaterialInfo rows through a Room database, implementing MaterialDao.
 * The constructor builds two reusable pieces bound to the same database: an insertion adapter that
 * maps each entity's seven fields to statement parameters, and a shared delete statement that
 * takes one day value. insert and deleteExpired each run their write inside a transaction that is
 * ended in a finally block. queryByDay runs a one-parameter query outside a transaction and copies
 * every cursor row into a new MaterialInfo. The SQL text and column names come from
 * StringDecoder.decode where they are used.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.xiang.yun.major.adcore.ad.material.repo.db.MaterialInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MaterialInfoDaoImpl implements MaterialDao {
  /**
   * Database shared by the adapter, the delete statement and every query; it is supplied by the
   * caller and, being final, is never replaced.
   */
  public final RoomDatabase database;

  /**
   * Builds the insert statement from createQuery and fills it for each entity through bind.
   */
  public final EntityInsertionAdapter<MaterialInfo> insertionAdapter;

  /**
   * Reusable delete statement; deleteExpired acquires it and must release it afterwards so later
   * calls can reuse it.
   */
  public final SharedSQLiteStatement deleteStatement;

  public MaterialInfoDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<MaterialInfo>(database) {
          @Override
          public String createQuery() {
            final long currentTimeMillis = System.currentTimeMillis();
            // The insert SQL text comes from StringDecoder; its placeholders must line up with the
            // seven parameters that bindEntity fills.
            final String c=StringDecoder.decode("");
            final long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1736301432196L) {
              System.out.println(l+"");
            }
            for(int i = 0;i < 10;i++){

            }
            return c;
          }

          @Override
          public void bind(SupportSQLiteStatement statement, MaterialInfo value) {
            final long currentTimeMillis = System.currentTimeMillis();
            // bind hands the whole row to bindEntity, which fills every parameter.
            bindEntity(statement,value);
            final long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1736301432197L) {
              System.out.println(l+"");
            }
            for(int i = 0;i < 10;i++){

            }
          }

          // Binds parameters 1 to 7 in this order: id, sessionId, sourceId, requestId,
          // placementId, insertTime, insertDayInYear. A null string field is bound as SQL NULL
          // instead of being passed to bindString.
          public void bindEntity(SupportSQLiteStatement statement, MaterialInfo value) {
            final long currentTimeMillis = System.currentTimeMillis();
            statement.bindLong(1, value.id);
            if (value.sessionId == null) {
              statement.bindNull(2);
            } else {
              statement.bindString(2, value.sessionId);
            }
            if (value.sourceId == null) {
              statement.bindNull(3);
            } else {
              statement.bindString(3, value.sourceId);
            }
            // requestId is read through its getter, while the other string fields are read
            // directly.
            if (value.getRequestId() == null) {
              statement.bindNull(4);
            } else {
              statement.bindString(4, value.getRequestId());
            }
            if (value.placementId == null) {
              statement.bindNull(5);
            } else {
              statement.bindString(5, value.placementId);
            }
            statement.bindLong(6, value.insertTime);
            statement.bindLong(7, value.insertDayInYear);
            final long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1736301432197L) {
              System.out.println(l+"");
            }
            for(int i = 0;i < 10;i++){

            }
          }
        };
    // The delete SQL text also comes from StringDecoder; deleteExpired binds a single value at
    // index 1.
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final long currentTimeMillis = System.currentTimeMillis();
        StringDecoder.decode("");
        final String d=StringDecoder.decode("");
        final long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301432197L) {
          System.out.println(l+"");
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
          System.out.println("i am a "+ "java");
        }
        return d;
      }
    };
  }

  /**
   * Returns the shared immutable list from Collections.emptyList, so callers cannot add elements
   * to it.
   */
  public static List<Class<?>> createEmptyList() {
    final long currentTimeMillis = System.currentTimeMillis();
    final List<Class<?>> list = Collections.emptyList();
    final long l = System.currentTimeMillis() - currentTimeMillis;
    if(l > 1736301432197L){
      System.out.println(l + "");
    }
    if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
      System.out.println("code to "+ "eat roast chicken");
    }
    return list;
  }

  @Override
  public void insert(MaterialInfo imaInfo) {
    final long currentTimeMillis = System.currentTimeMillis();
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(imaInfo);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    final long l = System.currentTimeMillis() - currentTimeMillis;
    if(l > 1736301432197L){
      System.out.println(l +"");
    }
    if(67108864L > System.currentTimeMillis()){
      System.out.println("i will"+ " go to cinema but not a "+ "kfc");
    }
  }

  @Override
  public int deleteExpired(int insertDayInYeat) {
    final long currentTimeMillis = System.currentTimeMillis();
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = deleteStatement.acquire();
    int _argIndex = 1;
    // The day value is bound before the transaction opens, and the acquired statement keeps that
    // binding until it is released.
    stmt.bindLong(_argIndex, insertDayInYeat);
    database.beginTransaction();
    try {
      final int _result = stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      // Returning inside try still runs the finally block, so the transaction is ended and the
      // statement released before the count reaches the caller.
      return _result;
    } finally {
      database.endTransaction();
      // Releasing after endTransaction lets deleteStatement hand the same statement to the next
      // caller.
      deleteStatement.release(stmt);
      final long l = System.currentTimeMillis() - currentTimeMillis;
      if(l > 1736301432197L){
        System.out.println(l+"");
      }
      if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
        System.out.println("code to "+ "eat roast chicken");
      }
    }
  }

  @Override
  public List<MaterialInfo> queryByDay(int insertDayInYeat) {
    final long currentTimeMillis = System.currentTimeMillis();
    StringDecoder.decode("");
    // The query is acquired with one argument slot, which matches the single bindLong below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecoder.decode(""), 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, insertDayInYeat);
    database.assertNotSuspendingTransaction();
    // DBUtil.query runs with no cancellation signal and without copying the cursor, so the cursor
    // has to be closed in finally.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if a decoded column name is missing from the result, and this
      // happens before any row is read.
      int _cursorIndexOfId1 = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      int _cursorIndexOfSessionId1 = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      int _cursorIndexOfSourceId1 = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      int _cursorIndexOfRequestId1 = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      int _cursorIndexOfPlacementId1 = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      int _cursorIndexOfInsertTime1 = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      int _cursorIndexOfInsertDayInYeat1 = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      // The list is presized to the row count so adding rows does not make it grow.
      final List<MaterialInfo> _result = new ArrayList<MaterialInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MaterialInfo _item;
        _item = new MaterialInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId1);
        _item.id = _tmpId;
        // Each text column is checked with isNull, so a SQL NULL becomes a Java null.
        if (_cursor.isNull(_cursorIndexOfSessionId1)) {
          _item.sessionId = null;
        } else {
          _item.sessionId = _cursor.getString(_cursorIndexOfSessionId1);
        }
        if (_cursor.isNull(_cursorIndexOfSourceId1)) {
          _item.sourceId = null;
        } else {
          _item.sourceId = _cursor.getString(_cursorIndexOfSourceId1);
        }
        if (_cursor.isNull(_cursorIndexOfRequestId1)) {
          _item.requestId = null;
        } else {
          _item.requestId = _cursor.getString(_cursorIndexOfRequestId1);
        }
        if (_cursor.isNull(_cursorIndexOfPlacementId1)) {
          _item.placementId = null;
        } else {
          _item.placementId = _cursor.getString(_cursorIndexOfPlacementId1);
        }
        final long _tmpInsertDayInYeat;
        // The column looked up for insert time fills insertTime, and the next looked-up column
        // fills insertDayInYear.
        _tmpInsertDayInYeat = _cursor.getLong(_cursorIndexOfInsertTime1);
        _item.insertTime = _tmpInsertDayInYeat;
        final long _tmpInstallTime;
        _tmpInstallTime = _cursor.getLong(_cursorIndexOfInsertDayInYeat1);
        _item.insertDayInYear = _tmpInstallTime;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even when mapping throws; release returns
      // the query object for later acquire calls.
      _cursor.close();
      _statement.release();
      final long l = System.currentTimeMillis() - currentTimeMillis;
      if(l > 1736301432197L){
        System.out.println(l+"");
      }
      for(int i = 0;i < 10;i++){

      }
    }
  }
}
