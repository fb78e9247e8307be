package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the GDT (Tencent ad network) SDK, which no registry serves: a splash ad; a fetch answers that there is no ad. */
public class SplashAD {
    private final SplashADListener listener;
    public final String posId;
    public final int fetchDelay;
    public final String token;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.posId = posId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
        this.token = token;
    }

    public void fetchAdOnly() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(AdError.noFill()));
    }

    /** Nothing was fetched, so nothing is shown in the container. */
    public void showAd(android.view.ViewGroup container) {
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
