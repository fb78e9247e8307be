package com.xiang.yun.major.adcore.ad.data;

import java.util.List;

/** The bottom ad pool: the positions whose ads fill in when a position has none, and their error fallbacks. */
public class BottomAdPoolConfig {
    public List<SuccessPositionConfigItem> poolConfigs;
    public List<ErrorPositionConfigItem> errorPoolConfigs;

    public BottomAdPoolConfig(List<SuccessPositionConfigItem> poolConfigs, List<ErrorPositionConfigItem> errorPoolConfigs) {
        this.poolConfigs = poolConfigs;
        this.errorPoolConfigs = errorPoolConfigs;
    }

    /** A position of the pool. */
    public static class BottomAdPoolConfigItem extends PositionConfigBean {
    }

    /** A position whose ads are kept loaded, with how many at least. */
    public static class SuccessPositionConfigItem extends BottomAdPoolConfigItem {
        public int minCacheAdCount;
    }

    /** A position to use when the loads of the pool fail, with the reason. */
    public static class ErrorPositionConfigItem extends BottomAdPoolConfigItem {
        public String errorMsg;
    }
}
