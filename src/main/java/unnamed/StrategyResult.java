package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.List;

/** What the preset strategy file held: whether it was there, whether it parsed, and its strategies. */
public class StrategyResult {
    public List<StrategyItem> items;
    public boolean hasBytes;
    public boolean loaded;

    /** A preset position config and the positions that it serves. */
    public static class StrategyItem {
        public PositionConfigBean config;
        public List<String> positionIds;
        public int positionType;
    }
}
