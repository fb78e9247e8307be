package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/** Follows the ads that are shown: their count and the revenue of each shown ad. */
public interface AdStatsListener {
    int getMaxShowCount();

    void onAdShown(StatsCallback callback);

    void trackAdRevenue(AdLoader adLoader, StatsCallback callback);
}
