package com.xiang.yun.major.adcore.ad.material.repo.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One stored ad material of the material database (MaterialDatabase), read and written by MaterialInfoDaoImpl. */
@Entity
public class MaterialInfo {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String sessionId;
    public String sourceId;
    public String requestId;
    public String placementId;
    public long insertTime;
    public long insertDayInYear;

    public String getRequestId() {
        return requestId;
    }
}
