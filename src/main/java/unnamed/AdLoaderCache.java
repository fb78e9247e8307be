package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/** The frequency control of loaded ads: whether an ad came from the cache, and whether its position has shown enough today. */
public final class AdLoaderCache {
    private AdLoaderCache() {
    }

    /** The loader's position reached its daily show cap. */
    public static boolean isRecentlyLoaded(AdLoader loader) {
        int maxShowCount = loader.getMaxShowCount();
        String positionId = loader.getPositionId();
        return maxShowCount > 0 && positionId != null
                && AdShowCountManager.getInstance().getKeyCount(positionId) >= maxShowCount;
    }

    public static boolean hasCachedAd(AdLoader loader) {
        return loader.isAdCached();
    }
}
