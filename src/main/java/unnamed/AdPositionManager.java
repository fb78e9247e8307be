/*
 * Loads ads for the positions listed in a high-eCPM position config, keeps a bounded number of
 * loads running, and queues each position again after its load ends. Config comes from
 * fetchConfig, which always asks the network, or from fetchItemsAsync, which reuses the cached
 * bean unless it is missing or more than 12 hours old. On a network failure, both fall back to the
 * cached bean when one exists. preloadBatch stores the merged items in configItems and starts up
 * to a given number of load chains; each finished load pulls the next head item. After a load
 * succeeds or fails, scheduleLoad waits a delay that grows with the position's retry count, then
 * fetches config again and reloads that one position.
 */
package unnamed;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告点位加载管理器：拉取点位配置、按点位加载广告、失败后延时重试。
 */
public final class AdPositionManager {

    public static final String blankString = StringDecoder.decode("");
    /**
     * Stamped by every fetchConfig and fetchItemsAsync call, and passed with lastFailTime to each
     * handler's loadWithConfig.
     */
    public long lastLoadTime;
    /**
     * Time of the last successful network fetch. It starts at 0, so the first isConfigExpired
     * check always sees more than 12 hours elapsed and goes to the network.
     */
    public long configFetchTime;
    /**
     * Set to the current time after every config result, whether network success, network failure
     * or cache hit, and handed to loadWithConfig.
     */
    public long lastFailTime;
    /**
     * Queue for the batch preload. Items are taken from the head and removed once their load
     * starts or is skipped, so the list shrinks as chains run; setConfigItems replaces it
     * wholesale.
     */
    public List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configItems = new ArrayList<>();

    /**
     * Positions with a load in flight: added after loadWithConfig is called and removed in the
     * load listener. Always read and written under lock, so a second load for the same position is
     * skipped.
     */
    public final Set<String> readyPositions = new HashSet<>();
    /**
     * Per-position counter that feeds computeRetryDelay; retryLoadPosition raises it by one at
     * each delayed retry.
     */
    public final Map<String, Integer> retryCounts = new HashMap<>();
    /**
     * Positions that already have a delayed retry queued. scheduleLoad refuses a second one until
     * retryLoadPosition removes the entry when the delay ends.
     */
    public final Set<String> loadingPositions = Collections.synchronizedSet(new HashSet<String>());
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Receivers of loaded ads; dispatchPositionEvent builds a fresh AdItem3 for each one.
     */
    public final List<ResultListener2<AdItem3>> listeners = new ArrayList<>();

    /**
     * The instance lives in a nested holder, so it is created when that class is first
     * initialized, which the JVM does only once.
     */
    public static AdPositionManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 单例持有者（按需加载）
     */
    public static class SingletonHolder {
        public static final AdPositionManager instance = new AdPositionManager();

        public static AdPositionManager getInstance() {
            return instance;
        }
    }

    /**
     * Fetches config through the background path, then installs the merged items as the queue and
     * starts up to maxCount concurrent load chains. On failure nothing is installed and
     * configItems keeps its previous contents.
     */
    public void preloadBatch(int maxCount) {
        StringDecoder.decode("");
        fetchItemsAsync(new BidCallback2<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {

            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                handleItems(items);
            }

            public void handleItems(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                // This list becomes the live queue; loadBatchItems and the later load callbacks
                // remove entries from it.
                setConfigItems(AdPositionManager.this, items);
                loadBatchItems(maxCount);
            }

            @Override
            public void onFail(String reason) {
                StringDecoder.decode("");
                String log = StringDecoder.decode("") + reason;
            }
        });
    }

    /**
     * Always goes through fetchConfig, which asks the network and falls back to the cache. Only
     * the first item whose position type, as a string, equals position is loaded; an empty list or
     * no match loads nothing.
     */
    public void loadPositionFromConfig(String position) {
        String msg = StringDecoder.decode("") + position;

        fetchConfig(new BidCallback2<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                handleItems(items);
            }

            public void handleItems(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                if (!(items == null || items.isEmpty())) {
                    for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : items) {
                        if (position.equals(String.valueOf(item.getAdPositionType()))) {
                            loadItem(AdPositionManager.this, item);
                            return;
                        }
                    }
                    StringDecoder.decode("");
                    String log = StringDecoder.decode("")
                            + position + StringDecoder.decode("");
                    return;
                }
                StringDecoder.decode("");
                String log = StringDecoder.decode("")
                        + position + StringDecoder.decode("");
            }

            @Override
            public void onFail(String reason) {
                StringDecoder.decode("");
                String log = StringDecoder.decode("") + reason;
            }
        });
    }

    /**
     * Reads the cached bean before the request so that a failure can still deliver items. Unlike
     * loadConfig, this path never skips the network.
     */
    public void fetchConfig(final BidCallback2<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        lastLoadTime = System.currentTimeMillis();
        final HighEcpmPositionConfigBean cached = AdPositionCache.loadHighEcpmConfig();

        PositionConfigManager.getInstance(AppBootstrap2.getContext()).loadHighEcpmConfig(new BidCallback2<HighEcpmPositionConfigBean>() {
            @Override
            public void onSuccess(HighEcpmPositionConfigBean bean) {
                handleBean(bean);
            }

            public void handleBean(HighEcpmPositionConfigBean bean) {
                configFetchTime = System.currentTimeMillis();
                lastFailTime = System.currentTimeMillis();
                // The new bean is published to AdPolicyProvider before items reach the callback,
                // and it is written to the cache only after the callback returns.
                AdPolicyProvider.getInstance().setConfig(bean);
                callback.onSuccess(collectItems(AdPositionManager.this, bean));
                AdPositionCache.saveHighEcpmConfig(bean);
            }

            @Override
            public void onFail(String reason) {
                // The failure is reported first. The cached bean, if any, is then used as though
                // the fetch had succeeded, so callers only see onFail when there is neither a
                // network result nor a cache.
                lastFailTime = System.currentTimeMillis();
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.errorType = StringDecoder.decode("");
                errorInfo.resultInfo = reason;
                ReportHelper.reportBean(errorInfo);
                if (cached != null) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    AdPolicyProvider.getInstance().setConfig(cached);
                    callback.onSuccess(collectItems(AdPositionManager.this, cached));
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    callback.onFail(reason);
                }
            }
        });
    }

    /**
     * Stamps lastLoadTime on the calling thread, then hands the cache read to
     * ThreadPool.runOnPool, which passes the expiry decision on to TaskExecutor.
     */
    public final void fetchItemsAsync(final BidCallback2<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        lastLoadTime = System.currentTimeMillis();
        ThreadPool.runOnPool(new Runnable() {
            @Override
            public void run() {
                refreshConfigInBackground(callback);
            }
        });
    }

    private void refreshConfigInBackground(final BidCallback2<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        final HighEcpmPositionConfigBean cached = AdPositionCache.loadHighEcpmConfig();
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                loadConfig(cached, callback);
            }
        });
    }

    /**
     * Uses the network only when isConfigExpired says so; otherwise it delivers the cached bean
     * without touching configFetchTime, so the 12-hour window keeps counting from the last real
     * fetch.
     */
    private void loadConfig(final HighEcpmPositionConfigBean cached, final BidCallback2 callback) {
        boolean expired = isConfigExpired(cached);
        if (expired) {
            PositionConfigManager.getInstance(AppBootstrap2.getContext()).loadHighEcpmConfig(new BidCallback2<HighEcpmPositionConfigBean>() {
                @Override
                public void onSuccess(HighEcpmPositionConfigBean bean) {
                    handleBean(bean);
                }

                public void handleBean(HighEcpmPositionConfigBean bean) {
                    configFetchTime = System.currentTimeMillis();
                    lastFailTime = System.currentTimeMillis();
                    AdPolicyProvider.getInstance().setConfig(bean);
                    callback.onSuccess(collectItems(AdPositionManager.this, bean));
                    AdPositionCache.saveHighEcpmConfig(bean);
                }

                @Override
                public void onFail(String reason) {
                    lastFailTime = System.currentTimeMillis();
                    ErrorInfo errorInfo = new ErrorInfo();
                    errorInfo.errorType = StringDecoder.decode("");
                    errorInfo.resultInfo = reason;
                    ReportHelper.reportBean(errorInfo);
                    if (cached != null) {
                        AdPolicyProvider.getInstance().setConfig(cached);
                        callback.onSuccess(collectItems(AdPositionManager.this, cached));
                    } else {
                        callback.onFail(reason);
                    }
                }
            });
        } else {
            // cached is non-null on this branch because isConfigExpired returns true for null, so
            // mergePoolConfigs can read its fields.
            lastFailTime = System.currentTimeMillis();
            AdPolicyProvider.getInstance().setConfig(cached);
            callback.onSuccess(mergePoolConfigs(cached));
        }
    }

    // 配置拉取超过 12 小时或没有缓存时视为过期
    public boolean isConfigExpired(HighEcpmPositionConfigBean cached) {
        // Example: with configFetchTime still 0, the difference equals the whole current epoch
        // time, so the first call always fetches. Eleven hours after a successful fetch, it
        // returns false only when a cached bean exists.
        return (System.currentTimeMillis() - configFetchTime) > 43200000L || cached == null;
    }

    /**
     * Stores time on manager and returns that same value; setLastFailTime below does the same for
     * lastFailTime.
     */
    public static long setConfigFetchTime(AdPositionManager manager, long time) {
        manager.configFetchTime = time;
        return time;
    }

    public static long setLastFailTime(AdPositionManager manager, long time) {
        manager.lastFailTime = time;
        return time;
    }

    /**
     * Forwards to mergePoolConfigs, so bean must be non-null because its fields are read directly.
     */
    public static List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> collectItems(AdPositionManager manager,
            HighEcpmPositionConfigBean bean) {
        return manager.mergePoolConfigs(bean);
    }

    /**
     * Builds a new list with success pool items first and error pool items after, skipping either
     * list when it is null or empty; if both are skipped, the result is empty. Because the list is
     * new, the queue preloadBatch installs can be edited without altering the bean.
     */
    public final List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> mergePoolConfigs(HighEcpmPositionConfigBean bean) {
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> mergedList = new ArrayList<>();

        List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> success = bean.poolConfigs;
        if (success != null && !success.isEmpty()) {
            mergedList.addAll(success);
        }

        List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> error = bean.errorPoolConfigs;
        if (error != null && !error.isEmpty()) {
            mergedList.addAll(error);
        }

        return mergedList;
    }

    public static List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> setConfigItems(AdPositionManager manager,
            List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
        manager.configItems = items;
        return items;
    }

    public static void loadBatch(AdPositionManager manager, int max) {
        manager.loadBatchItems(max);
    }

    /**
     * Drops items whose position already has a loader in AdLoaderFactory2, then starts min(max,
     * remaining) loads from the queue head. An empty queue, before or after filtering, calls
     * PreLoadManager.initOnce instead. Example: 6 items, 2 with loaders, max 3 leaves 4 items and
     * starts 3 chains; the fourth item starts when one of those loads ends.
     */
    public final void loadBatchItems(int max) {
        if (configItems == null || configItems.isEmpty()) {
            StringDecoder.decode("");
            PreLoadManager.getInstance().initOnce();
            return;
        }

        // Matches are collected first and removed afterwards, because removing inside the for-each
        // would throw ConcurrentModificationException.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> toRemove = new ArrayList<>();
        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem it : configItems) {
            if (AdLoaderFactory2.getInstance().hasLoader(String.valueOf(it.getAdPositionType()))) {
                toRemove.add(it);
            }
        }
        configItems.removeAll(toRemove);

        if (configItems.isEmpty()) {
            StringDecoder.decode("");
            PreLoadManager.getInstance().initOnce();
            return;
        }

        int count = Math.min(max, configItems.size());
        for (int i = 0; i < count; i++) {
            // A skipped position makes loadSingleItem recurse into loadNextItem and drain more
            // than one item, so the queue can run out before count iterations.
            if (configItems.isEmpty()) {
                break;
            }
            // Taking index 0 each time works because loadSingleItem removes the item it is given.
            loadSingleItem(configItems.get(0));
        }
    }

    /**
     * Continues a load chain with the head item. An empty queue calls PreLoadManager.initOnce,
     * which is what happens when the last chain runs out.
     */
    public final void loadNextItem() {
        if (!configItems.isEmpty()) {
            loadSingleItem(configItems.get(0));
        } else {
            StringDecoder.decode("");
            PreLoadManager.getInstance().initOnce();
        }
    }

    /**
     * Skips the item when its position already has a load in flight and moves straight to the next
     * one. Otherwise it starts a load with a fresh handler, dequeues the item and marks the
     * position busy.
     */
    public final void loadSingleItem(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        final String positionType = String.valueOf(item.getAdPositionType());
        final String adPoolId = item.getAdPoolId();

        if (isPositionReady(positionType)) {
            String msg = StringDecoder.decode("")
                    + positionType + StringDecoder.decode("") + adPoolId;
            configItems.remove(item);
            loadNextItem();
            return;
        }

        XYAdRequest adRequest = new XYAdRequest(adPoolId);
        final XYAdHandler handler = new XYAdHandler(AppBootstrap2.getContext(), adRequest, new AdContainer());

        handler.setAdLoadListener(new AdLoadListener3() {
            @Override
            public void onAdLoaded() {
                StringDecoder.decode("");
                String log = StringDecoder.decode("") +
                        positionType + StringDecoder.decode("") + adPoolId;
                // The next queue item starts before this position is released and re-scheduled, so
                // the chain advances whatever happens to this position.
                triggerLoadNext(AdPositionManager.this);
                releasePosition(AdPositionManager.this, positionType);
                dispatchPosition(AdPositionManager.this, handler.getCurrentAdItem(), item.getAdPositionType());
                requestPosition(AdPositionManager.this, positionType);
            }

            @Override
            public void onAdFailed(String err) {
                StringDecoder.decode("");
                String log = StringDecoder.decode("") +
                        positionType + StringDecoder.decode("") + adPoolId;
                triggerLoadNext(AdPositionManager.this);
                releasePosition(AdPositionManager.this, positionType);
                // A failed item with neither ad configs nor bid configs is not retried, though the
                // queue has still moved on.
                if (!hasAdConfig(item) && !hasBidConfig(item)) return;
                requestPosition(AdPositionManager.this, positionType);
            }

            private boolean hasAdConfig(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
                ArrayList<PositionConfigBean.PositionConfigItem> adConfig = item.getAdConfig();
                return adConfig != null && !adConfig.isEmpty();
            }

            private boolean hasBidConfig(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
                ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = item.getBidConfigs();
                return bidConfigs != null && !bidConfigs.isEmpty();
            }
        });

        String buildMsg = StringDecoder.decode("")
                + positionType + StringDecoder.decode("") + adPoolId;

        handler.setLoadTag(StringDecoder.decode("") + adPoolId);
        handler.loadWithConfig(item, lastLoadTime, lastFailTime);
        // Removing the item after its load starts keeps the head-of-queue loop in loadBatchItems
        // advancing.
        configItems.remove(item);
        addReadyPosition(positionType);
    }

    public static void triggerLoadNext(AdPositionManager manager) {
        manager.loadNextItem();
    }

    /**
     * Entry point for delayed retries. It does nothing before PreLoadManager is initialized;
     * otherwise it fetches config through the cache-aware path and loads the first item whose
     * position type matches position.
     */
    public void refreshAndLoadPosition(final String position) {
        if (!PreLoadManager.getInstance().isInitialized()) {
            String msg = StringDecoder.decode("")
                    + position + StringDecoder.decode("");
            return;
        }

        String refreshMsg = StringDecoder.decode("") + position;

        fetchItemsAsync(new BidCallback2<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                handleItems(items);
            }

            public void handleItems(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                if (items == null || items.isEmpty()) {
                    StringDecoder.decode("");
                    String log = StringDecoder.decode("")
                            + position + StringDecoder.decode("");
                    return;
                }
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem it : items) {
                    if (position.equals(String.valueOf(it.getAdPositionType()))) {
                        loadItem(AdPositionManager.this, it);
                        return;
                    }
                }
                StringDecoder.decode("");
                String log = StringDecoder.decode("")
                        + position + StringDecoder.decode("");
            }

            @Override
            public void onFail(String reason) {
                StringDecoder.decode("");
                String log = StringDecoder.decode("") + reason;
            }
        });
    }

    public static void requestPosition(AdPositionManager manager, String positionType) {
        manager.scheduleLoad(positionType);
    }

    /**
     * Queues one delayed reload of a position, stopping when a loader already exists or a retry is
     * pending. Example: the first call sees retry count 0, so the reload runs after about 30.7
     * seconds.
     */
    public final void scheduleLoad(final String position) {

        if (AdLoaderFactory2.getInstance().hasLoader(position)) return;

        if (loadingPositions.contains(position)) {
            String msg = StringDecoder.decode("")
                    + position + StringDecoder.decode("");
            return;
        }

        // A missing or null counter is stored as 0, the same rule getRetryCount applies, so the
        // count read below is never null.
        if (retryCounts.containsKey(position)) {
            if (retryCounts.get(position) == null) {
                retryCounts.put(position, 0);
            }
        } else {
            retryCounts.put(position, 0);
        }
        final int currentRetry = getRetryCount(position);
        final int delay = computeRetryDelay(currentRetry);

        String msg = StringDecoder.decode("") +
                position + StringDecoder.decode("") + delay;

        TaskExecutor.executeDelayed(new Runnable() {
            @Override
            public void run() {
                retryLoadPosition(position, currentRetry);
            }
        }, delay);

        // Marked after scheduling; the check above uses this mark to collapse repeated calls into
        // one pending retry.
        loadingPositions.add(position);
    }

    // 按已重试次数计算下次加载的延时（毫秒）
    public static int computeRetryDelay(int retryCount) {
        // Example: retryCount 0 gives ln(34 × 0.5615…) ≈ 2.9493, and (71.45 × 2.9493 − 180.00) ×
        // 1000 ≈ 30730 ms. retryCount 1 gives about 32801 ms. Growth is logarithmic, so each extra
        // retry adds less delay than the one before, and the int cast drops the fraction.
        double factorLog = Math.log((retryCount + 34) * 0.5615468709932208);
        return (int) ((71.45003445257866 * factorLog - 179.9974132387273) * 1000.0);
    }

    /**
     * Returns false only when the cached source filter has an entry for the bean's position type
     * whose blocked list contains sourceId; every other case, including a null bean or filter,
     * returns true. Only the first entry matching the type is consulted. Example: type 5 with
     * blocked ids "a" and "b" gives false for "b" and true for "c".
     */
    public boolean isAllowedOnPosition(String sourceId, PositionConfigBean bean) {
        AdConfig3 filterConfig = AdPositionCache.getSourceCounts();
        if (bean != null && filterConfig != null) {
            List<AdConfig3.PoolConfigItem> filterItems = filterConfig.poolItems;
            if (filterItems != null && filterItems.size() != 0) {
                // In debug mode this builds a text listing each entry's position type and blocked
                // ids; it has no effect on the result.
                if (LogSwitch.isDebugMode()) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(StringDecoder.decode(""));
                    for (AdConfig3.PoolConfigItem filterItem : filterConfig.poolItems) {
                        builder.append(StringDecoder.decode(""));
                        builder.append(filterItem.positionType);
                        builder.append(StringDecoder.decode(""));
                        List<String> blockedIds = filterItem.blockedIds;
                        if (blockedIds != null) {
                            for (String blockedId : blockedIds) {
                                builder.append(blockedId);
                                builder.append(StringDecoder.decode(""));
                            }
                        }
                        builder.append(StringDecoder.decode(""));
                    }
                    builder.toString();
                }
                int adPositionType = bean.getAdPositionType();
                for (AdConfig3.PoolConfigItem filterItem : filterConfig.poolItems) {
                    if (adPositionType == filterItem.positionType) {
                        List<String> blockedIds = filterItem.blockedIds;
                        if (blockedIds != null && !blockedIds.isEmpty()) {
                            boolean allowed = !filterItem.blockedIds.contains(sourceId);
                            String msg = StringDecoder.decode("") + sourceId
                                    + StringDecoder.decode("") + adPositionType
                                    + StringDecoder.decode("") + allowed;
                            return allowed;
                        }
                        String msg = StringDecoder.decode("")
                                + adPositionType
                                + StringDecoder.decode("");
                        return true;
                    }
                }
                String msg = StringDecoder.decode("") + adPositionType
                        + StringDecoder.decode("");
                return true;
            }
        }
        StringDecoder.decode("");
        return true;
    }

    /**
     * Runs when the delay ends. It clears the pending mark first so a later scheduleLoad can queue
     * again, then counts this attempt and reloads unless a loader has appeared meanwhile.
     */
    private void retryLoadPosition(String position, int currentRetry) {
        loadingPositions.remove(position);

        if (AdLoaderFactory2.getInstance().hasLoader(position)) {
            return;
        }

        int nextIndex = currentRetry + 1;
        setRetryCount(position, nextIndex);

        refreshAndLoadPosition(position);
    }

    public final void setRetryCount(String position, int count) {
        retryCounts.put(position, count);
    }

    /**
     * A missing or null entry is stored as 0 first, so the unboxing on return never meets null.
     */
    public final int getRetryCount(String position) {
        if (retryCounts.containsKey(position)) {
            if (retryCounts.get(position) == null) {
                retryCounts.put(position, 0);
            }
        } else {
            retryCounts.put(position, 0);
        }
        return retryCounts.get(position);
    }

    public static void loadItem(AdPositionManager manager, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        manager.loadItemAd(item);
    }

    /**
     * Loads one item outside the batch queue: it neither touches configItems nor starts another
     * queue item, and its handler gets no container. Both success and failure re-schedule the
     * position.
     */
    public final void loadItemAd(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        final String positionType = String.valueOf(item.getAdPositionType());
        final String adPoolId = item.getAdPoolId();
        XYAdRequest adRequest = new XYAdRequest(adPoolId);

        if (isPositionReady(positionType)) {
            String dup = StringDecoder.decode("")
                    + positionType + StringDecoder.decode("")
                    + adPoolId;
            return;
        }

        final XYAdHandler handler = new XYAdHandler(AppBootstrap2.getContext(), adRequest, null);

        handler.setAdLoadListener(new AdLoadListener3() {
            @Override
            public void onAdLoaded() {
                StringDecoder.decode("");
                String log = StringDecoder.decode("")
                        + adPoolId;
                releasePosition(AdPositionManager.this, positionType);
                dispatchPosition(AdPositionManager.this, handler.getCurrentAdItem(), item.getAdPositionType());
                requestPosition(AdPositionManager.this, positionType);
            }

            @Override
            public void onAdFailed(String err) {
                StringDecoder.decode("");
                String log = StringDecoder.decode("")
                        + adPoolId;
                releasePosition(AdPositionManager.this, positionType);
                requestPosition(AdPositionManager.this, positionType);
            }
        });

        String preload = StringDecoder.decode("") + adPoolId;
        handler.loadWithConfig(item, lastLoadTime, lastFailTime);
        addReadyPosition(positionType);
    }

    public static void releasePosition(AdPositionManager manager, final String position) {
        manager.removeReadyPosition(position);
    }

    public static void dispatchPosition(AdPositionManager manager, AdItem2 content, int posType) {
        manager.dispatchPositionEvent(content, posType);
    }

    /**
     * Each listener gets its own AdItem3 wrapping the same content and position type.
     */
    public final void dispatchPositionEvent(final AdItem2 content, int posType) {
        for (final ResultListener2<AdItem3> listener : listeners) {
            AdItem3 positionBean = new AdItem3(content, 2, posType);
            listener.onResult(positionBean);
        }
    }

    /**
     * readyPositions is a plain HashSet, so every access goes through the lock: reads may run
     * together, while add and remove take the exclusive write lock.
     */
    public final boolean isPositionReady(String type) {
        try {
            lock.readLock().lock();
            if (readyPositions.contains(type)) {
                return true;
            }
            return false;
        } finally {
            lock.readLock().unlock();
        }
    }

    public final void addReadyPosition(String type) {
        lock.writeLock().lock();
        try {
            readyPositions.add(type);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public final void removeReadyPosition(String type) {
        lock.writeLock().lock();
        try {
            readyPositions.remove(type);
        } finally {
            lock.writeLock().unlock();
        }
    }

}
