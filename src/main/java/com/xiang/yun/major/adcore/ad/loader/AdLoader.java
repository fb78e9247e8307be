package com.xiang.yun.major.adcore.ad.loader;

import android.app.Activity;

import unnamed.AdItem2;

/** The loader of one ad source for one position: the ad it has loaded, and its showing. */
public abstract class AdLoader {
    protected AdItem2 adItem;

    public AdItem2 getAdItem() {
        return adItem;
    }

    public abstract void showAd(Activity activity);
}
