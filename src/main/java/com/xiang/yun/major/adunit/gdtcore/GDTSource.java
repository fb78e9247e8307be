/*
 * Describes the GDT (Tencent) network as an ad source: its key, an app id, and a factory for its
 * loaders. createLoader finds this network's table in AdSourceRegistry.sourceMaps by
 * getSourceType, turns the position's numeric type into an AdSourceType, and passes every argument
 * unchanged to the matching adapter. It covers splash, reward video, full video, interaction,
 * banner and feed. An OTHER kind, an unknown position type or a missing table give null. The app
 * id is only stored and read through its accessors; createLoader does not use it.
 */
package com.xiang.yun.major.adunit.gdtcore;

import android.content.Context;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.Map;

import unnamed.AdConfig;
import unnamed.AdContainer;
import unnamed.AdListener;
import unnamed.AdSourceRegistry;
import unnamed.BannerAdHandler;
import unnamed.InterstitialAdWrapper;
import unnamed.InterstitialAdWrapper2;
import unnamed.LoaderFactory;
import unnamed.NativeExpressAd;
import unnamed.RewardVideoAdLoader2;
import unnamed.SplashAdHolder;
import unnamed.StringDecoder;

/**
 * The GDT (Tencent) network as a source of ads: its type, the app id that its server-side bids name, and the maker of
 * its loaders: the kind of ad that a position's type names in this network (AdSourceRegistry) picks the adapter.
 */
public class GDTSource extends AdConfig implements LoaderFactory {
    /**
     * Stays null until setAppId is called; nothing here checks it before getAppId hands it out.
     */
    private String appId;

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    @Override
    public AdLoader createLoader(Context context, AdConfig adSource, PositionConfigBean.PositionConfigItem item,
                                 AdListener listener, AdContainer container, String positionId) {
        // With no table registered under this key, types is null and every position gets null.
        Map<Integer, AdSourceType> types = AdSourceRegistry.sourceMaps.get(getSourceType());
        // A position type missing from the table yields a null kind, so no branch matches.
        AdSourceType type = types != null ? types.get(item.getAdPositionType()) : null;
        if (type == AdSourceType.SPLASH) {
            return new SplashAdHolder(context, adSource, item, listener, container, positionId);
        } else if (type == AdSourceType.REWARD_VIDEO) {
            return new RewardVideoAdLoader2(context, adSource, item, listener, container, positionId);
        } else if (type == AdSourceType.FULL_VIDEO) {
            // Full video and interaction positions go to two different interstitial wrappers,
            // chosen only by the kind the table names.
            return new InterstitialAdWrapper(context, adSource, item, listener, container, positionId);
        } else if (type == AdSourceType.INTERACTION) {
            return new InterstitialAdWrapper2(context, adSource, item, listener, container, positionId);
        } else if (type == AdSourceType.BANNER) {
            return new BannerAdHandler(context, adSource, item, listener, container, positionId);
        } else if (type == AdSourceType.FEED) {
            return new NativeExpressAd(context, adSource, item, listener, container, positionId);
        }
        return null;
    }
}
