package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

/** The chain of a position under the server's bidding that loads to show. */
public class BidNetChain extends AdNestedChain {
    public BidNetChain(AdSettings settings, PositionConfigBean config) {
        super(settings, config, false);
    }
}
