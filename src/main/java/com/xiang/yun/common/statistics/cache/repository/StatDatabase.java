package com.xiang.yun.common.statistics.cache.repository;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import unnamed.StatDao;

/**
 * The Room database of the statistics events (StatDatabaseHolder builds one per process).
 */
@Database(entities = {Stat.class}, version = 1, exportSchema = false)
public abstract class StatDatabase extends RoomDatabase {
    public abstract StatDao statDao();
}
