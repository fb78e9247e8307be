/*
 * Runs a server-to-server bid for one ad position and prepares the TTAdSdk ad slot that loads the
 * winning markup. startBidRequest sends the request id and a floor price in cents to
 * BiddingClient2. On success, the markup, price and win/loss notice URL lists go to initAdInfo
 * through reportBidResult. Every failure goes through reportStatus, then loadAsync, then
 * loadAdInternal, which marks the loader failed and advances the chain. buildAdSlot later attaches
 * the stored markup to a cached builder, and reportWin, reportLoss and preloadUrls send requests
 * to URL lists parsed from bidToken or reasonCode.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.xiang.yun.component.beans.pb.CSJS2SBiddingBean;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class PangleBiddingAd extends AdLoaderBase {
    /**
     * Bid markup from the last successful response: written on the pool thread and again on
     * TaskExecutor, and attached to the slot by buildAdSlot when non-empty.
     */
    public String bidAdm;
    /**
     * Created by the first buildAdSlot call and reused afterwards, so size, render and prime
     * settings are fixed at that first call.
     */
    public AdSlot.Builder slotBuilder;
    /**
     * Read only while the builder is first created, so it must be set before the first buildAdSlot
     * call to have any effect.
     */
    public boolean renderControl;

    public PangleBiddingAd(Context context, AdConfig config, PositionConfigBean.PositionConfigItem item, AdListener adListener, AdContainer adContainer, String channel) {
        super(context, config, item, adListener, adContainer, channel);
    }

    @Override
    public boolean isBiddingEnabled() {
        return true;
    }

    public abstract String getRequestId();

    @Override
    public boolean isServerBidding() {
        return true;
    }

    /**
     * Static bridge used from the bid callback lambdas to hand markup, price and serialized notice
     * lists to initAdInfo.
     */
    public static void reportBidResult(PangleBiddingAd pangleBiddingAd, String adm, Double price, String wins, String losses) {
        pangleBiddingAd.initAdInfo(adm, price, wins, losses);
    }

    /**
     * Despite its name this is the failure path: both arguments become parts of the error text,
     * and the work is queued on TaskExecutor rather than run on the caller's thread.
     */
    public final void loadAsync(String adm, String wins) {
        TaskExecutor.run(() -> {
            loadAdInternal(adm, wins);
        }, false);
    }

    private void loadAdInternal(String adm, String wins) {
        // A late failure after the request has finished must not change the status or call
        // loadNext, which would start another loader a second time.
        if (requestFinished) {
            return;
        }
        // Status is set to failed before the error is reported and before the chain moves on to
        // the next loader.
        setStatus(STATUS_FAILED);
        this.reportError(adm + StringDecoder.decode("") + wins);
        loadNext();
    }

    @Override
    public void startBidRequest() {
        if (isAvailable()) {
            String requestId = getRequestId();
            // Without a request id no bid is sent; the loader fails at once with code 504.
            if (TextUtils.isEmpty(requestId)) {
                loadAsync(String.valueOf(504), StringDecoder.decode(""));
                return;
            }
            // Floor price in cents, left at 0 when there is no config or the configured eCPM is
            // null or not positive.
            long lossPriceCents = 0L;
            if (positionConfig != null) {
                Double price = positionConfig.getThirdEcpm();
                if (price != null && price > 0.0) {
                    // BigDecimal.valueOf works from the double's decimal string, so 1.23 becomes
                    // exactly 123.00 and intValue gives 123; fractional cents are truncated, e.g.
                    // 1.235 gives 123.5 and then 123.
                    lossPriceCents = BigDecimal.valueOf(price.doubleValue()).multiply(BigDecimal.valueOf(100.0)).intValue();
                }
            }
            // The bidding type falls back to 0 when there is no position config.
            BiddingClient2.getInstance().requestBid(requestId, positionConfig != null ? positionConfig.getBiddingTypeByDefault() : 0, getAdId(), getStatisticsAdBean().getSessionId(), getPositionId(), lossPriceCents, new BidCallback2() {

                @Override
                public void onSuccess(Object data) {
                    // The callback assumes the data is a Resp; any other type throws
                    // ClassCastException here, before the pool task is queued.
                    CSJS2SBiddingBean.Resp response = (CSJS2SBiddingBean.Resp) data;
                    // The response is processed on the pool, and results go back through
                    // TaskExecutor.execute.
                    ThreadPool.runOnPool(() -> {
                        String statusCode = String.valueOf(response.getStatusCode());
                        // If the status code text is empty, 512 is used as the failure code.
                        if (TextUtils.isEmpty(statusCode)) {
                            statusCode = String.valueOf(512);
                        }
                        bidAdm = response.getAdm();
                        // A bid counts as won only when the status matches the expected code and
                        // the markup is non-empty; otherwise control falls through to the failure
                        // report below.
                        if (StringDecoder.decode("").equals(statusCode) && !TextUtils.isEmpty(bidAdm)) {
                            try {
                                // Any exception while parsing the price or serializing the URL
                                // lists turns the response into a 512 failure instead of a partial
                                // result.
                                Double price = Double.parseDouble(String.valueOf(response.getPrice()));
                                ProtocolStringList winList = response.getWinNoticeUrlList();
                                ProtocolStringList lossList = response.getLossNoticeUrlList();
                                // The lists are stored as JSON array strings, e.g. ["u1","u2"],
                                // the same form reportWin and reportLoss parse with
                                // JSON.parseArray.
                                String wins = JSON.toJSONString(winList);
                                String losses = JSON.toJSONString(lossList);
                                TaskExecutor.execute(() -> {
                                    bidAdm = response.getAdm();
                                    reportBidResult(PangleBiddingAd.this, bidAdm, price, wins, losses);
                                });
                                // Returning here keeps a successful bid from also being reported
                                // as a failure.
                                return;
                            } catch (Exception e) {
                                statusCode = String.valueOf(512);
                            }
                        }
                        // An empty description is replaced by a decoded default so the error text
                        // always has a message part.
                        String desc = response.getDesc();
                        String finalStatusCode = statusCode;
                        TaskExecutor.execute(() -> reportStatus(PangleBiddingAd.this, finalStatusCode,
                                TextUtils.isEmpty(desc) ? StringDecoder.decode("") : desc));
                    });
                }

                @Override
                public void onFail(String msg) {
                    // Transport failures are reported with code 510 and go through the same
                    // loadAsync failure path.
                    if (TextUtils.isEmpty(msg)) {
                        msg = StringDecoder.decode("");
                    }
                    reportStatus(PangleBiddingAd.this, String.valueOf(510), msg);
                }
            });
            return;
        }
        // When the loader is not available, reportShow is called and no bid request is sent.
        this.reportShow();
    }

    /**
     * Code and message become the adm and wins arguments of loadAsync; for example,
     * reportStatus(ad, "510", "timeout") reports an error made of "510", a decoded separator and
     * "timeout".
     */
    public static void reportStatus(PangleBiddingAd pangleBiddingAd, String errorCode, String errorMsg) {
        pangleBiddingAd.loadAsync(errorCode, errorMsg);
    }

    public AdSlot buildAdSlot() {
        // The first call sizes the slot to the app screen, e.g. 1080x2340 px, with the express
        // size in dp, and requests one ad with orientation 1.
        if (this.slotBuilder == null) {
            int width = ScreenUtils.getAppScreenWidth();
            int height = ScreenUtils.getAppScreenHeight();
            this.slotBuilder = new AdSlot.Builder().setCodeId(getAdId()).setSupportDeepLink(true).setAdCount(1).setImageAcceptedSize(width, height).setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height)).setUserID(UserProfile.getUserId()).setMediaExtra(getStatisticsAdBean().getSessionId()).setOrientation(1);
            setupPrimeRit(this.slotBuilder);
            if (this.renderControl) {
                this.slotBuilder.supportRenderControl();
            }
            // Splash ads are sized to their container once it has been laid out
            if (getAdSourceType() == AdSourceType.SPLASH && this.adContainer != null) {
                // The container is only queried for splash ads; other ad types keep the screen
                // size.
                ViewGroup container = this.adContainer.getContainer();
                if (container != null) {
                    int containerWidth = container.getWidth();
                    int containerHeight = container.getHeight();
                    // A container that has not been laid out yet reports zero size, so the screen
                    // size is used instead.
                    if (containerWidth > 0 && containerHeight > 0) {
                        this.slotBuilder.setImageAcceptedSize(containerWidth, containerHeight);
                        this.slotBuilder.setExpressViewAcceptedSize((float) SizeUtils.px2dp(containerWidth), (float) SizeUtils.px2dp(containerHeight));
                    } else {
                        this.slotBuilder.setImageAcceptedSize(width, height);
                        this.slotBuilder.setExpressViewAcceptedSize((float) SizeUtils.px2dp(width), (float) SizeUtils.px2dp(height));
                    }
                }
            }
        }
        // The bid is applied on every call, not just the first, so a builder created before the
        // bid arrived still receives the markup.
        if (!TextUtils.isEmpty(this.bidAdm)) {
            this.slotBuilder.withBid(this.bidAdm);
            this.slotBuilder.setMediaExtra(getStatisticsAdBean().getSessionId());
        }
        // Each call builds a new AdSlot from the shared builder.
        return this.slotBuilder.build();
    }

    public TTAdNative createAdNative2() {
        // A new TTAdNative is created on each call, bound to this loader's context.
        return TTAdSdk.getAdManager().createAdNative(this.context);
    }

    /**
     * Prime rit and load sequence are only set when the ad config is cached; otherwise the builder
     * is left unchanged.
     */
    public void setupPrimeRit(AdSlot.Builder builder) {
        String message;
        if (AdConfigManager.getInstance().isCached()) {
            message = StringDecoder.decode("") + getAdId() + StringDecoder.decode("") + this.positionId + StringDecoder.decode("") + this.getPosition();
            builder.setPrimeRit(this.positionId).setAdloadSeq(this.getPosition());
        } else {
            message = StringDecoder.decode("") + getAdId() + StringDecoder.decode("");
        }
    }

    /**
     * Unpacks the ad object under a decoded key and times the call; a null unpack result gives
     * null, and a non-JSONObject result throws ClassCastException.
     */
    public JSONObject convertToJson(Object adObject) throws Throwable {
        long start = System.currentTimeMillis();
        Object unpacked = UnpackerRegistry.unpack(StringDecoder.decode(""), adObject);
        long end = System.currentTimeMillis();
        JSONObject result = unpacked != null ? (JSONObject) unpacked : null;
        String logMsg = StringDecoder.decode("") + StringDecoder.decode(unpacked != null ? "" : "") + StringDecoder.decode("") + (end - start) + StringDecoder.decode("");
        return result;
    }

    @Override
    public void reportWin() {
        // Win notices are only sent when bidToken is set and the loader is available.
        if (this.bidToken != null) {
            if (!isAvailable()) {
                return;
            }
            String channelName = "";
            AdLoader adLoader = this.winnerLoader;
            if (adLoader != null) {
                String sourceType = adLoader.getAdSource().getSourceType();
                int c = -1;
                // A hash case only picks a candidate; the equals check confirms it, so a hash
                // collision or an unknown source type leaves c at -1 and channelName empty.
                switch (sourceType.hashCode()) {
                    case 70423:
                        if (sourceType.equals(StringDecoder.decode(""))) {
                            c = 0;
                            break;
                        }
                        break;
                    case 72581929:
                        if (sourceType.equals(StringDecoder.decode(""))) {
                            c = 1;
                            break;
                        }
                        break;
                    case 93498907:
                        if (sourceType.equals(StringDecoder.decode(""))) {
                            c = 2;
                            break;
                        }
                        break;
                    case 1202078029:
                        if (sourceType.equals(StringDecoder.decode(""))) {
                            c = 3;
                            break;
                        }
                        break;
                    case -660666483:
                        if (sourceType.equals(StringDecoder.decode(""))) {
                            c = 4;
                            break;
                        }
                        break;
                    case -1818601297:
                        if (sourceType.equals(StringDecoder.decode(""))) {
                            c = 5;
                            break;
                        }
                        break;
                }
                // Maps the matched source type to the channel name put into the win URLs.
                switch (c) {
                    case 0:
                        channelName = StringDecoder.decode("");
                        break;
                    case 1:
                        channelName = StringDecoder.decode("");
                        break;
                    case 2:
                        channelName = StringDecoder.decode("");
                        break;
                    case 3:
                        channelName = StringDecoder.decode("");
                        break;
                    case 4:
                        channelName = StringDecoder.decode("");
                        break;
                    case 5:
                        channelName = StringDecoder.decode("");
                        break;
                }
            }
            String channelName2 = channelName;
            // bidToken is parsed as a JSON array of URL strings; when the parse gives null, no
            // requests are sent.
            List<String> winUrls = JSON.parseArray(this.bidToken, String.class);
            if (winUrls != null) {
                for (String url : winUrls) {
                    // Three placeholders are replaced in order: a fixed substitution, then the
                    // price in cents (150 becomes "150"), then the winner's channel name.
                    String finalUrl = url.replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), String.valueOf(this.priceCents)).replace(StringDecoder.decode(""), channelName2);
                    String logTag = this.getAlias() + StringDecoder.decode("");
                    String logMsg = StringDecoder.decode("") + String.valueOf(this.priceCents) + StringDecoder.decode("") + channelName2 + StringDecoder.decode("") + finalUrl;
                    ((JsonApiRequest) BidFactory.newRequest(AppBootstrap2.getContext()).setUrl(finalUrl).onSuccess(resp -> trackWinCallback(resp)).onError(err -> trackBidError(err)).build()).execute();
                }
            }
        }
    }

    /**
     * The win request callbacks only build log text; a failed win notice is not retried.
     */
    private void trackWinCallback(String resp) {
        String logMsg = this.getAlias() + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    private void trackBidError(VolleyError err) {
        String logMsg = this.getAlias() + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    @Override
    public void reportLoss() {
        // Loss notices are sent only when reasonCode is set and the loader is available, and each
        // URL is sent as-is without placeholder substitution.
        if (this.reasonCode != null) {
            if (!isAvailable()) {
                return;
            }
            List<String> lossUrls = JSON.parseArray(this.reasonCode, String.class);
            if (lossUrls != null) {
                for (String lossUrl : lossUrls) {
                    String logMsg = StringDecoder.decode("") + lossUrl;
                    ((JsonApiRequest) BidFactory.newRequest(AppBootstrap2.getContext()).setUrl(lossUrl).onSuccess(resp -> {
                        // Both outcomes of a loss notice are ignored apart from logging.
                        trackRequestError(resp);
                    }).onError(err -> trackRequestError2(err)).build()).execute();
                }
            }
        }
    }

    private void trackRequestError(String resp) {
        StringDecoder.decode("");
    }

    private void trackRequestError2(VolleyError err) {
        StringDecoder.decode("");
    }

    @Override
    public void preloadUrls() {
        // The superclass preload runs first; then each URL in bidToken is requested with one
        // placeholder replaced.
        super.preloadUrls();
        List<String> urls = JSON.parseArray(this.bidToken, String.class);
        if (urls != null) {
            for (String url : urls) {
                String finalUrl = url.replace(StringDecoder.decode(""), StringDecoder.decode(""));
                String logTag = this.getAlias() + StringDecoder.decode("");
                String logMsg = StringDecoder.decode("") + finalUrl;
                ((JsonApiRequest) BidFactory.newRequest(AppBootstrap2.getContext()).setUrl(finalUrl).onSuccess(resp -> trackSuccess(resp)).onError(err -> trackVolleyError(err)).build()).execute();
            }
        }
    }

    private void trackSuccess(String resp) {
        String logMsg = this.getAlias() + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    private void trackVolleyError(VolleyError err) {
        String logMsg = this.getAlias() + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    @Override
    public void prepareReport() {
        // Only builds log text with the loss price and token before delegating to the superclass.
        String string = StringDecoder.decode("") + lossPriceCents + StringDecoder.decode("") + bidToken + StringDecoder.decode("");
        super.prepareReport();
    }

    @Override
    public void collectAdInfo() {
        JSONObject meta = null;
        JSONObject ext = null;
        try {
            // A non-JSONObject ad info or a malformed nested JSON string throws here and lands in
            // the catch below.
            meta = (JSONObject) getAdInfo();
            if (meta != null && meta.has(StringDecoder.decode(""))) {
                // The nested extra data is stored as a JSON string inside the ad info and is
                // parsed into its own object, which then also gets two fields copied from the
                // outer object.
                ext = new JSONObject(meta.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                ext.put(StringDecoder.decode(""), meta.optString(StringDecoder.decode(""), null));
                ext.put(StringDecoder.decode(""), meta.optString(StringDecoder.decode(""), null));
            }
        } catch (Throwable th) {
            // Reading the extra data failed: record the raw ad object's class instead
            StringDecoder.decode("");
            if (getRawData() != null) {
                getStatisticsAdBean().setFormat(getRawData().getClass().getName());
            }
        } finally {
            // Because finally runs after the catch too, an object that parsed but failed while
            // copying a field still has its fields copied into the statistics bean.
            if (ext != null) {
                getStatisticsAdBean().setUrl(ext.optString(StringDecoder.decode(""), null));
                getStatisticsAdBean().setTitle(ext.optString(StringDecoder.decode(""), null));
                getStatisticsAdBean().setTag(ext.optString(StringDecoder.decode(""), null));
                getStatisticsAdBean().setSuffix(ext.optString(StringDecoder.decode(""), null));
                getStatisticsAdBean().setLabel(ext.optString(StringDecoder.decode(""), null));
            }
            // When ad info was read but no title was found, the prefix is used as the title.
            if (meta != null && TextUtils.isEmpty(getStatisticsAdBean().getTitle())) {
                getStatisticsAdBean().setTitle(getStatisticsAdBean().getPrefix());
            }
        }
        try {
            // Records the SDK plugin version; any failure here is ignored so it cannot affect the
            // collection above.
            getStatisticsAdBean().setOwner(TTAdSdk.getAdManager().getPluginVersion());
        } catch (Throwable th2) {
        }
    }

    /**
     * Copies two callback values into the statistics bean; a null map does nothing, and non-String
     * values are skipped.
     */
    public void handleCallbackParams(Map<String, Object> params) {
        if (params != null) {
            Object tagline = params.get(StringDecoder.decode(""));
            Object oldKey = params.get(StringDecoder.decode(""));
            if (tagline instanceof String) {
                getStatisticsAdBean().setTagline((String) tagline);
            }
            if (oldKey instanceof String) {
                getStatisticsAdBean().setOldKey((String) oldKey);
            }
        }
    }

    /**
     * Returns null here; when it is null, collectAdInfo skips recording the ad object's class
     * name.
     */
    public Object getRawData() {
        return null;
    }
}
