package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

/** The chain of a position under the server's bidding that loads for the position's cache. */
public class BidCacheChain extends AdNestedChain {
    public BidCacheChain(AdSettings settings, PositionConfigBean config) {
        super(settings, config, true);
    }
}
