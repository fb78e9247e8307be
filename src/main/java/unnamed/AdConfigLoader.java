/*
 * Fetches ad-position configuration and sends JSON calls to signed endpoints, building on
 * BaseRequest. loadPositionConfig hands the work to a thread pool, where requestAdConfig builds a
 * protobuf AdConfigRequest from the position, cached position state and a persisted counter. It
 * posts that request and converts the protobuf reply into a PositionConfigBean for the caller's
 * listener. The three JSON methods post an encrypted JSON body with a fixed retry policy. Every
 * URL comes from buildSignedUrl, and requestAdConfig updates shared reporting state, so a
 * position's first request is flagged differently from later ones.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xiang.yun.component.beans.pb.AdConfigProto;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class AdConfigLoader extends BaseRequest {
    public static final String EMPTY = StringDecoder.decode("");

    public AdConfigLoader(Context context) {
        super(context);
    }

    /**
     * Builds and sends one config request on whichever thread calls it, which is a pool thread
     * when called from loadPositionConfig. Null strings from the position or caches become empty
     * strings before they reach the protobuf builder.
     */
    private void requestAdConfig(final AdPositionTarget adPosition, final Response.Listener listener, final Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();

        // The path depends on whether ads are enabled, and both branches go through
        // buildSignedUrl, so they share the same signing.
        String url = AdLaunchController.isAdEnabled() ? buildSignedUrl(StringDecoder.decode("")) : buildSignedUrl(StringDecoder.decode(""));

        AdConfigProto.AdConfigRequest.Builder builder = AdConfigProto.AdConfigRequest.newBuilder()
                .setPosition(StringUtil2.nullToEmpty(adPosition.getPositionId()))
                .setSessionId(StringUtil2.nullToEmpty(adPosition.getSessionId()))
                .setRealtimeBid(true)
                .setNetworkType(StringUtil2.nullToEmpty(NetworkKeys.getNetworkKey(AppBootstrap2.getContext())))
                .setOperationCount((int) PersistentState.getInstance().getSavedCount())
                .setReqMultiBidPosition(true)
                .setRealTimeBidType(adPosition.getRealTimeBidType());

        String preStgId;
        // For a blocked position the cached strategy id is sent as preStgId. For any other
        // position no preStgId is set on the request.
        if (AdPositionCache.isBlocked(adPosition.getPositionId())) {
            preStgId = AdPositionCache.getStgId(adPosition.getPositionId());
            builder.setPreStgId(StringUtil2.nullToEmpty(preStgId));
        } else {
            preStgId = StringDecoder.decode("") + adPosition.getPositionId();
            String suffixedId = StringDecoder.decode("") + adPosition.getPositionId() + StringDecoder.decode("");
        }

        AdVersionLoader.VersionInfo versionInfo = AdVersionLoader.loadVersionInfo(StringDecoder.decode(""));
        // Bid support is advertised only when version info exists and its code is at least 220.
        // For example, code 219 or a null result leaves the field unset.
        if (versionInfo != null && versionInfo.code >= 220) {
            builder.setBidSupport(true);
        }

        // Optional fields are set only when they are positive or non-null, so zero or null values
        // keep the protobuf defaults.
        if (adPosition.getStgType() > 0) {
            builder.setStgType(adPosition.getStgType());
        }
        if (adPosition.getCachePrice() != null) {
            builder.setCachePrice(adPosition.getCachePrice());
        }
        if (adPosition.getMaxBidEcpmMap() != null) {
            builder.putAllMaxBidEcpmMap(adPosition.getMaxBidEcpmMap());
        }
        if (adPosition.getPositionType() > 0) {
            // Sends 0 when the reporter already supports the type and 1 otherwise. The type is
            // recorded only after this check, so the check sees state left by earlier calls.
            builder.setFirstAdPositionType(AdPositionReporter.isSupportedType(adPosition.getPositionType()) ? 0 : 1);
            AdPositionReporter.recordPositionType(adPosition.getPositionType());
        }

        builder.setFirstSessionId(StringUtil2.nullToEmpty(AdPositionCache.getCachedValue()));
        // A value of 1 marks the first request for this position id. The id is then marked as
        // reported, so a second call with the same id sends 0. The check has to run before the
        // marking for this to work.
        int firstAdPosId = AdPositionReporter.isReported(adPosition.getPositionId()) ? 0 : 1;
        if (firstAdPosId != 0) {
            AdPositionReporter.markReported(adPosition.getPositionId());
        }
        builder.setFirstAdPosId(firstAdPosId);

        DefaultRetryPolicy policy = null;
        // The timeout defaults to 5000 ms unless the cached rules give a positive value; for
        // example, rules.timeout 3000 gives a 3000 ms timeout. Zero retries means a single
        // attempt, and when this branch is skipped the policy passed on stays null.
        if (AdConfigLoaderFactory.getInstance().shouldRetry(adPosition.getPositionId())) {
            AdConfig3 rules = AdPositionCache.getSourceCounts();
            int timeout = 5000;
            if (rules != null && rules.timeout > 0) {
                timeout = rules.timeout;
            }
            policy = new DefaultRetryPolicy(timeout, 0, 1.0f);
        }

        ((ProtobufRequest) ProtobufRequest.create(AppBootstrap2.getContext(), AdConfigProto.AdConfigResp.getDefaultInstance())
                .setCachedMessage(builder.build())
                .setUrl(url)
                .setMethod(Request.Method.POST)
                .setRetryPolicy(policy)
                .setListener(resp -> {
                    long t = System.currentTimeMillis();
                    if (listener != null) {
                        // The protobuf reply is converted to a PositionConfigBean before delivery,
                        // and with no listener the reply is dropped.
                        listener.onResponse(PositionConfigConverter.convert(resp));
                    }
                    long end = System.currentTimeMillis() - t;
                    if (end > 1736301432091L) {
                        System.out.println(end + "");
                    }
                    int dividend = 12;
                    int divisor = 10;
                    if (Math.floorDiv(dividend, divisor) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                })
                .setErrorListener(errorListener)
                .build())
                .execute();

        long end = System.currentTimeMillis() - start;
        if (end > 1736301432091L) {
            System.out.println(end + "");
        }
        boolean brandCheck = Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT;
        if (brandCheck) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Posts an empty JSON body with a 30000 ms timeout and up to 3 retries. With multiplier 1.0,
     * Volley doubles the timeout on each retry: 30 s, 60 s, 120 s, then 240 s.
     */
    public void sendJsonRequest(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        String url = AdLaunchController.isAdEnabled() ? buildSignedUrl(StringDecoder.decode("")) : buildSignedUrl(StringDecoder.decode(""));
        JSONObject params = new JSONObject();
        ((JsonApiRequest) EncryptedJsonRequest.create(AppBootstrap2.getContext())
                .setUrl(url)
                .setParams(params)
                .setListener(listener)
                .setErrorListener(errorListener)
                .setMethod(Request.Method.POST)
                .setRetryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                .build())
                .execute();
        long end = System.currentTimeMillis() - start;
        if (end > 1736301432091L) {
            System.out.println(end + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Works like sendJsonRequest, except the body carries the persisted saved count under a single
     * key.
     */
    public void sendJsonRequestWithParam(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = AdLaunchController.isAdEnabled() ? buildSignedUrl(StringDecoder.decode("")) : buildSignedUrl(StringDecoder.decode(""));
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), PersistentState.getInstance().getSavedCount());
            ((JsonApiRequest) EncryptedJsonRequest.create(AppBootstrap2.getContext())
                    .setUrl(url)
                    .setParams(params)
                    .setListener(listener)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .setRetryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                    .build())
                    .execute();
        } catch (Exception e) {
            // Any exception while filling the body or building the request reaches the error
            // listener as a VolleyError and is not thrown to the caller.
            errorListener.onErrorResponse(new VolleyError(e));
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1736301432091L) {
            System.out.println(endTime - startTime + "");
        }
        int uni = 12;
        int munich = 10;
        if (Math.floorDiv(uni, munich) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Sends the same request as sendJsonRequest, with an empty body and the same retry policy.
     */
    public void sendJsonRequestNoParam(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = AdLaunchController.isAdEnabled() ? buildSignedUrl(StringDecoder.decode("")) : buildSignedUrl(StringDecoder.decode(""));
        JSONObject params = new JSONObject();
        ((JsonApiRequest) EncryptedJsonRequest.create(AppBootstrap2.getContext())
                .setUrl(url)
                .setParams(params)
                .setListener(listener)
                .setErrorListener(errorListener)
                .setMethod(Request.Method.POST)
                .setRetryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                .build())
                .execute();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1736301432091L) {
            System.out.println(endTime - startTime + "");
        }
        boolean manchester = Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT;
        if (manchester) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Supplies the base address that buildSignedUrl signs together with each path.
     */
    @Override
    public String getBaseUrl() {
        long startTime = System.currentTimeMillis();
        String name = StringDecoder.decode("");
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1736301432091L) {
            System.out.println(endTime - startTime + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return name;
    }

    /**
     * Returns at once, because the request is built and sent on a pool thread. Listeners are
     * therefore called asynchronously, and the reporting state that requestAdConfig touches
     * changes off the caller's thread.
     */
    public void loadPositionConfig(final AdPositionTarget adPosition, final Response.Listener<PositionConfigBean> listener, final Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        ThreadPool.runOnPool(() -> requestAdConfig(adPosition, listener, errorListener));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1736301432091L) {
            System.out.println(endTime - startTime + "");
        }
        int uni = 12;
        int munich = 10;
        if (Math.floorDiv(uni, munich) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Signs the path using the current scene id and getBaseUrl. All four request methods get their
     * URL from here.
     */
    public String buildSignedUrl(String path) {
        long startTime = System.currentTimeMillis();
        String result = DeviceInfoUtils.buildSignString(DeviceInfoUtils.getSceneId(), getBaseUrl(), path);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1736301432091L) {
            System.out.println(endTime - startTime + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }
}
