/*
 * Sets out the operations of a position's pool of cached ads, on top of AdLoaderStore's
 * queryCache: putting loaders in, filtering against another store, creating loaders, choosing the
 * best or a bid loader for a config or source, and reading the cached holder sets.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/** The pool of cached ads of a position (multi-bid cache), taken when the position's config enables the cache. */
public interface AdManagerCallback extends AdLoaderStore {
    void preloadAd(String id, AdLoader loader);

    /**
     * Returns an array, so it may choose several loaders, where selectBestLoader returns one.
     */
    AdLoader[] selectLoaders(PositionConfigBean config, @Nullable AdLoader loader, boolean isLoadCache);

    void reportLoader(String screenId, AdLoader adLoader);

    AdLoader selectBestLoader(PositionConfigBean config, @Nullable AdLoader loader, boolean isLoadCache, boolean isPreload);

    void fetchAd(String id, AdLoader loader);

    void filterCache(String id, AdLoaderStore store);

    AdLoader createLoader(String id, String bidType, int adPlatformId);

    boolean isCached(String id);

    AdLoader selectBidLoader(String sourceId, @Nullable AdLoader loader, boolean isLoadCache, boolean isPreload);

    /**
     * Each cache is a SortedSet, so the pool's holders are kept in an order.
     */
    Collection<? extends SortedSet<LoaderHolder>> getAllCaches();

    Set<LoaderHolder> getCacheSet(String id, boolean isRhythm);
}
