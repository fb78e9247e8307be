package com.xiang.yun.major.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The config of one ad position: its ids and names, its sources in priority order (adConfig) and its
 * bidding sources (bidConfigs), its strategy and limits, and the helper positions that bid with it.
 */
public class PositionConfigBean {
    private String adPosId;
    private String vAdPosId;
    private String cpAdPosId;
    private String adPosName;
    private String vadPosName;
    private String adPoolId;
    private String adPoolName;
    private int adPositionType;
    private String adPositionTypeName;
    private ArrayList<PositionConfigItem> adConfig;
    private ArrayList<PositionConfigItem> bidConfigs = new ArrayList<>();
    private List<PositionConfigBean> multiBidPositionConfigList;
    private String stgId;
    private String stgName;
    private String crowdId;
    private String moduleId;
    private String moduleName;
    private String ip;
    private String autoStrategyId;
    private int autoStrategyType;
    private int bidStrategyType;
    private int ecpmLimit;
    private int showLimit;
    private int muted;
    private List<String> limitAdId;
    private List<String> limitPlatform;
    private String limitStg;
    private String useLocalStgReason;
    private boolean autoStrategy;
    private boolean bidStrategy;
    private boolean algStrategy;
    private boolean enableCache;
    private boolean usePreStg;
    private boolean usePresetCache;
    private boolean configFromCache;
    private boolean cacheEmptyAutoPush;
    private boolean cacheNotEmptyAutoBidding;
    private boolean localCacheConfig;

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getCpAdPosId() {
        return cpAdPosId;
    }

    public void setCpAdPosId(String cpAdPosId) {
        this.cpAdPosId = cpAdPosId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public String getVadPosName() {
        return vadPosName;
    }

    public String getAdPoolId() {
        return adPoolId;
    }

    public String getAdPoolName() {
        return adPoolName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public ArrayList<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public ArrayList<PositionConfigItem> getBidConfigs() {
        return bidConfigs;
    }

    public List<PositionConfigBean> getMultiBidPositionConfigList() {
        return multiBidPositionConfigList;
    }

    public void setMultiBidPositionConfigList(List<PositionConfigBean> multiBidPositionConfigList) {
        this.multiBidPositionConfigList = multiBidPositionConfigList;
    }

    public String getStgId() {
        return stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getAutoStrategyId() {
        return autoStrategyId;
    }

    public int getAutoStrategyType() {
        return autoStrategyType;
    }

    public int getBidStrategyType() {
        return bidStrategyType;
    }

    public int getEcpmLimit() {
        return ecpmLimit;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public int getMuted() {
        return muted;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public String getUseLocalStgReason() {
        return useLocalStgReason;
    }

    public void setUseLocalStgReason(String useLocalStgReason) {
        this.useLocalStgReason = useLocalStgReason;
    }

    public boolean isAutoStrategy() {
        return autoStrategy;
    }

    public boolean isBidStrategy() {
        return bidStrategy;
    }

    public boolean isAlgStrategy() {
        return algStrategy;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    public boolean isUsePreStg() {
        return usePreStg;
    }

    public boolean isUsePresetCache() {
        return usePresetCache;
    }

    public void setUsePresetCache(boolean usePresetCache) {
        this.usePresetCache = usePresetCache;
    }

    public boolean isConfigFromCache() {
        return configFromCache;
    }

    public void setConfigFromCache(boolean configFromCache) {
        this.configFromCache = configFromCache;
    }

    public boolean isCacheEmptyAutoPush() {
        return cacheEmptyAutoPush;
    }

    public boolean isCacheNotEmptyAutoBidding() {
        return cacheNotEmptyAutoBidding;
    }

    public void setLocalCacheConfig(boolean localCacheConfig) {
        this.localCacheConfig = localCacheConfig;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    public void setAdPoolId(String adPoolId) {
        this.adPoolId = adPoolId;
    }

    public void setAdPoolName(String adPoolName) {
        this.adPoolName = adPoolName;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public void setAdConfig(ArrayList<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    public void setBidConfigs(ArrayList<PositionConfigItem> bidConfigs) {
        this.bidConfigs = bidConfigs;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setAutoStrategyId(String autoStrategyId) {
        this.autoStrategyId = autoStrategyId;
    }

    public void setAutoStrategyType(int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
    }

    public void setBidStrategyType(int bidStrategyType) {
        this.bidStrategyType = bidStrategyType;
    }

    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    public void setMuted(int muted) {
        this.muted = muted;
    }

    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public void setAutoStrategy(boolean autoStrategy) {
        this.autoStrategy = autoStrategy;
    }

    public void setBidStrategy(boolean bidStrategy) {
        this.bidStrategy = bidStrategy;
    }

    public void setAlgStrategy(boolean algStrategy) {
        this.algStrategy = algStrategy;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    public void setUsePreStg(boolean usePreStg) {
        this.usePreStg = usePreStg;
    }

    public void setCacheEmptyAutoPush(boolean cacheEmptyAutoPush) {
        this.cacheEmptyAutoPush = cacheEmptyAutoPush;
    }

    public void setCacheNotEmptyAutoBidding(boolean cacheNotEmptyAutoBidding) {
        this.cacheNotEmptyAutoBidding = cacheNotEmptyAutoBidding;
    }

    /** Whether helper positions bid together with this one. */
    public boolean hasHelperBiddingGroup() {
        return multiBidPositionConfigList != null && !multiBidPositionConfigList.isEmpty();
    }

    /** Whether the position has no source at all. */
    public boolean isEmpty() {
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    /** One source of a position: its network, its ad id, its priority and limits. */
    public static class PositionConfigItem {
        private String adId;
        private String adPlatform;
        private int adPositionType;
        private int priorityS;
        private int biddingTypeByDefault;
        private int maxShowCount;
        private Double thirdEcpm;
        private boolean useIcon;
        private String adPositionID;
        private String adProductID;
        private String adPosName;
        private String adPositionTypeName;
        private String autoStrategyId;
        private int autoStrategyType;
        private int bidStrategyType;
        private String cpAdPosId;
        private String crowdId;
        private int ecpmLimit;
        private String ip;
        private String moduleId;
        private String moduleName;
        private int muted;
        private String stgId;
        private String stgName;
        private String useLocalStgReason;
        private boolean usePresetCache;
        private String vAdPosId;
        private String vadPosName;

        public String getAdId() {
            return adId;
        }

        public String getAdPlatform() {
            return adPlatform;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public int getPriorityS() {
            return priorityS;
        }

        public int getBiddingTypeByDefault() {
            return biddingTypeByDefault;
        }

        /** The position's bid strategy type, which the bean hands on to each of its items. */
        public int getBidStrategyType() {
            return bidStrategyType;
        }

        /** The position's sound setting for video ads (0: the network's default, 1: muted), handed on by the bean. */
        public int getMuted() {
            return muted;
        }

        public int getMaxShowCount() {
            return maxShowCount;
        }

        /** The source's price, 0 when the config names none. */
        public double getEcpmPrice() {
            return thirdEcpm != null ? thirdEcpm : 0;
        }

        public Double getThirdEcpm() {
            return thirdEcpm;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        public void setAdPositionID(String adPositionID) {
            this.adPositionID = adPositionID;
        }

        public void setAdProductID(String adProductID) {
            this.adProductID = adProductID;
        }

        public void setAdPosName(String adPosName) {
            this.adPosName = adPosName;
        }

        public void setAdPositionTypeName(String adPositionTypeName) {
            this.adPositionTypeName = adPositionTypeName;
        }

        public void setAutoStrategyId(String autoStrategyId) {
            this.autoStrategyId = autoStrategyId;
        }

        public void setAutoStrategyType(int autoStrategyType) {
            this.autoStrategyType = autoStrategyType;
        }

        public void setBidStrategyType(int bidStrategyType) {
            this.bidStrategyType = bidStrategyType;
        }

        public void setCpAdPosId(String cpAdPosId) {
            this.cpAdPosId = cpAdPosId;
        }

        public void setCrowdId(String crowdId) {
            this.crowdId = crowdId;
        }

        public void setEcpmLimit(int ecpmLimit) {
            this.ecpmLimit = ecpmLimit;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public void setMuted(int muted) {
            this.muted = muted;
        }

        public void setStgId(String stgId) {
            this.stgId = stgId;
        }

        public void setStgName(String stgName) {
            this.stgName = stgName;
        }

        public void setUseLocalStgReason(String useLocalStgReason) {
            this.useLocalStgReason = useLocalStgReason;
        }

        public void setUsePresetCache(boolean usePresetCache) {
            this.usePresetCache = usePresetCache;
        }

        public void setVAdPosId(String vAdPosId) {
            this.vAdPosId = vAdPosId;
        }

        public void setVadPosName(String vadPosName) {
            this.vadPosName = vadPosName;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public void setMaxShowCount(int maxShowCount) {
            this.maxShowCount = maxShowCount;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public void setPriorityS(int priorityS) {
            this.priorityS = priorityS;
        }

        public void setBiddingTypeByDefault(int biddingTypeByDefault) {
            this.biddingTypeByDefault = biddingTypeByDefault;
        }

        public void setThirdEcpm(Double thirdEcpm) {
            this.thirdEcpm = thirdEcpm;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }

        /** The key of this source's show count. */
        public String getRecordShowCountKey() {
            return adPositionID + "_" + adPlatform + "_" + adId;
        }
    }
}
