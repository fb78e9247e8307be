package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

/** A position config found without a fetch, or none. */
public class ConfigResult {
    public final boolean hasBean;
    private final PositionConfigBean bean;

    public ConfigResult(PositionConfigBean bean) {
        this.bean = bean;
        this.hasBean = bean != null;
    }

    public PositionConfigBean getBean() {
        return bean;
    }
}
