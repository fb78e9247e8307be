/*
 * Loads a rewarded ad through the KsAdSDK server-side bidding flow. startBidRequest gets a bid
 * token from the SDK and sends it through BiddingClient2. On a filled bid, the first bid is
 * rewritten with its final price and the response is stored as JSON in bidResponse, which
 * createSceneBuilder then attaches to every later scene. Failures at any step go through postLoad,
 * which marks the loader failed and moves on to the next loader. After the auction, reportWin or
 * reportLoss fills price and source values into server-supplied templates and posts the result.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xiang.yun.component.beans.pb.KuaiShouS2SBiddingBean;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快手服务端竞价（bidding token）广告加载
 */
public abstract class BiddingRewardAd extends AdLoaderBase {

    /**
     * Set only after a successful bid. Until then it stays null, so scenes built earlier, such as
     * the one that produces the bid token, carry no bid response.
     */
    public String bidResponse; //快手bidresponse

    public BiddingRewardAd(Context context, AdConfig context2,
                           PositionConfigBean.PositionConfigItem sourceConfig,
                           AdListener callback,
                           AdContainer adParams, String advDspConf) {
        super(context, context2, sourceConfig, callback, adParams, advDspConf);
    }

    @Override
    public void collectAdInfo() {
        AdInfo adinfo;
        try {
            // A failed cast or lookup is caught and the method returns early, so collection never
            // breaks the load flow.
            adinfo = (AdInfo) getAdInfo();
            if (adinfo == null) return;
        } catch (Throwable e) {
            e.printStackTrace();
            StringDecoder.decode("");
            return;
        }
        if (adinfo.adBaseInfo == null) return;
        // When appName is empty, productName is used as the app name, and the corporation and
        // package names are left unset.
        if (!TextUtils.isEmpty(adinfo.adBaseInfo.appName)) {
            getStatisticsAdBean().setAppName(adinfo.adBaseInfo.appName);
            getStatisticsAdBean().setCorporationName(adinfo.adBaseInfo.corporationName);
            getStatisticsAdBean().setAppPackageName(adinfo.adBaseInfo.appPackageName);
        } else {
            getStatisticsAdBean().setAppName(adinfo.adBaseInfo.productName);
        }
        getStatisticsAdBean().setAdDescription(adinfo.adBaseInfo.adDescription);
    }

    // 获取快手的SCENE
    public KsScene.Builder createSceneBuilder() {
        // getAdId must be a numeric string, otherwise Long.parseLong throws NumberFormatException.
        KsScene.Builder scene = new KsScene.Builder(Long.parseLong(getAdId()));
        Map<String, String> rewardCallbackExtraData = new HashMap<String, String>();
        // The user id and session id are passed to the SDK as reward callback extra data under
        // fixed keys.
        rewardCallbackExtraData.put(StringDecoder.decode(""), UserProfile.getUserId());
        rewardCallbackExtraData.put(StringDecoder.decode(""), getStatisticsAdBean().getSessionId());
        scene.rewardCallbackExtraData(rewardCallbackExtraData);
        if (!TextUtils.isEmpty(bidResponse)) {
            scene.setBidResponse(bidResponse);
        }
        return scene;
    }


    /**
     * Runs the failure on TaskExecutor rather than on the caller's thread, which is often a
     * network callback.
     */
    public final void postLoad(String code, String message) {
        TaskExecutor.post( () ->{
            doLoadAd(code, message);
        });
    }

    private void doLoadAd(String code, String message) {
        // Once the request has finished, a late failure is ignored so it cannot overwrite the
        // result or start another loader.
        if (requestFinished) return;
        setStatus(STATUS_FAILED);
        reportError(code + StringDecoder.decode("") + message);
        loadNext();
    }

    @Override
    public int computeLossPrice() {
        // Math.random()*5 lies in [0,5), so the floor of 1 plus it is 1 to 5. That gives a drop of
        // 0.01 to 0.05, then the value is scaled by 100 and truncated to int. For example, ecpm
        // 3.0 with random 0.9 gives floor(5.5)=5, so about 2.95, or 295. A result below zero is
        // clamped to 0.
        return Math.max(0, BigDecimal.valueOf(getEcpm() - 0.01 *
            Math.floor(1  + (Math.random() * (6 - 1)))).
            multiply(BigDecimal.valueOf(100)).intValue()); // loss 减1-5分
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    // 请求广告，发起竞价
    @Override
    public void startBidRequest() {
        if (isAvailable()) {
            // The token comes from the SDK, which is built from a scene that does not yet hold a
            // bid response. A null or empty token ends the attempt with code 504.
            String token = getBidToken();
            if (TextUtils.isEmpty(token)) {
                postLoad(String.valueOf(504), StringDecoder.decode(""));
                return;
            }

            BidCallback2 callback = new BidCallback2() {

                @Override
                public void onSuccess(Object object) {
                    // The cast assumes BiddingClient2 delivers a KuaiShouS2SBiddingBean.Resp to
                    // this callback.
                    handleBidResponse((KuaiShouS2SBiddingBean.Resp) object);
                }

                @Override
                public void onFail(String message) {
                    postLoad(String.valueOf(510), message);
                }

                public void handleBidResponse(KuaiShouS2SBiddingBean.Resp resp) {
                    KuaiShouS2SBiddingBean.KsOriginResponse adRes = resp.getKsOriginResponse();
                    String resultCode = String.valueOf(adRes.getResult());
                    String message = adRes.getErrorMsg();
                    List<KuaiShouS2SBiddingBean.AdBids> adBidsList = adRes.getAdBidsList();
                    // A fill needs result 1 and at least one bid. Only the first bid is used.
                    boolean hasFill = adRes.getResult() == 1 && !adBidsList.isEmpty();
                    if (hasFill) {
                        KuaiShouS2SBiddingBean.AdBids firstAdBid = adBidsList.get(0);
                        boolean priceOk = !TextUtils.isEmpty(String.valueOf(firstAdBid.getBidEcpm()));
                        if (priceOk) {
                            String winNotice = firstAdBid.getWinNoticeUrl();
                            long bidEcpm = firstAdBid.getEcpm();
                            if (!TextUtils.isEmpty(winNotice)) {
                                // Fills a decoded macro in the win notice URL with the bid's ecpm
                                // before the URL is stored.
                                winNotice = winNotice.replace(StringDecoder.decode(""), String.valueOf(bidEcpm));
                            }
                            try {
                                // The bid is rebuilt with bidEcpm set to its ecpm and the updated
                                // win URL, then put back at index 0. The response is then printed
                                // as JSON for the SDK to load from.
                                KuaiShouS2SBiddingBean.AdBids chosenAdBid = firstAdBid.toBuilder().setBidEcpm(bidEcpm).setWinNoticeUrl(winNotice).build();
                                adRes = adRes.toBuilder().setAdBids(0, chosenAdBid).build();
                                bidResponse = new JsonFormat().printToString(adRes);
                                // The ecpm is divided by 100 to get the price, so an ecpm of 250
                                // becomes 2.5.
                                Double price = firstAdBid.getEcpm() / 100.0;
                                initAdInfo(bidResponse, price, winNotice, firstAdBid.getLossNoticeUrl());
                                return;
                            } catch (Exception e) {
                                // Any exception while rebuilding or serializing turns into failure
                                // code 512.
                                resultCode = String.valueOf(512);
                                message = StringDecoder.decode("");
                            }
                        }
                    }
                    // On no fill, the SDK's own result code and error message are reported, with
                    // defaults filled in when they are empty.
                    if (TextUtils.isEmpty(resultCode)) resultCode = String.valueOf(512);
                    if (TextUtils.isEmpty(message)) message = StringDecoder.decode("");
                    postLoad(resultCode, message);
                }
            };
            // getRequestId is passed for both request id arguments.
            BiddingClient2.getInstance().requestBiddingAuto(token, getAdId(), getRequestId(), getRequestId(), callback);
        } else {
            reportShow();
        }
    }

    @Override
    public void reportWin() {
        if (bidToken != null) {
            // With no winner loader, an empty source type is used.
            String adSourceId = winnerLoader == null ? "" : winnerLoader.getAdSource().getSourceType();
            int adsourceId = getSourceTypeCode(adSourceId);
            // The third-party bid value is mapped from the source type only when the type code is
            // 2. Otherwise it is a fixed decoded value.
            String thirdBidId = adsourceId == 2 ? mapSourceType(adSourceId) : StringDecoder.decode("");
            // bidToken is a template. Three decoded macros are replaced in order by the win price
            // in cents, the source type code and the third-party bid value.
            String winToken = bidToken.replace(StringDecoder.decode(""), String.valueOf(this.priceCents))
                    .replace(StringDecoder.decode(""), String.valueOf(adsourceId))
                    .replace(StringDecoder.decode(""), thirdBidId);
            String message = getAlias() + StringDecoder.decode("");
            String tokenMessage = StringDecoder.decode("") + bidToken;
            String paramsTitle = getAlias() + StringDecoder.decode("");
            String paramsMessage = StringDecoder.decode("") + priceCents + StringDecoder.decode("") + adsourceId + StringDecoder.decode("") + thirdBidId;
            String resultTitle = getAlias() + StringDecoder.decode("");
            String resultMessage = StringDecoder.decode("") + winToken;
            // The filled token is posted as the request body. Both the success and error handlers
            // only build log strings.
            JsonApiRequest apiRequest = (JsonApiRequest) BidFactory.createJsonRequest(BiddingClient2.getInstance().buildUrl(StringDecoder.decode("")))
                    .setBody(winToken)
                    .setSuccessListener(value -> logTrackedString(value))
                    .setErrorListener(e -> handleRequestFailure(e))
                    .build();
            apiRequest.execute();
        }
    }

    private void logTrackedString(String response) {
        String message = getAlias() + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    private void handleRequestFailure(VolleyError e) {
        String message = getAlias() + StringDecoder.decode("");
        StringDecoder.decode("");
    }


    @Override
    public void reportLoss() {
        // Nothing is sent unless a reason code template was received.
        if (reasonCode != null) {
            double normalPrice = getEcpm();
            // Replaces one macro with this loader's ecpm and another with lossPriceCents before
            // posting the token.
            String lossToken = reasonCode.replace(StringDecoder.decode(""), String.valueOf(normalPrice))
                    .replace(StringDecoder.decode(""), String.valueOf(this.lossPriceCents));
            String message = getAlias() + StringDecoder.decode("");
            String detailMessage = StringDecoder.decode("") + normalPrice + StringDecoder.decode("") + this.lossPriceCents + lossToken;
            JsonApiRequest apiRequest = (JsonApiRequest) BidFactory.createJsonRequest(BiddingClient2.getInstance().buildUrl(StringDecoder.decode("")))
                    .setBody(lossToken)
                    .setSuccessListener(value -> trackString(value))
                    .setErrorListener(e -> handleRequestError(e))
                    .build();
            apiRequest.execute();

        }
    }


    private void handleRequestError(final VolleyError e) {
        String message = getAlias() + StringDecoder.decode("");
        String errorMessage = StringDecoder.decode("");
    }

    private void trackString(String response) {
        String message = getAlias() + StringDecoder.decode("");
        String detailMessage = StringDecoder.decode("");
    }

    public final String getBidToken() {
        // Returns null when the SDK's load manager is not available, which startBidRequest treats
        // as a missing token.
        if(KsAdSDK.getLoadManager() == null) return null;
        return KsAdSDK.getLoadManager().getBidRequestToken(createSceneBuilder().build());
    }


    public final String mapSourceType(String sourceType) {
        // Three known source types map to their own values. Any other input, including null, gets
        // the default.
        if (StringDecoder.decode("").equals(sourceType)) {
            return StringDecoder.decode("");
        } else if (StringDecoder.decode("").equals(sourceType)) {
            return StringDecoder.decode("");
        } else if (StringDecoder.decode("").equals(sourceType)) {
            return StringDecoder.decode("");
        } else return StringDecoder.decode("");
    }

    public final int getSourceTypeCode(String sourceType) {
        // Only one decoded source type gives code 1. Every other value, including null or empty,
        // gives 2.
        if (StringDecoder.decode("").equals(sourceType)) {
            return 1;
        } else return 2;
    }


    public void handleExtraData(Map<String, Object> extraData) {
        // A null map or a missing entry leaves the statistics extra data unchanged. Otherwise the
        // entry's toString is stored.
        if (extraData != null) {
            Object reqToken = extraData.get(StringDecoder.decode(""));
            if (reqToken != null)
                getStatisticsAdBean().setExtraData(reqToken.toString());

        }
    }


    public void runWhenSdkReady (Runnable task) {
        // Without a load manager, the loader is marked failed and an error is reported instead of
        // running the task. Unlike postLoad, this path does not call loadNext.
        if (KsAdSDK.getLoadManager() == null) {
            setStatus(STATUS_FAILED);
            reportError(StringDecoder.decode(""));
        } else {
            // The task runs at once on the calling thread.
            task.run ();
        }
    }
}
