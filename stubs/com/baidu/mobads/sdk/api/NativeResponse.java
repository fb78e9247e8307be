package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.List;

/** Stand-in for the Baidu Mobads SDK, which no registry serves: a loaded feed ad. A load gives none, so none is made. */
public interface NativeResponse {
    String getTitle();

    String getDesc();

    String getBrandName();

    String getIconUrl();

    String getImageUrl();

    List<String> getMultiPicUrls();

    String getBaiduLogoUrl();

    int getAdActionType();

    int getStyleType();

    void registerViewForInteraction(View view, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener);

    void recordImpression(View view);

    void biddingSuccess(String price, LinkedHashMap<String, Object> params);

    void biddingFail(String reason, LinkedHashMap<String, Object> params);

    String getECPMLevel();

    interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }
}
