package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * The controller of one ad unit's load (an AdSession): its state, its best loader and the load it
 * runs; AdBatchManager picks among several of them the one whose loader bids best.
 */
public interface AdController {
    boolean isReady();

    boolean isLoading();

    boolean isLoaded();

    boolean isBlocked();

    /** Whether the unit has loaders to load with. */
    boolean hasValidLoaders();

    void destroy();

    String getAdUnitId();

    String getTitle();

    LoadStatus getStatus();

    void onProgress(int decodedCode, double score);

    void loadAd(AdCallback listener);

    void setLoading(boolean loading);

    void offerLoader(AdLoader loader);

    void notifyFailed(AdLoader loader);

    void onLoaderFilled(AdLoader loader);

    /** The controller whose load this one waits on. */
    AdController getLoader();

    /** The best loader that the load has. */
    AdLoader getItems();

    void bind(AdLoader loader);

    void prepare();

    void update(int code, double score);

    void attach(AdLoader loader);

    void start();

    void finish();
}
