package unnamed;

import com.xiang.yun.major.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The ad networks' ids and keys from the SDK config, by network (upper case), as stored by {@link AdPositionCache}. */
public final class AdSourceConfigManager {
    private static final AdSourceConfigManager INSTANCE = new AdSourceConfigManager();
    private final Map<String, AdSourceIDConfig> sourceMap = new ConcurrentHashMap<>();

    public static AdSourceConfigManager getInstance() {
        return INSTANCE;
    }

    /** Reads the stored list again, after the SDK config brought a new one. */
    public static void loadAll() {
        INSTANCE.sourceMap.clear();
        INSTANCE.sourceMap.putAll(AdPositionCache.loadAdSourceConfigs());
    }

    /** Reads the list stored by an earlier run, if none is loaded yet. */
    public static void loadDefaults() {
        if (INSTANCE.sourceMap.isEmpty()) {
            loadAll();
        }
    }

    public AdSourceIDConfig getSourceConfig(String platform) {
        return platform == null ? null : sourceMap.get(platform.toUpperCase());
    }

    public Map<String, AdSourceIDConfig> getSourceMap() {
        return sourceMap;
    }
}
