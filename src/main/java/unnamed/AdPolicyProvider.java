/*
 * Keeps one shared instance that holds the bottom ad pool configuration and refills pool positions
 * whose cached ad count is below a configured minimum. setConfig builds the pool config and the
 * set of position types. fetchPolicy may refresh the remote config first; loadPolicy then merges
 * success and error items into one queue. applyItems works through that queue one item at a time:
 * loadFirstItem either starts an ad load, whose callback re-enters applyItems, or skips the item
 * and recurses. When the queue is empty, checkAndLoad compares pool counts with the minimums and
 * can schedule a delayed fetchPolicy retry, bounded by retryLimit.
 */
package unnamed;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.BottomAdPoolConfig;
import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Keeps the bottom ad pool configuration and decides whether a position should be refilled.
 *
 * <p>The queued {@link BottomAdPoolConfig.BottomAdPoolConfigItem}s are loaded one at a time;
 * the next one starts when the previous load finishes.
 */
public class AdPolicyProvider {

    public static final String TAG = StringDecoder.decode("");
    /**
     * In seconds; loadWithRetry multiplies it by 1000, so delayLoad receives 30000 ms.
     */
    private static final int LOADING_DELAY_S = 30;

    public static final AdPolicyProvider INSTANCE = new AdPolicyProvider();

    public static AdPolicyProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Static relays that let the anonymous load listener in loadFirstItem reach this instance's
     * decrement and applyItems.
     */
    public static void decrementCount(AdPolicyProvider provider, String slotId) {
        provider.decrement(slotId);
    }

    public static void applyItemsTo(AdPolicyProvider provider, List items) {
        provider.applyItems(items);
    }

    // ==================== State ====================

    public BottomAdPoolConfig poolConfig;

    /**
     * Set while a retry is scheduled, so loadPolicy returns early until onDelayFinished clears it.
     */
    public boolean delayed = false;
    /**
     * Consecutive delayed retries; reset to 0 when no position needs loading or when the limit is
     * reached.
     */
    public final AtomicInteger retryCount = new AtomicInteger(0);
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Position types from the success configs only, rebuilt by fillPositionTypes; checkAndLoad and
     * isFallbackEnabled read it.
     */
    public final Set<Integer> positionTypes = new HashSet<>();
    /**
     * Starts at 2; setConfig raises it to the largest minimum cache count plus 2 and never lowers
     * it.
     */
    public int retryLimit = 2;
    /**
     * In-flight loads keyed by the position type as a string; incremented before a load starts and
     * decremented in its callbacks.
     */
    public final Map<String, Integer> counts = new HashMap<>();
    /**
     * True while a queue is being processed, which blocks loadPolicy from starting a second pass.
     */
    public final AtomicBoolean configLoaded = new AtomicBoolean(false);

    // ==================== Public API ====================

    /**
     * Request cached-ad prefetch for the current position set.
     */
    public void loadPolicy() {
        // Guards run in order: no config yet, a queue already running, then a pending delayed
        // retry.
        if (poolConfig == null) {
            StringDecoder.decode("");
            return;
        }
        if (isConfigLoaded()) {
            StringDecoder.decode("");
            return;
        }
        if (isDelayed()) {
            StringDecoder.decode("");
            return;
        }

        // collectItems returns a fresh LinkedList, so loadFirstItem can remove items from it
        // without touching the config lists.
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> items = collectItems(poolConfig);
        if (items.isEmpty()) {
            StringDecoder.decode("");
            return;
        }
        applyItems(items);
    }

    /**
     * Refreshes the remote ECPM config when needed and then rebuilds the local pool state.
     */
    public void fetchPolicy() {
        // Both callbacks end in loadPolicy, so the local pass runs whether the remote fetch
        // succeeds or fails; the fetched list is not passed on.
        if (isConfigExpired()) {
            StringDecoder.decode("");
            AdPositionManager.getInstance().fetchConfig(new BidCallback2() {
                @Override
                public void onFail(String msg) {
                    loadPolicy();
                }

                @Override
                public void onSuccess(Object data) {
                    onConfigLoaded((List) data);
                }

                public void onConfigLoaded(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list) {
                    loadPolicy();
                }
            });
        } else {
            loadPolicy();
        }
    }

    /**
     * Has the local pool already reached the desired amount.
     */
    public final boolean hasEnoughAds(String slotId, int positionType) {
        // A missing key counts as 0. Example: counts holds "3" -> 1 and the minimum for type 3 is
        // 2, so 1 >= 2 is false and another load may start.
        lock.readLock().lock();
        try {
            Integer count = counts.get(slotId);
            int current = count == null ? 0 : count;
            int target = getMinCacheCount(positionType);
            return current >= target;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Rebuilds the pool config from {@code config} and raises the retry limit to fit it.
     */
    public void setConfig(HighEcpmPositionConfigBean config) {
        if (config == null) {
            return;
        }
        // Replaces any earlier pool config; position types and retry limit are then derived from
        // it.
        this.poolConfig = new BottomAdPoolConfig(config.bottomAdPoolConfigs, config.errorBottomAdPoolConfigs);
        StringDecoder.decode("");
        fillPositionTypes(poolConfig);
        // Example: minimum cache counts 1 and 3 give candidates 3 and 5, so retryLimit becomes
        // max(2, 5) = 5.
        for (Integer positionType : positionTypes) {
            int minimum = getMinCacheCount(positionType) + 2;
            retryLimit = Math.max(retryLimit, minimum);
        }
    }

    /**
     * Is the source type allowed for the slot's position.
     */
    public boolean isPositionAllowed(String sourceType, PositionConfigBean positionConfig) {
        // Allows by default when the position or the source config is absent or empty; otherwise
        // the first item whose position type matches decides.
        AdConfig3 sourceConf = AdPositionCache.getSourceCounts();
        if (positionConfig == null
                || sourceConf == null
                || sourceConf.poolItems == null
                || sourceConf.poolItems.size() == 0) {
            StringDecoder.decode("");
            return true;
        }

        // The summary string is only built when logging is switched on.
        if (LogSwitch.isEnabled()) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            for (AdConfig3.PoolConfigItem configItem : sourceConf.poolItems) {
                sb.append(StringDecoder.decode(""));
                sb.append(configItem.positionType);
                sb.append(StringDecoder.decode(""));
                List<String> ids = configItem.blockedIds;
                if (ids != null) {
                    for (String id : ids) {
                        sb.append(id).append(StringDecoder.decode(""));
                    }
                }
                sb.append(StringDecoder.decode(""));
            }
            sb.toString();
        }

        int positionType = positionConfig.getAdPositionType();
        // An empty blocklist allows every source; otherwise the source is allowed only if it is
        // not listed. A position with no matching item is allowed.
        for (AdConfig3.PoolConfigItem item : sourceConf.poolItems) {
            if (positionType != item.positionType) {
                continue;
            }
            if (item.blockedIds == null || item.blockedIds.isEmpty()) {
                String message = StringDecoder.decode("") + positionType + StringDecoder.decode("");
                return true;
            }
            boolean allowed = !item.blockedIds.contains(sourceType);
            String message = StringDecoder.decode("") + sourceType + StringDecoder.decode("") + positionType
                    + StringDecoder.decode("") + allowed;
            return allowed;
        }
        String message = StringDecoder.decode("") + positionType + StringDecoder.decode("");
        return true;
    }

    public final void applyItems(List<BottomAdPoolConfig.BottomAdPoolConfigItem> items) {
        // An empty or null queue ends the pass and hands over to checkAndLoad; this is how every
        // queue run finishes.
        if (items == null || items.isEmpty()) {
            configLoaded.set(false);
            StringDecoder.decode("");
            checkAndLoad();
            return;
        }
        // Set before the first item so loadPolicy calls made during the run return early.
        configLoaded.set(true);
        loadFirstItem(items);
    }

    /** Whether a position of the type falls back on the bottom pool when its own load gives nothing. */
    public boolean isFallbackEnabled(String position, int positionType) {
        // The position argument is not consulted; only types taken from success configs qualify.
        return positionTypes.contains(positionType);
    }

    public final boolean isConfigLoaded() {
        return configLoaded.get();
    }

    public final boolean isDelayed() {
        return delayed;
    }

    public final boolean isConfigExpired() {
        HighEcpmPositionConfigBean config = AdPositionCache.loadHighEcpmConfig();
        return AdPositionManager.getInstance().isConfigExpired(config);
    }

    public final void delayLoad(long delayMs) {
        // Set before scheduling so no loadPolicy pass can start in the waiting interval.
        delayed = true;
        TaskExecutor.schedule(this::onDelayFinished, delayMs);
        String message = StringDecoder.decode("") + (delayMs / 1000) + StringDecoder.decode("");
    }

    private void onDelayFinished() {
        delayed = false;
        StringDecoder.decode("");
        fetchPolicy();
    }

    public final void fillPositionTypes(BottomAdPoolConfig bottomAdPoolConfig) {
        List<BottomAdPoolConfig.SuccessPositionConfigItem> success = bottomAdPoolConfig.poolConfigs;
        // Cleared first so types from a previous config do not linger.
        positionTypes.clear();
        if (success != null) {
            for (PositionConfigBean item : success) {
                int positionType = item.getAdPositionType();
                positionTypes.add(positionType);
                String message = StringDecoder.decode("") + positionType;
            }
        }
    }

    public final int getMinCacheCount(int adPositionType) {
        // Success configs are searched first, so a type present in both lists uses its success
        // minimum.
        if (poolConfig != null && poolConfig.poolConfigs != null) {
            for (BottomAdPoolConfig.SuccessPositionConfigItem item : poolConfig.poolConfigs) {
                if (adPositionType == item.getAdPositionType()) {
                    int minCacheAdCount = item.minCacheAdCount;
                    String message = StringDecoder.decode("") + adPositionType + StringDecoder.decode("") + minCacheAdCount;
                    return minCacheAdCount;
                }
            }
        }
        // A type found only in the error configs, or in neither list, returns 0, which means
        // needsLoad is never true for it.
        if (poolConfig != null && poolConfig.errorPoolConfigs != null) {
            for (BottomAdPoolConfig.ErrorPositionConfigItem item : poolConfig.errorPoolConfigs) {
                if (adPositionType == item.getAdPositionType()) {
                    String message = StringDecoder.decode("") + item.getAdPoolId() + StringDecoder.decode("") + item.errorMsg + StringDecoder.decode("");
                    return 0;
                }
            }
        }
        String message = StringDecoder.decode("") + adPositionType + StringDecoder.decode("");
        return 0;
    }

    /**
     * Increment {@code slotId} prefetch slot count, incrementing.
     */
    public final void increment(String slotId) {
        lock.writeLock().lock();
        try {
            Integer count = counts.get(slotId);
            // A missing key starts at 1.
            counts.put(slotId, count == null ? 1 : count + 1);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Decrement {@code slotId} prefetch slot count, decrement.
     */
    public final void decrement(String slotId) {
        lock.writeLock().lock();
        try {
            // Floored at 0, so the count never goes negative.
            int val = Math.max(0, counts.get(slotId) - 1);
            counts.put(slotId, val);
        } finally {
            lock.writeLock().unlock();
        }
    }

    // ==================== Load ====================

    public final void checkAndLoad() {
        StringDecoder.decode("");
        boolean shouldLoad = false;
        // Every type is checked with no early exit; one type below its minimum is enough to
        // trigger a retry.
        for (Integer positionType : positionTypes) {
            if (needsLoad(positionType)) {
                shouldLoad = true;
            }
        }
        if (shouldLoad) {
            loadWithRetry();
        } else {
            StringDecoder.decode("");
            retryCount.set(0);
        }
    }

    public final void loadWithRetry() {
        // With retryLimit 2: the first call gets 1, which is below 2, so a 30 s delayed fetch is
        // scheduled; the next call gets 2, which reaches the limit, so it gives up and resets to
        // 0.
        int current = retryCount.incrementAndGet();
        if (current >= retryLimit) {
            String message = StringDecoder.decode("") + retryLimit + StringDecoder.decode("");
            retryCount.set(0);
        } else {
            delayLoad(LOADING_DELAY_S * 1000L);
            String message = StringDecoder.decode("") + current + StringDecoder.decode("") + retryLimit;
        }
    }

    public final boolean needsLoad(int positionType) {
        // Example: the pool holds 1 ad for the type and the minimum is 2, so 1 < 2 and a load is
        // needed.
        int current = getPolicyCount(positionType);
        int minCache = getMinCacheCount(positionType);
        boolean result = current < minCache;
        String message = StringDecoder.decode("") + positionType + StringDecoder.decode("") + current
                + StringDecoder.decode("") + minCache + StringDecoder.decode("") + result;
        return result;
    }

    /**
     * Get the current count of items in the pool for the given position.
     */
    public final int getPolicyCount(int positionType) {
        // Queried with the position type as a string key, the same key used in counts.
        PolicyProvider provider = AdLoaderFactory2.getPolicyProvider();
        return provider.getCount(String.valueOf(positionType), false);
    }

    // ==================== Internal ====================

    public final List<BottomAdPoolConfig.BottomAdPoolConfigItem> collectItems(BottomAdPoolConfig bottomAdPoolConfig) {
        // Success items are queued ahead of error items, so loads follow that order.
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> items = new LinkedList<>();
        List<BottomAdPoolConfig.SuccessPositionConfigItem> poolConfigs = bottomAdPoolConfig.poolConfigs;
        if (poolConfigs != null && !poolConfigs.isEmpty()) {
            items.addAll(poolConfigs);
        }
        List<BottomAdPoolConfig.ErrorPositionConfigItem> errorPoolConfigs = bottomAdPoolConfig.errorPoolConfigs;
        if (errorPoolConfigs != null && !errorPoolConfigs.isEmpty()) {
            items.addAll(errorPoolConfigs);
        }
        return items;
    }

    public final void loadFirstItem(List<BottomAdPoolConfig.BottomAdPoolConfigItem> items) {
        // Relies on a non-empty list; applyItems checks this before calling.
        final BottomAdPoolConfig.BottomAdPoolConfigItem item = items.get(0);
        final int position = item.getAdPositionType();
        final String poolId = item.getAdPoolId();
        String message = StringDecoder.decode("") + poolId + StringDecoder.decode("") + position;

        final String key = String.valueOf(position);
        boolean needsLoad = needsLoad(position);
        // Loads only when the pool is below its minimum and the in-flight count is also below it;
        // incrementing first makes later checks count this load.
        if (needsLoad && !hasEnoughAds(key, position)) {
            increment(key);
            XYAdRequest request = new XYAdRequest(poolId);
            // Both outcomes release the in-flight slot and re-enter applyItems with the same list,
            // continuing with the next queued item.
            XYAdHandler xyAdHandler = new XYAdHandler(AppBootstrap2.getContext(), request, new AdContainer(), new AdLoadListener3() {
                @Override
                public void onAdFailed(String errorInfo) {
                    super.onAdFailed(errorInfo);
                    decrementCount(AdPolicyProvider.this, key);
                    StringDecoder.decode("");
                    String failMessage = StringDecoder.decode("") + poolId + StringDecoder.decode("") + position;
                    applyItemsTo(AdPolicyProvider.this, items);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    decrementCount(AdPolicyProvider.this, key);
                    StringDecoder.decode("");
                    String loadedMessage = StringDecoder.decode("") + poolId + StringDecoder.decode("") + position;
                    applyItemsTo(AdPolicyProvider.this, items);
                }
            });
            PoolItemHolder poolItemHolder = new PoolItemHolder(item);
            xyAdHandler.loadAd(poolItemHolder);
            // Removing the head lets the next applyItems call reach the following item.
            items.remove(item);
            String startMessage = StringDecoder.decode("") + poolId + StringDecoder.decode("") + position;
        } else {
            String reason;
            if (!needsLoad) {
                reason = StringDecoder.decode("");
            } else {
                reason = StringDecoder.decode("");
            }
            String skipMessage = StringDecoder.decode("") + reason + StringDecoder.decode("") + poolId + StringDecoder.decode("") + position;
            // Skipped items are dropped and the queue continues at once in the same thread.
            items.remove(item);
            applyItems(items);
        }
    }


}
