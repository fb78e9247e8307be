package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/** Which loader of a chain the chain's error tells of, and the loader that would have come after it. */
public class AdErrorInfo2 {
    public AdLoader loader;
    public AdLoader fallbackLoader;
}
