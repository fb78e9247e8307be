package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

/** Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: a loaded reward video. A load gives none, so none is made. */
public interface TTRewardVideoAd {
    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity);

    long getExpirationTimestamp();

    Map<String, Object> getMediaExtraInfo();

    interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verified, int amount, String name, int code, String message);

        void onRewardArrived(boolean verified, int type, Bundle extra);

        void onSkippedVideo();
    }
}
