package com.kwad.sdk.api;

import android.app.Activity;

import java.util.Map;

/** Stand-in for the Kuaishou ad SDK, which no registry serves: a loaded full-screen video. A load gives none, so none is made. */
public interface KsFullScreenVideoAd {
    boolean isAdEnable();

    int getECPM();

    Map<String, Object> getMediaExtraInfo();

    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config);

    interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
