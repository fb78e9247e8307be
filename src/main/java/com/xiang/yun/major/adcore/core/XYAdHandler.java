package com.xiang.yun.major.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import android.os.SystemClock;
import android.text.TextUtils;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import unnamed.AdCallback;
import unnamed.AdChain;
import unnamed.AdContainer;
import unnamed.AdController;
import unnamed.AdInteractionBase;
import unnamed.AdItem2;
import unnamed.AdLoadListener;
import unnamed.AdLoadListener3;
import unnamed.AdLoadManager2;
import unnamed.AdLoaderFactory2;
import unnamed.AdLoaderSelector;
import unnamed.AdPositionCache;
import unnamed.AdPositionTarget;
import unnamed.AdPreloader;
import unnamed.AdSettings;
import unnamed.AdWaterfallLoader;
import unnamed.CachedAdInfo;
import unnamed.AdConfigItem;
import unnamed.EventTracker;
import unnamed.PoolItemHolder;
import unnamed.PositionConfigManager;
import unnamed.TaskExecutor;
import unnamed.TileCacheUtils;

/**
 * The ad core's face: one request of the app for the ad of one position. It fetches the position's
 * config (PositionConfigManager), has AdWaterfallLoader build the position's chains from it and starts
 * them; the chains tell the app's listener how the load ended.
 */
public class XYAdHandler {
    public static final String EVENT_REQUEST = "ad_request";
    /** How long (ms) a chain waits for its sources before it hands on to the next. */
    public static final long LOAD_TIMEOUT = 5000L;

    private final Context context;
    private final XYAdRequest request;
    private final AdContainer adContainer;
    private AdLoadListener3 listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String sessionId = UUID.randomUUID().toString();
    private final StringBuilder log = new StringBuilder();
    private AdLoader adLoader;
    private boolean destroyed;
    private final Set<String> reportedPlacements = new HashSet<>();
    private final Map<String, TileCacheUtils.Tile> tiles = new HashMap<>();
    private PositionConfigBean positionConfig;
    private AdChain adChain;
    private AdController adController;
    private String placementId;
    private String loadTag;
    private Double floorPrice;
    private long loadStartTime;
    private boolean loading;
    private boolean loadFailed;
    private boolean finished;
    private CachedAdInfo cachedAdInfo;
    private final Map<String, AdConfigItem> configItems = new HashMap<>();

    public XYAdHandler(Context context, XYAdRequest request, AdContainer adContainer, AdLoadListener3 listener) {
        this.context = context;
        this.request = request;
        this.adContainer = adContainer;
        this.listener = listener;
    }

    public XYAdHandler(Context context, XYAdRequest request) {
        this(context, request, null, null);
    }

    public XYAdHandler(Context context, XYAdRequest request, AdContainer adContainer) {
        this(context, request, adContainer, null);
    }

    /** The id under which a position's ads load: its virtual position id when it has one. */
    public static String getLoadPositionId(PositionConfigBean config) {
        return TextUtils.isEmpty(config.getVAdPosId()) ? config.getAdPosId() : config.getVAdPosId();
    }

    public void load() {
        loading = true;
        loadFailed = false;
        PositionConfigManager.getInstance(context).loadConfigFromNetwork(AdPositionTarget.builder()
                .setPlacementId(request.getAdPosId()).setRetry(sessionId).setListener(new AdLoadListener() {
                    @Override
                    public void onSuccess(PositionConfigBean bean) {
                        TaskExecutor.post(() -> loadWithConfig(bean, 0, 0));
                    }

                    @Override
                    public void onError(int code, String message) {
                        loading = false;
                        loadFailed = true;
                        mainHandler.post(() -> {
                            if (listener != null) {
                                listener.onAdFailed(message);
                            }
                        });
                    }
                }).build());
    }

    /** Loads with a config that the caller holds: the waterfall builds the chains and the first one starts. */
    public void loadWithConfig(PositionConfigBean config, long lastLoadTime, long lastFailTime) {
        positionConfig = config;
        loading = true;
        loadFailed = false;
        AdLoader pooled = findLoader(false, false);
        if (pooled != null) { // a loaded ad of the pools stands for the position: the request takes it without a load
            AdSettings settings = new AdSettings();
            settings.setAdHandler(this);
            settings.setTitle(getPosition());
            settings.setMessage(loadTag != null ? loadTag : getPosition());
            settings.setAdSlot(listener);
            settings.setContext(context);
            settings.setAdConfig(adContainer);
            adChain = AdPreloader.createAndLoad(settings, pooled);
            mainHandler.post(adChain::loadChain);
            return;
        }
        AdWaterfallLoader.LoadParams params = new AdWaterfallLoader.LoadParams();
        params.sceneId = loadTag != null ? loadTag : request.getAdPosId();
        params.context = context;
        params.config = config;
        params.handler = this;
        params.tag = loadTag;
        params.request = request;
        AdWaterfallLoader.loadAds(params, chain -> {
            adChain = chain;
            if (chain == null || destroyed) {
                if (chain != null) {
                    chain.destroy();
                }
                loading = false;
                loadFailed = true;
                mainHandler.post(() -> {
                    if (listener != null && !destroyed) {
                        listener.onAdFailed(request.getAdPosId());
                    }
                });
            } else {
                chain.setStartTime(LOAD_TIMEOUT);
                AdChain c = chain instanceof AdLoadManager2 ? ((AdLoadManager2) chain).getParentController() : chain.getParent();
                for (; c != null; c = c.getParent()) {
                    c.setStartTime(LOAD_TIMEOUT);
                }
                mainHandler.post(chain::loadChain);
            }
        });
    }

    /** Loads a position of the bottom ad pool with the config that the pool's policy holds. */
    public void loadAd(PoolItemHolder item) {
        loadWithConfig(item.config, 0, 0);
    }

    public void setAdLoadListener(AdLoadListener3 listener) {
        this.listener = listener;
    }

    public void setLoadTag(String loadTag) {
        this.loadTag = loadTag;
    }

    /** A new request for the same position and container, with the config that the given one holds. */
    public static XYAdHandler wrap(XYAdHandler handler) {
        XYAdHandler wrapped = new XYAdHandler(handler.context, handler.request, handler.adContainer);
        wrapped.positionConfig = handler.positionConfig;
        return wrapped;
    }

    /** Whether the position's config has its sources bid. */
    public boolean isBidding() {
        return positionConfig != null && positionConfig.isBidStrategy();
    }

    /** Loads with the config that the request already holds, without asking for it again. */
    public void onLoadSuccess() {
        if (positionConfig != null) {
            loadWithConfig(positionConfig, 0, 0);
        } else {
            load();
        }
    }

    /** Loads after asking for the position's config again. */
    public void onLoadFailure() {
        load();
    }

    public void onBidSuccess() {
        onLoadSuccess();
    }

    public void onBidFailure() {
        onLoadFailure();
    }

    /** Loads a position that stands under a virtual position id: the config names the id that the ads load under. */
    public void loadWithPlacement() {
        load();
    }

    /** The request's record of a placement: the report record of the placement's loader, if it has one. */
    public AdConfigItem getConfigItem(String placementId) {
        AdConfigItem item = configItems.get(placementId);
        if (item == null) {
            AdLoader loader = adLoader != null && placementId.equals(adLoader.getPlacementId()) ? adLoader : null;
            item = new AdConfigItem(loader != null ? loader.getStatisticsAdBean() : null);
            configItems.put(placementId, item);
        }
        return item;
    }

    /** The cached ad that this request takes over. */
    public void setCachedAdInfo(CachedAdInfo cachedAdInfo) {
        this.cachedAdInfo = cachedAdInfo;
    }

    /** Loads the ad; a chain takes an ad of the pools of loaded ads in place of its own when that one pays more (AdChain.tryLoad). */
    public void loadPushCacheSafe() {
        load();
    }

    public void show(Activity activity, int dialogOnly) {
        if (adChain != null) {
            adChain.showAd(activity, dialogOnly);
        } else if (isReady()) {
            adLoader.showAd(activity);
        }
    }

    public boolean isReady() {
        return adLoader != null || adChain != null && adChain.canShow();
    }

    public AdLoader getAdLoader() {
        return adLoader;
    }

    public AdItem2 getCurrentAdItem() {
        AdLoader loader = adLoader != null ? adLoader : adChain != null ? adChain.getBestLoader() : null;
        return loader == null ? null : loader.getAdItem();
    }

    public void trackMGet() {
        EventTracker.trackEvent(EVENT_REQUEST, request.getAdPosId());
    }

    public void reset() {
        adLoader = null;
    }

    /** Stops the callbacks that are still to come: the caller goes away. */
    public void onPause() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** Ends the request: no callback comes after this, and the engine drops its chains. */
    public void destroy() {
        destroyed = true;
        onPause();
        if (adChain != null) {
            adChain.destroy();
        }
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isActive() {
        return !destroyed;
    }

    /** The position that this request is for. */
    public String getPosition() {
        return request.getAdPosId();
    }

    /** Tells one request's chains apart from another's of the same position. */
    public String getSessionId() {
        return sessionId;
    }

    public AdCallback getAdCallback() {
        return listener;
    }

    /** The request's callback as an interaction that can load the request again. */
    public AdInteractionBase getAdInteraction() {
        return new AdInteractionBase(listener, null).bind(this);
    }

    public AdContainer getAdContainer() {
        return adContainer;
    }

    /** Notes that a loader of the placement was handed on: its ad is taken. */
    public void reportPlacement(String placementId) {
        reportedPlacements.add(placementId);
    }

    public boolean hasPlacement(String placementId) {
        return reportedPlacements.contains(placementId);
    }

    /** Adds a line to the request's log of the engine's steps. */
    public void appendLog(String line) {
        log.append(line).append('\n');
    }

    // ---- what the engine's chains ask of the request ----

    public AdChain getAdChain() {
        return adChain;
    }

    public PositionConfigBean getPositionConfig() {
        return positionConfig;
    }

    /** Takes the position's config from the store when the request has none yet. */
    public void parseConfig() {
        if (positionConfig == null) {
            positionConfig = AdPositionCache.getPositionConfig(getPosition());
        }
    }

    public String getAdPositionType() {
        return positionConfig == null ? null : String.valueOf(positionConfig.getAdPositionType());
    }

    public String getServerPositionType() {
        return getAdPositionType();
    }

    public String getPositionKey() {
        return getPosition();
    }

    /** The request's source: the position that its chains load for. */
    public String getSource() {
        return getPosition();
    }

    public String getCacheKey() {
        return getAdPositionType();
    }

    public String getAdStyle() {
        return getAdPositionType();
    }

    public AdController getAdController() {
        return adController;
    }

    public void setAdController(AdController adController) {
        this.adController = adController;
    }

    /** The eCPM of the ad that the request holds already: sources priced at or below it are left out. */
    public Double getEcpm() {
        return adLoader == null ? null : adLoader.getEcpm();
    }

    public boolean isEcpmEnabled() {
        return adLoader != null;
    }

    /** The highest price of the request's own bids: the floor that the server's bidding must beat. */
    public boolean hasFloorPrice() {
        return floorPrice != null;
    }

    public Double getFloorPrice() {
        return floorPrice;
    }

    /** A loaded ad of the pools for this request, when one beats what the request holds. */
    public AdLoader findLoader(boolean withFallback, boolean retry) {
        return AdLoaderSelector.selectBestLoaderOnce(getPosition(), this, adLoader, withFallback);
    }

    public AdLoader createLoader(String sourceType, String placementId, int index) {
        return AdLoaderFactory2.getSharedKeyBase().createLoader(sourceType, placementId, index);
    }

    /** Whether the loader's ad may go to this request: a live request takes ads of its own position. */
    public boolean accepts(AdLoader loader) {
        return isActive() && loader != null && getPosition().equals(loader.getPositionId());
    }

    /** A chain handed a loader on (it left the chain): it is the request's ad when it beats the one held, and a loaded one stands in the position's pool. */
    public void notifyLoader(String source, AdLoader loader) {
        if (loader != null && loader.loadSucceeded && (adLoader == null || adLoader.getEcpm() < loader.getEcpm())) {
            adLoader = loader;
        }
        AdLoaderFactory2.getAdManagerCallback().preloadAd(getLoadPositionId(positionConfig), loader);
    }

    public void onLoaderReplaced(String placementId, AdLoader loader) {
        if (adLoader == loader) {
            adLoader = null;
        }
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void onLoadStart(String placementId) {
        loading = true;
        finished = false;
    }

    /** The root chain settled: its loader stands, or none did. */
    public void start(String placementId) {
        loading = false;
        finished = true;
    }

    public void onLoadComplete(String source) {
        loading = false;
        finished = true;
    }

    public void onSourceFinished(String source) {
        loading = false;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isShowed() {
        return adLoader != null && adLoader.isUsed();
    }

    public boolean isDisabled() {
        return destroyed;
    }

    public boolean isPaused() {
        return !isActive();
    }

    /** A request that ended without an ad may take its loaders again. */
    public boolean isReusable() {
        return finished && adLoader == null;
    }

    public boolean shouldRefresh() {
        return finished;
    }

    /** What the request's log holds so far. */
    public String getLoadInfo() {
        return log.toString();
    }

    public String getState() {
        return (loading ? 1 : 0) + (finished ? 2 : 0) + (loadFailed ? 4 : 0) + "";
    }

    public String getErrorInfo() {
        return adChain == null || adChain.getErrorInfo() == null ? null : String.valueOf(adChain.getErrorInfo().loader);
    }

    public void updateTile(String placementId, TileCacheUtils.Tile tile) {
        tiles.put(placementId, tile);
    }

    /** Notes the start of a chain's load in the request's log. */
    /** Whether the request's load has run past its time limit. */
    public static final class TimeLimiter {
        private final XYAdHandler handler;

        public TimeLimiter(XYAdHandler handler) {
            this.handler = handler;
        }

        public boolean isLimited() {
            return handler.loadStartTime > 0 && SystemClock.uptimeMillis() - handler.loadStartTime > LOAD_TIMEOUT;
        }
    }

    public static final class LoadRecorder {
        private final XYAdHandler handler;

        public LoadRecorder(XYAdHandler handler) {
            this.handler = handler;
        }

        public void record() {
            if (handler != null) {
                handler.loadStartTime = SystemClock.uptimeMillis();
                handler.appendLog(String.valueOf(handler.loadStartTime));
            }
        }
    }

    /** Notes the request's bidding: its own highest bid becomes the floor of the server's bidding. */
    public static final class StatHelper {
        private final XYAdHandler handler;

        public StatHelper(XYAdHandler handler) {
            this.handler = handler;
        }

        public void reportBid(double price, String source, String placementId) {
            if (handler != null && price > 0) {
                handler.floorPrice = handler.floorPrice == null ? price : Math.max(handler.floorPrice, price);
                handler.appendLog(source + price);
            }
        }

        public void reportLoadStart() {
            if (handler != null) {
                handler.appendLog(String.valueOf(SystemClock.uptimeMillis()));
            }
        }
    }

    /** Keeps the floor tiles that the bidding of a request's chains set, by the tile's winner. */
    public static final class TileSaver {
        private final XYAdHandler handler;

        public TileSaver(XYAdHandler handler) {
            this.handler = handler;
        }

        public void save(TileCacheUtils.Tile tile) {
            if (handler != null && tile != null) {
                handler.tiles.put(tile.name, tile);
            }
        }
    }
}
