/*
 * Builds the SQLite open helper for the material database and hands out its single DAO.
 * createOpenHelper wires a RoomOpenHelper delegate that creates the MaterialInfo table and Room's
 * master table, then records the opened database and starts change tracking.
 * createInvalidationTracker watches only MaterialInfo. clearAllTables empties that table inside a
 * transaction off the main thread. materialDao lazily builds one MaterialInfoDaoImpl that all
 * callers share.
 */
package com.xiang.yun.major.adcore.ad.material.repo.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import unnamed.MaterialDao;
import unnamed.MaterialInfoDaoImpl;

/**
 * Room's implementation of MaterialDatabase, in the form its annotation processor writes it: it creates
 * the MaterialInfo table and hands out MaterialInfoDaoImpl, the DAO implementation of the first commit.
 */
public final class MaterialDatabase_Impl extends MaterialDatabase {
  /**
   * This hash is stored in Room's master table when the tables are created and is passed twice to
   * RoomOpenHelper, as identity and legacy hash. An existing file whose stored hash differs is
   * treated as a different schema, so the hash must change with any schema change.
   */
  private static final String IDENTITY_HASH = "3c1e9a7d5b2f4e8a6c0d1b3f5a7e9c2d";

  /**
   * The field is volatile so that the unlocked first check in materialDao sees a fully built DAO
   * published by another thread.
   */
  private volatile MaterialDao _materialDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) must match version = 1 in MaterialDatabase's @Database annotation, because Room
    // compares it with the file's stored version to decide on migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The columns mirror MaterialInfo's fields. The autoGenerate id becomes AUTOINCREMENT, the
        // long fields are NOT NULL because Java primitives cannot be null, and the String fields
        // stay nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MaterialInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT, `sourceId` TEXT, `requestId` TEXT, `placementId` TEXT, `insertTime` INTEGER NOT NULL, `insertDayInYear` INTEGER NOT NULL)");
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `MaterialInfo`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The opened database is stored before the invalidation tracker is initialised on that
        // same connection.
        mDatabase = db;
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
    // Both maps are empty, meaning there are no shadow tables or views, and MaterialInfo is the
    // only table tracked.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "MaterialInfo");
  }

  @Override
  public void clearAllTables() {
    // This throws on the main thread, because the delete below runs synchronously against the
    // file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If the delete throws, setTransactionSuccessful is skipped, and endTransaction in finally
      // rolls the transaction back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MaterialInfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public MaterialDao materialDao() {
    // Double-checked locking: once the DAO exists, it is returned without locking. The second
    // check under the lock stops two racing threads from each creating an instance.
    if (_materialDao != null) {
      return _materialDao;
    }
    synchronized (this) {
      if (_materialDao == null) {
        _materialDao = new MaterialInfoDaoImpl(this);
      }
      return _materialDao;
    }
  }
}
