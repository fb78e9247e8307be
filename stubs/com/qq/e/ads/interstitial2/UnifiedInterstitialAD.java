package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the GDT (Tencent ad network) SDK, which no registry serves: an interstitial; a load answers that there is no ad. */
public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;
    public final String posId;
    public final String token;
    public UnifiedInterstitialMediaListener mediaListener;
    public VideoOption videoOption;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener, Map<String, String> params, String token) {
        this.posId = posId;
        this.listener = listener;
        this.token = token;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(AdError.noFill()));
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    /** Nothing was loaded, so nothing is shown. */
    public void show(Activity activity) {
    }

    public void showFullScreenAD(Activity activity) {
    }

    public void destroy() {
    }

    /** No ad was loaded, so there is no price. */
    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return "";
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winnerId) {
    }
}
