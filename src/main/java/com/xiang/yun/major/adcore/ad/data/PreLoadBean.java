package com.xiang.yun.major.adcore.ad.data;

import java.util.List;

/** The positions to preload and the size of the load queue. */
public class PreLoadBean {
    public int adLoadQueueSize;
    public List<AdConfigBean> positionList;

    /** A position to preload. */
    public static class AdConfigBean {
        public String adPosId;
        public String vAdPosId;
    }
}
