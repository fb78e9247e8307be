package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean.PositionConfigItem;

/** Decides whether a source of a position is left out of a load. */
public interface AdBidFilter {
    boolean isBlocked(PositionConfigItem config);
}
