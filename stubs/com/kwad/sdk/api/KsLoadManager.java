package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/** Stand-in for the Kuaishou ad SDK, which no registry serves: the loader of ads; every load answers that there is no ad. */
public class KsLoadManager {
    /** The code of an answer with no ad: this stand-in has none to give. */
    public static final int NO_FILL = 1;
    public static final String NO_FILL_MSG = "no ad: stand-in of the Kuaishou SDK";

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** The token of a server-side bid: none without the SDK. */
    public String getBidRequestToken(KsScene scene) {
        return "";
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        post(() -> listener.onError(NO_FILL, NO_FILL_MSG));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        post(() -> listener.onError(NO_FILL, NO_FILL_MSG));
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        post(() -> listener.onError(NO_FILL, NO_FILL_MSG));
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }
}
