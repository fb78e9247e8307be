/*
 * Picks ad loaders for an ad position by comparing eCPM, and moves bidding loaders between cache
 * pools. selectLoaders and selectBestLoader first resolve the position's own load id, then query
 * every helper bidding position and keep the higher-eCPM result. filterCache takes a pool from
 * another store and moves bidding loaders that reach the configured floor price into the pool
 * returned by AdLoaderFactory2.getAdManagerCallback(), keyed by cache group, then dispatches that
 * pool. All storage (holder sets, registration, chain-based selection) is inherited from
 * AdLoaderFactory2, and this class only chains those calls.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;

/**
 * Each overridden callback wraps one inherited AdLoaderFactory2 call, except selectLoaders,
 * selectBestLoader and filterCache, which add comparison or moving logic.
 */
public final class MultiBidAdSelector extends AdLoaderFactory2 implements AdManagerCallback {
    // a named pool made for one worker (newAdManagerCallback)
    private boolean cacheEnabled;

    /**
     * Appends a decoded suffix to the inherited prefix, so this instance's prefix differs from the
     * superclass default.
     */
    public MultiBidAdSelector() {
        prefix = prefix + StringDecoder.decode("");
    }

    /**
     * workId goes to the superclass constructor, which names this pool.
     */
    public MultiBidAdSelector(String workId, boolean isWorkingThread) {
        super(workId);
        cacheEnabled = isWorkingThread;
    }

    @Override
    public Set<LoaderHolder> queryCache(String id) {
        long startTime = System.currentTimeMillis();

        // The set comes straight from getHolders, and filterCache removes entries from the set it
        // receives, so callers should expect it to be mutated.
        Set<LoaderHolder> cache = getHolders(id);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432172L) {
            System.out.println(elapsed + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return cache;
    }

    @Override
    public void preloadAd(String id, AdLoader loader) {
        long startTime = System.currentTimeMillis();

        fetchAd(id, loader);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432172L) {
            System.out.println(elapsed + "");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public AdLoader[] selectLoaders(PositionConfigBean config,
                                    @Nullable AdLoader loader,
                                    boolean isLoadCache) {
        long startTime = System.currentTimeMillis();

        // The returned array is read at index 0 and index 1 below, so it must have at least two
        // elements; either element may be null.
        AdLoader[] loaders = selectLoadersForId(XYAdHandler.getLoadPositionId(config), loader,
                isLoadCache);
        if (loaders[0] != null) {
            String logMessage = StringDecoder.decode("") + config.getAdPosId() + StringDecoder.decode("") + loaders[0].getPositionId() + StringDecoder.decode("") + loaders[0].getEcpm();
        } else {
            String logMessage = StringDecoder.decode("") + config.getAdPosId() + StringDecoder.decode("");
        }

        if (config.hasHelperBiddingGroup()) {
            StringDecoder.decode("");
            AdLoader maxLoader = null;
            // Seeding with the primary's second element means a helper's second loader only wins
            // when its eCPM is strictly higher.
            AdLoader preloadLoader = loaders[1];
            // Every helper position is resolved with the same loader and isLoadCache flag as the
            // primary.
            for (PositionConfigBean helperConfig : config.getMultiBidPositionConfigList()) {
                AdLoader[] helperLoaders = selectLoadersForId(
                        XYAdHandler.getLoadPositionId(helperConfig), loader, isLoadCache);
                if (helperLoaders[0] != null) {
                    // Strict less-than means that among helpers with equal eCPM the first one in
                    // list order is kept.
                    if (maxLoader == null
                            || maxLoader.getEcpm() < helperLoaders[0].getEcpm()) {
                        maxLoader = helperLoaders[0];
                    }
                }
                if (helperLoaders[1] != null) {
                    if (preloadLoader == null
                            || preloadLoader.getEcpm() < helperLoaders[1].getEcpm()) {
                        preloadLoader = helperLoaders[1];
                    }
                }
            }
            if (maxLoader != null) {
                // Ties favour the primary: with primary eCPM 7 and best helper 7, !(7 < 7) is
                // true, so loaders[0] stays; with primary 5 and helper 7 the helper replaces it,
                // as it also does when the primary slot is null.
                if (loaders[0] != null
                        && !(loaders[0].getEcpm() < maxLoader.getEcpm())) {
                    String message = StringDecoder.decode("") + maxLoader.getPositionId()
                            + StringDecoder.decode("") + maxLoader.getEcpm()
                            + StringDecoder.decode("") + loaders[0].getPositionId()
                            + StringDecoder.decode("") + loaders[0].getEcpm()
                            + StringDecoder.decode("");
                } else {
                    String message = StringDecoder.decode("") + maxLoader.getSourceName()
                            + StringDecoder.decode("") + maxLoader.getPositionId()
                            + StringDecoder.decode("") + maxLoader.getEcpm()
                            + StringDecoder.decode("");
                    loaders[0] = maxLoader;
                }
            } else {
                String message = StringDecoder.decode("") + config.getAdPosId()
                        + StringDecoder.decode("");
            }

            if (preloadLoader != null) {
                // When no helper beat the seed, preloadLoader is loaders[1] itself, and the strict
                // comparison leaves the slot unchanged.
                if (loaders[1] == null
                        || loaders[1].getEcpm() < preloadLoader.getEcpm()) {
                    loaders[1] = preloadLoader;
                }
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432172L) {
            System.out.println(elapsed + "");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return loaders;
    }

    @Override
    public void reportLoader(String screenId, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();

        registerLoader(screenId, adLoader);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432172L) {
            System.out.println(elapsed + "");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public AdLoader selectBestLoader(PositionConfigBean config,
                                     @Nullable AdLoader loader,
                                     boolean isLoadCache,
                                     boolean isPreload) {
        long startTime = System.currentTimeMillis();

        // Unlike selectLoaders, this returns a single loader, and isPreload is forwarded as the
        // chain's notify flag.
        AdLoader bidLoader = selectBidLoader(XYAdHandler.getLoadPositionId(config), loader,
                isLoadCache, isPreload);
        if (bidLoader != null) {
            String logMessage = StringDecoder.decode("") + config.getAdPosId() + StringDecoder.decode("") + bidLoader.getPositionId() + StringDecoder.decode("") + bidLoader.getEcpm();
        } else {
            String logMessage = StringDecoder.decode("") + config.getAdPosId() + StringDecoder.decode("");
        }

        if (config.hasHelperBiddingGroup()) {
            StringDecoder.decode("");
            AdLoader helperLoader = null;
            for (PositionConfigBean helperConfig : config.getMultiBidPositionConfigList()) {
                AdLoader loaderCandidate = selectBidLoader(
                        XYAdHandler.getLoadPositionId(helperConfig), loader, isLoadCache,
                        isPreload);
                if (loaderCandidate != null) {
                    // The best helper is the strictly highest eCPM; later equal candidates do not
                    // replace earlier ones.
                    if (helperLoader == null
                            || helperLoader.getEcpm() < loaderCandidate.getEcpm()) {
                        helperLoader = loaderCandidate;
                    }
                }
            }
            if (helperLoader != null) {
                // A tie keeps the primary bidLoader; a null primary is always replaced by any
                // non-null helper.
                if (bidLoader != null
                        && !(bidLoader.getEcpm() < helperLoader.getEcpm())) {
                    String message = StringDecoder.decode("") + helperLoader.getPositionId()
                            + StringDecoder.decode("") + helperLoader.getEcpm()
                            + StringDecoder.decode("") + helperLoader.getPositionId()
                            + StringDecoder.decode("") + helperLoader.getEcpm()
                            + StringDecoder.decode("");
                } else {
                    String message = StringDecoder.decode("") + helperLoader.getSourceName()
                            + StringDecoder.decode("") + helperLoader.getPositionId()
                            + StringDecoder.decode("") + helperLoader.getEcpm()
                            + StringDecoder.decode("");
                    bidLoader = helperLoader;
                }
            } else {
                String message = StringDecoder.decode("") + config.getAdPosId()
                        + StringDecoder.decode("");
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432172L) {
            System.out.println(elapsed + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return bidLoader;
    }

    /**
     * Shared by both branches of selectLoaders, so primary and helper positions are queried with
     * identical chain settings.
     */
    public final AdLoader[] selectLoadersForId(String primaryId,
                                               @Nullable AdLoader loader,
                                               boolean isLoadCache) {
        long startTime = System.currentTimeMillis();

        // Fallback and callback are explicitly null and notify is always true here, whereas
        // selectBidLoader leaves fallback and callback unset and takes notify from isPreload.
        AdLoader[] loaders = selectLoaders(AdChainFactory.ChainBuilder.forKey(primaryId)
                .setCache(true)
                .setFallback(null)
                .setCallback(null)
                .setLoader(loader)
                .setReload(isLoadCache)
                .setNotify(true)
                .build());

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432172L) {
            System.out.println(elapsed + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loaders;
    }

    @Override
    public void fetchAd(String id, AdLoader loader) {
        long startTime = System.currentTimeMillis();

        // preloadAd and reportLoader reach this same registerLoader call, so all three register
        // identically.
        registerLoader(id, loader);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432172L) {
            System.out.println(elapsed + "");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void filterCache(String id, AdLoaderStore store) {
        long startTime = System.currentTimeMillis();

        // The cache is read from the given store, not from this instance, but the result is
        // written back here through putHolders.
        Set<LoaderHolder> cache = store.queryCache(id);
        // With no cache the method returns without calling putHolders, so nothing is stored for
        // id.
        if (cache == null || cache.isEmpty()) {
            String logMessage = StringDecoder.decode("") + id + StringDecoder.decode("");
        } else {
            Set<LoaderHolder> topBidSet = new HashSet<>();
            // If bidding is disabled or no floor price exists, topBidSet stays empty and the whole
            // cache is stored back unchanged.
            if (AdConfigManager.isBidEnabled()) {
                Double allowedPrice = AdConfigManager.getDefaultPrice();
                if (allowedPrice == null) {
                    StringDecoder.decode("");
                } else {
                    String logMessage = StringDecoder.decode("") + allowedPrice;
                    // index is overwritten for every holder, bidding or not, so after the loop it
                    // holds the cache group of the last holder iterated.
                    int index = -1;
                    // Bidding loaders that reach the floor price move to the shared pool
                    for (LoaderHolder holder : cache) {
                        AdLoader loader = holder.loader;
                        index = loader.getCacheGroup();
                        if (loader.isBidding()) {
                            // The floor is inclusive: with a floor of 2.0 a bidding loader at eCPM
                            // 2.0 is moved, while one at 1.9 stays.
                            if (loader.getEcpm() >= allowedPrice) {
                                logMessage = loader.getPositionId()
                                        + StringDecoder.decode("")
                                        + loader.getEcpm()
                                        + StringDecoder.decode("")
                                        + allowedPrice;
                                // The loader is handed to the pool keyed by its own cache group,
                                // converted to a string, before it leaves this cache.
                                AdLoaderFactory2.getAdManagerCallback().preloadAd(String.valueOf(index), holder.loader);
                                topBidSet.add(holder);
                            }
                        } else {
                            logMessage = StringDecoder.decode("")
                                    + loader.getSourceName()
                                    + StringDecoder.decode("")
                                    + loader.getPositionId()
                                    + StringDecoder.decode("");
                        }
                    }

                    if (!topBidSet.isEmpty()) {
                        // removeAll returns false when the set did not change; the loop then
                        // retries each holder with individual remove calls.
                        if (!cache.removeAll(topBidSet)) {
                            for (LoaderHolder holder : topBidSet) {
                                cache.remove(holder);
                            }
                        }
                        // The pool dispatched is the one for the final index value from the loop,
                        // which matches the moved loaders' group only if they share the last
                        // holder's group.
                        AdLoadCoordinator.dispatchLoaders(
                                AdLoaderFactory2.getAdManagerCallback().queryCache(String.valueOf(index)), true);
                    }

                    logMessage = StringDecoder.decode("") + cache.size()
                            + StringDecoder.decode("");
                }
            } else {
                StringDecoder.decode("");
            }

            // Both the remaining holders and the moved ones are passed, so the superclass receives
            // the result of the split.
            putHolders(id, cache, topBidSet);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432172L) {
            System.out.println(elapsed + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public AdLoader createLoader(String id,
                                 String bidType,
                                 int adPlatformId) {
        long startTime = System.currentTimeMillis();

        // Lookup is by id, bid type and platform id; the result may be null if the superclass
        // finds nothing.
        AdLoader loader = findLoaderByPlacement(id, bidType, adPlatformId);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432172L) {
            System.out.println(elapsed + "");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return loader;
    }

    @Override
    public boolean isCached(String id) {
        long startTime = System.currentTimeMillis();

        // Answers only from this instance's inherited storage.
        boolean isCached = hasLoader(id);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432172L) {
            System.out.println(elapsed + "");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return isCached;
    }

    @Override
    public AdLoader selectBidLoader(String sourceId,
                                    @Nullable AdLoader loader,
                                    boolean isLoadCache, boolean isPreload) {
        long startTime = System.currentTimeMillis();

        // Selects one loader through the chain; reload follows isLoadCache and notify follows
        // isPreload.
        AdLoader adLoader = selectLoader(AdChainFactory.ChainBuilder.forKey(sourceId)
                .setCache(true)
                .setLoader(loader)
                .setReload(isLoadCache)
                .setNotify(isPreload)
                .build());

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432172L) {
            System.out.println(elapsed + "");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adLoader;
    }

    @Override
    public Collection<? extends SortedSet<LoaderHolder>> getAllCaches() {
        long startTime = System.currentTimeMillis();

        // The raw Collection from getAllSets is returned as a typed collection without a check, so
        // its elements are assumed to be SortedSets of LoaderHolder.
        Collection allCaches = getAllSets();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432172L) {
            System.out.println(elapsed + "");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return allCaches;
    }

    @Override
    public Set<LoaderHolder> getCacheSet(String id, boolean isRhythm) {
        long startTime = System.currentTimeMillis();

        // isRhythm is forwarded unchanged, so getHolderSet decides which set it selects.
        Set<LoaderHolder> cacheSet = getHolderSet(id, isRhythm);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432172L) {
            System.out.println(elapsed + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cacheSet;
    }
}
