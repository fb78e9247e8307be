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
    public String bidAdm;
    public AdSlot.Builder slotBuilder;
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
    public boolean isValidAdSource() {
        return true;
    }

    public static void reportBidResult(PangleBiddingAd pangleBiddingAd, String adm, Double price, String wins, String losses) {
        pangleBiddingAd.initAdInfo(adm, price, wins, losses);
    }

    public final void loadAsync(String adm, String wins) {
        TaskExecutor.submit(() -> {
            loadAdInternal(adm, wins);
        }, false);
    }

    private void loadAdInternal(String adm, String wins) {
        if (loaded) {
            return;
        }
        markLoading();
        this.cacheToken(adm + AdLogger.decode("") + wins);
        reportWin();
    }

    @Override
    public void startBidRequest() {
        if (isAvailable()) {
            String requestId = getRequestId();
            if (TextUtils.isEmpty(requestId)) {
                loadAsync(String.valueOf(504), AdLogger.decode(""));
                return;
            }
            long lossPriceCents = 0L;
            if (getBidInfo() != null) {
                Double price = getBidInfo().getPrice();
                if (price != null && price > 0.0) {
                    lossPriceCents = BigDecimal.valueOf(price.doubleValue()).multiply(BigDecimal.valueOf(100.0)).intValue();
                }
            }
            BiddingClient.getInstance().requestBid(requestId, bidType, codeId, extraParams, getChannel(), lossPriceCents, new BidCallback2() {

                @Override
                public void onSuccess(Object data) {
                    CSJS2SBiddingBean.Resp response = (CSJS2SBiddingBean.Resp) data;
                    ThreadPool.runOnPool(() -> {
                        String statusCode = String.valueOf(response.getStatusCode());
                        if (TextUtils.isEmpty(statusCode)) {
                            statusCode = String.valueOf(512);
                        }
                        bidAdm = response.getAdm();
                        if (AdLogger.decode("").equals(statusCode) && !TextUtils.isEmpty(bidAdm)) {
                            try {
                                Double price = Double.parseDouble(String.valueOf(response.getPrice()));
                                ProtocolStringList winList = response.getWinNoticeUrlList_2();
                                ProtocolStringList lossList = response.getLossNoticeUrlList_2();
                                String wins = JSON.toJSONString(winList);
                                String losses = JSON.toJSONString(lossList);
                                TaskExecutor.execute(() -> {
                                    bidAdm = response.getAdm();
                                    reportBidResult(PangleBiddingAd.this, bidAdm, price, wins, losses);
                                });
                                return;
                            } catch (Exception e) {
                                statusCode = String.valueOf(512);
                            }
                        }
                        String desc = response.getDesc();
                        String finalStatusCode = statusCode;
                        TaskExecutor.execute(() -> reportStatus(PangleBiddingAd.this, finalStatusCode,
                                TextUtils.isEmpty(desc) ? AdLogger.decode("") : desc));
                    });
                }

                @Override
                public void onFail(String msg) {
                    if (TextUtils.isEmpty(msg)) {
                        msg = AdLogger.decode("");
                    }
                    reportStatus(PangleBiddingAd.this, String.valueOf(510), msg);
                }
            });
            return;
        }
        this.reportShow();
    }

    public static void reportStatus(PangleBiddingAd pangleBiddingAd, String errorCode, String errorMsg) {
        pangleBiddingAd.loadAsync(errorCode, errorMsg);
    }

    public AdSlot buildAdSlot() {
        if (this.slotBuilder == null) {
            int width = ScreenUtils.getAppScreenWidth();
            int height = ScreenUtils.getAppScreenHeight();
            this.slotBuilder = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setAdCount(1).setImageAcceptedSize(width, height).setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height)).setUserID(getUserId()).setMediaExtra(buildMediaExtra()).setOrientation(1);
            setupPrimeRit(this.slotBuilder);
            if (this.renderControl) {
                this.slotBuilder.supportRenderControl();
            }
            // Splash ads are sized to their container once it has been laid out
            if (getAdSourceType() == AdSourceType.SPLASH && this.activityHolder != null) {
                ViewGroup container = this.activityHolder.getContainerView();
                if (container != null) {
                    int containerWidth = container.getWidth();
                    int containerHeight = container.getHeight();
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
        if (!TextUtils.isEmpty(this.bidAdm)) {
            this.slotBuilder.withBid(this.bidAdm);
            this.slotBuilder.setMediaExtra(buildMediaExtra());
        }
        return this.slotBuilder.build();
    }

    public TTAdNative createAdNative2() {
        return TTAdSdk.getAdManager().createAdNative(this.appContext);
    }

    public void setupPrimeRit(AdSlot.Builder builder) {
        String message;
        if (AdConfigManager.getInstance().isCached()) {
            message = AdLogger.decode("") + codeId + AdLogger.decode("") + this.primeRit + AdLogger.decode("") + this.adLoadSeq;
            builder.setPrimeRit(this.primeRit).setAdloadSeq(this.adLoadSeq);
        } else {
            message = AdLogger.decode("") + codeId + AdLogger.decode("");
        }
    }

    public JSONObject convertToJson(Object adObject) throws Throwable {
        long start = System.currentTimeMillis();
        Object unpacked = UnpackerRegistry.unpack(AdLogger.decode(""), adObject);
        long end = System.currentTimeMillis();
        JSONObject result = unpacked != null ? (JSONObject) unpacked : null;
        String logMsg = AdLogger.decode("") + AdLogger.decode(unpacked != null ? "" : "") + AdLogger.decode("") + (end - start) + AdLogger.decode("");
        return result;
    }

    @Override
    public void reportWin() {
        if (this.bidToken != null) {
            if (!isAvailable()) {
                return;
            }
            String channelName = "";
            AdLoader adLoader = this.winnerLoader;
            if (adLoader != null) {
                String sourceType = adLoader.getConfig().getSourceType();
                int c = -1;
                switch (sourceType.hashCode()) {
                    case 70423:
                        if (sourceType.equals(AdLogger.decode(""))) {
                            c = 0;
                            break;
                        }
                        break;
                    case 72581929:
                        if (sourceType.equals(AdLogger.decode(""))) {
                            c = 1;
                            break;
                        }
                        break;
                    case 93498907:
                        if (sourceType.equals(AdLogger.decode(""))) {
                            c = 2;
                            break;
                        }
                        break;
                    case 1202078029:
                        if (sourceType.equals(AdLogger.decode(""))) {
                            c = 3;
                            break;
                        }
                        break;
                    case -660666483:
                        if (sourceType.equals(AdLogger.decode(""))) {
                            c = 4;
                            break;
                        }
                        break;
                    case -1818601297:
                        if (sourceType.equals(AdLogger.decode(""))) {
                            c = 5;
                            break;
                        }
                        break;
                }
                switch (c) {
                    case 0:
                        channelName = AdLogger.decode("");
                        break;
                    case 1:
                        channelName = AdLogger.decode("");
                        break;
                    case 2:
                        channelName = AdLogger.decode("");
                        break;
                    case 3:
                        channelName = AdLogger.decode("");
                        break;
                    case 4:
                        channelName = AdLogger.decode("");
                        break;
                    case 5:
                        channelName = AdLogger.decode("");
                        break;
                }
            }
            String channelName2 = channelName;
            List<String> winUrls = JSON.parseArray(this.bidToken, String.class);
            if (winUrls != null) {
                for (String url : winUrls) {
                    String finalUrl = url.replace(AdLogger.decode(""), AdLogger.decode("")).replace(AdLogger.decode(""), String.valueOf(this.priceCents)).replace(AdLogger.decode(""), channelName2);
                    String logTag = this.basePath + AdLogger.decode("");
                    String logMsg = AdLogger.decode("") + String.valueOf(this.priceCents) + AdLogger.decode("") + channelName2 + AdLogger.decode("") + finalUrl;
                    ((JsonApiRequest) BidFactory.newRequest(AppBootstrap2.getSourceId()).setUrl(finalUrl).onSuccess(resp -> trackWinCallback(resp)).onError(err -> trackBidError(err)).build()).execute();
                }
            }
        }
    }

    private void trackWinCallback(String resp) {
        String logMsg = this.basePath + AdLogger.decode("");
        AdLogger.decode("");
    }

    private void trackBidError(VolleyError err) {
        String logMsg = this.basePath + AdLogger.decode("");
        AdLogger.decode("");
    }

    @Override
    public void reportLoss() {
        if (this.reasonCode != null) {
            if (!isAvailable()) {
                return;
            }
            List<String> lossUrls = JSON.parseArray(this.reasonCode, String.class);
            if (lossUrls != null) {
                for (String lossUrl : lossUrls) {
                    String logMsg = AdLogger.decode("") + lossUrl;
                    ((JsonApiRequest) BidFactory.newRequest(AppBootstrap2.getSourceId()).setUrl(lossUrl).onSuccess(resp -> {
                        trackRequestError(resp);
                    }).onError(err -> trackRequestError2(err)).build()).execute();
                }
            }
        }
    }

    private void trackRequestError(String resp) {
        AdLogger.decode("");
    }

    private void trackRequestError2(VolleyError err) {
        AdLogger.decode("");
    }

    @Override
    public void preloadUrls() {
        super.preloadUrls();
        List<String> urls = JSON.parseArray(this.bidToken, String.class);
        if (urls != null) {
            for (String url : urls) {
                String finalUrl = url.replace(AdLogger.decode(""), AdLogger.decode(""));
                String logTag = this.basePath + AdLogger.decode("");
                String logMsg = AdLogger.decode("") + finalUrl;
                ((JsonApiRequest) BidFactory.newRequest(AppBootstrap2.getSourceId()).setUrl(finalUrl).onSuccess(resp -> trackSuccess(resp)).onError(err -> trackVolleyError(err)).build()).execute();
            }
        }
    }

    private void trackSuccess(String resp) {
        String logMsg = this.basePath + AdLogger.decode("");
        AdLogger.decode("");
    }

    private void trackVolleyError(VolleyError err) {
        String logMsg = this.basePath + AdLogger.decode("");
        AdLogger.decode("");
    }

    @Override
    public void prepareReport() {
        String string = AdLogger.decode("") + lossPriceCents() + AdLogger.decode("") + bidToken() + AdLogger.decode("");
        super.prepareReport();
    }

    @Override
    public void restoreCachedData() {
        JSONObject meta = null;
        JSONObject ext = null;
        try {
            meta = (JSONObject) getExtraData();
            if (meta != null && meta.has(AdLogger.decode(""))) {
                ext = new JSONObject(meta.optString(AdLogger.decode(""), AdLogger.decode("")));
                ext.put(AdLogger.decode(""), meta.optString(AdLogger.decode(""), null));
                ext.put(AdLogger.decode(""), meta.optString(AdLogger.decode(""), null));
            }
        } catch (Throwable th) {
            // Reading the extra data failed: record the raw ad object's class instead
            AdLogger.decode("");
            if (getRawData() != null) {
                adInfo.setFormat(getRawData().getClass().getName());
            }
        } finally {
            if (ext != null) {
                adInfo.setUrl(ext.optString(AdLogger.decode(""), null));
                adInfo.setTitle(ext.optString(AdLogger.decode(""), null));
                adInfo.setTag(ext.optString(AdLogger.decode(""), null));
                adInfo.setSuffix(ext.optString(AdLogger.decode(""), null));
                adInfo.setLabel(ext.optString(AdLogger.decode(""), null));
            }
            if (meta != null && TextUtils.isEmpty(adInfo.getSummary())) {
                adInfo.setTitle(adInfo.getPrefix());
            }
        }
        try {
            adInfo.setOwner(TTAdSdk.getAdManager().getPluginVersion());
        } catch (Throwable th2) {
        }
    }

    public void handleCallbackParams(Map<String, Object> params) {
        if (params != null) {
            Object tagline = params.get(AdLogger.decode(""));
            Object oldKey = params.get(AdLogger.decode(""));
            if (tagline instanceof String) {
                adInfo.setTagline((String) tagline);
            }
            if (oldKey instanceof String) {
                adInfo.setOldKey((String) oldKey);
            }
        }
    }

    public Object getRawData() {
        return null;
    }
}
