package unnamed;

import java.util.List;

/** The SDK config from the server: the sampling and white list, the ad networks' list, per-product and pool rules. */
public class AdConfig3 {
    public List<String> whitelist;
    public Integer threshold;
    public String ratioStr;
    public String weightStr;
    public String configJson;
    public String placementId;
    public int retryCount;
    public String tag;
    public String label;
    public int timeout;
    public RuleConfig ruleConfig;
    public List<PositionResult> results;
    public List<PoolConfigItem> poolItems;
    public Config config;
    public ConfigInfo typeCountsKey;

    /** The switches and lists of the config. */
    public static class RuleConfig {
        public boolean cached;
        public boolean ready;
        public boolean enabled;
        public boolean bidEnabled;
        public Double price;
        public int launchFlag;
        public int adFlag;
        public List<String> pendingSources;
        public List<String> sourceIds;
        public String name;
        public String type;
        public String items;
        public String extra;
        public List<PositionConfigBean> positionConfigs;
    }

    /** A product's load rule: how many loaders are cached and how many start. */
    public static class PositionResult {
        private static final PositionResult DEFAULT = new PositionResult();
        public int placementId;
        public int priority;
        public int slotIndex;

        public static PositionResult getInstance() {
            return DEFAULT;
        }
    }

    /** Which positions of a network type take part. */
    public static class PositionConfigBean {
        public String sourceType;
        public List<Integer> positions;
        public boolean enabled;
    }

    /** A bottom pool's rule: the networks kept out of a position type. */
    public static class PoolConfigItem {
        public int positionType;
        public List<String> blockedIds;
    }

    /** The indexes that the source selectors pick. */
    public static class Config {
        public int defaultIndex;
        public int primaryIndex;
        public int secondaryIndex;
        public int tertiaryIndex;
        public int fallbackIndex;
    }

    /** The cache rules: how long an ad stays, and the least price kept per ad type. */
    public static class ConfigInfo {
        public int maxCount;
        public List<PriceRule> priceRules;
    }

    public static class PriceRule {
        public int type;
        public double threshold;
    }
}
