package com.xiang.yun.major.adcore.ad.material.repo.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import unnamed.MaterialDao;

/** The Room database of the ad materials. */
@Database(entities = {MaterialInfo.class}, version = 1, exportSchema = false)
public abstract class MaterialDatabase extends RoomDatabase {
    public abstract MaterialDao materialDao();
}
