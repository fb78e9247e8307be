package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/** The advertiser of the ad that won the bidding, as a loss notice names it (BiddingAdLoader.buildFailParams). */
public final class AdKeywordFilter {
    private AdKeywordFilter() {
    }

    /** The winner's advertiser as its network told its statistics record; null when the network named none. */
    public static String resolveKeyword(AdLoader winner) {
        return winner == null ? null : winner.getStatisticsAdBean().getCorporationName();
    }
}
