package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;

/** Stand-in for the Baidu Mobads SDK, which no registry serves: an interstitial; a load answers that there is no ad. */
public class ExpressInterstitialAd {
    /** The code of an answer with no ad: this stand-in has none to give. */
    public static final int NO_FILL = 1;
    public static final String NO_FILL_MSG = "no ad: stand-in of the Baidu SDK";

    public final String adPlaceId;
    private ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public RequestParameters requestParameters;

    public void setRequestParameters(RequestParameters parameters) {
        requestParameters = parameters;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAd(NO_FILL, NO_FILL_MSG));
    }

    public boolean isReady() {
        return false;
    }

    /** Nothing was loaded, so nothing is shown. */
    public void show(Activity activity) {
    }

    public void biddingSuccess(String price, LinkedHashMap<String, Object> params) {
    }

    public void biddingFail(String reason, LinkedHashMap<String, Object> params) {
    }

    /** No ad was loaded, so there is no price. */
    public String getECPMLevel() {
        return "";
    }
}
