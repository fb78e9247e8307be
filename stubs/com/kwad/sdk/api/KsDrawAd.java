package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.Map;

/** Stand-in for the Kuaishou ad SDK, which no registry serves: a loaded draw (vertical video) ad. A load gives none, so none is made. */
public interface KsDrawAd {
    View getDrawView(Context context);

    Map<String, Object> getMediaExtraInfo();

    void setAdInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }
}
