package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

/** Stand-in for the GDT (Tencent ad network) SDK, which no registry serves: the callbacks of a load. */
public interface UnifiedBannerADListener {
    void onNoAD(AdError error);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADLeftApplication();
}
