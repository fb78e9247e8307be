/*
 * Builds the SQLite open helper for the stats database. On first open, RoomOpenHelper creates the
 * Stat table and Room's master table and stores IDENTITY_HASH. On every open it checks the stored
 * hash, then onOpen keeps the database and starts the invalidation tracker. clearAllTables deletes
 * all rows in one transaction, and statDao lazily builds a single StatDaoImpl.
 */
package com.xiang.yun.common.statistics.cache.repository;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import unnamed.StatDao;
import unnamed.StatDaoImpl;

/**
 * Room's implementation of StatDatabase, in the form its annotation processor writes it: it creates
 * the Stat table and hands out StatDaoImpl, the DAO implementation of the first commit.
 */
public final class StatDatabase_Impl extends StatDatabase {
  /**
   * Written to Room's master table when the tables are created and compared on each open; if the
   * stored value differs, RoomOpenHelper refuses to open the database.
   */
  private static final String IDENTITY_HASH = "8b7d1f52a0c4e6b3d9f2a1c7e5b4d3f0";

  /**
   * volatile so that the unlocked read in statDao sees a fully built instance created on another
   * thread.
   */
  private volatile StatDao _statDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) passes schema version 1, which must match version = 1 on StatDatabase's
    // @Database annotation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Columns mirror the Stat fields: the booleans and the long are stored as INTEGER, and
        // only the primitive fields are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Stat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT, `eventName` TEXT, `content` TEXT, `statCacheTime` INTEGER NOT NULL, `uploadEnable` INTEGER NOT NULL, `uploadSuccess` INTEGER NOT NULL)");
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Called by RoomOpenHelper when it has to rebuild the schema from scratch.
        db.execSQL("DROP TABLE IF EXISTS `Stat`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        // Starts tracking changes to the Stat table, so observers of its queries are told about
        // writes.
        internalInitInvalidationTracker(db);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The empty maps mean there are no shadow tables and no views; Stat is the only table tracked.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "Stat");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete runs synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Removes the rows but keeps the table; with AUTOINCREMENT, SQLite keeps its sequence, so
      // new ids continue after the highest one ever used.
      _db.execSQL("DELETE FROM `Stat`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public StatDao statDao() {
    // Fast path without locking once the DAO is built; the second null check inside the lock stops
    // two threads from each building a StatDaoImpl.
    if (_statDao != null) {
      return _statDao;
    }
    synchronized (this) {
      if (_statDao == null) {
        _statDao = new StatDaoImpl(this);
      }
      return _statDao;
    }
  }
}
