package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;

/** Stand-in for the Baidu Mobads SDK, which no registry serves: a full-screen video; a load answers that there is no ad. */
public class FullScreenVideoAd {
    /** The code of an answer with no ad: this stand-in has none to give. */
    public static final int NO_FILL = 1;
    public static final String NO_FILL_MSG = "no ad: stand-in of the Baidu SDK";

    public final String adPlaceId;
    private final FullScreenVideoAdListener listener;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    /** The same ad, played in a surface view when asked. */
    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        this(context, adPlaceId, listener);
    }

    public RequestParameters requestParameters;

    public void setRequestParameters(RequestParameters parameters) {
        requestParameters = parameters;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(NO_FILL_MSG));
    }

    /** Nothing was loaded, so nothing is shown. */
    public void show() {
    }

    public void biddingSuccess(String price, LinkedHashMap<String, Object> params) {
    }

    public void biddingFail(String reason, LinkedHashMap<String, Object> params) {
    }

    /** No ad was loaded, so there is no price. */
    public String getECPMLevel() {
        return "";
    }

    public interface FullScreenVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String reason);

        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdSkip(float playScale);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();
    }
}
