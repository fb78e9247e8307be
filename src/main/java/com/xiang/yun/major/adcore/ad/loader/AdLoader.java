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

    public AdLoader(Context context, AdConfig adSource, PositionConfigItem positionConfig, AdListener adListener,
                    AdContainer adContainer, String positionId) {
        this.context = context;
        this.adSource = adSource;
        this.positionConfig = positionConfig;
        this.adListener = adListener;
        this.adContainer = adContainer;
        this.positionId = positionId;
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

    /** The network answered with an ad. */
    public void markLoadComplete() {
        requestFinished = true;
        loadSucceeded = true;
        filled = true;
        loadedAt = System.currentTimeMillis();
    }

    /** The network answered with no ad. */
    public void markLoadFailed(String error) {
        requestFinished = true;
        loadSucceeded = false;
        noFill = true;
        setStatus(STATUS_FAILED);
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
    }

    public void destroy() {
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
        price = ecpm;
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

    public int getAdType() {
        return positionConfig.getAdPositionType();
    }

    public void applyConfig(PositionConfigBean config) {
        positionConfigBean = config;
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
}
