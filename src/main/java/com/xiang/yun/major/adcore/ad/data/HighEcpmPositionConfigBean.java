package com.xiang.yun.major.adcore.ad.data;

import java.util.List;

/**
 * The high-eCPM pools: the positions whose ads are kept loaded, those to use when their loads fail,
 * and the positions of the bottom pool with their error fallbacks.
 */
public class HighEcpmPositionConfigBean {
    public List<SuccessPositionConfigItem> poolConfigs;
    public List<ErrorPositionConfigItem> errorPoolConfigs;
    public List<BottomAdPoolConfig.SuccessPositionConfigItem> bottomAdPoolConfigs;
    public List<BottomAdPoolConfig.ErrorPositionConfigItem> errorBottomAdPoolConfigs;

    /** A position of a pool. */
    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
    }

    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {
    }

    /** A position to use when the loads of the pool fail, with the reason. */
    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {
        public String errorMsg;
    }
}
