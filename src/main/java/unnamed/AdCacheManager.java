package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
