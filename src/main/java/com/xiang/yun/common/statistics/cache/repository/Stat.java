package com.xiang.yun.common.statistics.cache.repository;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One stored statistics event of the stats database (StatDatabase), read and written by StatDaoImpl.
 */
@Entity
public class Stat {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String sessionId;
    public String eventName;
    public String content;
    public long statCacheTime;
    public boolean uploadEnable;
    public boolean uploadSuccess;
}
