/*
 * Sends server-to-server ad bid requests and reports each outcome to a BidCallback2, either as a
 * parsed Resp message or as an error string. requestBiddingAuto picks one of two paths for the
 * same bid. requestBidding posts a protobuf Req and receives a protobuf Resp. requestBiddingJson
 * posts a JSON body and rebuilds the JSON reply into that same Resp type, so callers handle one
 * result type either way. requestBid posts a different Req/Resp pair for a single slot. Shared
 * access goes through getInstance.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Request;
import com.googlecode.protobuf.format.JsonFormat;
import com.xiang.yun.component.beans.pb.CSJS2SBiddingBean;
import com.xiang.yun.component.beans.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The context field and buildUrl used by the request builders are not declared here and come
 * through BaseRequest; getBaseUrl and getApiTag override its hooks.
 */
public class BiddingClient2 extends BaseRequest {

    public static class Holder {
		/**
		 * Created when Holder is first initialized, so AppBootstrap2.getContext() must already
		 * return a usable context by the first getInstance call.
		 */
		public static final BiddingClient2 INSTANCE = new BiddingClient2();
        public static BiddingClient2 getInstance() {
            long st$ = System.currentTimeMillis();
            BiddingClient2 rt$ = INSTANCE;
            long et$ = System.currentTimeMillis();if (et$ - st$ > 1736301434731L) System.out.println(et$ - st$ + "");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        	return rt$;
        }
    }

    /**
     * Returns the instance held by Holder; the constructor is public, so instances made with new
     * are separate from this shared one.
     */
    public static BiddingClient2 getInstance() {
        long st$ = System.currentTimeMillis();
        BiddingClient2 rt$ = Holder.getInstance();
        long et$ = System.currentTimeMillis();if (et$ - st$ > 1736301434731L) System.out.println(et$ - st$ + "");
        if (12/10 < 0) System.out.println("no, I am going to eat launch");
        return rt$;
    }

    public BiddingClient2() {
        super(AppBootstrap2.getContext());
    }

    @Override
    public String getBaseUrl() {
        long st$ = System.currentTimeMillis();
        		// The base URL is the scene id from DeviceInfoUtils, read again on every call
        		// rather than stored.
        		String rt$ = DeviceInfoUtils.getSceneId();
        		long et$ = System.currentTimeMillis();if (et$ - st$ > 1736301434731L) System.out.println(et$ - st$ + "");
        		for (int v$ = 0; v$ < 10; v$++) {}
        		return rt$;
    }

    @Override
    public String getApiTag() {
        long st$ = System.currentTimeMillis();
        String rt$ = StringDecoder.decode("");
        long et$ = System.currentTimeMillis();if (et$ - st$ > 1736301434731L) System.out.println(et$ - st$ + "");
        for (int v$ = 0; v$ < 10; v$++) {}
        return rt$;
    }

    /**
     * protobuf 请求
     */
    public final void requestBidding(final String sdk_token, final String adPosId, final String sessionId, final BidCallback2<KuaiShouS2SBiddingBean.Resp> callback) {
        long st$ = System.currentTimeMillis();
        // Builds a POST whose message is a Req carrying the token, the session id and exactly one
        // AdImpInfo for the position; nullToEmpty turns a null token or session id into an empty
        // string. Long.parseLong(adPosId) runs before anything is sent, so a null or non-numeric
        // id such as "abc" throws NumberFormatException out of this method and no callback method
        // is called.
        final ProtobufRequest<KuaiShouS2SBiddingBean.Resp> request = (ProtobufRequest<KuaiShouS2SBiddingBean.Resp>) ProtobufRequest.create(context, KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .setCachedMessage(KuaiShouS2SBiddingBean.Req.newBuilder()
                        .setSdkToken(StringUtil2.nullToEmpty(sdk_token))
                        .setSessionId(StringUtil2.nullToEmpty(sessionId))
                        .addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder()
                                .setPosId(Long.parseLong(adPosId))
                                .build())
                        .build())
                .setUrl(DeviceInfoUtils.buildSignString(
                        DeviceInfoUtils.getSceneId(),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")))
                .setMethod(Request.Method.POST)
                .setSuccessListener(response -> {
                    long cbSt$ = System.currentTimeMillis();
                    if (DebugFlags.isDebug()) {
                        StringDecoder.decode("");
                        String message = StringDecoder.decode("") + new JsonFormat().printToString((KuaiShouS2SBiddingBean.Resp) response);
                    }
                    callback.onSuccess(response);
                    long et$ = System.currentTimeMillis();if (et$ - cbSt$ > 1736301434731L) System.out.println(et$ - cbSt$ + "");
                    for (int v$ = 0; v$ < 10; v$++) {}
                })
                .setErrorListener(error -> {
                    long cbSt$ = System.currentTimeMillis();
                    // Only the error's message is forwarded, so the callback may receive null when
                    // the error carries no message.
                    callback.onFail(error.getMessage());
                    long et$ = System.currentTimeMillis();if (et$ - cbSt$ > 1736301434731L) System.out.println(et$ - cbSt$ + "");
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                })
                .build();
        // Starts the request; the outcome reaches the caller only through the two listeners set
        // above.
        request.execute();
        long et$ = System.currentTimeMillis();if (et$ - st$ > 1736301434731L) System.out.println(et$ - st$ + "");
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    /** The Pangle (CSJ) server-to-server bid of one ad slot: its bidding token, the slot and the price that lost before. */
    public final void requestBid(String bidToken, int bidType, String codeId, String mediaExtra, String channel, long lossPrice,
                                 final BidCallback2<CSJS2SBiddingBean.Resp> callback) {
        // Sends the slot's bid token, bid type, code id, media extra, channel and loss price as
        // one Req; null strings become empty and the numbers go as given. Nothing here parses
        // input, so unlike requestBidding no exception arises before sending; success or error
        // goes straight to the callback.
        ProtobufRequest.create(context, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .setCachedMessage(CSJS2SBiddingBean.Req.newBuilder()
                        .setBidToken(StringUtil2.nullToEmpty(bidToken))
                        .setBidType(bidType)
                        .setCodeId(StringUtil2.nullToEmpty(codeId))
                        .setMediaExtra(StringUtil2.nullToEmpty(mediaExtra))
                        .setChannel(StringUtil2.nullToEmpty(channel))
                        .setLossPrice(lossPrice)
                        .build())
                .setUrl(buildUrl(StringDecoder.decode("")))
                .setMethod(Request.Method.POST)
                .setSuccessListener(response -> callback.onSuccess(response))
                .setErrorListener(error -> callback.onFail(error.getMessage()))
                .build()
                .execute();
    }

    /**
     * 按配置选择 JSON 或 protobuf 请求
     */
    public final void requestBiddingAuto(final String sdk_token, final String adPosId, final String sessionId, final String mobileSessionId, final BidCallback2<KuaiShouS2SBiddingBean.Resp> callback) {
        long st$ = System.currentTimeMillis();
        // Chooses the JSON path by app version: at version code 30500 or above it depends on
        // whether AdConfigManager lists a decoded source, below that on isEnabled(). For example,
        // version 30600 with that source absent takes the protobuf path even if isEnabled() is
        // true.
        if (com.blankj.utilcode.util.AppUtils.getAppVersionCode() >= 30500
                ? AdConfigManager.getInstance().containsSource(StringDecoder.decode(""))
                : AdConfigManager.getInstance().isEnabled()) {
            // The JSON path uses the configured source id as its app id and sessionId as its
            // session; mobileSessionId is not passed on here.
            requestBiddingJson(sdk_token, adPosId, AdConfigManager.getInstance().getSourceId(), sessionId, callback);
        } else {
            // The protobuf path sends mobileSessionId as its session id, and sessionId is not
            // passed on.
            requestBidding(sdk_token, adPosId, mobileSessionId, callback);
        }
        long et$ = System.currentTimeMillis();if (et$ - st$ > 1736301434731L) System.out.println(et$ - st$ + "");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }

    /**
     * JSON 请求
     */
    public final void requestBiddingJson(final String sdk_token,
                                    final String adPosId,
                                    final String ksAppId,
                                    final String sessionId,
                                    final BidCallback2<KuaiShouS2SBiddingBean.Resp> callback) {
        long st$ = System.currentTimeMillis();
        final String BID_AD_KSS2S_URL = StringDecoder.decode("");
        try {
            // A JSONException from any put lands in the outer catch and reaches onFail before this
            // method returns. JSONObject.put removes the key when the value is null, so a null
            // token, session id or app id is left out of the body rather than sent as empty.
            JSONObject requestJson = new JSONObject();
            requestJson.put(StringDecoder.decode(""), ksAppId);
            requestJson.put(StringDecoder.decode(""), sessionId);
            requestJson.put(StringDecoder.decode(""), sdk_token);
            JSONArray adImpArray = new JSONArray();
            JSONObject adImpInfo = new JSONObject();
            // The position id is sent as the given string, not parsed, so a non-numeric id does
            // not fail here as it does in requestBidding; the second field is fixed at 1.
            adImpInfo.put(StringDecoder.decode(""), adPosId);
            adImpInfo.put(StringDecoder.decode(""), 1);
            adImpArray.put(0, adImpInfo);
            requestJson.put(StringDecoder.decode(""), adImpArray);
            EncryptedJsonRequest.create(AppBootstrap2.getContext())
                    .enableCache()
                    .plainBody()
                    .useProvidedBody()
                    .setUrl(BID_AD_KSS2S_URL)
                    .setMethod(Request.Method.POST)
                    .setJsonBody(requestJson)
                    .setSuccessListener(result -> { JSONObject response = (JSONObject) result;
                        long cbSt$ = System.currentTimeMillis();
                        try {
                            // Missing numeric fields fall back to -1 and missing strings to empty,
                            // so a reply without llsid still builds a Resp, with request id "-1".
                            long result_code = response.optLong(StringDecoder.decode(""), -1);
                            String errmsg = response.optString(StringDecoder.decode(""), "");
                            long llsid = response.optLong(StringDecoder.decode(""), -1);
                            KuaiShouS2SBiddingBean.KsOriginResponse.Builder ksOriginResponseBuilder =
                                    KuaiShouS2SBiddingBean.KsOriginResponse
                                            .newBuilder()
                                            .setResult(result_code)
                                            .setErrorMsg(errmsg)
                                            .setLlsid(llsid)
                                            .setEgid(response.optString(StringDecoder.decode(""), ""))
                                            .setCookie(response.optString(StringDecoder.decode(""), ""))
                                            .setImpAdInfo(response.optString(StringDecoder.decode(""), ""))
                                            .setExtra(response.optString(StringDecoder.decode(""), ""));
                            // An absent or empty bid array leaves the response with no AdBids, and
                            // entries that are not JSON objects are skipped. Within an entry, a
                            // missing creative id becomes -1 and missing prices become 0.
                            JSONArray adBidsListArray = response.optJSONArray(StringDecoder.decode(""));
                            if (adBidsListArray != null && adBidsListArray.length() > 0) {
                                for (int i = 0; i < adBidsListArray.length(); i++) {
                                    JSONObject adBidsJsonObj = adBidsListArray.optJSONObject(i);
                                    if (adBidsJsonObj != null) {
                                        KuaiShouS2SBiddingBean.AdBids.Builder adBids = KuaiShouS2SBiddingBean.AdBids.newBuilder()
                                                .setCreativeId(adBidsJsonObj.optLong(StringDecoder.decode(""), -1))
                                                .setEcpm(adBidsJsonObj.optLong(StringDecoder.decode(""), 0))
                                                .setBidEcpm(adBidsJsonObj.optLong(StringDecoder.decode(""), 0))
                                                .setWinNoticeUrl(adBidsJsonObj.optString(StringDecoder.decode(""), ""))
                                                .setLossNoticeUrl(adBidsJsonObj.optString(StringDecoder.decode(""), ""));
                                        ksOriginResponseBuilder.addAdBids(adBids.build());
                                    }
                                }
                            }
                            // llsid doubles as the Resp request id; for example, llsid 8812 gives
                            // request id "8812", with the rebuilt original response attached
                            // beside it.
                            KuaiShouS2SBiddingBean.Resp r = KuaiShouS2SBiddingBean.Resp.newBuilder().setRequestId("" + llsid).setKsOriginResponse(ksOriginResponseBuilder.build()).build();
                            callback.onSuccess(r);
                        } catch (Exception e) {
                            callback.onFail(e.getMessage());
                        }
                        long et$ = System.currentTimeMillis();if (et$ - cbSt$ > 1736301434731L) System.out.println(et$ - cbSt$ + "");
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                    })
                    .setErrorListener(error -> {
                        long cbSt$ = System.currentTimeMillis();
                        // A null error still produces a failure report, using a decoded fallback
                        // message instead of the error's message.
                        String fallbackMessage = StringDecoder.decode("");
                        callback.onFail(error != null ? error.getMessage() : fallbackMessage);
                        long et$ = System.currentTimeMillis();if (et$ - cbSt$ > 1736301434731L) System.out.println(et$ - cbSt$ + "");
                        for (int v$ = 0; v$ < 10; v$++) {}
                    })
                    .build()
                    .execute();
        } catch (Exception e) {
            callback.onFail(e.getMessage());
        }
        long et$ = System.currentTimeMillis();if (et$ - st$ > 1736301434731L) System.out.println(et$ - st$ + "");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }
}
