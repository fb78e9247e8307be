/*
 * Declares a contract for holding Glide Resource objects under Glide Keys: callers load, look up
 * and get notified of entries, and can ask the holder to trim memory or release.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

public interface AdCacheManager {

    interface AdLoadCallback {
        void onAdLoaded(@NonNull Resource<?> resource);
    }

    void trimMemory(int level);

    void release();

    @Nullable Resource<?> loadAd(@NonNull Key key,
                                 @Nullable Resource<?> request);

    void registerCallback(@NonNull AdLoadCallback callback);

    @Nullable Resource<?> getCachedAd(@NonNull Key key);
}
