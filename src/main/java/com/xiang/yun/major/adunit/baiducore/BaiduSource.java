/*
 * Builds the Baidu network's ad loader for one ad position. createLoader takes this network's key
 * from getSourceType, looks up its table in AdSourceRegistry.sourceMaps, and maps the position's
 * numeric type to an AdSourceType. It then picks the matching adapter and passes every argument
 * through unchanged. Only reward video, full video, interaction and feed are served. A splash,
 * banner or other kind, an unknown position type or a missing table all give null, so callers must
 * handle a null loader.
 */
package com.xiang.yun.major.adunit.baiducore;

import android.content.Context;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.Map;

import unnamed.AdConfig;
import unnamed.AdContainer;
import unnamed.AdListener;
import unnamed.AdSourceRegistry;
import unnamed.BaiduExpressAd;
import unnamed.ExpressInterstitialAdapter;
import unnamed.FullVideoAdAdapter;
import unnamed.LoaderFactory;
import unnamed.RewardVideoAdSource;
import unnamed.StringDecoder;

/**
 * The Baidu network as a source of ads, and the maker of its loaders: the kind of ad that a position's type names in
 * this network (AdSourceRegistry) picks the adapter.
 */
public class BaiduSource extends AdConfig implements LoaderFactory {
    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public AdLoader createLoader(Context context, AdConfig adSource, PositionConfigBean.PositionConfigItem item,
                                 AdListener listener, AdContainer container, String positionId) {
        // If no table is registered under this key, types is null and every position, whatever its
        // type, gets a null loader.
        Map<Integer, AdSourceType> types = AdSourceRegistry.sourceMaps.get(getSourceType());
        // The position type is looked up as an Integer key; a type absent from the table gives
        // null, which matches no branch below.
        AdSourceType type = types != null ? types.get(item.getAdPositionType()) : null;
        if (type == AdSourceType.REWARD_VIDEO) {
            return new RewardVideoAdSource(context, adSource, item, listener, container, positionId);
        } else if (type == AdSourceType.FULL_VIDEO) {
            return new FullVideoAdAdapter(context, adSource, item, listener, container, positionId);
        } else if (type == AdSourceType.INTERACTION) {
            return new ExpressInterstitialAdapter(context, adSource, item, listener, container, positionId);
        } else if (type == AdSourceType.FEED) {
            return new BaiduExpressAd(context, adSource, item, listener, container, positionId);
        }
        return null;
    }
}
