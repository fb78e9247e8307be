package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The queue of a load controller: it keeps the items to load and the loaders that answered, in the order of their
 * answers; a filled loader may go before the ones still loading when it ranks above them.
 */
public final class AdLoadQueue implements AdQueueCallback {
    private final AbstractAdLoadController controller;
    private final List<AdLoader> answered = new ArrayList<>();
    private List items;
    private String sessionInfo;
    private boolean dirty;

    public AdLoadQueue(AbstractAdLoadController controller) {
        this.controller = controller;
    }

    @Override
    public void setItems(List items) {
        this.items = items;
        dirty = false;
    }

    /** Whether the first loader ranks above the second: the higher eCPM, then the higher level. */
    @Override
    public boolean compareByPriority(AdLoader first, AdLoader second) {
        return controller.compare(first, second) > 0;
    }

    @Override
    public void destroy() {
        clear();
        items = null;
    }

    @Override
    public String describeLoader(AdLoader loader) {
        return loader.getAlias() + answered.indexOf(loader);
    }

    /** A filled loader goes first when every loader before it answered or ranks below it. */
    @Override
    public boolean tryPreempt(AdLoader loader) {
        for (AdLoader current = controller.headLoader; current != null && current != loader; current = current.getNextLoader()) {
            if (!current.requestFinished && compareByPriority(current, loader)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void clear() {
        answered.clear();
    }

    @Override
    public void setSessionInfo(String chainKey, String logTag, String requestKey) {
        sessionInfo = chainKey + logTag + requestKey;
    }

    @Override
    public void markDirty() {
        dirty = true;
    }

    /** Starts the loaders of the controller's chain that have not been requested yet. */
    @Override
    public void requestFlush() {
        for (AdLoader loader = controller.headLoader; loader != null; loader = loader.getNextLoader()) {
            if (loader.canRequest()) {
                loader.load();
            }
        }
    }

    @Override
    public void onLoadResult(AdLoader loader, boolean filled) {
        answered.remove(loader);
    }

    @Override
    public void enqueueLoader(AdLoader loader, boolean filled) {
        answered.add(loader);
    }
}
