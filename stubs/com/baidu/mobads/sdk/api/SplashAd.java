package com.baidu.mobads.sdk.api;

import java.util.LinkedHashMap;

/** Stand-in for the Baidu Mobads SDK, which no registry serves: a splash ad, which a bid result is told to. */
public class SplashAd {
    public void biddingSuccess(String price, LinkedHashMap<String, Object> params) {
    }

    public void biddingFail(String reason, LinkedHashMap<String, Object> params) {
    }

    /** No ad was loaded, so there is no price. */
    public String getECPMLevel() {
        return "";
    }
}
