package com.zx.a.module;

import android.database.sqlite.SQLiteDatabase;

import unnamed.StringDecoder;

public abstract class StoreBase {
    public BaseDatabase owner;

    /**
     * Returns the name of SQLite table.
     */
    public abstract String getTableName();

    public abstract String getKeyName();

    /**
     * Upgrades the store's tables; does nothing by default.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns a writable database of the owner.
     *
     * @throws RuntimeException if no owner is set
     */
    public final SQLiteDatabase writeDatabase() {
        BaseDatabase owner = this.owner;
        if (null == owner) {
            throw new RuntimeException(StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode(""));
        }
        return owner.getDatabase().getWritableDatabase();
    }

    /**
     * Returns a readable database of the owner.
     *
     * @throws RuntimeException if no owner is set
     */
    public final SQLiteDatabase readDatabase() {
        BaseDatabase owner = this.owner;
        if (null == owner) {
            throw new RuntimeException(LogBuilder.newBuilder(StringDecoder.decode("")).append(getTableName())
                    .append(StringDecoder.decode("")).toString());
        }
        return owner.getDatabase().getReadableDatabase();
    }
}
