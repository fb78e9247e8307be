package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/** One source of a position's waterfall: its config, its eCPM rank and, once bound, its loader. */
public class AdItem {
    public PositionConfigBean.PositionConfigItem positionItem;
    public int rank;
    public AdLoader loader;
}
