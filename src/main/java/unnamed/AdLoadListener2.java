package unnamed;

import java.util.HashMap;

/** Receives the cached ads that a cache pool (AdCachePool) found, by their position. */
public interface AdLoadListener2 {
    void onAdsLoaded(HashMap<Integer, LoaderHolder> caches);
}
