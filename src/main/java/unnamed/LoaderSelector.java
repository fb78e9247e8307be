/*
 * Declares the lookups of a bidding pool that is addressed by position id or by a format key. Most
 * lookups take a nullable preloader, the loader the caller already holds, and flags that choose
 * between the style cache, cached entries only and the callback cache. Results come back as one
 * loader or as an array of loaders.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/** The pool of loaded bidding ads, keyed by position: a request takes the best one that beats its own. */
public interface LoaderSelector {
    boolean isBidMatched(String posId, String positionType);

    /**
     * Returns an array rather than one loader, so a single call can hand back more than one
     * candidate for the bean's position.
     */
    AdLoader[] loadLoaderPair(PositionConfigBean positionConfigBean, @Nullable AdLoader preloader, boolean cacheOnly);

    AdLoader selectBestLoader(PositionConfigBean positionConfigBean, @Nullable AdLoader preloader, boolean useStyleCache,
                              boolean cacheOnly, boolean useCallbackCache);

    /**
     * posType, posId and preloader may all be null, so a caller can ask by format key alone.
     */
    AdLoader[] requestLoaders(String formatKey, @Nullable String posType, @Nullable String posId, @Nullable AdLoader preloader,
                              boolean useStyleCache, boolean cacheOnly);

    AdLoader requestBidLoader(String formatKey, @Nullable String posType, @Nullable String posId, @Nullable AdLoader preloader,
                              boolean cacheOnly, boolean useStyleCache, boolean useCallbackCache);

    boolean containsBean(String adPosId, PositionConfigBean bean);

    Set<LoaderHolder> getEntrySet(String adPosId, boolean useStyleCache);

    void addLoader(String adPosId, AdLoader adLoader);

    void addLoaderForKey(String key, AdLoader adLoader);

    Set<LoaderHolder> getBidEntries(String adPosId);

    /**
     * Unlike selectBestLoader, this takes a flag for treating the preloader as the bar to beat in
     * bidding, and it has no style-cache or callback-cache switches.
     */
    AdLoader chooseLoader(PositionConfigBean positionConfigBean, @Nullable AdLoader preloader, boolean cacheOnly,
                          boolean useAsBiddingRequirement);

    AdLoader requestLoader(String posType, @Nullable String posId, @Nullable String posTypes, boolean useStyleCache);

    String describeKey(String adPosId);

    /**
     * Gives every position's sorted set at once; the LoaderHolder entries in them compare by eCPM
     * first, so a higher price comes before a lower one.
     */
    Collection<? extends SortedSet<LoaderHolder>> getAllSortedSets();

    AdLoader findLoader(String adPosId, String posType, int posTypess);

    boolean hasBidPosition(PositionConfigBean currentAdConfigBean);
}
