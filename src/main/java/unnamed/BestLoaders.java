package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/** The two highest bidders of a chain: the first and the runner-up. */
public final class BestLoaders {
    public AdLoader first;
    public AdLoader second;
}
