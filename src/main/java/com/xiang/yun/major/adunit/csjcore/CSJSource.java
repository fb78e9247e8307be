/*
 * Builds the Pangle (CSJ) network's ad loader for one ad position. createLoader looks up this
 * network's table in AdSourceRegistry.sourceMaps by getSourceType, turns the position's numeric
 * type into an AdSourceType, and hands every argument unchanged to the matching adapter. Splash,
 * reward video, full video, banner and feed are served. Interaction and other kinds, an unknown
 * position type or a missing table all give null, so a caller must be ready for no loader.
 */
package com.xiang.yun.major.adunit.csjcore;

import android.content.Context;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.Map;

import unnamed.AdConfig;
import unnamed.AdContainer;
import unnamed.AdListener;
import unnamed.AdSourceRegistry;
import unnamed.CsjSplashAdapter;
import unnamed.ExpressAdLoader;
import unnamed.FullScreenVideoAdapter;
import unnamed.LoaderFactory;
import unnamed.PositionedAd;
import unnamed.RewardVideoAdLoader;
import unnamed.StringDecoder;

/**
 * The Pangle (CSJ) network as a source of ads, and the maker of its loaders: the kind of ad that a position's type
 * names in this network (AdSourceRegistry) picks the adapter.
 */
public class CSJSource extends AdConfig implements LoaderFactory {
    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public AdLoader createLoader(Context context, AdConfig adSource, PositionConfigBean.PositionConfigItem item,
                                 AdListener listener, AdContainer container, String positionId) {
        // A missing table leaves types null, and then every position falls through to null.
        Map<Integer, AdSourceType> types = AdSourceRegistry.sourceMaps.get(getSourceType());
        // A position type with no entry in the table gives a null kind, which matches no branch
        // and also returns null.
        AdSourceType type = types != null ? types.get(item.getAdPositionType()) : null;
        if (type == AdSourceType.SPLASH) {
            return new CsjSplashAdapter(context, adSource, item, listener, container, positionId);
        } else if (type == AdSourceType.REWARD_VIDEO) {
            return new RewardVideoAdLoader(context, adSource, item, listener, container, positionId);
        } else if (type == AdSourceType.FULL_VIDEO) {
            return new FullScreenVideoAdapter(context, adSource, item, listener, container, positionId);
        } else if (type == AdSourceType.BANNER) {
            // Banner positions here go to PositionedAd, and feed positions go to ExpressAdLoader
            // below.
            return new PositionedAd(context, adSource, item, listener, container, positionId);
        } else if (type == AdSourceType.FEED) {
            return new ExpressAdLoader(context, adSource, item, listener, container, positionId);
        }
        return null;
    }
}
