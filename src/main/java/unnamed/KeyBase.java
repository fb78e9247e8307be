/*
 * Declares a keyed store of ad loaders. Loaders go in under a string key and come back either as
 * sets of LoaderHolder or as single loaders. The whole store can also be trimmed to a maximum
 * size.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/** The pool of loaded ads of the plain waterfall, keyed by position: what AdLoaderSelector takes first. */
public interface KeyBase {
    void trimCache(int maxCacheSize);

    Set<LoaderHolder> getLoaders(String key);

    void cacheLoader(String key, AdLoader loader);

    void addLoader(String key, AdLoader loader);

    boolean containsLoader(String key);

    void setLoaderSetting(String key, AdLoaderStore adLoaderStore);

    AdLoader obtainLoader(String key, @Nullable AdLoader loader, boolean refresh, boolean shouldRelease);

    AdLoader[] obtainLoaders(String key, @Nullable AdLoader loader, boolean useCache);

    AdLoader createLoader(String key, String strSource, int factoryType);

    void refreshLoader(String key, AdLoader loader);

    /**
     * Hands back every key's set at once. LoaderHolder's own compareTo ranks holders by eCPM,
     * highest first, then by the time they were put in, oldest first.
     */
    Collection<? extends SortedSet<LoaderHolder>> getAllLoaderSets();

    String describeLoaders(String key);

    Set<LoaderHolder> findLoaders(String key, boolean fuzzy);
}
