package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

/** The chain of a position under the server's auto strategy that loads for the position's cache. */
public class AutoCacheChain extends AdNestedChain {
    public AutoCacheChain(AdSettings settings, PositionConfigBean config) {
        super(settings, config, true);
    }
}
