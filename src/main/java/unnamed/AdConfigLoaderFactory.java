package unnamed;

import com.alibaba.fastjson.JSON;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Position configs that need no fetch: the one fetched and stored in this run (a config read back from the store
 * is marked as from the cache), else the app's preset strategy for the position (read once from the assets by
 * {@link PresetStrategyManager}).
 */
public final class AdConfigLoaderFactory {
    private static final AdConfigLoaderFactory INSTANCE = new AdConfigLoaderFactory();
    private List<StrategyResult.StrategyItem> presets;

    public static AdConfigLoaderFactory getInstance() {
        return INSTANCE;
    }

    /** The config a request may use at once: the one fetched and stored in this run, else the preset one. */
    public ConfigResult loadConfig(String posId, int positionType) {
        PositionConfigBean stored = AdPositionCache.positionConfigCache.get(posId);
        boolean fresh = stored != null && !stored.isConfigFromCache();
        return fresh ? new ConfigResult(stored) : getCachedConfig(posId, positionType);
    }

    /** The preset config of the position (of that position type, when one is given); a copy, as callers change it. */
    public ConfigResult getCachedConfig(String posId, int positionType) {
        for (StrategyResult.StrategyItem item : presets()) {
            if (item.config != null && item.positionIds != null && item.positionIds.contains(posId)
                    && (positionType <= 0 || item.positionType == positionType)) {
                PositionConfigBean bean = JSON.parseObject(JSON.toJSONString(item.config), PositionConfigBean.class);
                bean.setAdPosId(posId);
                return new ConfigResult(bean);
            }
        }
        return new ConfigResult(null);
    }

    /** Whether the position has a config to fall back on, so that its fetch is tried once with a short timeout. */
    public boolean shouldRetry(String posId) {
        return getCachedConfig(posId, 0).hasBean || AdPositionCache.loadPositionConfig(posId) != null;
    }

    private synchronized List<StrategyResult.StrategyItem> presets() {
        if (presets == null) {
            StrategyResult result = new PresetStrategyManager().load(AppBootstrap2.getContext());
            presets = result.items != null ? result.items : new ArrayList<>();
        }
        return presets;
    }
}
