/*
 * Singleton that turns ad and device activity into JSON events and routes them onward. Most report
 * methods build a JSONObject and pass it to dispatch. When a flag on the scene ad service is set,
 * dispatch holds the event in the in-memory pendingEvents list instead of giving it to the
 * ReportDispatcher. flushPending(false) later replays that list through dispatch in order, clears
 * it and flushes the EventStore. Ad-operation events take a separate path: they are built with
 * EventFactory and added to ReportQueue, but only once the ad service reports its SDK as
 * initialised. Several track methods simply forward their arguments to StatsClient.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.common.base.services.IModuleSceneAdService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报表管理
 */
public class AdStatsReporter {

    /**
     * Set by setPendingKey and read by reportWithPendingKey, which attaches it to the next report
     * when it is non-empty and then clears it, so each key goes out at most once. Volatile, so a
     * write from one thread is seen by the thread that reports.
     */
    public static volatile String pendingKey;
    /**
     * Holds the application context rather than the caller's, so the long-lived singleton does not
     * keep an Activity alive.
     */
    public Context appContext;
    /**
     * Receives each event that dispatch sends at once rather than holding back.
     */
    public ReportDispatcher dispatcher;

    /**
     * Lazily created singleton, set on the first getInstance call.
     */
    public static AdStatsReporter instance;

    /**
     * A key set here and not yet sent is overwritten by the next call.
     */
    public static void setPendingKey(String key) {

        {
            long __cost = System.currentTimeMillis();
            pendingKey = key;
            long __cost_end = System.currentTimeMillis() - __cost;
            if (__cost_end > 1736301432509l) {
                System.out.println(__cost_end + "");
            }else {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
            return;
        }
    }

    /**
     * Events held back by dispatch while the service flag is on. The list is created on the first
     * queueEvent, so it stays null until then. It is a plain ArrayList with no locking, and only
     * flushPending replays and empties it.
     */
    public List<PendingEvent> pendingEvents;//事件缓存

    /**
     * Double-checked locking. The unsynchronized null test skips the lock once the instance
     * exists. The second test inside the lock stops two threads that both saw null from each
     * creating an instance. The context passed on later calls is ignored.
     */
    public static AdStatsReporter getInstance(Context context) {

        {
            long __cost = System.currentTimeMillis();
            if (instance == null) {

                synchronized (AdStatsReporter.class) {
                    if (instance == null) {
                        instance = new AdStatsReporter(context);
                    }
                }
            }
            AdStatsReporter __result = instance;
            long __cost_end = System.currentTimeMillis() - __cost;
            if (__cost_end > 1736301432508l) {
                System.out.println(__cost_end + "");
            } else {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
            return __result;
        }
    }

    /**
     * Builds one ReportDispatcher from the application context. A null context throws here.
     */
    public AdStatsReporter(Context context) {
        appContext = context.getApplicationContext();
        dispatcher = new ReportDispatcher(appContext);
    }

    /**
     * Name and payload saved by queueEvent, so that dispatch can run later with the same
     * arguments. As an inner class, each instance keeps a reference to its reporter.
     */
    public class PendingEvent {

        public String name;

        public JSONObject data;

        public PendingEvent(String name, JSONObject data) {
            this.name = name;
            this.data = data;
        }
    }

    /**
     * Reports the ad key, plus the pending key when one is set, through dispatch and also through
     * EventHub, passing the same JSONObject to both.
     */
    public void reportWithPendingKey(String adKey) {

        {
            long __cost = System.currentTimeMillis();
            try {
                JSONObject data = new JSONObject();
                data.put(StringDecoder.decode(""), adKey);
                // An empty or null pending key is skipped and left as it is. A real key is cleared
                // right after it is put, so it goes out with only this report.
                if (!TextUtils.isEmpty(pendingKey)) {
                    data.put(StringDecoder.decode(""), pendingKey);
                    pendingKey = null;
                }
                dispatch(StringDecoder.decode(""), data);
                // Sent to EventHub regardless of the hold-back flag that dispatch checks.
                EventHub.getInstance().send(appContext, StringDecoder.decode(""), data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            long __cost_end = System.currentTimeMillis() - __cost;
            if (__cost_end > 1736301432509l) {
                System.out.println(__cost_end + "");
            }else {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
            return;
        }
    }

    /**
     * 上报广告信息
     */
    public void reportAdInfo(String key, String adKey, String name) {

        {
            long __cost = System.currentTimeMillis();
            // An empty or null ad key ends the call without reporting anything.
            if (TextUtils.isEmpty(adKey)) {
                long __cost_end = System.currentTimeMillis() - __cost;
                if (__cost_end > 1736301432509l) {
                    System.out.println(__cost_end + "");
                }else {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
                return;
            }
            try {
                JSONObject data = new JSONObject();
                data.put(StringDecoder.decode(""), adKey);
                // Name and key are optional and are each added only when non-empty, so the payload
                // holds one to three fields.
                if (!TextUtils.isEmpty(name)) {
                    data.put(StringDecoder.decode(""), name);
                }
                if (!TextUtils.isEmpty(key)) {
                    data.put(StringDecoder.decode(""), key);
                }
                dispatch(StringDecoder.decode(""), data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            long __cost_end = System.currentTimeMillis() - __cost;
            if (__cost_end > 1736301432509l) {
                System.out.println(__cost_end + "");
            }else {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }
    }

    /**
     * 上报设备信息
     */
    public void reportDeviceInfo() {

        {
            long __cost = System.currentTimeMillis();
            // Device info does not go through dispatch. It is added to the EventStore, which
            // flushPending(false) flushes.
            EventStore.getInstance(appContext).add(DeviceInfo2.collect());
            long __cost_end = System.currentTimeMillis() - __cost;
            if (__cost_end > 1736301432509l) {
                System.out.println(__cost_end + "");
            }return;
        }
    }

    /**
     * Sends the device and user ids as one event, then removes the user id from KeyValueStore and
     * saves it again, in that order.
     */
    public void reportPair(String deviceId, String userId) {

        {
            long __cost = System.currentTimeMillis();
            JSONObject data = new JSONObject();
            try {
                data.put(StringDecoder.decode(""), deviceId);
                data.put(StringDecoder.decode(""), userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            dispatch(StringDecoder.decode(""), data);
            KeyValueStore.getInstance().removeKey(userId);
            KeyValueStore.getInstance().saveKey(userId);
            long __cost_end = System.currentTimeMillis() - __cost;
            if (__cost_end > 1736301432509l) {
                System.out.println(__cost_end + "");
            }else {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }
    }

    /**
     * 上报单个事件
     */
    public void reportSingle(String deviceId) {

        {
            long __cost = System.currentTimeMillis();
            try {
                JSONObject data = new JSONObject();
                data.put(StringDecoder.decode(""), deviceId);
                dispatch(StringDecoder.decode(""), data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            long __cost_end = System.currentTimeMillis() - __cost;
            if (__cost_end > 1736301432509l) {
                System.out.println(__cost_end + "");
            }else {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
            return;
        }
    }

    /**
     * Builds an ad-operation event carrying the ad network, shown flag, slot and SDK version, plus
     * pricing for clicks and shows, and adds it to ReportQueue without going through dispatch.
     */
    public void reportAdOperate(String adSlot, @NonNull String adId, @NonNull UROIAdEnum.Operate operate, @NonNull String adn,
            @Nullable Double price, @Nullable String extra) {

        {
            long __cost = System.currentTimeMillis();
            IModuleSceneAdService abilityService = ServiceManager.getService(IModuleSceneAdService.class);
            // Until the service reports its SDK as initialised, the event is dropped, not kept for
            // later.
            boolean hasInit = abilityService.hasCsjUroiSdkInit();
            if (!hasInit) {
                long __cost_end = System.currentTimeMillis() - __cost;
                if (__cost_end > 1736301432509l) {
                    System.out.println(__cost_end + "");
                }for (int i = 0;i < 10;i++) {

                }
                return;
            }

            EventFactory.EventBuilder event = new EventFactory.EventBuilder()
                    .setAdId(adId)
                    .setOperate(operate)
                    .setAdNetwork(toAdNetwork(adn))
                    .setShown(operate == UROIAdEnum.Operate.ad_show ? true : false)
                    .setAdSlot(adSlot)
                    .setSdkVersion(String.valueOf(abilityService.getSDKVersionCode()));

            if1:{
                // Extra is passed through NumberConverter.decode only when non-empty.
                if (!TextUtils.isEmpty(extra)) {
                    event.setExtra(NumberConverter.decode(extra));
                }
            }

            // This labelled block acts as an if. ad_click and ad_show fall through to the
            // union-type step, and any other operate breaks out of do1 and skips it. For example,
            // ad_show reaches the price check, while any other value goes straight to ReportQueue
            // without a union type.
            do1:{
                do {
                    if (operate != UROIAdEnum.Operate.ad_click) {
                        if (operate == UROIAdEnum.Operate.ad_show) {
                            break;
                        }else {
                            break do1;
                        }
                    }
                } while(false);

                if2:{
                    // A null or zero price counts as unknown. For example, 1.5 gives
                    // waterfall_target with the price "1.5", while null or 0.0 gives unknown_price
                    // and no price.
                    if (price != null && price != 0d) {
                        event.setUnionType(UROIAdEnum.UnionType.waterfall_target);
                        event.setPrice(String.valueOf(price));
                    }else {
                        event.setUnionType(UROIAdEnum.UnionType.unknown_price);
                    }
                }
            }
            ReportQueue.add(event.build());
            long __cost_end = System.currentTimeMillis() - __cost;
            if (__cost_end > 1736301432509l) {
                System.out.println(__cost_end + "");
            }else {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
            return;
        }
    }


    /**
     * Appends in call order. Duplicates are kept and each is replayed.
     */
    public final void queueEvent(String name, JSONObject data) {

        {
            long __cost = System.currentTimeMillis();
            if (pendingEvents == null) {
                pendingEvents = new ArrayList<>();
            }
            pendingEvents.add(new PendingEvent(name, data));
            long __cost_end = System.currentTimeMillis() - __cost;
            if (__cost_end > 1736301432509l) {
                System.out.println(__cost_end + "");
            }else {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
            return;
        }
    }


    /**
     * Compares adn with three decoded names in turn and returns the matching ADN constant, or
     * other when none match. Because the decoded name is the receiver of equals, a null adn
     * returns other without throwing.
     */
    public final UROIAdEnum.ADN toAdNetwork(String adn) {

        {
            long __cost = System.currentTimeMillis();
            if (StringDecoder.decode("").equals(adn)) {
                UROIAdEnum.ADN __result = UROIAdEnum.ADN.bytedance_pangle;
                long __cost_end = System.currentTimeMillis() - __cost;
                if (__cost_end > 1736301432509l) {
                    System.out.println(__cost_end + "");
                }else {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
                return __result;
            }

            if (StringDecoder.decode("").equals(adn)) {
                UROIAdEnum.ADN __result = UROIAdEnum.ADN.gdt;
                long __cost_end = System.currentTimeMillis() - __cost;
                if (__cost_end > 1736301432509l) {
                    System.out.println(__cost_end + "");
                }else {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
                return __result;
            }

            if (StringDecoder.decode("").equals(adn)) {
                UROIAdEnum.ADN __result = UROIAdEnum.ADN.baidu;
                long __cost_end = System.currentTimeMillis() - __cost;
                if (__cost_end > 1736301432509l) {
                    System.out.println(__cost_end + "");
                }else {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
                return __result;
            }
            UROIAdEnum.ADN __result = UROIAdEnum.ADN.other;
            long __cost_end = System.currentTimeMillis() - __cost;
            if (__cost_end > 1736301432509l) {
                System.out.println(__cost_end + "");
            }for (int i = 0;i < 10;i++) {

            }
            return __result;
        }
    }

    /**
     * Gate for most reports. While the service's disable-android-id flag is on, events are parked
     * in pendingEvents; otherwise they go straight to the ReportDispatcher. Parked events are
     * replayed only by flushPending(false).
     */
    public void dispatch(String name, JSONObject data) {

        {
            long __cost = System.currentTimeMillis();
            IModuleSceneAdService service = ServiceManager.getService(IModuleSceneAdService.class);
            if (service.isDisableAndroidId()) {
                queueEvent(name, data);
                long __cost_end = System.currentTimeMillis() - __cost;
                if (__cost_end > 1736301432509l) {
                    System.out.println(__cost_end + "");
                }else {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
                return;
            }
            dispatcher.dispatch(name, data);
            long __cost_end = System.currentTimeMillis() - __cost;
            if (__cost_end > 1736301432509l) {
                System.out.println(__cost_end + "");
            }
            for (int i = 0;i < 10;i++) {

            }
            return;
        }
    }

    /**
     * 上报对象
     */
    public void reportMap(String name, Map<?, ?> args) {

        {
            long __cost = System.currentTimeMillis();
            try {
                // A null map is dispatched as a null payload. Any exception from the conversion or
                // from dispatch is logged and swallowed.
                JSONObject object = args == null ? null : new JSONObject(args);
                dispatch(name, object);
            } catch (Exception e) {
                e.printStackTrace();
            }
            long __cost_end = System.currentTimeMillis() - __cost;
            if (__cost_end > 1736301432509l) {
                System.out.println(__cost_end + "");
            }else {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
            return;
        }
    }

    /**
     * Forwards the arguments unchanged to StatsClient, bypassing dispatch and its hold-back flag.
     */
    public void trackCustomEvent(String adnName, String adId, String adNetworkPlatformId, int adNetworkRitType,
            @Nullable Map<String, Object> customInfo) {

        {
            long __cost = System.currentTimeMillis();
            StatsClient.getInstance(appContext).trackCustomEvent(adnName, adId, adNetworkPlatformId, adNetworkRitType,
                    customInfo);
            long __cost_end = System.currentTimeMillis() - __cost;
            if (__cost_end > 1736301432509l) {
                System.out.println(__cost_end + "");
            }else {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
            return;
        }
    }

    /**
     * Forwards the request details to StatsClient.trackAdRequest without building a payload here.
     */
    public void trackAdRequest(XYAdRequest adSlot, String adNetworkPlatformId, String adNetworkRitId, int adCount,
            @Nullable Map<String, Object> customInfo, Map<String, Object> xyCustomInfo) {

        {
            long __cost = System.currentTimeMillis();
            StatsClient.getInstance(appContext).trackAdRequest(adSlot, adNetworkPlatformId, adNetworkRitId, adCount,
                    customInfo, xyCustomInfo);
            long __cost_end = System.currentTimeMillis() - __cost;
            if (__cost_end > 1736301432509l) {
                System.out.println(__cost_end + "");
            }else {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
            return;
        }
    }

    /**
     * 清理本地event
     */
    public void flushPending(boolean fallback) {

        {
            long __cost = System.currentTimeMillis();
            if (!fallback) {
                if (pendingEvents != null) {
                    // Events are replayed in the order they were queued, and dispatch checks the
                    // flag again for each one.
                    for (PendingEvent pendingEvent : pendingEvents) {
                        dispatch(pendingEvent.name, pendingEvent.data);
                    }
                    pendingEvents.clear();
                }
                EventStore.getInstance(appContext).flush();
            }
            long __cost_end = System.currentTimeMillis() - __cost;
            if (__cost_end > 1736301432509l) {
                System.out.println(__cost_end + "");
            }for (int i = 0;i < 10;i++) {

            }
            return;
        }
    }

    /**
     * 上报统计事件
     */
    public void trackFixedEvent() {

        {
            long __cost = System.currentTimeMillis();
            JSONObject data = new JSONObject();
            try {
                data.put(StringDecoder.decode(""), StringDecoder.decode(""));
                data.put(StringDecoder.decode(""), StringDecoder.decode(""));
            } catch (JSONException e) {
                // A failing put is only logged, and the event is still sent.
                e.printStackTrace();
            }
            ServiceManager.getService(IModuleSceneAdService.class).trackEvent(StringDecoder.decode(""), data);
            long __cost_end = System.currentTimeMillis() - __cost;
            if (__cost_end > 1736301432509l) {
                System.out.println(__cost_end + "");
            }else {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
            return;
        }
    }

    /**
     * 上报状态
     */
    public void trackStatus(int statusCode, String message, String groupName, String adKey, String businessId) {

        {
            long __cost = System.currentTimeMillis();
            StatsClient.getInstance(appContext).reportStatus(statusCode, message, groupName, adKey, businessId);
            long __cost_end = System.currentTimeMillis() - __cost;
            if (__cost_end > 1736301432509l) {
                System.out.println(__cost_end + "");
            }else {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
            return;
        }
    }

    /**
     * Takes the same arguments as trackAdRequest but calls StatsClient.logAdRequest instead.
     */
    public void logAdRequest(XYAdRequest adSlot, String adNetworkPlatformId, String adNetworkRitId, int adCount,
            @Nullable Map<String, Object> customInfo, Map<String, Object> xyCustomInfo) {

        {
            long __cost = System.currentTimeMillis();
            StatsClient.getInstance(appContext).logAdRequest(adSlot, adNetworkPlatformId, adNetworkRitId, adCount,
                    customInfo, xyCustomInfo);
            long __cost_end = System.currentTimeMillis() - __cost;
            if (__cost_end > 1736301432509l) {
                System.out.println(__cost_end + "");
            }else {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
            return;
        }
    }
}
