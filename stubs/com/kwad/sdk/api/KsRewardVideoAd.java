package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.api.model.KsExtraRewardType;

import java.util.Map;

/** Stand-in for the Kuaishou ad SDK, which no registry serves: a loaded reward video. A load gives none, so none is made. */
public interface KsRewardVideoAd {
    boolean isAdEnable();

    Map<String, Object> getMediaExtraInfo();

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity, KsVideoPlayConfig config);

    interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(@KsExtraRewardType int type);
    }
}
