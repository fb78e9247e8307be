package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/** Stand-in for the Baidu Mobads SDK, which no registry serves: the loader of feed and express ads; every load answers that there is no ad. */
public class BaiduNativeManager {
    /** The code of an answer with no ad: this stand-in has none to give. */
    public static final int NO_FILL = 1;
    public static final String NO_FILL_MSG = "no ad: stand-in of the Baidu SDK";

    public final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAd(NO_FILL, NO_FILL_MSG));
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAd(NO_FILL, NO_FILL_MSG));
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> responses);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> responses);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
