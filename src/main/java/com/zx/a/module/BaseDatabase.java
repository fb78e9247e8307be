/*
 * Shares one SQLite file among several stores, each creating and migrating its own table. add also
 * sets the store's owner to this database. getDatabase lazily builds one SQLiteOpenHelper whose
 * create and upgrade both run each store's onUpgrade in the order the stores were added. A store
 * added after the file is first created misses that creation step.
 */
package com.zx.a.module;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The module's SQLite database: each store lays out its own table.
 */
public class BaseDatabase {
    public static final String NAME = "zx_module.db";
    public static final int VERSION = 1;

    public final List<StoreBase> stores = new ArrayList<>();
    public SQLiteOpenHelper helper;

    public void add(StoreBase store) {
        store.owner = this;
        stores.add(store);
    }

    /**
     * Synchronized so that two threads asking at once still get the same helper.
     */
    public synchronized SQLiteOpenHelper getDatabase() {
        if (helper == null) {
            helper = new SQLiteOpenHelper(ConfigStore.appContext, NAME, null, VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // A fresh file counts as an upgrade from version 0, so each store needs only
                    // one migration path.
                    onUpgrade(db, 0, VERSION);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    for (StoreBase store : stores) {
                        store.onUpgrade(db, oldVersion, newVersion);
                    }
                }
            };
        }
        return helper;
    }
}
