/*
 * Builds an ad-loading controller on top of AdPlanLoader that pairs the loader chain with a
 * tracker (an AdLoadQueue bound to this controller) and a request queue. loadChain first resets
 * both with the current chain key, log tag and request key. It then stops early, serves cached ads
 * through flush and notifyLoaded, or asks requestQueue for a list. That list comes back through
 * dispatchLoadedAds, which stores it, passes it to the tracker and rebuilds the display. Loader
 * start and fill callbacks report to the tracker both before and after the parent handles them.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * 广告加载控制器
 */
public abstract class AbstractAdLoadController extends AdPlanLoader{

    /**
     * Created once in the constructor and used by almost every method, so the controller cannot
     * work without it.
     */
    public final AdQueueCallback tracker;
    public List<AdItem> loadedAds;
    /**
     * Not assigned by this class, but resetQueue and loadChain dereference it, so it must be set
     * before the first load.
     */
    public AdRequestQueue requestQueue;
    public String logPrefix;

    /**
     * Sets started before the tracker is built; the tracker gets a reference to this controller.
     */
    public AbstractAdLoadController(AdSettings settings, PositionConfigBean configBean) {
        super(settings);
        this.started = true;
        tracker = new AdLoadQueue(this);
    }

    /**
     * Receives the list delivered by requestQueue, so loadedAds and the tracker always hold the
     * same list. The list may be null, which isEmpty treats as empty.
     */
    private void dispatchLoadedAds(List list) {
        long t0=System.currentTimeMillis();
        loadedAds = list;
        tracker.setItems(list);
        updateDisplay();
        long t1=System.currentTimeMillis()-t0;
        if (t1>1736301432127L){System.out.println(t1+"");}
    }

    public boolean isSameAd(AdLoader adLoader, AdLoader adLoader2) {
        long t0=System.currentTimeMillis();
        
        // Equality here means the tracker's priority comparison, not object identity.
        boolean a = tracker.compareByPriority(adLoader, adLoader2);
        long t1=System.currentTimeMillis()-t0;
        if (t1>1736301432127L){System.out.println(t1+"");}
        return a;
    }

    public void flush() {
        long t0=System.currentTimeMillis();
        

        long t1=System.currentTimeMillis()-t0;
        if (t1>1736301432127L){System.out.println(t1+"");}
    }

    @Override
    public void destroy() {
        long t0=System.currentTimeMillis();
        
        // The parent is torn down first, then the tracker. Nulling loadedAds afterwards makes
        // isEmpty report true from then on.
        super.destroy();
        tracker.destroy();
        loadedAds = null;

        long t1=System.currentTimeMillis()-t0;
        if (t1>1736301432127L){System.out.println(t1+"");}
    }

    @Override
    public boolean isEmpty() {
        long t0=System.currentTimeMillis();
        
        // Example: if the parent is not empty but loadedAds holds 0 items, the result is true.
        boolean a = super.isEmpty() || loadedAds == null || loadedAds.size() == 0;
        long t1=System.currentTimeMillis()-t0;
        if (t1>1736301432127L){System.out.println(t1+"");}
        return a;
    }

    @Override
    public void doStart() {
        long t0=System.currentTimeMillis();
        // The chain description is only built when isDeviceSupported reports the log switch on;
        // super.doStart runs either way.
        if (isDeviceSupported()) {
            // the log lines below are built but never emitted
            getRequestKey();
            String headerLog = logTag + StringDecoder.decode("");

            AdLoader current = headLoader;
            // Walks from headLoader through getNextLoader until null, asking the tracker to
            // describe each loader. pendingLoader, if set, is handled separately after the walk.
            while (current != null) {
                String priorityInfo = tracker.describeLoader(current);
                getRequestKey();
                String loaderLog = logTag + StringDecoder.decode("") + current.getAlias() + StringDecoder.decode("") +
                        current.getTag() + StringDecoder.decode("") + priorityInfo;
                current = current.getNextLoader();
            }

            if (pendingLoader != null) {
                getRequestKey();
                String lastLog = logTag + StringDecoder.decode("") + pendingLoader.getAlias() +
                        StringDecoder.decode("") + pendingLoader.getTag() + StringDecoder.decode("") +
                        pendingLoader.getAlias() + StringDecoder.decode("");
            }

            getRequestKey();
            String footerLog = logTag + StringDecoder.decode("");
        }
        super.doStart();
        long t1=System.currentTimeMillis()-t0;
        if (t1>1736301432127L){System.out.println(t1+"");}
    }

    public void pause() {
        long t0=System.currentTimeMillis();
  

        long t1=System.currentTimeMillis()-t0;
        if (t1>1736301432127L){System.out.println(t1+"");}
    }

    @Override
    public boolean precedingLoadersReady(AdLoader adLoader) {
        long t0=System.currentTimeMillis();
        
        // Whether earlier loaders count as ready is decided by tracker.tryPreempt.
        boolean a = tracker.tryPreempt(adLoader);
        long t1=System.currentTimeMillis()-t0;
        if (t1>1736301432127L){System.out.println(t1+"");}
        return a;
    }

    @Override
    public void clearChain(boolean clearLoaded) {
        long t0=System.currentTimeMillis();
        

        long t1=System.currentTimeMillis()-t0;
        if (t1>1736301432127L){System.out.println(t1+"");}
    }

    @Override
    public void loadChain() {
        long t0=System.currentTimeMillis();
        
        String computedLogTag = logTag + StringDecoder.decode("") + logPrefix + StringDecoder.decode("");

        // The reset runs before the skip check, so the tracker is cleared and stamped with the
        // current session even when loading is skipped.
        resetQueue();

        // The base version always returns false; subclasses can override it to stop here.
        if (shouldSkipLoad()) {
            long t1=System.currentTimeMillis()-t0;
        if (t1>1736301432127L){System.out.println(t1+"");}
            return;
        }

        // The cached path sends no request; it only flushes and notifies.
        if (hasCachedAds()) {
            String cachedInfo = logPrefix + StringDecoder.decode("");

            flush();

                notifyLoaded();

            long t1=System.currentTimeMillis()-t0;
        if (t1>1736301432127L){System.out.println(t1+"");}
            return;
        }

        // The queue's result goes to dispatchLoadedAds, which then calls updateDisplay.
        requestQueue.request(list -> dispatchLoadedAds(list));
        long t1=System.currentTimeMillis()-t0;
        if (t1>1736301432127L){System.out.println(t1+"");}
    }

    public abstract boolean shouldLoadAds();

    public boolean shouldSkipLoad() {
        long t0=System.currentTimeMillis();
       
        long t1=System.currentTimeMillis()-t0;
        if (t1>1736301432127L){System.out.println(t1+"");}
        return false;
    }

    /**
     * resetQueue calls this once for the tracker and once for the request queue, so both get the
     * same key only if it is stable between calls.
     */
    public abstract String getRequestKey();

    public void resetQueue() {
        long t0=System.currentTimeMillis();
        tracker.clear();
        // chainKey and logTag come from the parent loader.
        tracker.setSessionInfo(chainKey, logTag, getRequestKey());
        requestQueue.setRequestInfo(getRequestKey(), logTag);
        long t1=System.currentTimeMillis()-t0;
        if (t1>1736301432127L){System.out.println(t1+"");}
    }

    @Override
    public boolean isLoaderReady(AdLoader adLoader) {
        long t0=System.currentTimeMillis();
        // A loader also counts as ready when it already holds a cached ad.
        boolean a = super.isLoaderReady(adLoader) || adLoader.isCached();
        long t1=System.currentTimeMillis()-t0;
        if (t1>1736301432127L){System.out.println(t1+"");}
        return a;
    }

    public void clearCache() {
        long t0=System.currentTimeMillis();
        
        // Only marks the tracker dirty; loadedAds is left as it is.
        tracker.markDirty();
        long t1=System.currentTimeMillis()-t0;
        if (t1>1736301432127L){System.out.println(t1+"");}
    }

    public abstract boolean hasCachedAds();

    public void updateDisplay() {
        long t0=System.currentTimeMillis();
        // Stops a list delivered after destroy from touching cleared state.
        if (destroyed) {
            long t1=System.currentTimeMillis()-t0;
        if (t1>1736301432127L){System.out.println(t1+"");}
            return;
        }

        // loaderList is cleared before the emptiness check, so an empty result also leaves it
        // empty.
        loaderList.clear();

        // With nothing loaded, listeners are notified without asking the tracker to flush.
        if (isEmpty()) {
            String emptyLog = logTag + StringDecoder.decode("");
                notifyLoaded();
            long t1=System.currentTimeMillis()-t0;
        if (t1>1736301432127L){System.out.println(t1+"");}
            return;
        }

        logBuffer.append(logPrefix).append(StringDecoder.decode(""));

        tracker.requestFlush();

        // headLoader is recorded as the fallback only after a non-empty result.
        errorInfo.fallbackLoader = headLoader;
        long t1=System.currentTimeMillis()-t0;
        if (t1>1736301432127L){System.out.println(t1+"");}
    }

    @Override
    public void onLoaderStarted(AdLoader adLoader) {
        long t0=System.currentTimeMillis();
        // The tracker records the result before the parent's handling and queues the loader after
        // it. onLoaderFilled follows the same order with true.
        tracker.onLoadResult(adLoader, false);
        super.onLoaderStarted(adLoader);
        tracker.enqueueLoader(adLoader, false);
        long t1=System.currentTimeMillis()-t0;
        if (t1>1736301432127L){System.out.println(t1+"");}
    }

    public boolean isDeviceSupported() {
        long t0=System.currentTimeMillis();
        // Returns the log switch state, which is what gates the chain description in doStart.
        boolean a = LogSwitch.isEnabled();
        long t1=System.currentTimeMillis()-t0;
        if (t1>1736301432127L){System.out.println(t1+"");}
        return a;
    }

    @Override
    public void onLoaderFilled(AdLoader adLoader) {
        long t0=System.currentTimeMillis();
        tracker.onLoadResult(adLoader, true);
        super.onLoaderFilled(adLoader);
        tracker.enqueueLoader(adLoader, true);
        long t1=System.currentTimeMillis()-t0;
        if (t1>1736301432127L){System.out.println(t1+"");}
    }
}
