package unnamed;

import com.xiang.yun.major.adcore.global.AdSourceType;

/** A loaded ad: the kind of ad its source delivers. */
public class AdItem2 {
    private final AdSourceType sourceType;

    public AdItem2(AdSourceType sourceType) {
        this.sourceType = sourceType;
    }

    public AdSourceType getSourceType() {
        return sourceType;
    }
}
