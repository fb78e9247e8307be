package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: its manager: the loader of ads and the bidding token. */
public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    /** The token of a server-side bid: none without the SDK. */
    public String getBiddingToken(AdSlot adSlot, boolean server, int adType) {
        return "";
    }

    public String getPluginVersion() {
        return "";
    }
}
