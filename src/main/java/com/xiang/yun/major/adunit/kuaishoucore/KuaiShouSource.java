/*
 * Builds the Kuaishou network's ad loader for one ad position. createLoader reads this network's
 * table from AdSourceRegistry.sourceMaps by getSourceType, maps the position's numeric type to an
 * AdSourceType, and passes every argument unchanged to the adapter for that kind. Only reward
 * video, full video and feed are served. Splash, banner, interaction and other kinds, an unknown
 * position type or a missing table give null.
 */
package com.xiang.yun.major.adunit.kuaishoucore;

import android.content.Context;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.Map;

import unnamed.AdConfig;
import unnamed.AdContainer;
import unnamed.AdListener;
import unnamed.AdSourceRegistry;
import unnamed.FullScreenVideoAdAdapter2;
import unnamed.KsDrawAdPresenter;
import unnamed.LoaderFactory;
import unnamed.RewardVideoAdHolder;
import unnamed.StringDecoder;

/**
 * The Kuaishou network as a source of ads, and the maker of its loaders: the kind of ad that a position's type
 * names in this network (AdSourceRegistry) picks the adapter.
 */
public class KuaiShouSource extends AdConfig implements LoaderFactory {
    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public AdLoader createLoader(Context context, AdConfig adSource, PositionConfigBean.PositionConfigItem item,
                                 AdListener listener, AdContainer container, String positionId) {
        // If the table is missing, types is null and every position gets null.
        Map<Integer, AdSourceType> types = AdSourceRegistry.sourceMaps.get(getSourceType());
        AdSourceType type = types != null ? types.get(item.getAdPositionType()) : null;
        if (type == AdSourceType.REWARD_VIDEO) {
            return new RewardVideoAdHolder(context, adSource, item, listener, container, positionId);
        } else if (type == AdSourceType.FULL_VIDEO) {
            return new FullScreenVideoAdAdapter2(context, adSource, item, listener, container, positionId);
        } else if (type == AdSourceType.FEED) {
            // Feed positions of this network are served by KsDrawAdPresenter.
            return new KsDrawAdPresenter(context, adSource, item, listener, container, positionId);
        }
        return null;
    }
}
