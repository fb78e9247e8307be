package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

/** The chain of a position under the server's auto strategy that loads to show. */
public class AutoNetChain extends AdNestedChain {
    public AutoNetChain(AdSettings settings, PositionConfigBean config) {
        super(settings, config, false);
    }
}
