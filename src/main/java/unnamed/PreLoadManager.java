/*
 * Preloads ads for a server-supplied list of positions while keeping a bounded number of loads
 * running. requestPreload fetches the preload config through PositionConfigManager unless a fetch
 * is already running or has succeeded. loadBean then starts up to adLoadQueueSize loads, and each
 * load's callback starts the next entry, so the list drains as loads finish. Positions with a load
 * in flight are tracked in loadingPosIds under a read-write lock so the same position is not
 * loaded twice at once, and pendingConfigs holds configs whose load has started. Once nothing is
 * pending and immediate is true, one batch preload is handed to AdPositionManager.
 */
package unnamed;

import android.text.TextUtils;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PreLoadBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PreLoadManager {
    public static final String tag = StringDecoder.decode("");

    /**
     * The JVM initializes this holder class, and so creates the single instance, only on the first
     * getInstance call, and class initialization makes that creation thread-safe.
     */
    public static class InstanceHolder {
        public static final PreLoadManager INSTANCE = new PreLoadManager();

        public static PreLoadManager get() {
            return INSTANCE;
        }
    }

    public static PreLoadManager getInstance() {
        return PreLoadManager.InstanceHolder.get();
    }

    /**
     * Keys of positions whose load is in flight. It is a plain HashSet, so every access goes
     * through lock. preloadPosition keys by vAdPosId when set, else by adPosId, while loadAd keys
     * by the chain's source.
     */
    public final Set<String> loadingPosIds = new HashSet<>();
    /**
     * Configs whose preload has started but whose callback has not fired yet; loadPending only
     * flushes once this is empty.
     */
    public final List<PreLoadBean.AdConfigBean> pendingConfigs = new CopyOnWriteArrayList<>();
    public final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Set by flushPending, so AdPositionManager.preloadBatch runs at most once per instance;
     * isInitialized reports it.
     */
    public final AtomicBoolean initFlag = new AtomicBoolean(false);

    /**
     * True while a config fetch runs or after one succeeded; within this class only the fetch's
     * onFail clears it, letting requestPreload try again.
     */
    public final AtomicBoolean requestFlag = new AtomicBoolean(false);
    /**
     * Guards initOnce so loadPolicy runs only on the first call.
     */
    public final AtomicBoolean startFlag = new AtomicBoolean(false);

    /**
     * Number of loads started at once from a position list. loadBean overwrites it with the bean's
     * adLoadQueueSize before flushPending can pass it to preloadBatch.
     */
    public int queueSize = 3;

    public void initOnce() {

        if (startFlag.compareAndSet(false, true)) {
            StringDecoder.decode("");
            AdPolicyProvider.getInstance().loadPolicy();
        }
    }

    public void startPreload() {

        requestPreload(true);
    }

    /**
     * 是否初始化
     */
    public boolean isInitialized() {

        return initFlag.get();
    }

    /**
     * 是否正在请求
     */
    public boolean isRequesting() {

        return requestFlag.get();
    }

    /**
     * 批量请求预加载
     */
    public void requestPreload(boolean immediate) {

        // compareAndSet lets only one caller start a fetch; any other call while the flag is true
        // takes the else branch and starts nothing.
        if (requestFlag.compareAndSet(false, true)) {
            AdTrackHelper.logSdkInit();

            PositionConfigManager.getInstance(AppBootstrap2.getContext()).preloadConfig(new BidCallback2() {
                @Override
                public void onSuccess(Object data) {

                    handlePreLoad((PreLoadBean) data);
                }

                public void handlePreLoad(PreLoadBean bean) {

                    // immediate is captured from the enclosing call and later decides whether an
                    // empty pending list triggers flushPending.
                    PreLoadManager.dispatchBean(PreLoadManager.this, bean, immediate);
                }

                @Override
                public void onFail(String error) {

                    PreLoadManager.getRequestFlag(PreLoadManager.this).set(false);
                }
            });
        } else {
            StringDecoder.decode("");
        }
    }

    public void requestAd(AdChain adChain) {

        loadAd(adChain, true);
    }

    /**
     * 请求广告
     *
     * @param skipRequest 跳过请求
     */
    public void loadAd(AdChain adChain, boolean skipRequest) {

        if (adChain == null) {
            StringDecoder.decode("");
            return;
        }
        // The in-flight key is adChain.source, not positionId; positionId only selects the cached
        // position config.
        String positionId = adChain.getSourceName();
        String sourceName = adChain.source;
        // With skipRequest, a chain whose position config exists is dropped unless that config
        // allows auto-push on an empty cache and the chain has valid loaders. A chain with no
        // cached config passes through.
        if (skipRequest) {
            PositionConfigBean config = AdPositionCache.getPositionConfig(positionId);
            if (config != null) {
                if (!config.isCacheEmptyAutoPush()) {
                    return;
                }
                if (!adChain.hasValidLoaders()) {
                    return;
                }
            }
        }

        // A source with a load already in flight is skipped. The listener below removes the key
        // when the load ends, on success or failure.
        if (containsLoadingPos(sourceName)) {
            return;
        }
        addLoadingPos(sourceName);

        XYAdHandler adHandler = adChain.getAdHandler();
        XYAdHandler wrappedHandler = XYAdHandler.wrap(adHandler);
        wrappedHandler.setAdLoadListener(new AdLoadListener3() {
            @Override
            public void onAdLoaded() {

                super.onAdLoaded();
                PreLoadManager.releaseLoadingPos(PreLoadManager.this, sourceName);
            }

            @Override
            public void onAdFailed(String error) {

                super.onAdFailed(error);
                PreLoadManager.releaseLoadingPos(PreLoadManager.this, sourceName);
            }
        });
        // The handler's bidding mode picks the callback pair, and skipRequest picks success or
        // failure, so requestAd, which passes true, always reports success.
        if (adHandler.isBidding()) {
            if (skipRequest) {
                wrappedHandler.onBidSuccess();
            } else {
                wrappedHandler.onBidFailure();
            }
        } else {
            if (skipRequest) {
                wrappedHandler.onLoadSuccess();
            } else {
                wrappedHandler.onLoadFailure();
            }
        }
    }

    /**
     * When the handler's position config enables auto-bidding with a non-empty cache, picks a
     * loader through selectBestLoader and stores its position id, source type, eCPM, request id
     * and cache time as CachedAdInfo on a wrapped handler. A null handler, a missing config or a
     * cleared flag leaves everything unchanged.
     */
    public void applyCachedBidding(XYAdHandler handler) {
        if (handler == null) {
            return;
        }
        String positionId = handler.getPosition();
        PositionConfigBean config = AdPositionCache.getPositionConfig(positionId);
        if (config != null) {
            if (config.isCacheNotEmptyAutoBidding()) {
                AdManagerCallback cache = AdLoaderFactory2.getAdManagerCallback();
                AdLoader loader = null;
                AdLoader cachedLoader = cache.selectBestLoader(config, null, false, false);
                if (cachedLoader != null) {
                    StringDecoder.decode("");
                    loader = cachedLoader;
                } else {
                    StringDecoder.decode("");
                    AdLoader pooledLoader = AdLoaderFactory2.getAdManagerCallback().selectBestLoader(config, null, false, false);
                    if (pooledLoader != null) {
                        StringDecoder.decode("");
                        loader = pooledLoader;
                    } else {
                        StringDecoder.decode("");
                    }
                }
                // If both lookups return null, no info is attached.
                if (loader == null) {
                    StringDecoder.decode("");
                    return;
                }
                XYAdHandler wrappedHandler = XYAdHandler.wrap(handler);
                CachedAdInfo info = new CachedAdInfo();
                info.setSourcePositionId(loader.getPositionId());
                info.setSourceType(loader.getAdSource().getSourceType());
                info.setEcpm(loader.getEcpm());
                info.setRequestId(loader.getStatisticsAdBean().getRequestId());
                info.setCacheTime(loader.getCacheTime());
                wrappedHandler.setCachedAdInfo(info);
            }
        }
    }

    public final void addLoadingPos(String posId) {
        lock.writeLock().lock();
        try {
            loadingPosIds.add(posId);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public final boolean containsLoadingPos(String posId) {
        try {
            lock.readLock().lock();
            return loadingPosIds.contains(posId);
        } finally {
            lock.readLock().unlock();
        }
    }

    public final void removeLoadingPos(String posId) {
        lock.writeLock().lock();
        try {
            loadingPosIds.remove(posId);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Continues the queue from the list head, and an empty list ends this chain. Each call starts
     * at most one load, because preloadPosition either starts one or removes a skipped entry and
     * comes back here.
     */
    public final void loadConfigs(List<PreLoadBean.AdConfigBean> localList, boolean immediate) {

        if (!localList.isEmpty()) {
            preloadPosition(localList, localList.get(0), immediate);
        }
    }

    /**
     * Hands off to flushPending only when immediate is true and no preload is pending. With
     * immediate false it never flushes.
     */
    public final void loadPending(boolean immediate) {
        if (immediate && pendingConfigs.isEmpty()) {
            flushPending();
            return;
        }
        if (!immediate) {
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
        }
    }

    /**
     * Nothing is loaded if AppBootstrap2 reports that it is not initialized.
     */
    public final void loadBean(PreLoadBean bean, boolean immediate) {
        if (!AppBootstrap2.isInitialized()) {
            return;
        }
        queueSize = bean.adLoadQueueSize;
        List<PreLoadBean.AdConfigBean> list = bean.positionList;

        if (list != null && !list.isEmpty()) {
            int localQueueSize = queueSize;
            if (list.size() < localQueueSize) {
                localQueueSize = list.size();
            }

            // Example: with queueSize 3 and five positions, three preloadPosition calls run here
            // and the other two start one by one from load callbacks. The isEmpty check is needed
            // because one call may remove several skipped entries.
            for (int i = 0; i < localQueueSize; i++) {
                if (!list.isEmpty())
                    preloadPosition(list, list.get(0), immediate);
                else
                    break;
            }
        } else {
            StringDecoder.decode("");
            // A null or empty position list goes straight to loadPending, which may flush the
            // batch at once.
            loadPending(immediate);
        }
    }

    public final void flushPending() {
        if (initFlag.compareAndSet(false, true)) {
            StringDecoder.decode("");
            AdPositionManager.getInstance().preloadBatch(queueSize);
        }
    }

    public final void preloadPosition(List<PreLoadBean.AdConfigBean> localList, PreLoadBean.AdConfigBean config, boolean immediate) {
        String adPosId = config.adPosId;
        String vAdPosId = config.vAdPosId;
        // vAdPosId, when non-empty, is the key for the cache and dedupe checks and also selects
        // loadWithPlacement below, but the request itself is always built from adPosId.
        String positionId = TextUtils.isEmpty(vAdPosId) ? adPosId : vAdPosId;

        AdManagerCallback pool = AdLoaderFactory2.getAdManagerCallback();
        // Entries already cached in the loader pool or already loading are removed, and the next
        // entry is tried.
        if (pool.isCached(positionId)) {
            localList.remove(config);
            loadConfigs(localList, immediate);
        } else if (containsLoadingPos(positionId)) {
            localList.remove(config);
            loadConfigs(localList, immediate);
        } else {
            addLoadingPos(positionId);
            XYAdRequest request = new XYAdRequest(adPosId);
            // Both callbacks free the key, drop the config from pendingConfigs, start the next
            // list entry, then check whether the batch can be flushed.
            XYAdHandler adHandler = new XYAdHandler(AppBootstrap2.getContext(), request, new AdContainer(), new AdLoadListener3() {
                @Override
                public void onAdLoaded() {

                    super.onAdLoaded();
                    PreLoadManager.releaseLoadingPos(PreLoadManager.this, positionId);
                    PreLoadManager.getPendingConfigs(PreLoadManager.this).remove(config);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    PreLoadManager.dispatchConfigs(PreLoadManager.this, localList, immediate);
                    PreLoadManager.runPendingLoad(PreLoadManager.this, immediate);
                }

                @Override
                public void onAdFailed(String error) {

                    super.onAdFailed(error);
                    PreLoadManager.releaseLoadingPos(PreLoadManager.this, positionId);
                    PreLoadManager.getPendingConfigs(PreLoadManager.this).remove(config);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    PreLoadManager.dispatchConfigs(PreLoadManager.this, localList, immediate);
                    PreLoadManager.runPendingLoad(PreLoadManager.this, immediate);
                }
            });
            // The config moves from localList to pendingConfigs before load is called, so a
            // callback that fires during load neither picks it again from the list head nor misses
            // it in pendingConfigs.
            localList.remove(config);
            pendingConfigs.add(config);
            if (!TextUtils.isEmpty(vAdPosId)) {
                adHandler.loadWithPlacement();
            } else {
                adHandler.load();
            }
        }
    }

    /**
     * Static forwarders that let the anonymous callbacks reach this instance's members; each one
     * only delegates.
     */
    public static void dispatchBean(PreLoadManager manager, PreLoadBean bean, boolean immediate) {

        manager.loadBean(bean, immediate);
    }

    public static List<PreLoadBean.AdConfigBean> getPendingConfigs(PreLoadManager manager) {

        return manager.pendingConfigs;
    }

    public static void dispatchConfigs(PreLoadManager manager, List<PreLoadBean.AdConfigBean> localList, boolean immediate) {

        manager.loadConfigs(localList, immediate);
    }

    public static void runPendingLoad(PreLoadManager manager, boolean immediate) {

        manager.loadPending(immediate);
    }

    public static void releaseLoadingPos(PreLoadManager manager, String posId) {

        manager.removeLoadingPos(posId);
    }

    public static AtomicBoolean getRequestFlag(PreLoadManager manager) {

        return manager.requestFlag;
    }

}
