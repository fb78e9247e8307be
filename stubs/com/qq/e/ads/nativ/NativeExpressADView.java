package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the GDT (Tencent ad network) SDK, which no registry serves: the view of a native express ad. A load gives none, so none is made. */
public class NativeExpressADView extends FrameLayout {
    private final AdData boundData;

    public NativeExpressADView(Context context, AdData boundData) {
        super(context);
        this.boundData = boundData;
    }

    public AdData getBoundData() {
        return boundData;
    }

    public void render() {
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
