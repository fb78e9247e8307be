package unnamed;

import com.xiang.yun.major.adcore.ad.data.BottomAdPoolConfig;

/** One position of the bottom ad pool that the pool's policy loads: its config from the server. */
public final class PoolItemHolder {
    public final BottomAdPoolConfig.BottomAdPoolConfigItem config;

    public PoolItemHolder(BottomAdPoolConfig.BottomAdPoolConfigItem config) {
        this.config = config;
    }
}
