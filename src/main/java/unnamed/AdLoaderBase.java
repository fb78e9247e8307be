/*
 * Base for server-bidding ad loaders that track bid outcomes as prices in cents. initAdInfo stores
 * position, floor, reason code and bid token, sets the floor as ecpm and reports the ad request.
 * When onLoaded receives a loader, this one keeps it as winnerLoader, converts its ecpm to cents
 * and calls reportWin. When onLoadFailed receives a loader, it keeps it as nextLoader, computes a
 * loss price and calls reportLoss. Subclasses supply the three report hooks, and loadAd chooses
 * between startBidRequest and reportShow by isBidding.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class AdLoaderBase extends AdLoader {

    /**
     * Set only in onLoaded to the loader passed in; its ecpm becomes priceCents.
     */
    public AdLoader winnerLoader;
    /**
     * Set only in onLoadFailed; computeLossPrice compares its ecpm and falls back to this loader's
     * own ecpm while it is null.
     */
    public AdLoader nextLoader;
    /**
     * priceCents is filled by onLoaded through priceToCents; lossPriceCents is filled by
     * onLoadFailed through computeLossPrice and is never below 0.
     */
    public int priceCents;
    public int lossPriceCents;

    public String adPosition;
    public Double floorPrice;//底价
    /**
     * initAdInfo sets these together; a non-empty reasonCode makes onLoadFailed send a typed
     * event, and a non-empty bidToken makes onLoaded do the same.
     */
    public String reasonCode;
    public String bidToken;


    /**
     * onLoaded clears this and onLoadFailed sets it; no other code in this class reads it.
     */
    @Deprecated
    public boolean won;

    public AdLoaderBase(Context context, AdConfig frequencyManager, PositionConfigBean.PositionConfigItem sourceBean, AdListener listener, AdContainer container, String positionId) {
        super(context, frequencyManager, sourceBean, listener, container, positionId);
    }

    @Override
    public void onLoaded(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();

        super.onLoaded(loader);
        // super runs first; if isAvailable is false afterwards, nothing is recorded or reported.
        if (isAvailable()) {
            won = false;

            setStatus(8);
            setLevel(4);
            winnerLoader = loader;


            // Computed before reportWin, so a subclass's reportWin can read priceCents.
            priceCents = priceToCents(loader.getEcpm());
            String price = StringDecoder.decode("") + winnerLoader.getEcpm() + StringDecoder.decode("") + priceCents + StringDecoder.decode("");
            String positionId = StringDecoder.decode("") + getAdSource().getSourceType() + StringDecoder.decode("") + priceCents + StringDecoder.decode("");
            reportWin();
            String errorMsg = StringDecoder.decode("") + getAdSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + priceCents;
            // When the config manager is not ready, the load is marked failed even though the win
            // was already reported above.
            if (!AdConfigManager.getInstance().isReady()) {
                markLoadFailed(StringDecoder.decode(""));
            }

            if (!TextUtils.isEmpty(bidToken)) {
                // The false flag marks this typed event as the onLoaded case, with the win price
                // in cents.
                ReportHelper.reportTypedEvent(getStatisticsAdBean(), false, priceCents);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736301432118L) {
            System.out.println(elapsed + "");
        }
    }

    public int priceToCents(double price) {
        long currentTimeMillis = System.currentTimeMillis();
        BigDecimal weightValue = AdConfigManager.getInstance().getWeight();
        // Adds the configured weight, scales to cents and truncates toward zero. For example,
        // price 1.237 with weight 0.05 gives 128.7, which becomes 128. intValue keeps only the low
        // 32 bits, so a result beyond int range wraps.
        int result = BigDecimal.valueOf(price).add(weightValue).multiply(BigDecimal.valueOf(100L)).setScale(0, RoundingMode.DOWN).intValue();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736301432118L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public int computeLossPrice() {
        long currentTimeMillis = System.currentTimeMillis();

        BigDecimal ratio = AdConfigManager.getInstance().getRatio();

        // Math.random is in [0,1), so this is a whole number from 1 to 5, used below as 1 to 5
        // cents.
        double difference = Math.floor(Math.random() * 5d + 1d);
        double wonPrice = nextLoader != null ? nextLoader.getEcpm() : this.getEcpm();
        //取自身价格减随机差值与胜者价格加比例中的较小值
        BigDecimal wonRealPrice = BigDecimal.valueOf(Math.min(this.getEcpm() - difference * 0.01d, wonPrice + ratio.doubleValue())).multiply(BigDecimal.valueOf(100L));
        // For example, own ecpm 2.00 and difference 3 give 1.97, while next ecpm 1.50 plus ratio
        // 0.25 gives 1.75. The smaller value, 1.75, becomes 175 cents. intValue truncates, and any
        // negative result is raised to 0.
        int priceCents = Math.max(0, wonRealPrice.intValue());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736301432118L) {
            System.out.println(elapsed + "");
        }

        return priceCents;
    }

    @Override
    public void onLoadFailed(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();

        super.onLoadFailed(loader);
        if (isAvailable()) {
            won = true;

            this.setStatus(4);
            this.setLevel(8);
            this.nextLoader = loader;
            // nextLoader must be set first, because computeLossPrice reads its ecpm.
            lossPriceCents = computeLossPrice();
            String price = StringDecoder.decode("") + getAdSource().getSourceType() + StringDecoder.decode("") + lossPriceCents + StringDecoder.decode("");
            reportLoss();
            String errorMsg = StringDecoder.decode("") + getAdSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + lossPriceCents;
            if (!TextUtils.isEmpty(reasonCode)) {
                // The true flag marks this typed event as the onLoadFailed case, with the loss
                // price in cents.
                ReportHelper.reportTypedEvent(getStatisticsAdBean(), true, lossPriceCents);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736301432118L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public boolean isServerBidding() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736301432118L) {
            System.out.println(elapsed + "");
        }
        return true;
    }

    @Override
    public boolean isBiddingEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736301432118L) {
            System.out.println(elapsed + "");
        }
        return true;
    }

    public void prepareReport() {
        long currentTimeMillis = System.currentTimeMillis();
        String errorMsg = StringDecoder.decode("") + getAdSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("");

        // State is reset before reportShow runs, so the show starts from a cleared loader.
        resetState();

        reportShow();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736301432118L) {
            System.out.println(elapsed + "");
        }
    }


    public void initAdInfo(String position, Double floor, String reason, String bidToken) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adPosition = position;
        this.floorPrice = floor;
        this.reasonCode = reason;
        this.bidToken = bidToken;

        //底价
        setEcpm(floor);
        // Stats are initialised before the statistics bean gets its start time and is reported.
        initStats();

        // uptimeMillis is monotonic, so later durations measured from it ignore changes to the
        // wall clock.
        getStatisticsAdBean().setStartTime(SystemClock.uptimeMillis());
        String errorMsg = StringDecoder.decode("") + getAdSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + floor;
        ReportHelper.reportAdRequest(getStatisticsAdBean());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736301432118L) {
            System.out.println(elapsed + "");
        }
    }


    public abstract void reportWin();

    public abstract void reportLoss();

    public abstract void reportShow();

    /** A bidding source asks the server for its bid first; any other source loads at once. */
    @Override
    protected void loadAd() {
        if (isBidding()) {
            startBidRequest();
        } else {
            reportShow();
        }
    }

    /** The network's own object of the loaded ad (its material), read by reflection; none before a load. */
    public Object getAdInfo() throws Throwable {
        return null;
    }

    /** Whether the loaded ad may wait in the cache pool for a later request. */
    public boolean isCacheable() {
        return false;
    }

    /** Sends the notices that the bid's answer asked for when its ad is taken; a source without them sends none. */
    public void preloadUrls() {
    }

    /** Asks the server for this source's bid; the load itself follows when the bid is taken. */
    public void startBidRequest() {
        // The default goes straight to reportShow, the same step that loadAd takes for a
        // non-bidding source.
        reportShow();
    }


}
