package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.util.Map;

/** Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: a loaded full-screen video. A load gives none, so none is made. */
public interface TTFullScreenVideoAd {
    void setDownloadListener(TTAppDownloadListener listener);

    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void showFullScreenVideoAd(Activity activity);

    void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName);

    Map<String, Object> getMediaExtraInfo();

    interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
