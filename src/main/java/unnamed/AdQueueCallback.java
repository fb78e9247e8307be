package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.List;

/** The queue of a load controller (AbstractAdLoadController): the loaded items, their order, and the loaders' results. */
public interface AdQueueCallback {
    void setItems(List items);

    boolean compareByPriority(AdLoader first, AdLoader second);

    void destroy();

    String describeLoader(AdLoader loader);

    boolean tryPreempt(AdLoader loader);

    void clear();

    void setSessionInfo(String chainKey, String logTag, String requestKey);

    void markDirty();

    void requestFlush();

    void onLoadResult(AdLoader loader, boolean filled);

    void enqueueLoader(AdLoader loader, boolean filled);
}
