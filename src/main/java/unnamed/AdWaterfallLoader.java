/*
 * Builds the load plan for one ad position: each configured ad source becomes a started AdLoader,
 * and the loaders are sorted into bid controllers and priority-ordered chain nodes. The head of
 * that structure goes to a callback. loadAds drives everything: it calls loadSingle directly for
 * bid sources and tryLoad for waterfall sources, and both end in loadAd, which gets the loader
 * from AdLoaderFactory3. LoadParams carries the request inputs in, and LoadResult carries one
 * source's outcome back. AdFilter and an optional AdBidFilter decide which sources are dropped,
 * and each AdFilter drop is reported through ReportHelper with its own count code.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean.PositionConfigItem;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdWaterfallLoader {


    /**
     * Inputs to loadAds and tryLoad. Both read every field except tag, which only loadAds uses as
     * the AdSettings name. handler must be non-null, since its position id, callback, container
     * and eCPM values are read without a check.
     */
    public static final class LoadParams {
        public String sceneId;
        /**
         * When true, the cache variants of the chains and the AdPrimarySelector are used; when
         * false, the network chains and the AdShowController.
         */
        public boolean useCache;
        public Context context;
        public PositionConfigBean config;
        public XYAdHandler handler;
        public String tag;
        public XYAdRequest request;
        /**
         * Passed to each loader through setTimeout and also stored as the expire time of the
         * shared request parameters.
         */
        public long timeout;
    }

    /**
     * Outcome of tryLoad for one waterfall item: loader is set only when the item was accepted;
     * otherwise failReason describes the rejection.
     */
    public static final class LoadResult {
        public AdLoader loader;
        public String failReason;
        /**
         * Set only when the AdBidFilter blocks the item; loadAds ORs it into the flag that shows a
         * toast at the end.
         */
        public boolean bidWon;
    }

    /**
     * Per-item checks applied after a loader was created. loadAds and tryLoad test them in the
     * order isBidBlocked, isBlocked, isTypeBlocked and report count codes 1, 2 and 3 for the first
     * one that matches.
     */
    public static final class AdFilter {

        /**
         * Both branches return false, so as written no item is blocked here. The platform must be
         * non-null, since equals is called on it.
         */
        public boolean isBlocked(PositionConfigItem config) {
            StringDecoder.decode("");
            StringDecoder.decode("");

            String adPlatform = config.getAdPlatform();

            int adPositionType = config.getAdPositionType();


            if (adPlatform.equals(StringDecoder.decode(""))) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                return false;
            }
            return false;
        }

        /**
         * Same shape as isBlocked: it returns false on every path and needs a non-null platform
         * for the equals call.
         */
        public boolean isBidBlocked(PositionConfigItem config) {
            StringDecoder.decode("");
            StringDecoder.decode("");

            String adPlatform = config.getAdPlatform();
            if (adPlatform.equals(StringDecoder.decode(""))) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                return false;
            }
            return false;
        }

        /**
         * Ignores the item and returns false.
         */
        public boolean isTypeBlocked(PositionConfigItem config) {
            StringDecoder.decode("");
            StringDecoder.decode("");


            return false;
        }
    }

    /**
     * Asks AdLoaderFactory3 for a loader and, if it gives null, asks once more with the same
     * arguments. If that is null too, an ErrorAdLoader is built, so the result is never null;
     * loadSingle detects this fallback with an instanceof check.
     */
    public static AdLoader loadAd(Context context,
                                  AdConfig adConfig,
                                  PositionConfigItem config, AdListener listener,
                                  AdContainer container, String posId) {
        AdLoader loader = AdLoaderFactory3.createLoader(context, adConfig,
                config, listener, container,
                posId);
        if (loader != null) {
            return loader;
        }
        AdLoader fallbackLoader = AdLoaderFactory3.createLoader(context, adConfig,
                config, listener,
                container, posId);
        if (fallbackLoader != null) {
            return fallbackLoader;
        }
        return new ErrorAdLoader(context,
                adConfig, config, listener,
                container, posId);
    }

    /**
     * Picks the timing strategy for a controller. Auto strategy wins over bidding, so
     * autoStrategy=true gives CacheStrategy whatever bidding is; otherwise bidding gives
     * AdRequestController, and neither gives DefaultStrategy.
     */
    public static AdLoadTask createStrategy(AdLoadManager2 controllerImpl, boolean autoStrategy, boolean bidding) {
        return autoStrategy ? new CacheStrategy(controllerImpl) : bidding ? new AdRequestController(controllerImpl)
                : new DefaultStrategy(controllerImpl);
    }


    /**
     * Runs off the main thread as annotated and delivers one object to callback. That object is
     * the controller for the current mode when one was created, with the chain head attached to
     * it. Otherwise it is the first chain node, which is null when the item list is empty or every
     * item was skipped.
     */
    @WorkerThread
    public static void loadAds(LoadParams params,
                               AdResultCallback<AdChain> callback) {
        String sceneId = params.sceneId;
        boolean useCache = params.useCache;
        Context context = params.context;
        PositionConfigBean config = params.config;
        XYAdHandler handler = params.handler;
        // Position id, reused as the AdSettings title, the AdLoaderGroup key and the id passed to
        // every loader.
        String id = handler.getPosition();
        String name = params.tag;

        AdCallback slot = handler.getAdCallback();
        AdContainer container = handler.getAdContainer();
        XYAdRequest request = params.request;
        long timeout = params.timeout;
        // Auto-strategy type from the config, stored in every AdSettings as the retry count.
        int retryCount = config.getAutoStrategyType();
        boolean visible = config.isAutoStrategy();
        boolean enabled = config.isBidStrategy();
        boolean bidding;
        // Bidding mode needs the bid strategy flag, at least one bid config and a config that did
        // not come from cache. For example, a cached config with three bid configs still yields
        // bidding=false.
        if (enabled && config.getBidConfigs() != null && config.getBidConfigs().size()
                > 0 && !config.isConfigFromCache()) {
            bidding = true;
        } else {
            bidding = false;
        }

        // Debug-only branch for a bid strategy that is enabled but not in use; it builds messages
        // and changes no state.
        if (LogSwitch.isDebugMode() && enabled && !bidding) {
            {

                if (config.isConfigFromCache()) {
                    StringDecoder.decode("");
                    String message = StringDecoder.decode("") + id + StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                    String message = StringDecoder.decode("") + id + StringDecoder.decode("");
                }
            }
        }

        String adUnitId = config.getAutoStrategyId();
        AdLoaderGroup adLoaderGroup = new AdLoaderGroup(id);
        int adPositionType = config.getAdPositionType();
        // Production settings for this position type. priority is passed to every loader as its
        // priority, and slotIndex becomes the split mode of controllers and chains and the slot
        // index of accepted waterfall loaders.
        AdConfig3.PositionResult result = AdConfigManager.getInstance()
                .getProdConfig(adPositionType);
        int cacheSize = result.priority;
        int limit = result.slotIndex;
        // Iterated without a check below, so the config must supply a non-null bid list even when
        // bidding is false.
        ArrayList<PositionConfigItem> bidFilteredConfigs = config.getBidConfigs();

        List<PositionConfigItem> firstChainConfigs;

        ArrayList<PositionConfigItem> allConfigs = config.getAdConfig();
        // In bidding mode the chain loop runs over one empty placeholder item, so exactly one
        // chain node is built and tryLoad is never called. Otherwise every configured item goes
        // through the waterfall.
        if (bidding) {
            firstChainConfigs = new ArrayList<>();
            firstChainConfigs.add(new PositionConfigItem());
        } else {
            firstChainConfigs = allConfigs;
        }

        // Created only once AppBootstrap2 is initialized; while it is null, no source is blocked
        // by it.
        AdBidFilter adBidFilterImpl = AppBootstrap2.isInitialized() ? new AdBidFilterImpl() : null;

        // One RequestParams instance is shared by every AdSettings built below, so all controllers
        // and chain nodes see the same request and expire time.
        AdSettings.RequestParams requestParams = new AdSettings.RequestParams();
        requestParams.setRequest(request);
        requestParams.setExpireTime(timeout);
        AdShowController showController = null;
        AdPrimarySelector adPrimarySelector = null;
        // Raised when the AdBidFilter blocks any bid or waterfall item; it triggers a single toast
        // after both loops.
        boolean hasWeakNetwork = false;

        Iterator bidIterator = bidFilteredConfigs.iterator();

        // First pass: every bid config not blocked by the AdBidFilter gets a started loader, and
        // accepted loaders join the controller chosen by useCache.
        while (bidIterator.hasNext()) {
            PositionConfigItem bidConfig = (PositionConfigItem) bidIterator.next();
            if (adBidFilterImpl != null && adBidFilterImpl.isBlocked(bidConfig)) {
                hasWeakNetwork = true;
            } else {
                // loadSingle returns null when the platform has no source or only an ErrorAdLoader
                // could be made. Such items are skipped here, since loadSingle already reported
                // 501 or 502.
                AdLoader adLoader = loadSingle(sceneId, context, bidConfig, slot, container, request, timeout, id, handler, cacheSize);
                if (adLoader == null) {
                    String adPlatform = bidConfig.getAdPlatform();
                    String failMessage = StringDecoder.decode("") + adPlatform;
                    adPlatform = adPlatform + StringDecoder.decode("");
                } else {
                    adLoader.applyConfig(config);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");


                    String adId = bidConfig.getAdId();
                    AdFilter filter = new AdFilter();
                    // The first matching filter wins and is reported with its own count code; a
                    // filtered loader is not added to any controller.
                    if (filter.isBidBlocked(bidConfig)) {
                        ReportHelper.reportCount(adLoader.getStatisticsAdBean(), 1);
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        String logMessage = StringDecoder.decode("");
                        logMessage = StringDecoder.decode("");
                    } else if (filter.isBlocked(bidConfig)) {
                        ReportHelper.reportCount(adLoader.getStatisticsAdBean(), 2);
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        String logMessage = StringDecoder.decode("");
                        logMessage = StringDecoder.decode("");
                    } else if (filter.isTypeBlocked(bidConfig)) {
                        ReportHelper.reportCount(adLoader.getStatisticsAdBean(), 3);
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        String logMessage = StringDecoder.decode("");
                        logMessage = StringDecoder.decode("");
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        String logMessage = StringDecoder.decode("");
                        logMessage = StringDecoder.decode("");
                        // Only available loaders are placed; unavailable ones are dropped with no
                        // report.
                        if (adLoader.isAvailable()) {
                            AdSettings adSettings = new AdSettings();
                            adSettings.setAdHandler(handler);
                            // Bid controllers get cache size 0, while the waterfall nodes below
                            // get their priority level.
                            adSettings.setCacheSize(0);
                            adSettings.setTitle(id);
                            adSettings.setName(name);
                            adSettings.setAdSlot(slot);
                            adSettings.setContext(context);
                            adSettings.setAdConfig(container);
                            adSettings.setUrl(config.getStgId());
                            adSettings.setTimeout(adPositionType);
                            adSettings.setMessage(sceneId);
                            adSettings.setRequestParams(requestParams);
                            adSettings.setVisible(visible);
                            adSettings.setRetryCount(retryCount);
                            adSettings.setAdUnitId(adUnitId);
                            adSettings.setEnabled(enabled);
                            if (!useCache) {
                                // The first accepted loader creates the controller, so it exists
                                // only if at least one bid loader was placed. Later loaders reuse
                                // it and the settings it was built with.
                                if (showController == null) {
                                    showController = new AdShowController(adSettings);
                                    showController.setSplitMode(limit);
                                    showController.setTimerAndReporter(createStrategy(showController, visible, bidding));
                                }

                                showController.addLoader(adLoader);
                                // The loader records the controller's slot index, read right after
                                // the loader was added.
                                adLoader.getStatisticsAdBean().setSlotIndex(showController.getSlotIndex());
                            } else if (adLoader.isBidLoader()) {
                                if (adPrimarySelector == null) {
                                    adPrimarySelector = new AdPrimarySelector(adSettings);
                                    adPrimarySelector.setSplitMode(limit);
                                    adPrimarySelector.setTimerAndReporter(createStrategy(adPrimarySelector, visible, bidding));
                                }

                                adPrimarySelector.addLoader(adLoader);
                                adLoader.getStatisticsAdBean().setSlotIndex(adPrimarySelector.getSlotIndex());
                            } else {
                                adLoader.setBidding(false);
                                ReportHelper.reportAdEvent(adLoader.getStatisticsAdBean(), 508, StringDecoder.decode(""));
                                logMessage = StringDecoder.decode("") + bidConfig.getAdPlatform();
                            }
                        }
                    }
                }
            }
        }

        AdChain firstChain = null;
        AdChain lastPositionConfig = null;
        int currentCacheSize = -1;
        AdChain currentChain = null;

        // Second pass: builds a linked list of chain nodes, one per run of equal priority. Items
        // of priority 1, 1, 2 make node A with two loaders and node B with one, linked by
        // A.setParentChain(B). Priorities 1, 2, 1 would make three nodes, because only
        // neighbouring equal values share a node.
        for (PositionConfigItem positionConfigItem : firstChainConfigs) {
            AdLoader adLoader = null;
            boolean eliminateHeatTime;
            // In auto or bidding mode the item is not loaded here and no loader is added to the
            // node; only the node itself is built.
            eliminateHeatTime = visible || bidding;
            if (!eliminateHeatTime) {
                // A rejected item with a null loader is skipped entirely. It neither opens nor
                // joins a node, so it does not occupy a priority level.
                LoadResult result1 = tryLoad(params, positionConfigItem, result, adBidFilterImpl);
                hasWeakNetwork |= result1.bidWon;
                adLoader = result1.loader;
                if (adLoader == null) {
                    String failReason = result1.failReason;
                    TextUtils.isEmpty(failReason);

                    continue;
                }

                // Accepted loaders go into the group for dispatch at the end, as well as into
                // their chain node.
                adLoaderGroup.add(adLoader);
            }

            int cacheSize1 = positionConfigItem.getPriorityS();
            // auto and bid strategies put every item on the same priority level
            int checkoutTime = eliminateHeatTime ? 1 : cacheSize1;
            // a new chain node starts whenever the priority changes
            if (currentCacheSize != checkoutTime) {
                // The first item always opens a node, because the tracked level starts at -1.
                AdSettings adSettings = new AdSettings();
                adSettings.setAdHandler(handler);
                adSettings.setCacheSize(checkoutTime);
                adSettings.setTitle(id);
                adSettings.setName(name);
                adSettings.setAdSlot(slot);
                adSettings.setContext(context);
                adSettings.setAdConfig(container);
                adSettings.setUrl(config.getStgId());
                adSettings.setMessage(sceneId);
                adSettings.setRequestParams(requestParams);
                adSettings.setTimeout(adPositionType);
                adSettings.setVisible(visible);
                adSettings.setRetryCount(retryCount);
                adSettings.setAdUnitId(adUnitId);
                adSettings.setEnabled(enabled);
                // Node type: auto strategy takes precedence over bidding, and each has a cache and
                // a network variant chosen by useCache.
                if (visible) {
                    currentChain = useCache ? new AutoCacheChain(adSettings, config) : new AutoNetChain(adSettings, config);
                } else if (bidding) {
                    currentChain = useCache ? new BidCacheChain(adSettings, config) : new BidNetChain(adSettings, config);
                } else {
                    currentChain = useCache ? new CacheChain(adSettings) : new AdDispatcher(adSettings);
                }

                // Each node observes the controller of the current mode when the first pass
                // created one.
                AdLoadManager2 controller = (useCache ? adPrimarySelector : showController);
                if (controller != null) {
                    currentChain.addObserver(controller);
                }

                currentChain.setSplitMode(limit);
                // The previous node is given the new node through setParentChain, so firstChain
                // stays the head and each later level hangs off the one before it.
                if (firstChain == null) {
                    firstChain = currentChain;
                } else {
                    lastPositionConfig.setParentChain(currentChain);
                }

                currentCacheSize = checkoutTime;
            }

            if (!eliminateHeatTime && adLoader != null) {
                currentChain.addLoader(adLoader);
            }

            // Tracks the node of the last processed item, which is the one to link from when the
            // next level starts.
            lastPositionConfig = currentChain;
        }

        // One toast for the whole call, however many items were blocked.
        if (hasWeakNetwork) {
            Toast.makeText(AppBootstrap2.getContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        }

        // Same choice as in the chain loop: the selector in cache mode and the show controller
        // otherwise; either may be null.
        AdLoadManager2 controller = (useCache ? adPrimarySelector : showController);
        // Waterfall loaders are dispatched unless auto strategy is on. In bidding mode the group
        // is empty, because tryLoad never ran.
        if (!visible) {
            adLoaderGroup.dispatch(controller, id);
        }

        // When a controller exists, it becomes the result and the chain head is attached to it as
        // its parent controller.
        if (controller != null) {
            if (firstChain != null) {
                controller.setParentController(firstChain);
            }

            callback.onResult(controller);
        } else {
            callback.onResult(firstChain);
        }

    }

    /**
     * Creates, configures and starts one loader for an item. It returns null when no source is
     * registered for the platform, after reporting event 501 through a throwaway ErrorAdLoader. It
     * also returns null when loadAd falls back to an ErrorAdLoader, reported as 502. A non-null
     * result has already had startLoad called.
     */
    public static AdLoader loadSingle(String sceneId,
                                      Context context,
                                      PositionConfigItem config,
                                      AdCallback tag,
                                      AdContainer handler,
                                      XYAdRequest request,
                                      long timeout,
                                      String id,
                                      XYAdHandler adHandler,
                                      int cacheSize) {
        String adPlatform = config.getAdPlatform();

        AdConfig adConfig = AdSourceLoaderManager.requireInstance().getLoader(adPlatform);
        if (adConfig == null) {
            String failMessage = StringDecoder.decode("") +
                    adPlatform;
            ErrorAdLoader errorLoader = new ErrorAdLoader(context,
                    new AdPlatformTag(adPlatform),
                    config, tag, handler, id);

            ReportHelper.reportAdEvent(errorLoader.getStatisticsAdBean(),
                    501, StringDecoder.decode(""));


            return null;
        } else {
            AdLoader loader =
                    loadAd(context, adConfig, config, tag, handler, id);
            // All settings are applied before startLoad, so the loader starts with the request,
            // timeout, handler, scene and priority in place.
            loader.setRequest(request);
            loader.setTimeout(timeout);
            loader.setHandler(adHandler, sceneId);
            loader.setTag(sceneId);
            loader.setPriority(cacheSize);
            loader.getStatisticsAdBean().setSceneId(sceneId);
            loader.startLoad();
            // startLoad has already been called on an ErrorAdLoader by the time this check runs.
            if (loader instanceof ErrorAdLoader) {
                ReportHelper.reportAdEvent(loader.getStatisticsAdBean(), 502,
                        StringDecoder.decode(""));

                return null;
            } else {

                return loader;
            }
        }
    }

    /**
     * Evaluates one waterfall item and reports the outcome in a LoadResult rather than throwing.
     * The checks run in order: AdBidFilter, eCPM floor, loader creation, cache-mode bid check, the
     * three AdFilter checks and a show-count cap. The first one that fails sets failReason and
     * leaves loader null.
     */
    public static LoadResult tryLoad(LoadParams params, PositionConfigItem config,
                                     AdConfig3.PositionResult result,
                                     @Nullable AdBidFilter filter) {
        LoadResult finalResult;


        String sceneId = params.sceneId;
        boolean useCache = params.useCache;
        Context context = params.context;
        PositionConfigBean configBean = params.config;
        XYAdHandler handler = params.handler;
        String id = handler.getPosition();
        AdCallback slot = handler.getAdCallback();
        AdContainer container = handler.getAdContainer();
        XYAdRequest request = params.request;
        long timeout = params.timeout;
        int cacheSize = result.priority;
        int limit = result.slotIndex;
        LoadResult loadResult = new LoadResult();
        // A blocked item never reaches loadSingle, and bidWon makes loadAds show its toast.
        if (filter != null && filter.isBlocked(config)) {
            loadResult.bidWon = true;
            loadResult.failReason = StringDecoder.decode("");
            finalResult = loadResult;
        } else {
            Double adEcpm = config.getThirdEcpm();
            // The item is loaded unless eCPM filtering is on and the handler's eCPM is at least
            // the item's. Example: handler eCPM 50 and item eCPM 30 gives 50 >= 30, so the item is
            // skipped, while item eCPM 80 is loaded. A missing value on either side, or filtering
            // turned off, always loads.
            if (!handler.isEcpmEnabled() || handler.getEcpm() == null ||
                    adEcpm == null || !(handler.getEcpm() >= (double) adEcpm)) {
                AdLoader loader = loadSingle(sceneId, context, config, slot, container, request
                        , timeout, id, handler, cacheSize);
                if (loader == null) {
                    finalResult = loadResult;
                    loadResult.failReason = StringDecoder.decode("") +
                            config.getAdPlatform();
                } else {
                    loader.applyConfig(configBean);
                    AdFilter adFilter;
                    // In cache mode a non-bid loader is rejected after it has already started. It
                    // is switched off for bidding and reported with 508, the same rule loadAds
                    // applies to bid configs.
                    if (useCache && !loader.isBidLoader()) {
                        loader.setBidding(false);
                        ReportHelper.reportAdEvent(loader.getStatisticsAdBean(), 508, StringDecoder.decode(""));


                        finalResult = loadResult;
                        loadResult.failReason = StringDecoder.decode("") + config.getAdPlatform();
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        String successReason = StringDecoder.decode("");
                        StringDecoder.decode("");


                        String adId = config.getAdId();


                        // Each filter match returns at once with a fail reason and count code 1, 2
                        // or 3; the started loader is not returned.
                        adFilter = new AdFilter();
                        if (adFilter.isBidBlocked(config)) {
                            ReportHelper.reportCount(loader.getStatisticsAdBean(), 1);
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            successReason = StringDecoder.decode("");
                            successReason = StringDecoder.decode("");


                            loadResult.failReason = StringDecoder.decode("");
                            return loadResult;
                        } else if (adFilter.isBlocked(config)) {
                            ReportHelper.reportCount(loader.getStatisticsAdBean(), 2);
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            successReason = StringDecoder.decode("");
                            successReason = StringDecoder.decode("");


                            loadResult.failReason = StringDecoder.decode("");
                            return loadResult;
                        } else if (adFilter.isTypeBlocked(config)) {
                            ReportHelper.reportCount(loader.getStatisticsAdBean(), 3);
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            successReason = StringDecoder.decode("");
                            successReason = StringDecoder.decode("");


                            loadResult.failReason = StringDecoder.decode("");
                            return loadResult;
                        } else {

                            // Counted stays false unless the show-count cap below is checked for
                            // this item.
                            loader.setCounted(false);
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            String key = config.getRecordShowCountKey();
                            // Without a record key, no show-count cap applies.
                            if (key == null) {
                                StringDecoder.decode("");

                                StringDecoder.decode("");

                            } else {
                                StringDecoder.decode("");
                                successReason = StringDecoder.decode("") +
                                        key;

                                // The position's eCPM limit decides whether the cap applies, with
                                // Integer.MAX_VALUE meaning no limit. The comparison unboxes, so
                                // it is numeric.
                                int maxEcpm = configBean.getEcpmLimit();

                                StringDecoder.decode("");
                                successReason = StringDecoder.decode("") +
                                        maxEcpm;

                                if (Integer.valueOf(maxEcpm) == Integer.MAX_VALUE) {
                                    StringDecoder.decode("");
                                    StringDecoder.decode("");
                                } else {
                                    StringDecoder.decode("");
                                    StringDecoder.decode("");
                                    StringDecoder.decode("");
                                    successReason = StringDecoder.decode("") +
                                            adEcpm;
                                    // The cap applies only to items whose eCPM is at or above the
                                    // limit; a missing or lower eCPM skips it.
                                    if (adEcpm != null) {
                                        if (!( adEcpm < (double) (maxEcpm))) {
                                            StringDecoder.decode("");
                                            StringDecoder.decode("");
                                            // From here the variable holds the item's maximum show
                                            // count rather than the eCPM limit.
                                            maxEcpm = config.getMaxShowCount();

                                            StringDecoder.decode("");
                                            successReason = StringDecoder.decode("") +
                                                    maxEcpm;

                                            int showCount =
                                                    AdShowCountManager.getInstance()
                                                            .getKeyCount(key);

                                            StringDecoder.decode("");
                                            successReason = StringDecoder.decode("") +
                                                    showCount;

                                            loader.setCounted(true);
                                            // Example: limit 100, item eCPM 120 and max show count
                                            // 3. A stored count of 3 rejects the item with count
                                            // code 4, and a count of 2 lets it through marked as
                                            // counted.
                                            if (showCount >= maxEcpm) {
                                                ReportHelper.reportCount(loader.getStatisticsAdBean(), 4);
                                                successReason = StringDecoder.decode("");
                                                StringDecoder.decode("");

                                                StringDecoder.decode("");

                                                StringDecoder.decode("");
                                                StringDecoder.decode("");
                                                StringDecoder.decode("");
                                                successReason = StringDecoder.decode("");
                                                successReason = StringDecoder.decode("");


                                                loadResult.failReason = StringDecoder.decode("");
                                                return loadResult;
                                            }
                                        } else {
                                            StringDecoder.decode("");
                                            StringDecoder.decode("");


                                            StringDecoder.decode("");
                                            StringDecoder.decode("");

                                        }
                                    } else {
                                        StringDecoder.decode("");

                                        StringDecoder.decode("");
                                    }
                                }
                            }

                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");

                            StringDecoder.decode("");


                            // Accepted loaders carry the position's slot index from the production
                            // settings.
                            loader.getStatisticsAdBean().setSlotIndex(limit);
                            loadResult.loader = loader;
                            return loadResult;
                        }
                    }
                }
            } else {
                // The fail reason for the eCPM floor case combines the item's ad id, its eCPM and
                // the handler's eCPM.
                loadResult.failReason = StringDecoder.decode("") + config.getAdId() +
                        StringDecoder.decode("") + adEcpm +
                        StringDecoder.decode("") +
                        handler.getEcpm() + StringDecoder.decode("");


                finalResult = loadResult;
            }
        }

        // Reached by the eCPM-floor, null-loader and cache-mode paths, and also the AdBidFilter
        // path; the accepted and AdFilter paths return earlier.
        return finalResult;
    }
}
