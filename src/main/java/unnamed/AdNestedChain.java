package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

/**
 * A chain whose sources come from the server: the client's bids (AdRequestController) go up with the request, the
 * config that comes back lists the sources to load, and the chain loads them when its controller says so.
 */
public abstract class AdNestedChain extends AdDispatcher implements PositionConfigHolder {
    public TileCacheUtils.Tile rootTile;
    public PositionConfigBean positionConfig;
    public long configCostTime;
    private final AdSettings settings;
    private final boolean useCache;

    public AdNestedChain(AdSettings settings, PositionConfigBean config, boolean useCache) {
        super(settings);
        this.settings = settings;
        this.positionConfig = config;
        this.useCache = useCache;
    }

    @Override
    public void setConfigCostTime(long costTime) {
        configCostTime = costTime;
    }

    @Override
    public void setPositionConfig(PositionConfigBean config) {
        positionConfig = config;
    }

    /** Builds the loaders of the config that came back and starts them. */
    @Override
    public void onChildLoaded() {
        AdPositionLoader2 loader = new AdPositionLoader2(this, positionConfig, settings, useCache);
        loader.configure(placementId, logTag);
        loader.requestAds(items -> loadChain());
    }
}
