package com.xiang.yun.major.adcore.ad.adsources.hudong_ad.data;

import com.xiang.yun.component.beans.HdAdBean;

import unnamed.HudongAdListener;

/** A loaded interactive ad: the server's ad and the listener that hears its clicks and close. */
public class HdAdData {
    private final HdAdBean adBean;
    private final HudongAdListener listener;

    public HdAdData(HdAdBean adBean, HudongAdListener listener) {
        this.adBean = adBean;
        this.listener = listener;
    }
}
