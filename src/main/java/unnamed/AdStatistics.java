package unnamed;

import android.util.ArrayMap;

/**
 * The custom fields that a Baidu bidding request carries for an ad id (BiddingAdLoader.buildRequestParameters), for
 * fixed-price or real bidding. No config of the app defines such fields, so a request carries none (null).
 */
public final class AdStatistics {
    private static final AdStatistics INSTANCE = new AdStatistics();

    private AdStatistics() {
    }

    public static AdStatistics initPatterns() {
        return INSTANCE;
    }

    public ArrayMap<String, String> decode(String adId, boolean fixedBid) {
        return null;
    }
}
