/*
 * Holds one process-wide ad configuration. applyConfig copies the whitelist, sampling threshold,
 * source ids, ratio/weight and per-placement results into fields, then posts an event. refresh
 * reuses a local snapshot or calls fetchFromServer, which falls back to the last cached config on
 * failure. A separate count-table load runs through startFetch, guarded by the pending flag, and
 * refreshIfStale restarts it after a failure or after 12 hours. Product-to-position maps are
 * guarded by rwLock: defaults come from cache or assets, and a non-empty server mapping from
 * requestAds replaces them.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ResourceUtils;
import com.xiang.yun.major.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.xiang.yun.major.adcore.ad.loader.config.AdSourceIDConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告配置管理器
 * 负责:
 * - SDK 配置的获取和缓存
 * - 广告位 ID 映射维护
 * - 分流策略管理
 * - 配置变更事件通知
 */
public class AdConfigManager {

    /**
     * Static, so keys are deduplicated for the whole process; the shown code never removes a key,
     * so addLoadKey starts at most one load per key.
     */
    public static final Set<String> loadedKeys = new HashSet<>();
    /**
     * Taken for reading in getPositionId and hasPosition, and for writing in loadDefaultPositions
     * and requestAds.
     */
    public final ReadWriteLock rwLock = new ReentrantReadWriteLock();
    /**
     * Server mapping from product id to position id; once non-empty it shadows defaultPositions in
     * every lookup.
     */
    public final Map<String, String> productPositions = new HashMap<>();
    /**
     * Fallback mapping restored from cache or a bundled asset; cleared when a non-empty server
     * mapping arrives.
     */
    public final Map<String, String> defaultPositions = new HashMap<>();

    public Integer bidType;
    public List<String> whitelist;
    public BigDecimal ratio;
    public BigDecimal weight;
    @Deprecated
    public boolean enabled;
    public boolean initialized;
    public List<String> sourceIds;
    public String placementId;
    /**
     * Percentage used by isAllowed; at 100 every draw passes, because nextInt(99) yields 0 to 98.
     */
    public int threshold = 100;
    /**
     * Copied from each applied config; getMaxRetry replaces values below 1 with 3.
     */
    public int retryCount = 3;
    /**
     * Keyed by each result's placementId; later configs overwrite entries, and the shown code
     * never removes them.
     */
    public final Map<Integer, AdConfig3.PositionResult> prodConfigs = new HashMap<>();
    /**
     * Set to -1 before any load, which turns off the 12-hour check in isAllowed. A server failure
     * stores 0, so the age is then measured from boot.
     */
    public long lastLoadTime = -1;
    /**
     * Set to -1 before any count load; 0 after a failed load, which makes refreshIfStale retry at
     * once; otherwise the elapsedRealtime of the last success or deliberate skip.
     */
    public long lastRefreshTime = -1;
    /**
     * Set by start when the mapping request cannot run yet; runScheduled consumes it once.
     */
    public boolean scheduled = false;
    /**
     * Becomes true after the first successful server config; the shown code never resets it.
     */
    public final AtomicBoolean fetching = new AtomicBoolean(false);
    /**
     * True while refresh decides or a server config request is in flight.
     */
    public final AtomicBoolean refreshing = new AtomicBoolean(false);
    /**
     * True while a count-table load is in flight; cleared by both of its callbacks.
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);

    /**
     * Class initialization of the holder creates the single instance lazily, on first getInstance.
     */
    public static class SingletonHolder {
        public static final AdConfigManager INSTANCE = new AdConfigManager();

        public static AdConfigManager getInstance() {
            return INSTANCE;
        }
    }

    public static AdConfigManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public AdConfigManager() {}

    /**
     * containsKey decides the branch, so a key stored with a null value returns null rather than
     * the shared default result.
     */
    public AdConfig3.PositionResult getProdConfig(int key) {
        if (prodConfigs.containsKey(key)) {
            return prodConfigs.get(key);
        }
        return AdConfig3.PositionResult.getInstance();
    }

    /**
     * Success callback of startFetch. Clearing pending lets the next startFetch run, and the
     * recorded time makes refreshIfStale wait 12 hours.
     */
    private void onConfigLoaded(AdCountHolder table) {
        if (DebugFlags.isEnabled()) {
            StringDecoder.decode("");
            String msg = "" +
                    StringDecoder.decode("") +
                    JSON.toJSONString(table);
        }

        pending.set(false);
        AdPositionCache.saveAdCountHolder(table);
        lastRefreshTime = SystemClock.elapsedRealtime();
    }

    /**
     * Storing 0 here marks the load as failed, so the next refreshIfStale call starts a new load.
     */
    private void onLoadError(VolleyError error) {
        StringDecoder.decode("");
        String msg = "" +
                StringDecoder.decode("") +
                error.getMessage();
        pending.set(false);
        lastRefreshTime = 0;
    }

    /**
     * Returns false when the cached config or its rule config is missing.
     */
    public boolean isCached() {
        AdConfig3 config = AdPositionCache.getSourceCounts();
        return config != null
                && config.ruleConfig != null
                && config.ruleConfig.cached;
    }

    /**
     * For example, a snapshot 29 minutes old (1,740,000 ms) is applied directly, while one 31
     * minutes old (1,860,000 ms) falls through to fetchFromServer; reuse also requires the context
     * check to pass.
     */
    public void refresh() {
        refreshing.set(true);
        SdkCountsSnapshot snapshot = AdPositionCache.loadSdkCounts();
        long timestamp = System.currentTimeMillis();
        boolean shouldFetch = true;

        // A locally cached snapshot younger than 30 minutes is reused instead of fetching
        if (snapshot != null
                && timestamp - snapshot.timestamp < 1800000L
                && snapshot.data != null
                && AppBootstrap2.isAllowed(AppBootstrap2.getContext())) {

            shouldFetch = false;
            refreshing.set(false);
            applyConfig(snapshot.data);
            lastLoadTime = SystemClock.elapsedRealtime();
            StringDecoder.decode("");
        }

        // The flag is cleared here and raised again inside fetchFromServer for the network call.
        if (shouldFetch) {
            refreshing.set(false);
            fetchFromServer();
        }
    }

    /**
     * A null config only resets whitelist and threshold and keeps every other field; the event is
     * still posted, carrying the null config.
     */
    public final void applyConfig(AdConfig3 config) {
        if (config != null) {
            this.whitelist = config.whitelist;
            // A missing threshold means 100, which passes every sampling draw.
            this.threshold = config.threshold != null ? config.threshold : 100;

            if (config.ruleConfig != null) {
                this.sourceIds = config.ruleConfig.pendingSources;
                this.enabled = config.ruleConfig.enabled;
            }

            // Both values share one try, so if weightStr fails after ratioStr parses, ratio is
            // updated and weight keeps its old value; the getters fall back to 1.
            try {
                ratio = new BigDecimal(config.ratioStr);
                weight = new BigDecimal(config.weightStr);
            } catch (Exception ignored) {}

            String configJson = config.configJson;
            this.placementId = config.placementId;

            // Order matters: the source list is saved before the source configs are reloaded, and
            // the loader and bidType read from that reload; their exceptions are swallowed so
            // results and caching still happen.
            if (!TextUtils.isEmpty(configJson)) {
                AdPositionCache.saveAdSourceList(configJson);
                AdSourceConfigManager.loadAll();

                try {
                    AdSourceLoaderManager.requireInstance().loadFromConfig();
                    loadBidType();
                } catch (Exception ignored) {}
            }

            // Results merge into prodConfigs instead of replacing it.
            if (null != config.results && !config.results.isEmpty()) {
                for (AdConfig3.PositionResult it : config.results) {
                    prodConfigs.put(it.placementId, it);
                }
            }

            // Replacing the cached config makes the static getters below read this config.
            AdPositionCache.cachedSourceCounts = config;
            this.retryCount = config.retryCount;

        } else {
            this.whitelist = new ArrayList<>();
            this.threshold = 100;
        }

        EventBus2.getInstance().post(new TimedValueHolder(config));
    }

    /**
     * bidType stays unchanged when no source config is found.
     */
    public final void loadBidType() {
        AdSourceIDConfig sourceConfig = AdSourceConfigManager.getInstance().getSourceConfig(StringDecoder.decode(""));
        if (null != sourceConfig) {
            bidType = sourceConfig.bidType;
        }
    }

    /**
     * On failure, the last cached config is reapplied and lastLoadTime is set to 0. On success,
     * the config is applied, persisted, and its rule parameters are reported.
     */
    public void fetchFromServer() {
        refreshing.set(true);
        AdRequestHelper.getInstance(AppBootstrap2.getContext()).request(new BidCallback2() {
            @Override
            public void onFail(String e) {
                refreshing.set(false);
                AdConfig3 config = AdPositionCache.getSourceCounts();
                applyConfig(config);
                lastLoadTime = 0;
            }

            @Override
            public void onSuccess(Object o) {
                // The payload is cast to AdConfig3; another type would throw ClassCastException
                // here.
                handleConfig((AdConfig3) o);
            }

            public void handleConfig(AdConfig3 config) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                fetching.set(true);
                refreshing.set(false);
                applyConfig(config);
                // The config is persisted after applyConfig, so the config from this response is
                // what later getSourceCounts calls see.
                AdPositionCache.saveSourceCounts(config);
                lastLoadTime = SystemClock.elapsedRealtime();
                AdConfig3.RuleConfig ruleConfig = config.ruleConfig;
                if (null != ruleConfig) {
                    ReportHelper.commonParams(ruleConfig.name, ruleConfig.type, ruleConfig.items, ruleConfig.extra);
                }
            }
        });
    }

    /**
     * Lazily defaults to 1 when the config never supplied a parsable ratio.
     */
    public BigDecimal getRatio() {
        if (ratio == null) {
            ratio = BigDecimal.valueOf(1L);
        }
        return ratio;
    }

    public BigDecimal getWeight() {
        if (weight == null) {
            weight = BigDecimal.valueOf(1L);
        }
        return weight;
    }

    /**
     * Once set, isReady returns true without consulting the cached config.
     */
    public void markInitialized() {
        this.initialized = true;
    }

    /**
     * Without markInitialized, the answer comes from the cached rule config's ready flag, and is
     * false when either is missing.
     */
    public boolean isReady() {
        if (initialized) {
            String adk = ReportHelper.reportTag;
            StringDecoder.decode("");
            return true;
        }
        AdConfig3 config = AdPositionCache.getSourceCounts();
        return config != null
                && config.ruleConfig != null
                && config.ruleConfig.ready;
    }

    public String getPlacementId() {
        return placementId;
    }

    /**
     * Falls back to the key itself when it is absent or mapped to an empty value. For example,
     * with server map {"a":"p1"}, "a" gives "p1" and "b" gives "b", even if the defaults contain
     * "b".
     */
    public String getPositionId(String key) {
        try {
            rwLock.readLock().lock();
            Map<String, String> map = defaultPositions;

            // Server-provided mappings take precedence over the bundled defaults
            if (productPositions != null && !productPositions.isEmpty()) {
                map = productPositions;
            }

            String position;
            if (null != map && map.containsKey(key)) {
                position = map.get(key);
                if (!TextUtils.isEmpty(position)) {
                    return position;
                }
            }

        } finally {
            rwLock.readLock().unlock();
        }

        return key;
    }

    /**
     * Uses the same map choice as getPositionId, but a key mapped to an empty string still counts
     * as present.
     */
    public boolean hasPosition(String key) {
        try {
            rwLock.readLock().lock();
            Map<String, String> map = defaultPositions;

            if (productPositions != null && !productPositions.isEmpty()) {
                map = productPositions;
            }

            return map != null && map.containsKey(key);
        } finally {
            rwLock.readLock().unlock();
        }
    }

    /**
     * A load is skipped only when counts are cached and the context check passes. The skip happens
     * between 00:00 and 00:10 on a matching manufacturer, or when the stored load time is under 2
     * hours old (7,200,000 ms); each skip updates lastRefreshTime so refreshIfStale also waits.
     */
    public void loadIfNeeded() {
        if (AdPositionCache.hasSourceCounts() && AppBootstrap2.isAllowed(AppBootstrap2.getContext())) {
            Calendar now = Calendar.getInstance();
            int hour = now.get(Calendar.HOUR_OF_DAY);
            int minute = now.get(Calendar.MINUTE);

            if (DeviceInfoCollector.isSecondaryManufacturerMatch() && hour == 0) {
                boolean nearMidnight = (minute >= 0 && minute <= 10);
                if (nearMidnight) {
                    StringDecoder.decode("");
                    lastRefreshTime = SystemClock.elapsedRealtime();
                    return;
                }
            }

            long lastLoad = MmkvStore.getMmkv(StringDecoder.decode("")).decodeLong(StringDecoder.decode(""));
            if (lastLoad > 0 && System.currentTimeMillis() - lastLoad < 7200000L) {
                StringDecoder.decode("");
                lastRefreshTime = SystemClock.elapsedRealtime();
                return;
            }
        }

        startFetch();
    }

    /**
     * compareAndSet keeps only one load in flight; calls made while pending is true return without
     * effect.
     */
    public void startFetch() {
        if (pending.compareAndSet(false, true)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            TileStore.getInstance().load(this::onConfigLoaded, this::onLoadError);
        }
    }

    /**
     * Returns an empty string when no config is cached.
     */
    public String getSourceId() {
        AdConfig3 config = AdPositionCache.getSourceCounts();
        return config != null ? config.tag : "";
    }

    public String getConfigLabel() {
        AdConfig3 config = AdPositionCache.getSourceCounts();
        return config != null ? config.label : "";
    }

    /**
     * Returns false for an empty id or while no source ids are loaded.
     */
    public boolean containsSourceId(String sourceId) {
        if (TextUtils.isEmpty(sourceId)) {
            return false;
        }

        if (sourceIds != null && sourceIds.size() > 0) {
            boolean result = sourceIds.contains(sourceId);
            StringDecoder.decode("");
            String msg = "" +
                    StringDecoder.decode("") +
                    sourceId +
                    StringDecoder.decode("") +
                    StringDecoder.decode(result ? "" : "") +
                    StringDecoder.decode("");

            return result;
        }

        return false;
    }

    /**
     * Synchronized; returns early for the reserved key, an already recorded key, an in-flight
     * load, or no network. A key is recorded only when a load actually starts, so a rejected key
     * can try again later.
     */
    public synchronized void addLoadKey(String key) {
        if (StringDecoder.decode("").equals(key)) {
            return;
        }

        if (loadedKeys.contains(key)) {
            return;
        }

        if (pending.get()) {
            return;
        }

        if (!DeviceInfoCollector.isNetworkConnected(AppBootstrap2.getContext())) {
            StringDecoder.decode("");
            String msg = "" +
                    StringDecoder.decode("") +
                    key +
                    StringDecoder.decode("");
            return;
        }

        StringDecoder.decode("");
        String msg = "" +
                StringDecoder.decode("") +
                key +
                StringDecoder.decode("");

        loadedKeys.add(key);
        startFetch();
    }

    /**
     * A cached map is applied on the calling thread; otherwise the asset is parsed on a pool
     * thread.
     */
    public final void restoreDefaults() {
        Map<String, String> positions = AdPositionCache.loadStringMap();
        if (null != positions && !positions.isEmpty()) {
            defaultPositions.putAll(positions);
        } else {
            ThreadPool.runOnPool(() -> loadDefaultPositions());
        }
    }

    /**
     * A parse failure leaves items null and the defaults unchanged; entries are written under the
     * write lock.
     */
    private void loadDefaultPositions() {
        String json = ResourceUtils.readAssets2String(StringDecoder.decode(""));
        if (null != json) {
            List<AdProdID2PosAdIDBean> items = null;
            try {
                items = JSON.parseArray(json, AdProdID2PosAdIDBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (null != items) {
                try {
                    rwLock.writeLock().lock();
                    for (int i = 0; i < items.size(); i++) {
                        AdProdID2PosAdIDBean it = items.get(i);
                        defaultPositions.put(it.productID, it.positionId);
                    }
                } finally {
                    rwLock.writeLock().unlock();
                }
            }
        }
    }

    /**
     * Source defaults load before position defaults. The mapping request runs after 3000 ms when
     * the app is active and not expired; otherwise it is deferred through scheduled.
     */
    public void start() {
        AdSourceConfigManager.loadDefaults();
        restoreDefaults();

        if (AppBootstrap2.getConfig().getRetries()) {
            boolean canSchedule = AppBootstrap2.isActive()
                    && !AppBootstrap2.getConfig().isExpired();

            if (canSchedule) {
                AdConfigManager manager = this;
                TaskExecutor.schedule(() -> manager.requestAds(), 3000);
            } else {
                scheduled = true;
            }
        }
    }

    /**
     * The flag is cleared before the task is submitted, so repeated calls run at most one request
     * for each deferral.
     */
    public void runScheduled() {
        if (scheduled) {
            scheduled = false;
            ThreadPool.runOnPool(new Runnable() {
                @Override
                public void run() {
                    AdConfigManager.triggerLoad(AdConfigManager.this);
                }
            });
        }
    }

    /**
     * Has side effects: it refetches the server config when the last load is over 12 hours old
     * (43,200,000 ms) and may restart the count load. Whitelisted sources always pass. With
     * threshold 30, draws 0 to 29 pass, which is 30 of the 99 values.
     */
    public boolean isAllowed(String sourceId) {
        if (lastLoadTime >= 0) {
            long elapsed = SystemClock.elapsedRealtime() - lastLoadTime;
            if (elapsed > 43200000L) {
                fetchFromServer();
            }
        }

        refreshIfStale();

        if (whitelist != null && whitelist.contains(sourceId)) {
            String adk = ReportHelper.reportTag;
            String msg = sourceId + StringDecoder.decode("");
            return true;
        }

        // Random sampling against the configured percentage threshold
        int rand = new Random().nextInt(99);
        System.out.println(rand);
        String adk = ReportHelper.reportTag;
        String msg = "" +
                sourceId +
                StringDecoder.decode("") +
                threshold;

        if (rand < threshold) {
            adk = ReportHelper.reportTag;
            msg = sourceId + StringDecoder.decode("");
            return true;
        }

        adk = ReportHelper.reportTag;
        msg = sourceId + StringDecoder.decode("");
        return false;
    }

    /**
     * A value of 0 (failed load) or an age over 12 hours triggers a load; -1 never does.
     */
    public final void refreshIfStale() {
        boolean expired = lastRefreshTime == 0
                || (lastRefreshTime > 0
                && SystemClock.elapsedRealtime() - lastRefreshTime > 43200000L);

        if (expired) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            startFetch();
        }
    }

    public static void triggerLoad(AdConfigManager manager) {
        manager.requestAds();
    }

    /**
     * Records the start time and reports elapsed time with level 0 on success or -1 on failure; an
     * empty success list returns without reporting.
     */
    public final void requestAds() {
        SettingsStore report = new SettingsStore();
        report.setPosition(SystemClock.uptimeMillis());

        PositionConfigManager.getInstance(AppBootstrap2.getContext())
                .requestAdProdMapping(new BidCallback2() {
                    @Override
                    public void onFail(String errorMsg) {
                        report.setLevel2(-1);
                        report.setLimit(SystemClock.uptimeMillis());
                        ReportHelper.logElapsed(report);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        this.handleResults((List) o);
                    }

                    public void handleResults(List<AdProdID2PosAdIDBean> data) {
                        if (data.isEmpty()) {
                            return;
                        }

                        report.setLimit(SystemClock.uptimeMillis());
                        report.setLevel2(0);
                        ReportHelper.logElapsed(report);

                        try {
                            AdConfigManager.getLock(AdConfigManager.this).writeLock().lock();
                            for (int i = 0; i < data.size(); i++) {
                                AdProdID2PosAdIDBean item = data.get(i);
                                AdConfigManager.getProductPositions(AdConfigManager.this).put(item.productID, item.positionId);
                            }

                            // After any non-empty list this holds, so the defaults are dropped and
                            // the merged server map is saved through saveStringMap.
                            if (!AdConfigManager.getProductPositions(AdConfigManager.this).isEmpty()) {
                                AdConfigManager.getDefaultPositions(AdConfigManager.this).clear();
                                AdPositionCache.saveStringMap(AdConfigManager.getProductPositions(AdConfigManager.this));
                            }
                        } finally {
                            AdConfigManager.getLock(AdConfigManager.this).writeLock().unlock();
                        }
                    }
                });
    }

    /**
     * For example, 0 or a negative value gives 3, and 5 gives 5.
     */
    public int getMaxRetry() {
        return retryCount < 1 ? 3 : retryCount;
    }

    /**
     * Matches case-insensitively against the cached rule config's sourceIds, not the sourceIds
     * field; when that list is absent, the enabled flag decides.
     */
    public boolean containsSource(String sourceId) {
        AdConfig3 config = AdPositionCache.getSourceCounts();
        List<String> sources = null;

        if (config != null && config.ruleConfig != null) {
            sources = config.ruleConfig.sourceIds;
        }

        if (sources == null) {
            return enabled;
        }

        for (String it : sources) {
            if (it.equalsIgnoreCase(sourceId)) {
                return true;
            }
        }

        return false;
    }

    public boolean isFetching() {
        return fetching.get();
    }

    public boolean isRefreshing() {
        return refreshing.get();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns null when no rule config is cached.
     */
    public static Double getDefaultPrice() {
        AdConfig3 config = AdPositionCache.getSourceCounts();
        if (config != null && config.ruleConfig != null) {
            return config.ruleConfig.price;
        }
        return null;
    }

    public static boolean isBidEnabled() {
        AdConfig3 config = AdPositionCache.getSourceCounts();
        return config != null
                && config.ruleConfig != null
                && config.ruleConfig.bidEnabled;
    }

    public static void applyConfigTo(AdConfigManager manager, AdConfig3 config) {
        manager.applyConfig(config);
    }

    /**
     * Returns the assigned value, like an assignment expression.
     */
    public static long setLastLoadTime(AdConfigManager manager, long time) {
        return manager.lastLoadTime = time;
    }

    /**
     * Used with the two map accessors below by the requestAds callback to reach this instance's
     * lock and maps.
     */
    public static ReadWriteLock getLock(AdConfigManager manager) {
        return manager.rwLock;
    }

    public static Map getProductPositions(AdConfigManager manager) {
        return manager.productPositions;
    }

    public static Map getDefaultPositions(AdConfigManager manager) {
        return manager.defaultPositions;
    }

    public static AtomicBoolean getFetchingFlag(AdConfigManager manager) {
        return manager.fetching;
    }

    public static AtomicBoolean getRefreshingFlag(AdConfigManager manager) {
        return manager.refreshing;
    }
}
