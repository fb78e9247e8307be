package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

/** A chain that loads the sources of a config which the server sends back (the server's bidding or auto strategy). */
public interface PositionConfigHolder {
    void setConfigCostTime(long costTime);

    void setPositionConfig(PositionConfigBean config);
}
