package com.xiang.yun.major.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean.PositionConfigItem;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import unnamed.AdConfig;
import unnamed.AdContainer;
import unnamed.AdItem2;
import unnamed.AdListener;
import unnamed.SettingsStore;
import unnamed.StringDecoder;

/**
 * The loader of one ad source for one position: the ad it has loaded, and its showing. Loaders of a
 * position stand in a doubly linked chain; each keeps its state in the load (requested, finished,
 * filled, used), its level in the waterfall and its eCPM.
 */
public abstract class AdLoader {
    /** The status flag of a loader whose load failed. */
    public static final int STATUS_FAILED = 8;

    protected AdItem2 adItem;
    protected final Context context;
    protected final AdConfig adSource;
    protected final PositionConfigItem positionConfig;
    protected final AdListener adListener;
    protected final AdContainer adContainer;
    protected final String positionId;

    public boolean handled;
    public boolean filled;
    public boolean loadSucceeded;
    public boolean requestFinished;
    public boolean consumed;
    public boolean noFill;
    public boolean belowFloor;
    public Double price;
    public Double adjustedPrice;

    private AdLoader nextLoader;
    private AdLoader prevLoader;
    protected PositionConfigBean positionConfigBean;
    private XYAdHandler adHandler;
    private XYAdRequest request;
    private String tag;
    private long timeout;
    private long loadedAt;
    /** The place of the loader's price among the position's sources (1: the highest). */
    public int rank;
    private int status;
    private int level;
    private int priority;
    private int position;
    private double bidEcpm;
    private boolean bidding;
    protected boolean counted;
    private boolean skipped;
    private boolean used;
    private boolean fromCache;
    private boolean bidResult;
    private String loadError;
    private final SettingsStore statisticsAdBean = new SettingsStore();

    public AdLoader(Context context, AdConfig adSource, PositionConfigItem positionConfig, AdListener adListener,
                    AdContainer adContainer, String positionId) {
        this.context = context;
        this.adSource = adSource;
        this.positionConfig = positionConfig;
        this.adListener = adListener;
        this.adContainer = adContainer;
        this.positionId = positionId;
        statisticsAdBean.setPositionId(positionId);
        if (positionConfig != null) {
            price = positionConfig.getThirdEcpm();
            level = positionConfig.getPriorityS();
            bidding = positionConfig.getBiddingTypeByDefault() != 0;
        }
    }

    /** Asks the network for the ad. */
    protected abstract void loadAd();

    public abstract void showAd(Activity activity);

    public AdItem2 getAdItem() {
        return adItem;
    }

    /** Takes the loader into a load: nothing is requested until {@link #load()}. */
    public void startLoad() {
        status = 0;
        requestFinished = false;
        loadSucceeded = false;
    }

    /** Requests the ad once: a loader that is already requesting or done is left as it is. */
    public void load() {
        if (status != 0 || requestFinished) {
            return;
        }
        status = 1;
        loadAd();
    }

    /** The network's answer ended the load: with an ad, unless the network's error failed it first. */
    public void markLoadComplete() {
        if (requestFinished && !loadSucceeded) {
            return;
        }
        requestFinished = true;
        loadSucceeded = true;
        filled = true;
        noFill = true; // answered: the controllers (AdLoadManager2) take a loader that is noFill && filled as loaded
        loadedAt = System.currentTimeMillis();
        if (chain != null) {
            chain.postLoad(this);
        }
    }

    /** The network answered with no ad. */
    public void markLoadFailed(String error) {
        loadError = error;
        requestFinished = true;
        loadSucceeded = false;
        noFill = true;
        setStatus(STATUS_FAILED);
        if (chain != null) {
            chain.postInitLoader(this);
        }
    }

    /** The network's load failed: the chain goes on with its next loader; a finished load stays as it is. */
    public void loadNext() {
        if (!requestFinished) {
            markLoadFailed(null);
        }
    }

    /** The kind of ad that the loader loads (splash, feed, reward video ...) as its source names its ad types. */
    public com.xiang.yun.major.adcore.global.AdSourceType getAdSourceType() {
        return unnamed.AdSourceRegistry.resolveSourceType(this);
    }

    public boolean isDone() {
        return requestFinished;
    }

    public boolean isFailed() {
        return requestFinished && !loadSucceeded;
    }

    public boolean isLoading() {
        return status != 0 && !requestFinished;
    }

    public boolean isAvailable() {
        return adSource != null && !(adSource instanceof unnamed.AdPlatformTag);
    }

    /** A loaded ad stays showable for the position's cache time; one without a time never expires. */
    public boolean isExpired() {
        return loadSucceeded && timeout > 0 && System.currentTimeMillis() - loadedAt > timeout;
    }

    public boolean isValid() {
        return !isExpired() && !used;
    }

    /** The first loader from this one on that holds a showable ad. */
    public AdLoader getAvailableLoader() {
        for (AdLoader loader = this; loader != null; loader = loader.nextLoader) {
            if (loader.loadSucceeded && loader.isValid()) {
                return loader;
            }
        }
        return null;
    }

    public void show(Activity activity, int id) {
        markUsed();
        showAd(activity);
    }

    /** Resets the load of a loader that is taken again, so that it can be requested anew. */
    public void resetState() {
        status = 0;
        requestFinished = false;
        loadSucceeded = false;
        filled = false;
        noFill = false;
        handled = false;
        used = false;
        retryCount++;
    }

    public void destroy() {
        recycled = true;
        adItem = null;
        nextLoader = null;
        prevLoader = null;
    }

    /** Destroys this loader and every loader after it. */
    public void destroyAll() {
        AdLoader loader = this;
        while (loader != null) {
            AdLoader next = loader.nextLoader;
            loader.destroy();
            loader = next;
        }
    }

    public boolean isBidLoader() {
        return bidding;
    }

    public boolean isBidding() {
        return bidding;
    }

    public void setBidding(boolean bidding) {
        this.bidding = bidding;
    }

    public double getEcpm() {
        return price == null ? 0 : price;
    }

    public boolean hasEcpm() {
        return price != null;
    }

    public void setEcpm(Double ecpm) {
        price = adjustedPrice = ecpm;
    }

    public double getBidEcpm() {
        return bidEcpm;
    }

    public void setBidEcpm(double bidEcpm) {
        this.bidEcpm = bidEcpm;
    }

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    public AdLoader getPrevLoader() {
        return prevLoader;
    }

    public void setPrevLoader(AdLoader prevLoader) {
        this.prevLoader = prevLoader;
    }

    public AdConfig getAdSource() {
        return adSource;
    }

    public String getSourceName() {
        return adSource == null ? null : adSource.getSourceType();
    }

    /** The loader's name in the engine's logs: its source and its ad id. */
    public String getAlias() {
        return getSourceName() + StringDecoder.decode("") + getAdId();
    }

    public String getAdPlatform() {
        return positionConfig.getAdPlatform();
    }

    public String getAdId() {
        return positionConfig.getAdId();
    }

    /** The position that the loader loads for. */
    public String getPositionId() {
        return positionId;
    }

    /** When the loader's ad came (ms since the epoch); 0 while none did. */
    public long getCacheTime() {
        return loadedAt;
    }

    /** How often a day the position may show (0: no cap). */
    public int getMaxShowCount() {
        return positionConfig.getMaxShowCount();
    }

    public int getAdType() {
        return positionConfig.getAdPositionType();
    }

    public void applyConfig(PositionConfigBean config) {
        positionConfigBean = config;
    }

    /** The statistics record that this loader's reports carry. */
    public SettingsStore getStatisticsAdBean() {
        return statisticsAdBean;
    }

    public XYAdHandler getAdHandler() {
        return adHandler;
    }

    public void setHandler(XYAdHandler adHandler, String tag) {
        this.adHandler = adHandler;
        this.tag = tag;
    }

    public XYAdRequest getRequest() {
        return request;
    }

    public void setRequest(XYAdRequest request) {
        this.request = request;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPlacementId() {
        return tag;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public int getStatus() {
        return status;
    }

    /** Adds a status flag. */
    public void setStatus(int flag) {
        status |= flag;
    }

    public boolean hasStatus(int flag) {
        return (status & flag) != 0;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCounted(boolean counted) {
        this.counted = counted;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    public boolean isUsed() {
        return used;
    }

    public void markUsed() {
        used = true;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setCached(boolean fromCache) {
        this.fromCache = fromCache;
    }

    /** The bidding settled and this loader lost to the given winner (AdLoaderBase: won = false, the winner's price). */
    public void onLoaded(AdLoader loader) {
    }

    /** The bidding settled and this loader won; the given loader is the runner-up whose price sets the second price. */
    public void onLoadFailed(AdLoader winner) {
    }

    /** Whether the source bids through the server (S2S) before it loads. */
    public boolean isServerBidding() {
        return false;
    }

    /** Whether the source takes part in the bidding. */
    public boolean isBiddingEnabled() {
        return false;
    }

    /** A bid answered: the loader holds a bid price. */
    public void initStats() {
        bidResult = true;
    }

    public boolean hasBidResult() {
        return bidResult;
    }

    /** The sound of a video ad as the position's config sets it: 0 keeps the network's default, 1 mutes. */
    public int getSoundMode() {
        return positionConfigBean != null ? positionConfigBean.getMuted() : 0;
    }

    /** The listener of the request that this loader loads for. */
    public AdListener getListener() {
        return adListener;
    }

    /** Reads the loaded ad's material (title, app, links) into the loader's statistics record. */
    public void collectAdInfo() {
    }

    /** The network answered with an error: the load failed with its code and message, which the loader keeps. */
    public void reportError(String error) {
        loadError = error;
        if (!requestFinished) {
            markLoadFailed(error);
        }
    }

    /** The code and message of the network's error that failed the load; none while no network failed it. */
    public String getLoadError() {
        return loadError;
    }

    // ---- the loader in the engine: its chain, its place in the cache pools and in the bidding ----
    private unnamed.AdChain chain;
    private AdLoader fallbackLoader;
    private Object tile;
    private boolean selected;
    private boolean bound;
    private boolean recycled;
    private int retryCount;

    public unnamed.AdChain getChain() {
        return chain;
    }

    public void setChain(unnamed.AdChain chain) {
        this.chain = chain;
    }

    /** Takes the loader into a plan (a chain) that shows it. */
    public void attachPlan(unnamed.AdChain plan) {
        chain = plan;
    }

    /** The request is over: the time is noted before the chain takes the result. */
    public void prepare() {
        getStatisticsAdBean().setFinishRequestTime(android.os.SystemClock.uptimeMillis());
    }

    public boolean isClientBidding() {
        return isBidding() && !isServerBidding();
    }

    /** The loader's place in its chain: the first loader weighs 0. */
    public int getWeight() {
        return position;
    }

    public double getSortScore() {
        return getEcpm();
    }

    public double getBasePrice() {
        return getEcpm();
    }

    public String getName() {
        return getAlias();
    }

    /** The cache pools group loaders by position (group) and by ad id (sub group). */
    public String getGroupId() {
        return positionId;
    }

    public String getSubGroupId() {
        return getAdId();
    }

    public int getCacheGroup() {
        return getAdType();
    }

    public String getCacheKey() {
        return positionId;
    }

    public String getRequestId() {
        return getStatisticsAdBean().getSessionId();
    }

    public String getAdSlotId() {
        return getAdId();
    }

    public String getAppId() {
        return getAdPlatform();
    }

    /** The request that decides which loaders may take this loader's ad. */
    public XYAdHandler getFilter() {
        return adHandler;
    }

    /** The loader is the one a wrapper loads through; a plain loader is its own. */
    public AdLoader getBaseLoader() {
        return this;
    }

    public Object getExtraData() {
        return adItem;
    }

    /** A loaded ad that can still be shown, fit for a cache pool. */
    public boolean isPreload() {
        return loadSucceeded && !isExpired();
    }

    /** A taken ad: no pool offers it. */
    public boolean isHidden() {
        return used;
    }

    public boolean isSortable() {
        return loadSucceeded;
    }

    public boolean isRestricted() {
        return skipped;
    }

    public boolean isReady() {
        return loadSucceeded && !isExpired();
    }

    public boolean isAdReady() {
        return loadSucceeded && isValid();
    }

    public boolean isAdCached() {
        return fromCache && loadSucceeded;
    }

    public boolean isCached() {
        return fromCache;
    }

    public void markCached() {
        fromCache = true;
    }

    /** Taken again from a pool: the ad counts as a cached one. */
    public void refresh() {
        fromCache = true;
    }

    public boolean isFilled() {
        return filled;
    }

    public boolean canRequest() {
        return status == 0 && !requestFinished;
    }

    public boolean isRecycled() {
        return recycled;
    }

    public void markBound() {
        bound = true;
    }

    public void markDone() {
        handled = true;
    }

    public void clearFlag() {
        handled = false;
    }

    public void markSelected() {
        selected = true;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public AdLoader getFallbackLoader() {
        return fallbackLoader;
    }

    public void setFallbackLoader(AdLoader fallbackLoader) {
        this.fallbackLoader = fallbackLoader;
    }

    public void setFinished(boolean finished) {
        requestFinished = finished;
    }

    /** The chain gave up waiting: the request counts as over. */
    public void onLoadFinished() {
        requestFinished = true;
    }

    /** The floor that the bidding set for this loader. */
    public void applyTile(Object tile, Object extra) {
        this.tile = tile;
    }

    /** Another request takes this loaded ad: it shows in that request's container and tells its listener. */
    public AdLoader prepareForShow(Context context, XYAdHandler handler, AdContainer container, String placementId,
                                   unnamed.AdCallback callback) {
        setHandler(handler, placementId);
        return this;
    }

    public void reportFailure(int code, String message) {
        unnamed.ReportHelper.reportAdEvent(getStatisticsAdBean(), code, message);
    }

    public void reportShowFailed(XYAdHandler handler, String message) {
        unnamed.ReportHelper.reportAdEvent(getStatisticsAdBean(), 503, message);
    }

    /** The bidding settled: the winner is told it won, every other bidder that it lost. */
    public void reportWinner(AdLoader winner) {
        if (winner == this) {
            onLoadFailed(getFallbackLoader() != null ? getFallbackLoader() : this);
        } else {
            onLoaded(winner);
        }
    }
}
