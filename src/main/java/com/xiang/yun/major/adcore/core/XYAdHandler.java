package com.xiang.yun.major.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import unnamed.AdCallback;
import unnamed.AdContainer;
import unnamed.AdItem2;
import unnamed.AdLoadListener3;
import unnamed.EventTracker;

/**
 * The ad core's face: one request of the app for the ad of one position. It loads the position's
 * ad and tells the app's listener, on the main thread, how the load ended.
 * The engine that loads the sources of a position (AdWaterfallLoader and its chains) and the position
 * configs are not in the build yet, so every load ends in the listener's failure.
 */
public class XYAdHandler {
    public static final String EVENT_REQUEST = "ad_request";
    public static final String NO_ENGINE = "no ad engine for position ";

    private final Context context;
    private final XYAdRequest request;
    private final AdContainer adContainer;
    private final AdLoadListener3 listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String sessionId = UUID.randomUUID().toString();
    private final StringBuilder log = new StringBuilder();
    private AdLoader adLoader;
    private boolean destroyed;
    private final Set<String> reportedPlacements = new HashSet<>();

    public XYAdHandler(Context context, XYAdRequest request, AdContainer adContainer, AdLoadListener3 listener) {
        this.context = context;
        this.request = request;
        this.adContainer = adContainer;
        this.listener = listener;
    }

    public void load() {
        String message = NO_ENGINE + request.getAdPosId();
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onAdFailed(message);
            }
        });
    }

    /** Loads for the cache of loaded ads: the same load while no cache pool is in the build. */
    public void loadPushCacheSafe() {
        load();
    }

    public void show(Activity activity, int dialogOnly) {
        if (isReady()) {
            adLoader.showAd(activity);
        }
    }

    public boolean isReady() {
        return adLoader != null;
    }

    public AdLoader getAdLoader() {
        return adLoader;
    }

    public AdItem2 getCurrentAdItem() {
        return adLoader == null ? null : adLoader.getAdItem();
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
}
