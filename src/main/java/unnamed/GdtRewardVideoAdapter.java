/*
 * Adapts GDT SDK reward-video ads to the AdLoaderBase loader flow and adds server-to-server
 * bidding. loadAd picks the path. With bid strategy type 5 and biddingType 1, it asks GdtBidder
 * for a bid off the main thread. A bid is turned into a price and handed to initAdInfo; no bid
 * hands control to the next loader through loadNext. Any other setup clears adPosition and
 * floorPrice and calls reportShow. bidToken and reasonCode hold template bodies whose placeholders
 * sendBidding and reportLoss fill in before posting them. Subclasses supply onBiddingReady and
 * onBidResultReceived, which onLoadFailed and onLoaded call for non-competitive bidding.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.status.SDKStatus;
import com.xiang.yun.component.beans.pb.GDTS2SBiddingBean;
import com.xiang.yun.component.views.style.IInteractionAdRender;
import com.xiang.yun.component.views.style.INativeAdRender;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;
import com.xiang.yun.major.adunit.gdtcore.GDTSource;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class GdtRewardVideoAdapter extends AdLoaderBase {

    /**
     * Placeholder tokens replaced inside the templates. In sendBidding, sourceConfig takes the
     * price, PREFIX_PLACEHOLDER the source id and SOURCE_PLACEHOLDER the bidding type. In
     * reportLoss, sourceConfig takes the own eCPM in cents and PRICE_PLACEHOLDER the loss price.
     */
    public static final String sourceConfig = StringDecoder.decode("");
    public static final String PRICE_PLACEHOLDER = StringDecoder.decode("");
    public static final String PREFIX_PLACEHOLDER = StringDecoder.decode("");
    public static final String SOURCE_PLACEHOLDER = StringDecoder.decode("");


    /**
     * Read once from the position config. The value 1 means competitive (see isCompetitive) and
     * every other value non-competitive. The mode steers loadAd, reportPrice, reportLoss,
     * sendBidding and the onLoaded/onLoadFailed hooks.
     */
    public final int biddingType;
    /**
     * Filled by getActivity and held weakly, so the adapter does not keep the Activity alive; it
     * is resolved again once cleared.
     */
    public WeakReference<Activity> activityRef;

    public GdtRewardVideoAdapter(Context context, AdConfig config, PositionConfigBean.PositionConfigItem positionConfig, AdListener listener, AdContainer container, String positionId) {
        super(context, config, positionConfig, listener, container, positionId);

        this.biddingType = positionConfig.getBiddingTypeByDefault();
        if (isBiddingEnabled()) {
            StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
            sb.append(bidToken)
                    .append(StringDecoder.decode(""))
                    .append(StringDecoder.decode(isCompetitive() ? "" : ""))
                    .toString();
        }

        // Resolves and caches the Activity at construction, so hasActivity and later calls can
        // find it in activityRef.
        this.getActivity();
    }

    /**
     * Runs on a pool thread started by loadAd. Without a buyer id from the SDK no bid can be
     * requested, so it posts reportNoBid and stops. Otherwise the request carries the app id, ad
     * id, buyer id and the request id passed twice.
     */
    private void requestBidding() {
        String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
        if (TextUtils.isEmpty(buyerId)) {
            TaskExecutor.post(() -> this.reportNoBid());
            return;
        }
        GdtBidder.getInstance().requestBid(getAppId2(), getAdId(), buyerId, getRequestId(), getRequestId(), new BidCallback2() {
            @Override
            public void onFail(String errorMessage) {
                // A failed bid request is reported with code 510 and ends on the same failure path
                // as a response without a usable bid.
                postFailure(String.valueOf(510), errorMessage);
            }

            @Override
            public void onSuccess(Object response) {
                postResponse((GDTS2SBiddingBean.Resp) response);
            }


            // Handles the response on TaskExecutor.post. Only the first bid of the first seat is
            // read, and its price comes in cents: a price of 250 becomes 2.5 before applyBidResult
            // stores it with the token and the win and loss URLs. An empty seat or bid list, or an
            // exception while applying, falls through to the failure report below.
            public void postResponse(GDTS2SBiddingBean.Resp resp) {
                TaskExecutor.post(() -> {
                    String bidToken = resp.getToken();
                    List<GDTS2SBiddingBean.SeatBid> seatBidList = resp.getSeatbidList();
                    if (!seatBidList.isEmpty()) {
                        List<GDTS2SBiddingBean.Bid> bidList = seatBidList.get(0).getBidList();
                        if (!bidList.isEmpty()) {
                            GDTS2SBiddingBean.Bid bid = bidList.get(0);
                            if (String.valueOf(bid.getPrice()) != null) {
                                try {
                                    Double price = bid.getPrice() / 100.0;
                                    applyBidResult(GdtRewardVideoAdapter.this, bidToken, price, bid.getNurl(), bid.getLurl());
                                    return;
                                } catch (Exception e) {
                                    // 出价处理异常时按下方的失败流程上报
                                }
                            }
                        }
                    }

                    // Code 512 is the default when the response gives no no-bid reason. When nbr
                    // is set, it becomes the code, and each recognised value adds its own text to
                    // the message.
                    String code = String.valueOf(512);
                    String msg = StringDecoder.decode("");

                    if (!TextUtils.isEmpty(resp.getNbr())) {
                        code = resp.getNbr();
                        if (StringDecoder.decode("").equals(code)) {
                            msg += StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(code)) {
                            msg += StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(code)) {
                            msg += StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(code)) {
                            msg += StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(code)) {
                            msg += StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(code)) {
                            msg += StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(code)) {
                            msg += StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(code)) {
                            msg += StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(code)) {
                            msg += StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(code)) {
                            msg += StringDecoder.decode("");
                        }
                    }
                    postFailure(code, msg);
                });
            }

            /**
             * 处理实际的失败逻辑
             */
            private void handleFailure(String errorCode, String errorMessage) {
                // Moves on to the next loader, records the code and message, then sends a bid
                // report with an empty source id, price 0 and bidding type 4. sendBidding itself
                // returns early unless a token exists and the adapter is competitive with strategy
                // 5.
                invokeNoBid(GdtRewardVideoAdapter.this);
                reportError(GdtRewardVideoAdapter.this, errorCode + StringDecoder.decode("") + errorMessage);
                sendBidding("", 0, 4);
            }

            /**
             * 将失败处理交给 TaskExecutor 执行
             */
            public final void postFailure(String errorCode, String errorMessage) {
                // Both onFail and postResponse end here, so every failed bid takes the same steps
                // through TaskExecutor.run.
                TaskExecutor.run(() -> handleFailure(errorCode, errorMessage), false);
            }
        });
    }

    /**
     * Taken only when the SDK gives no buyer id: records the error and passes control to the next
     * loader without sending a bid report.
     */
    private void reportNoBid() {
        reportError(StringDecoder.decode(""));
        loadNext();
    }

    /**
     * Success listener of the request posted by sendBidding; it receives the server response as a
     * string.
     */
    private void logAdStep(String response) {
        String logMsg = getAlias() + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * Error listener of the loss report posted by reportLoss.
     */
    private void handleVolleyError(VolleyError error) {
        StringDecoder.decode("");
    }

    /**
     * Static bridge so the anonymous bid callback can reach the adapter's reportError.
     */
    public static void reportError(GdtRewardVideoAdapter adapter, String errorMessage) {
        adapter.reportError(errorMessage);
    }

    private void logSelection(String str) {
        StringDecoder.decode("");
    }

    /**
     * Static bridge that passes the bid token, the price already divided by 100, and the win and
     * loss URLs into initAdInfo.
     */
    public static void applyBidResult(GdtRewardVideoAdapter adapter, String str, Double d, String str2, String str3) {
        adapter.initAdInfo(str, d, str2, str3);
    }

    private void handleBidError(VolleyError error) {
        StringBuilder logMsg = new StringBuilder();
        logMsg.append(getAlias()).append(StringDecoder.decode(""));

        StringDecoder.decode("");
    }

    /**
     * Static bridge used by handleFailure to move on to the next loader.
     */
    public static void invokeNoBid(GdtRewardVideoAdapter adapter) {
        adapter.loadNext();
    }

    public IInteractionAdRender wrapInteractionRender(IInteractionAdRender adRender) {
        return new InteractionRenderWrapper(adRender);
    }

    /**
     * In non-competitive bidding mode, after the base handling, the winning loader's source type
     * is mapped to one of two labels. The label and priceCents are then handed to the subclass
     * through onBidResultReceived.
     */
    @Override
    public void onLoaded(AdLoader loader) {
        super.onLoaded(loader);
        if (isBiddingEnabled() && !isCompetitive()) {
            String sourceType = loader.getAdSource().getSourceType();
            if (sourceType.equals(StringDecoder.decode(""))) {
                sourceType = StringDecoder.decode("");
            } else {
                sourceType = StringDecoder.decode("");
            }
            onBidResultReceived(sourceType, priceCents);
        }
    }

    /**
     * May resolve and cache an Activity as a side effect of getActivity.
     */
    public boolean hasActivity() {
        return null != getActivity();
    }

    /**
     * Unpacks the response through UnpackerRegistry under a fixed key and times the call for the
     * log line. The result is cast to JSONObject, and null comes back when nothing is unpacked.
     */
    public JSONObject parseResponse(Object responseObject) throws Throwable {
        StringDecoder.decode("");
        long startTime = System.currentTimeMillis();

        Object unpacked = UnpackerRegistry.unpack(StringDecoder.decode(""), responseObject);

        long duration = System.currentTimeMillis() - startTime;

        StringBuilder logMsg = new StringBuilder();
        logMsg.append(StringDecoder.decode("")).append(StringDecoder.decode(unpacked != null ? "" : "")).append(StringDecoder.decode("")).append(duration).append(StringDecoder.decode("")).toString();

        return unpacked != null ? (JSONObject) unpacked : null;
    }

    /** The ad's data as the SDK object holds it (JSON), for the bid report; an ad without such data gives null. */
    public Object getExtraParam() throws Throwable {
        return null;
    }

    /**
     * Builds a report body from the ad data that getExtraParam returns. The base method returns
     * null, so nothing is copied unless a subclass overrides it. The selected DSP entry is a JSON
     * string parsed with a default value. When the top-level bid result is empty, it is taken from
     * a filter-results object nested inside that entry.
     */
    public void reportBidResult() {
        JSONObject requestBody = null;
        JSONObject extraParamObject;
        try {
            extraParamObject = (JSONObject) getExtraParam();
            if (extraParamObject != null) {
                requestBody = new JSONObject();

                String bidResult = extraParamObject.optString(StringDecoder.decode(""), null);
                requestBody.put(StringDecoder.decode(""), extraParamObject.optString(StringDecoder.decode(""), null));
                requestBody.put(StringDecoder.decode(""), extraParamObject.optString(StringDecoder.decode(""), null));

                JSONObject selectedDsp = new JSONObject(extraParamObject.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                requestBody.put(StringDecoder.decode(""), selectedDsp.optString(StringDecoder.decode(""), null));
                requestBody.put(StringDecoder.decode(""), selectedDsp.optString(StringDecoder.decode(""), null));

                if (TextUtils.isEmpty(bidResult)) {
                    JSONObject filterResults = selectedDsp.optJSONObject(StringDecoder.decode(""));
                    if (filterResults != null) {
                        bidResult = filterResults.optString(StringDecoder.decode(""));
                    }
                }
                requestBody.put(StringDecoder.decode(""), bidResult);
            }

            // The debug string is built only in debug builds and holds the body, or a fixed text
            // when there is none.
            if (AppBootstrap2.isDebug()) {
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode("")).append(requestBody != null ? requestBody.toString() : StringDecoder.decode("")).toString();
            }
        } catch (Throwable th) {
            // A throw midway leaves in requestBody whatever fields were already put, and those are
            // still logged below.
            th.printStackTrace();
            StringDecoder.decode("");
        }

        // Each field is logged separately. A field missing from the body is passed as null through
        // optString's fallback.
        if (requestBody != null) {
            getStatisticsAdBean().logNoBid(requestBody.optString(StringDecoder.decode(""), null));
            getStatisticsAdBean().logFailure(requestBody.optString(StringDecoder.decode(""), null));
            getStatisticsAdBean().logCustomData(requestBody.optString(StringDecoder.decode(""), null));
            getStatisticsAdBean().logCompetitor(requestBody.optString(StringDecoder.decode(""), null));
            getStatisticsAdBean().logBidExtra(requestBody.optString(StringDecoder.decode(""), null));
        }

        // The plugin version is logged in its own try, so a failure there does not affect the bid
        // fields already logged.
        try {
            getStatisticsAdBean().logPluginVersion(String.valueOf(SDKStatus.getPluginVersion()));
        } catch (Throwable th) {
            // 忽略插件版本获取失败
        }
    }

    /**
     * Only a String value under the key is stored. A null map, a missing key or any other type
     * leaves the statistics untouched.
     */
    public void reportExtras(Map<String, Object> nativeAdExtras) {
        if (nativeAdExtras != null) {
            Object bidExtra = nativeAdExtras.get(StringDecoder.decode(""));
            if (bidExtra instanceof String) {
                getStatisticsAdBean().setExtraData((String) bidExtra);
            }
        }
    }

    /**
     * Callers are reportWin (winner source, priceCents, type 1) and handleFailure (empty source,
     * 0, type 4).
     */
    public void sendBidding(String sourceId, int biddingResult, int biddingType) {
        if (bidToken == null || positionConfig.getBidStrategyType() != 5 || !isCompetitive()) {
            return;
        }

        // A price of 0 becomes an empty string; for example, 350 becomes "350".
        String priceStr = (biddingResult == 0) ? "" : String.valueOf(biddingResult);

        StringBuilder sb = new StringBuilder();
        sb.append(getAlias()).append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(bidToken).append(StringDecoder.decode("")).append(sourceConfig).append(StringDecoder.decode("")).append(priceStr).append(StringDecoder.decode("")).append(PREFIX_PLACEHOLDER).append(StringDecoder.decode("")).append(sourceId).append(StringDecoder.decode("")).append(SOURCE_PLACEHOLDER).append(StringDecoder.decode("")).append(biddingType);

        // Overwrites the bidToken field itself. After the first call the placeholders are gone, so
        // a later call posts the already filled body.
        bidToken = bidToken.replace(sourceConfig, priceStr).replace(PREFIX_PLACEHOLDER, sourceId).replace(SOURCE_PLACEHOLDER, String.valueOf(biddingType));

        sb = new StringBuilder();
        sb.append(getAlias()).append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(biddingResult).append(StringDecoder.decode("")).append(bidToken);

        JsonApiRequest request = (JsonApiRequest) BidFactory.newRequest(AppBootstrap2.getContext()).setBody(bidToken).setSuccessListener(response -> this.logAdStep(response)).setErrorListener(error -> this.handleBidError(error)).build();

        request.execute();
    }

    /**
     * The muted setting decides the sound flag: 0 leaves the SDK constructor default, 1 gives
     * false and any other value gives true. With extParam present and no setting, true is passed
     * because that constructor needs the flag.
     */
    public RewardVideoAD createRewardVideoAd(Context context, String posId, RewardVideoADListener listener, String extParam) {
        Boolean videoSound = null;
        if (positionConfig.getMuted() != 0) {
            videoSound = positionConfig.getMuted() != 1;
        }

        RewardVideoAD rewardVideoAd;
        if (TextUtils.isEmpty(extParam)) {
            if (videoSound == null) {
                rewardVideoAd = new RewardVideoAD(context, posId, listener);
            } else {
                rewardVideoAd = new RewardVideoAD(context, posId, listener, videoSound);
            }
        } else {
            if (videoSound != null) {
                rewardVideoAd = new RewardVideoAD(context, posId, listener, videoSound, extParam);
            } else {
                rewardVideoAd = new RewardVideoAD(context, posId, listener, true, extParam);
            }
        }
        // Server-side verification carries the user id and the request id as custom data, so the
        // SDK's reward verification can be matched to this request.
        rewardVideoAd.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder().setUserId(UserProfile.getUserId()).setCustomData(getRequestId()).build());

        return rewardVideoAd;
    }

    public INativeAdRender wrapNativeRender(INativeAdRender iNativeAdRender) {
        return new NativeRenderWrapper(iNativeAdRender);
    }

    /**
     * In non-competitive bidding mode, after the base failure handling, the subclass is told
     * bidding is ready through onBiddingReady.
     */
    @Override
    public void onLoadFailed(AdLoader adLoader) {
        super.onLoadFailed(adLoader);
        if (isBiddingEnabled() && !isCompetitive()) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode("")).append(getAdSource().getSourceType())
                    .append(StringDecoder.decode(""))
                    .append(getAdId())
                    .append(StringDecoder.decode(""))
                    .append(lossPriceCents)
                    .toString();
            onBiddingReady();
        }

    }

    public boolean isBiddingSupported() {
        return true;
    }

    @Override
    public void loadAd() {
        // Only competitive mode under strategy 5 requests a bid, and does so on the thread pool
        // because requestBidding asks the SDK and the bidder. Every other case clears adPosition
        // and floorPrice before reportShow.
        if (this.positionConfig.getBidStrategyType() == 5) {
            if (isCompetitive()) {
                ThreadPool.runOnPool(() -> requestBidding());
            } else {
                this.adPosition = null;
                this.floorPrice = null;
                reportShow();
            }
        } else {
            this.adPosition = null;
            this.floorPrice = null;
            reportShow();
        }
    }

    @Override
    public void reportWin() {
        // Reports a win as type 1, with the winner's encrypted source type and the price in cents.
        sendBidding(ParamEncryptor.encrypt(winnerLoader.getAdSource().getSourceType()), priceCents, 1);
    }

    public abstract void onBiddingReady();

    public abstract void onBidResultReceived(String fromSource, int cacheCount);

    public boolean isCompetitive() {
        return biddingType == 1;
    }

    /**
     * 上报价格
     */
    public void reportPrice(int sourceCPM, String eCPM) {
        // Under strategy 5, competitive mode takes floorPrice, and nothing happens when it is
        // null. Non-competitive mode takes sourceCPM in cents, where -1 means none, so 1200
        // becomes 12.0. Other strategies parse the eCPM string; a null or non-numeric value is
        // ignored.
        if (positionConfig.getBidStrategyType() == 5) {
            if (isCompetitive()) {
                Double price = floorPrice;
                if (price != null) {
                    setEcpm(price);
                }
            } else {
                if (sourceCPM != -1) {
                    setEcpm(sourceCPM / 100.0);
                }
            }
        } else {
            try {
                setEcpm(Double.valueOf(eCPM));
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void reportLoss() {
        // Only runs under strategy 5 once a reasonCode template exists.
        if (reasonCode == null || positionConfig.getBidStrategyType() != 5) {
            return;
        }

        if (isCompetitive()) {
            // The own eCPM goes through BigDecimal times 100, so 2.5 becomes "250.0". A loss price
            // of 0 becomes an empty string. The filled reasonCode replaces the template and is
            // posted as the request body.
            reasonCode = reasonCode.replace(sourceConfig, BigDecimal.valueOf(getEcpm()).multiply(BigDecimal.valueOf(100L)).toString());
            reasonCode = reasonCode.replace(PRICE_PLACEHOLDER, lossPriceCents == 0 ? "" : String.valueOf(lossPriceCents));
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode("")).append(lossPriceCents).append(StringDecoder.decode("")).append(reasonCode);

            ((JsonApiRequest) BidFactory.newRequest(AppBootstrap2.getContext()).setBody(reasonCode).setSuccessListener(response -> this.logSelection(response)).setErrorListener(error -> this.handleVolleyError(error)).build()).execute();
        }

    }

    public String getAppId2() {
        // Assumes the ad source is a GDTSource; any other source type makes the cast throw.
        return ((GDTSource) getAdSource()).getAppId();
    }

    /**
     * 获取与广告相关的Activity
     */
    public Activity getActivity() {
        // Returns the cached Activity when it is still alive. Otherwise it tries the context, then
        // the top Activity. A null result is cached too, and the next call finds nothing in
        // activityRef and resolves again.
        if (activityRef != null && activityRef.get() != null) {
            return activityRef.get();
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (null == activity) {
            activity = ActivityUtils.getTopActivity();
        }
        activityRef = new WeakReference<>(activity);
        return activityRef.get();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceRegistry.resolveSourceType(this);
    }

    public void notifyBidResult(int code, String errMsg) {
        // An AdCallback listener gets both code and message as an AdError2, other listeners only
        // the message, and a null listener nothing.
        if (adListener != null) {
            if (adListener instanceof AdCallback) {
                ((AdCallback) adListener).onAdError(new AdError2(code, errMsg));
            } else {
                adListener.onAdFailed(errMsg);
            }
        }
    }
}
