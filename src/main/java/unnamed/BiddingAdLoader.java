/*
 * Base loader for bid-capable ads that wraps the mobads SDK ad objects, keeps a parsed bid price,
 * and reports bid outcomes back to the SDK object. When a load resolves, onLoaded or onLoadFailed
 * asks the subclass for its SDK object through getAdObject, builds a parameter map with
 * buildFailParams or buildSuccessParams, and calls biddingFail or biddingSuccess on whichever SDK
 * type the object turns out to be. The price field is written by parsePrice and read by
 * getBidStatus, so parsePrice must run first for the status to reflect a real bid. collectAdInfo
 * separately pulls string fields from the object that fetchAdObject returns and hands them to the
 * statistics bean.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.util.LinkedHashMap;

public abstract class BiddingAdLoader extends AdLoader {
    /**
     * Holds a sentinel or a parsed bid. Double.MIN_VALUE is the smallest positive double and marks
     * that parsePrice has not run yet, -1 marks a null or empty input, -2 marks input that did not
     * parse, and any other value is the input divided by 100.
     */
    public double price = Double.MIN_VALUE;
    /** The native ad that the load delivered, for the feed loaders. */
    public AdContentHolder adContentHolder;

    /**
     * Returns the SDK object that onLoaded and onLoadFailed dispatch on by runtime type; returning
     * null skips bid reporting entirely.
     */
    public abstract Object getAdObject();

    public BiddingAdLoader(Context context, AdConfig adConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, AdContainer adContainer, String codeId) {
        super(context, adConfig, positionConfigItem, adListener, adContainer, codeId);
    }

    /**
     * A listener that is an AdCallback gets the code and message together in an AdError2, while a
     * plain listener gets only the message. With a null listener the error is dropped.
     */
    public void notifyError(int code, String message) {
        if (adListener != null) {
            if (adListener instanceof AdCallback) {
                ((AdCallback) adListener).onAdError(new AdError2(code, message));
            } else {
                adListener.onAdFailed(message);
            }
        }
    }

    @Override
    public boolean isBiddingEnabled() {
        return true;
    }

    /**
     * Every value starts as null and is replaced only by a field that actually holds a String, so
     * a missing object or a non-string field leaves null in place. The statistics calls at the end
     * still run in that case and receive those nulls.
     */
    public void collectAdInfo() {
        String sourceType = null;
        String sourceTypeCode = null;
        String biddingType = null;
        String price = null;
        String adSource = null;

        Object o;
        // Any Throwable from the subclass, errors included, is caught and turned into a null
        // object, so collection never aborts the caller.
        try {
            o = fetchAdObject();
        } catch (Throwable t) {
            StringDecoder.decode("");
            o = null;
        }

        if (o != null) {
            ReflectUtils reflectUtils = ReflectUtils.reflect(o);
            Object sourceTypeObj = reflectUtils.field(StringDecoder.decode("")).get();
            Object sourceTypeCodeObj = reflectUtils.field(StringDecoder.decode("")).get();
            Object biddingTypeObj = reflectUtils.field(StringDecoder.decode("")).get();
            Object priceObj = reflectUtils.field(StringDecoder.decode("")).get();
            Object adSourceObj = reflectUtils.field(StringDecoder.decode("")).get();
            Object biddingInfoObj = reflectUtils.field(StringDecoder.decode("")).get();

            if (sourceTypeObj instanceof String) {
                sourceType = (String) sourceTypeObj;
            }

            if (sourceTypeCodeObj instanceof String) {
                sourceTypeCode = (String) sourceTypeCodeObj;
            }

            if (biddingTypeObj instanceof String) {
                biddingType = (String) biddingTypeObj;
            }

            if (priceObj instanceof String) {
                price = (String) priceObj;
            }

            if (adSourceObj instanceof String) {
                adSource = (String) adSourceObj;
            }

            String biddingInfo = StringDecoder.decode("") + getAlias() + StringDecoder.decode("") + sourceType + StringDecoder.decode("") + sourceTypeCode + StringDecoder.decode("") + biddingType + StringDecoder.decode("") + price + StringDecoder.decode("") + adSource + StringDecoder.decode("") + biddingInfoObj;
        }

        // These calls run whether or not an object was found; each statistics setter receives the
        // local variable written beside it.
        getStatisticsAdBean().logPrice(biddingType);
        getStatisticsAdBean().logStatus(adSource);
        getStatisticsAdBean().logSource(price);
        getStatisticsAdBean().logType(sourceTypeCode);
        getStatisticsAdBean().logSourceType(sourceType);
    }

    /**
     * May throw anything; collectAdInfo treats a throw the same as a null result.
     */
    public abstract Object fetchAdObject() throws Throwable;

    /**
     * After the superclass handling, and only when an ad object exists, this builds the map from
     * buildSuccessParams for the given loader and passes it to biddingSuccess on the matching SDK
     * class. An object of any other class falls through to the last branch and the SDK is not
     * called.
     */
    @Override
    public void onLoadFailed(AdLoader adLoader) {
        super.onLoadFailed(adLoader);
        Object o = getAdObject();
        if (o == null) {
            return;
        }

        LinkedHashMap<String, Object> paramsMap = this.buildSuccessParams(adLoader);
        if (AppBootstrap2.isDebug()) {
            String s = (StringDecoder.decode("") + getAdSource().getSourceType() + StringDecoder.decode("") + getAlias() + StringDecoder.decode("") + paramsMap.toString());
        }

        // A missing entry becomes an empty string, so the first SDK argument is never null.
        Object tag = paramsMap.get(StringDecoder.decode(""));
        String result = tag != null ? String.valueOf(tag) : "";

        if (o instanceof SplashAd) {
            ((SplashAd) o).biddingSuccess(result, paramsMap);
        } else if (o instanceof NativeResponse) {
            ((NativeResponse) o).biddingSuccess(result, paramsMap);
        } else if (o instanceof ExpressResponse) {
            ((ExpressResponse) o).biddingSuccess(result, paramsMap);
        } else if (o instanceof RewardVideoAd) {
            ((RewardVideoAd) o).biddingSuccess(result, paramsMap);
        } else if (o instanceof ExpressInterstitialAd) {
            ((ExpressInterstitialAd) o).biddingSuccess(result, paramsMap);
        } else if (o instanceof FullScreenVideoAd) {
            ((FullScreenVideoAd) o).biddingSuccess(result, paramsMap);
        } else {
            final String s = StringDecoder.decode("") + o;
        }
    }

    /**
     * Mirrors onLoadFailed, but uses the map from buildFailParams and calls biddingFail on the
     * matching SDK class.
     */
    @Override
    public void onLoaded(AdLoader adLoader) {
        super.onLoaded(adLoader);
        Object o = getAdObject();
        if (o == null) {
            return;
        }

        LinkedHashMap<String, Object> paramsMap = this.buildFailParams(adLoader);
        if (AppBootstrap2.isDebug()) {
            String s = (StringDecoder.decode("") + getAdSource().getSourceType() + StringDecoder.decode("") + getAlias() + StringDecoder.decode("") + paramsMap.toString());
        }

        Object tag = paramsMap.get(StringDecoder.decode(""));
        String result = tag != null ? String.valueOf(tag) : "";

        if (o instanceof SplashAd) {
            ((SplashAd) o).biddingFail(result, paramsMap);
        } else if (o instanceof NativeResponse) {
            ((NativeResponse) o).biddingFail(result, paramsMap);
        } else if (o instanceof ExpressResponse) {
            ((ExpressResponse) o).biddingFail(result, paramsMap);
        } else if (o instanceof RewardVideoAd) {
            ((RewardVideoAd) o).biddingFail(result, paramsMap);
        } else if (o instanceof ExpressInterstitialAd) {
            ((ExpressInterstitialAd) o).biddingFail(result, paramsMap);
        } else if (o instanceof FullScreenVideoAd) {
            ((FullScreenVideoAd) o).biddingFail(result, paramsMap);
        } else {
            final String s = StringDecoder.decode("") + o;
        }
    }

    /**
     * The comparisons are tried in order and the first match wins, giving codes 1 to 5 or 9. Any
     * other source type, or a null loader, yields 10. A non-null loader must return a non-null ad
     * source.
     */
    public final int getSourceTypeCode(AdLoader adLoader) {
        if (null != adLoader) {
            String sourceType = adLoader.getAdSource().getSourceType();
            if (StringDecoder.decode("").equals(sourceType)) {
                return 1;
            } else if (StringDecoder.decode("").equals(sourceType)) {
                return 2;
            } else if (StringDecoder.decode("").equals(sourceType)) {
                return 3;
            } else if (StringDecoder.decode("").equals(sourceType)) {
                return 4;
            } else if (StringDecoder.decode("").equals(sourceType)) {
                return 5;
            } else {
                return StringDecoder.decode("").equals(sourceType) ? 9 : 10;
            }
        }

        return 10;
    }

    /**
     * The LinkedHashMap keeps insertion order, so the SDK receives entries in the order they are
     * put. Only the price entry and the keyword entry depend on their inputs being present; a null
     * loader adds no price and sets the bidding entry to 4.
     */
    public LinkedHashMap<String, Object> buildFailParams(AdLoader adLoader) {
        LinkedHashMap<String, Object> paramsMap = new LinkedHashMap<>();

        paramsMap.put(StringDecoder.decode(""), getBidStatus());

        if (adLoader != null) {
            // BigDecimal.valueOf works from the double's shortest decimal string, so an ecpm of
            // 0.29 becomes exactly 29, whereas the plain double product 28.999999999999996 would
            // cast down to 28. intValue then drops any remaining fraction, turning 12.345 into
            // 1234.
            int fixedPriceInt = BigDecimal.valueOf(adLoader.getEcpm())
                    .multiply(BigDecimal.valueOf(100))
                    .intValue();
            paramsMap.put(StringDecoder.decode(""), fixedPriceInt);
        }

        paramsMap.put(StringDecoder.decode(""), getSourceTypeCode(adLoader));
        // Epoch seconds fit in an int only while they stay below 2147483647.
        paramsMap.put(StringDecoder.decode(""), Integer.valueOf((int) (System.currentTimeMillis() / 1000)));

        if (adLoader != null) {
            paramsMap.put(StringDecoder.decode(""), adLoader.isBidding() ? 3 : 1);
        } else {
            paramsMap.put(StringDecoder.decode(""), 4);
        }

        paramsMap.put(StringDecoder.decode(""), 2);
        paramsMap.put(StringDecoder.decode(""), 2);

        String keyword = AdKeywordFilter.resolveKeyword(adLoader);
        if (null != keyword) {
            paramsMap.put(StringDecoder.decode(""), keyword);
        }
        return paramsMap;
    }

    /**
     * Carries fewer entries than buildFailParams; the price comes from calcAdjustedPrice rather
     * than from the other loader's ecpm.
     */
    public LinkedHashMap<String, Object> buildSuccessParams(AdLoader adLoader) {
        LinkedHashMap<String, Object> paramsMap = new LinkedHashMap<>();

        paramsMap.put(StringDecoder.decode(""), calcAdjustedPrice(adLoader));
        paramsMap.put(StringDecoder.decode(""), getSourceTypeCode(adLoader));
        paramsMap.put(StringDecoder.decode(""), Integer.valueOf((int) (System.currentTimeMillis() / 1000)));

        if (adLoader != null) {
            paramsMap.put(StringDecoder.decode(""), adLoader.isBidding() ? 3 : 1);
        } else {
            paramsMap.put(StringDecoder.decode(""), 4);
        }

        return paramsMap;
    }

    /**
     * The branches compare against the sentinels that parsePrice writes. Note that an input of
     * "-100" parses to exactly -1 and so takes the same branch as an empty input, while -2 and
     * every other parsed value reach the final branch.
     */
    public final String getBidStatus() {
        if (price == -1) {
            return StringDecoder.decode("");
        } else if (price == Double.MIN_VALUE) {
            return isFixedBidMode() ? StringDecoder.decode("") : StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }

    /**
     * Writes the field as a side effect and returns it. For example, "1250" gives 12.5, null or ""
     * gives -1, and "abc" gives -2.
     */
    public final double parsePrice(@Nullable String priceStr) {
        if (priceStr == null || priceStr.isEmpty()) {
            price = -1D;
        } else {
            try {
                price = Double.parseDouble(priceStr);
                price = price / 100.0D;
            } catch (Exception e) {
                price = -2D;
            }
        }

        return price;
    }

    /**
     * Reads the inherited position config, which must already be set, and treats bid strategy type
     * 5 as fixed bid mode.
     */
    public final boolean isFixedBidMode() {
        return positionConfig.getBidStrategyType() == 5;
    }

    /**
     * Floors this loader's own ecpm at 0 and converts it to an int scaled by 100. For example, an
     * own ecpm of 8.5 against another loader's 5.2 gives min(8.5, 6.2) = 6.2, which becomes 620.
     * With a null loader, 8.5 becomes 850, and a negative own ecpm becomes 0.
     */
    public int calcAdjustedPrice(AdLoader adLoader) {
        double originalPrice = Math.max(getEcpm(), 0D);
        int priceInt;

        if (adLoader != null) {
            // capped at the other loader's ecpm plus one
            originalPrice = Math.min(originalPrice, BigDecimal.valueOf(adLoader.getEcpm()).add(BigDecimal.valueOf(1D)).doubleValue());
            priceInt = BigDecimal.valueOf(originalPrice).multiply(BigDecimal.valueOf(100)).intValue();
            String s = (StringDecoder.decode("") + getAdSource().getSourceType() + StringDecoder.decode("") + getAlias() + StringDecoder.decode("") + priceInt + StringDecoder.decode("") + adLoader.getEcpm());
        } else {
            priceInt = BigDecimal.valueOf(originalPrice).multiply(BigDecimal.valueOf(100)).intValue();
            String s = (StringDecoder.decode("") + getAdSource().getSourceType() + StringDecoder.decode("") + getAlias() + StringDecoder.decode("") + priceInt + StringDecoder.decode(""));
        }

        return priceInt;
    }

    /**
     * Bidding广告请求参数
     */
    public RequestParameters.Builder buildRequestParameters() {
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // The extra parameters depend on both the ad id and whether fixed bid mode is on; a null
        // result leaves the builder without custom extensions.
        ArrayMap<String, String> customParams = AdStatistics.initPatterns().decode(getAdId(), isFixedBidMode());

        String s = (StringDecoder.decode("") + getAdId() + StringDecoder.decode("") + isFixedBidMode() + StringDecoder.decode("") + getAlias() + StringDecoder.decode("") + (customParams != null ? customParams.toString() : ""));

        // Each extension value is looked up by key in the map. A key the map lacks yields a null
        // value, which is still passed to addCustExt. The full map is then recorded in the
        // statistics bean.
        if (customParams != null) {
            builder.addCustExt(StringDecoder.decode(""), customParams.get(StringDecoder.decode("")))
                    .addCustExt(StringDecoder.decode(""), customParams.get(StringDecoder.decode("")))
                    .addCustExt(StringDecoder.decode(""), customParams.get(StringDecoder.decode("")))
                    .addCustExt(StringDecoder.decode(""), customParams.get(StringDecoder.decode("")));
            getStatisticsAdBean().logParams(customParams.toString());
        }

        // Returned unbuilt so that callers can add their own settings before calling build.
        return builder;
    }
}
