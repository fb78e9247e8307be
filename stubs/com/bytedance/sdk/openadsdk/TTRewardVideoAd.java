package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

/** Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: a loaded reward video. A load gives none, so none is made. */
public interface TTRewardVideoAd {
    /** The keys of the bundle that onRewardArrived hands over. */
    String REWARD_EXTRA_KEY_REWARD_NAME = "reward_extra_key_reward_name";
    String REWARD_EXTRA_KEY_REWARD_AMOUNT = "reward_extra_key_reward_amount";
    String REWARD_EXTRA_KEY_REWARD_TYPE = "reward_extra_key_reward_type";
    String REWARD_EXTRA_KEY_ERROR_CODE = "reward_extra_key_error_code";
    String REWARD_EXTRA_KEY_ERROR_MSG = "reward_extra_key_error_msg";

    void setDownloadListener(TTAppDownloadListener listener);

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
