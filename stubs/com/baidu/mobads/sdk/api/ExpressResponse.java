package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.view.View;

import java.util.LinkedHashMap;

/** Stand-in for the Baidu Mobads SDK, which no registry serves: a loaded express ad. A load gives none, so none is made. */
public interface ExpressResponse {
    View getExpressAdView();

    int getStyleType();

    boolean isAdAvailable();

    void render();

    void bindInteractionActivity(Activity activity);

    void setInteractionListener(ExpressInteractionListener listener);

    void biddingSuccess(String price, LinkedHashMap<String, Object> params);

    void biddingFail(String reason, LinkedHashMap<String, Object> params);

    String getECPMLevel();

    interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }
}
