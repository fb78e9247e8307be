package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import java.util.Map;

/** Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: a loaded express ad. A load gives none, so none is made. */
public interface TTNativeExpressAd {
    void setDownloadListener(TTAppDownloadListener listener);

    View getExpressAdView();

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

    void setSlideIntervalTime(int intervalMs);

    void render();

    void destroy();

    Map<String, Object> getMediaExtraInfo();

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
