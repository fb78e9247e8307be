/*
 * Builds JSON events for ad-network stats and hands each one to EventSender through send. One
 * instance is kept for the whole application by double-checked locking. The build methods fill a
 * JSONObject field by field through put, which logs a field that JSONObject rejects and leaves it
 * out rather than failing the event. trackAdRequest and logAdRequest build the same event through
 * request and send it the same way.
 */
package unnamed;

import android.content.Context;

import com.xiang.yun.common.base.common.ad.XYAdRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Puts the ad-network stats (custom events, ad requests, status) into the stats database. */
public class StatsClient {
    /**
     * volatile so that a thread that sees a non-null instance also sees its constructed fields;
     * the double-checked locking in getInstance relies on this.
     */
    private static volatile StatsClient instance;
    private final Context context;

    private StatsClient(Context context) {
        this.context = context;
    }

    public static StatsClient getInstance(Context context) {
        if (instance == null) {
            synchronized (StatsClient.class) {
                if (instance == null) {
                    // The application context is kept so the singleton does not hold the caller's
                    // activity alive; once the instance exists, the contexts of later calls are
                    // ignored.
                    instance = new StatsClient(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void trackCustomEvent(String adnName, String adId, String adNetworkPlatformId, int adNetworkRitType,
                                 Map<String, Object> customInfo) {
        // Starts from a copy of customInfo's entries, or an empty object when it is null, so each
        // fixed field written next replaces any custom entry under the same key.
        JSONObject event = info(customInfo);
        put(event, StringDecoder.decode(""), adnName);
        put(event, StringDecoder.decode(""), adId);
        put(event, StringDecoder.decode(""), adNetworkPlatformId);
        put(event, StringDecoder.decode(""), adNetworkRitType);
        send(event);
    }

    public void trackAdRequest(XYAdRequest adSlot, String adNetworkPlatformId, String adNetworkRitId, int adCount,
                               Map<String, Object> customInfo, Map<String, Object> xyCustomInfo) {
        send(request(adSlot, adNetworkPlatformId, adNetworkRitId, adCount, customInfo, xyCustomInfo));
    }

    public void logAdRequest(XYAdRequest adSlot, String adNetworkPlatformId, String adNetworkRitId, int adCount,
                             Map<String, Object> customInfo, Map<String, Object> xyCustomInfo) {
        send(request(adSlot, adNetworkPlatformId, adNetworkRitId, adCount, customInfo, xyCustomInfo));
    }

    public void reportStatus(int statusCode, String message, String groupName, String adKey, String businessId) {
        JSONObject event = new JSONObject();
        // Unlike the other events, a status event starts empty and carries no custom info.
        put(event, StringDecoder.decode(""), statusCode);
        put(event, StringDecoder.decode(""), message);
        put(event, StringDecoder.decode(""), groupName);
        put(event, StringDecoder.decode(""), adKey);
        put(event, StringDecoder.decode(""), businessId);
        send(event);
    }

    private JSONObject request(XYAdRequest adSlot, String adNetworkPlatformId, String adNetworkRitId, int adCount,
                               Map<String, Object> customInfo, Map<String, Object> xyCustomInfo) {
        JSONObject event = info(customInfo);
        // A null slot leaves the position field out instead of failing the event.
        if (adSlot != null) {
            put(event, StringDecoder.decode(""), adSlot.getAdPosId());
        }
        put(event, StringDecoder.decode(""), adNetworkPlatformId);
        put(event, StringDecoder.decode(""), adNetworkRitId);
        put(event, StringDecoder.decode(""), adCount);
        // xyCustomInfo is nested as a single object under its own key, while customInfo's entries
        // sit at the top level of the event.
        if (xyCustomInfo != null) {
            put(event, StringDecoder.decode(""), new JSONObject(xyCustomInfo));
        }
        return event;
    }

    private static JSONObject info(Map<String, Object> customInfo) {
        return customInfo != null ? new JSONObject(customInfo) : new JSONObject();
    }

    /**
     * If JSONObject rejects the value, its stack trace is printed and only that field is missing;
     * the rest of the event is still sent.
     */
    private static void put(JSONObject event, String key, Object value) {
        try {
            event.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void send(JSONObject event) {
        // Each event goes to the shared EventSender of the kept application context.
        EventSender.getInstance(context).send(StringDecoder.decode(""), event);
    }
}
