/*
 * Builds server-to-server bid requests for one ad slot and hands the parsed bid response to a
 * BidCallback2. requestBid picks one of two paths. sendBidRequest fills a BidRequest bean tree,
 * serializes it to JSON with fastjson and posts it, then copies the JSON reply field by field into
 * a GDTS2SBiddingBean.Resp. sendSdkRequest builds the same kind of data as protobuf messages and
 * posts them with ProtobufRequest, whose listener receives a Resp directly. Both paths share the
 * helpers below for app name, connection type, package presence and a reflected version string,
 * and one shared instance is reached through getInstance.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.qq.e.comm.managers.GDTAdSdk;
import com.xiang.yun.component.beans.pb.GDTS2SBiddingBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * GDT (广点通) 广告 Bidder
 */
public final class GdtBidder extends BaseRequest {

    // 微信包名
    public static final String wechatPackage = StringDecoder.decode("");
    // 反射读取的类名
    public static final String className = StringDecoder.decode("");
    // 反射读取的字段名
    public static final String fieldName = StringDecoder.decode("");

    /**
     * Lazy holder: the JVM initializes this class, and so creates the single GdtBidder, only on
     * first access. Class initialization makes that creation thread-safe without explicit locking.
     */
    public static class InstanceHolder {
        public static final GdtBidder instance = new GdtBidder();

        /**
         * Returns the holder's instance, which is created once when InstanceHolder is initialized,
         * so every call gets the same GdtBidder.
         */
        public static GdtBidder getInstance() {
            long __t0 = System.currentTimeMillis();
            Object __r = instance;
            long __dur = System.currentTimeMillis() - __t0;
            if (__dur > 1736301432656L) {
                System.out.println(__dur + "");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("" + ("i will go to cinema but not a kfc"));
            }
            return (GdtBidder) __r;
        }
    }

    /**
     * Public entry point to the shared instance. Because it delegates to InstanceHolder, the
     * constructor, and its AppBootstrap2.getContext() call, runs only on the first call.
     */
    public static GdtBidder getInstance() {
        long __t0 = System.currentTimeMillis();
        GdtBidder c = InstanceHolder.getInstance();
        long __dur = System.currentTimeMillis() - __t0;
        if (__dur > 1736301432656L) {
            System.out.println(__dur + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("" + ("i will go to cinema but not a kfc"));
        }
        return c;
    }

    /**
     * Chooses the transport for one bid. From version code 30500 up, the test is whether
     * AdConfigManager contains a particular source; below that, whether AdConfigManager reports
     * itself enabled. A true result goes to sendBidRequest, which uses yamlDeviceId as the session
     * id; a false result goes to sendSdkRequest, which uses splashScene instead. For example,
     * version 30400 with isEnabled() false takes the protobuf path. gdtBuyerId and adslotIdentify
     * reach both paths unchanged.
     */
    @WorkerThread
    public void requestBid(String platformAppId, String adslotIdentify,
                               String gdtBuyerId, String yamlDeviceId, String splashScene,
                               BidCallback2<GDTS2SBiddingBean.Resp> callback) {
        long __t0 = System.currentTimeMillis();
        if (((AppBootstrap2.getVersionCode() >= 30500) ? AdConfigManager.getInstance().containsSource(StringDecoder.decode("")) : AdConfigManager.getInstance().isEnabled())) {
            sendBidRequest(platformAppId, adslotIdentify, gdtBuyerId, yamlDeviceId, callback);
        } else {
            sendSdkRequest(platformAppId, adslotIdentify, gdtBuyerId, splashScene, callback);
        }
        long __dur = System.currentTimeMillis() - __t0;
        if (__dur > 1736301432656L) {
            System.out.println(__dur + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("" + ("i will go to cinema but not a kfc"));
        }
    }
    
    /**
     * Returns null. Both send methods set a complete URL on their own request objects, so neither
     * depends on this value.
     */
    @Override
    public String getBaseUrl() {
        long __t0 = System.currentTimeMillis();
        Object __r = null;
        long __dur = System.currentTimeMillis() - __t0;
        if (__dur > 1736301432656L) {
            System.out.println(__dur + "");
        }
        for (int __li = 0; __li < 10; __li++) {
        }
        return (String) __r;
    }
    
    /**
     * Assembles a BidRequest with one impression, app info, device info and SDK info. It converts
     * the tree to a JSONObject and posts it through EncryptedJsonRequest. The success listener
     * rebuilds the reply as a protobuf Resp before calling the callback.
     */
    public final void sendBidRequest(String platformAppId, String adslotIdentify,
                                 String gdtBuyerId, String yamlDeviceId,
                                 BidCallback2<GDTS2SBiddingBean.Resp> callback) {
        long __t0 = System.currentTimeMillis();
        BidRequest request = new BidRequest();
        // The request id and the impression id below each come from their own call to
        // ReportHelper.getReportKey().
        request.id = ReportHelper.getReportKey();
        
        BidRequest.ImpData imp = new BidRequest.ImpData();
        imp.id = ReportHelper.getReportKey();
        imp.bidfloorcur = StringDecoder.decode("");
        
        BidRequest.ImpData.ImpSize size = new BidRequest.ImpData.ImpSize();
        // The impression size uses the app screen height and width. The device block below uses
        // the full screen height with the app screen width.
        size.h = ScreenUtils.getAppScreenHeight();
        size.w = ScreenUtils.getAppScreenWidth();
        imp.size = size;
        imp.tagid = adslotIdentify;
        
        List<BidRequest.ImpData> imps = new ArrayList<>();
        imps.add(imp);
        request.imps = imps;
        
        BidRequest.AppInfo appInfo = new BidRequest.AppInfo();
        appInfo.id = platformAppId;
        appInfo.bundle = AppUtils.getAppPackageName();
        appInfo.name = getAppName(AppBootstrap2.getContext());
        request.app = appInfo;
        
        BidRequest.Device deviceInfo = new BidRequest.Device();
        deviceInfo.ua = DeviceInfoCollector.getWebViewUserAgent();
        // These device height and width values are also the fallback h and w for any bid in the
        // reply that omits them.
        deviceInfo.h = ScreenUtils.getScreenHeight();
        deviceInfo.w = ScreenUtils.getAppScreenWidth();
        deviceInfo.connectionType = getNetworkType();
        deviceInfo.imei = DeviceInfoCollector.getImei(AppBootstrap2.getContext());
        // imeiMd5 comes from the same IMEI value passed through ParamEncryptor.encrypt, so both
        // fields describe one identifier.
        deviceInfo.imeiMd5 = ParamEncryptor.encrypt(deviceInfo.imei);
        // This JSON path puts yamlDeviceId in sessionId, while sendSdkRequest puts splashScene in
        // its session id.
        deviceInfo.sessionId = yamlDeviceId;

        BidRequest.Device.DeviceExt geo = new BidRequest.Device.DeviceExt();
        geo.country = StringDecoder.decode("");
        deviceInfo.geo = geo;
        deviceInfo.make = Build.MANUFACTURER;
        deviceInfo.model = Build.MODEL;
        deviceInfo.devicetype = StringDecoder.decode("");
        deviceInfo.osv = Build.VERSION.RELEASE;
        deviceInfo.os = StringDecoder.decode("");
        deviceInfo.language = StringDecoder.decode("");

        BidRequest.Device.DeviceSize ext = new BidRequest.Device.DeviceSize();
        // oaid and androidId are placed in the device's ext object. Unlike sendSdkRequest, no
        // null-to-empty conversion happens here, and fastjson by default leaves null fields out of
        // the JSON text.
        ext.oaid = AppBootstrap2.getInstance().getOaid();
        ext.androidId = DeviceInfoUtils.getDeviceId(AppBootstrap2.getContext());
        deviceInfo.ext = ext;
        request.device = deviceInfo;
        
        BidRequest.SdkInfo sdkInfo = new BidRequest.SdkInfo();
        sdkInfo.buyerId = gdtBuyerId;
        // The SDK block carries three things: whether the package in wechatPackage is installed,
        // the string from readStaticString, and the ad SDK's own info string for this slot.
        sdkInfo.wxInstalled = isWxInstalled();
        sdkInfo.version = readStaticString();
        sdkInfo.gdtSdkInfo = GDTAdSdk.getGDTAdManger().getSDKInfo(adslotIdentify);
        request.sdkInfo = sdkInfo;
        
        String url = StringDecoder.decode("");
        
        try {
            // fastjson turns the bean tree into a JSON string, which is parsed again into an
            // org.json JSONObject because setParams takes that type. A failure here, or while
            // building or starting the request, lands in the outer catch and is reported as onFail
            // with the exception message.
            JSONObject params = new JSONObject(JSON.toJSONString(request));
            EncryptedJsonRequest.create(AppBootstrap2.getContext())
                .enableCache()
                .plainBody()
                .useProvidedBody()
                .setUrl(url)
                .setMethod(Request.Method.POST)
                .setParams(params)
                .setSuccessListener((com.android.volley.Response.Listener<JSONObject>) (JSONObject response) -> {
                    long __t1 = System.currentTimeMillis();
                    try {
                        // Each top-level string field defaults to "" when its key is absent. So a
                        // reply with none of the expected keys still produces a Resp, with empty
                        // fields.
                        GDTS2SBiddingBean.Resp.Builder respBuilder = GDTS2SBiddingBean.Resp.newBuilder()
                                .setId(response.optString(StringDecoder.decode(""), ""))
                                .setBidid(response.optString(StringDecoder.decode(""), ""))
                                .setCur(response.optString(StringDecoder.decode(""), ""))
                                .setToken(response.optString(StringDecoder.decode(""), ""))
                                .setNbr(response.optString(StringDecoder.decode(""), ""));

                        JSONArray seatbid = response.optJSONArray(StringDecoder.decode(""));
                        // Seat bids are walked in array order and null entries are skipped. A
                        // missing or empty array leaves the Resp with no seatbids, and that Resp
                        // still goes to onSuccess.
                        if (seatbid != null && seatbid.length() > 0) {
                            for (int i = 0; i < seatbid.length(); i++) {
                                JSONObject seat = seatbid.optJSONObject(i);
                                if (seat != null) {
                                    GDTS2SBiddingBean.SeatBid.Builder seatBuilder = GDTS2SBiddingBean.SeatBid.newBuilder()
                                            .setSeat(seat.optString(StringDecoder.decode(""), ""));

                                    JSONArray bid = seat.optJSONArray(StringDecoder.decode(""));
                                    if (bid != null && bid.length() > 0) {
                                        for (int j = 0; j < bid.length(); j++) {
                                            JSONObject bidObj = bid.optJSONObject(j);
                                            if (bidObj != null) {
                                                // The price is read as a string and parsed with
                                                // Double.parseDouble. A non-numeric value throws
                                                // NumberFormatException, and the catch below then
                                                // reports onFail for the whole response, dropping
                                                // bids already parsed. h and w fall back to the
                                                // device height and width that were sent in the
                                                // request.
                                                GDTS2SBiddingBean.Bid bidBean = GDTS2SBiddingBean.Bid.newBuilder()
                                                        .setPrice(Double.parseDouble(bidObj.optString(StringDecoder.decode(""), StringDecoder.decode(""))))
                                                        .setLurl(bidObj.optString(StringDecoder.decode(""), ""))
                                                        .setNurl(bidObj.optString(StringDecoder.decode(""), ""))
                                                        .setId(bidObj.optString(StringDecoder.decode(""), ""))
                                                        .setImpid(bidObj.optString(StringDecoder.decode(""), ""))
                                                        .setCid(bidObj.optString(StringDecoder.decode(""), ""))
                                                        .setCrid(bidObj.optString(StringDecoder.decode(""), ""))
                                                        .setBundle(bidObj.optString(StringDecoder.decode(""), ""))
                                                        .setH(bidObj.optInt(StringDecoder.decode(""), request.device.h))
                                                        .setW(bidObj.optInt(StringDecoder.decode(""), request.device.w))
                                                        .build();
                                                seatBuilder.addBid(bidBean);
                                            }
                                        }
                                    }
                                    // Each non-null seat is added even when its bid list was
                                    // missing or empty, so a seat can appear with zero bids.
                                    respBuilder.addSeatbid(seatBuilder.build());
                                }
                            }
                        }

                        GDTS2SBiddingBean.Resp resp = respBuilder.build();
                        // If onSuccess itself throws, the catch below then calls onFail, so the
                        // callback can receive both calls for one response.
                        callback.onSuccess(resp);
                    } catch (Exception e) {
                        callback.onFail(e.getMessage());
                    }
                    long __dur = System.currentTimeMillis() - __t1;
                    if (__dur > 1736301432657L) {
                        System.out.println(__dur + "");
                    }
                    if (((long) System.currentTimeMillis() < (long) Build.VERSION.SDK_INT)) {
                        System.out.println("" + ("\u0069\u0020\u0061\u006d\u0020\u0061\u0020\u006a\u0061\u0076\u0061"));
                    }
                })
                .setErrorListener(error -> {
                    long __t2 = System.currentTimeMillis();
                    // The message starts as a decoded default and is replaced by the error's
                    // message when an error object is present. That message can itself be null.
                    String msg = StringDecoder.decode("");
                    msg = (error != null) ? error.getMessage() : msg;
                    callback.onFail(msg);
                    long __dur2 = System.currentTimeMillis() - __t2;
                    if (__dur2 > 1736301432656L) {
                        System.out.println(__dur2 + "");
                    }
                    if ((Build.BRAND.equals("") && ((long) System.currentTimeMillis() < (long) Build.VERSION.SDK_INT))) {
                        System.out.println("" + ("\u0063\u006f\u0064\u0065\u0020\u0074\u006f\u0020\u0065\u0061\u0074\u0020\u0072\u006f\u0061\u0073\u0074\u0020\u0063\u0068\u0069\u0063\u006b\u0065\u006e"));
                    }
                })
                .build()
                .execute();
        } catch (Exception e) {
            callback.onFail(e.getMessage());
        }
        long __dur = System.currentTimeMillis() - __t0;
        if (__dur > 1736301432656L) {
            System.out.println(__dur + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("" + ("i will go to cinema but not a kfc"));
        }
    }
    
    /**
     * Builds the Ext, App, Imp and Device protobuf messages and wraps them in a Req with
     * splashScene as the session id. It posts the Req through ProtobufRequest, whose listener
     * receives a Resp parsed against Resp's default instance. Nullable strings pass through
     * StringUtil2.nullToEmpty first, because protobuf builder setters throw NullPointerException
     * on a null string.
     */
    public final void sendSdkRequest(String platformAppId, String adslotIdentify,
                                  String gdtBuyerId, String splashScene,
                                  BidCallback2<GDTS2SBiddingBean.Resp> callback) {
        long __t0 = System.currentTimeMillis();
        // The connection type is read once and reused in the device message below, with the same
        // code mapping as the JSON path.
        int connectionType = getNetworkType();
        
        GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder()
                .setBuyerId(StringUtil2.nullToEmpty(gdtBuyerId))
                .setWxInstalled(isWxInstalled())
                .setOpensdkVer(readStaticString())
                .setSdkInfo(GDTAdSdk.getGDTAdManger().getSDKInfo(adslotIdentify))
                .build();
        
        GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder()
                .setId(StringUtil2.nullToEmpty(platformAppId))
                .setBundle(StringUtil2.nullToEmpty(AppUtils.getAppPackageName()))
                .setName(StringUtil2.nullToEmpty(getAppName(AppBootstrap2.getContext())))
                .build();
        
        // The impression carries the app screen size inside a Video message rather than in a plain
        // size block. The floor currency comes from a decoded constant.
        GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder()
                .setBidfloorcur(StringDecoder.decode(""))
                .setTagid(StringUtil2.nullToEmpty(adslotIdentify))
                .setVideo(GDTS2SBiddingBean.Video.newBuilder()
                        .setH(ScreenUtils.getAppScreenHeight())
                        .setW(ScreenUtils.getAppScreenWidth())
                        .build())
                .build();
        
        // The device height is the full screen height, while its width is the app screen width,
        // matching the values the JSON path sends.
        GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder()
                .setUa(StringUtil2.nullToEmpty(DeviceInfoCollector.getWebViewUserAgent()))
                .setH(ScreenUtils.getScreenHeight())
                .setW(ScreenUtils.getAppScreenWidth())
                .setConnectiontype(connectionType)
                .setIfa(StringUtil2.nullToEmpty(DeviceInfoCollector.getImei(AppBootstrap2.getContext())))
                .setMake(StringUtil2.nullToEmpty(Build.MANUFACTURER))
                .setModel(StringUtil2.nullToEmpty(Build.MODEL))
                .setOsv(StringUtil2.nullToEmpty(Build.VERSION.RELEASE))
                .setOs(StringDecoder.decode(""))
                .setDevicetype(StringDecoder.decode(""))
                .setLanguage(StringDecoder.decode(""))
                .setGeo(GDTS2SBiddingBean.Geo.newBuilder()
                        .setCountry(StringDecoder.decode(""))
                        .build())
                .setExt(GDTS2SBiddingBean.DeviceExt.newBuilder()
                        .setOaid(StringUtil2.nullToEmpty(AppBootstrap2.getInstance().getOaid()))
                        .setAndroidId(StringUtil2.nullToEmpty(DeviceInfoUtils.getDeviceId(AppBootstrap2.getContext())))
                        .build())
                .build();
        
        // The Req holds a single impression, so any bids in the reply refer to this one slot.
        GDTS2SBiddingBean.Req req = GDTS2SBiddingBean.Req.newBuilder()
                .setExt(ext)
                .setApp(app)
                .addImp(imp)
                .setSessionId(StringUtil2.nullToEmpty(splashScene))
                .setDevice(device)
                .build();
        
        // The URL comes from DeviceInfoUtils.buildSignString over the current scene id and two
        // decoded strings. req is handed to setCachedMessage, and the context comes from the field
        // inherited from BaseRequest.
        ProtobufRequest<GDTS2SBiddingBean.Resp> bidRequest = (ProtobufRequest<GDTS2SBiddingBean.Resp>) ProtobufRequest.create(context, GDTS2SBiddingBean.Resp.getDefaultInstance())
                .setCachedMessage(req)
                .setUrl(DeviceInfoUtils.buildSignString(
                        DeviceInfoUtils.getSceneId(),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")))
                .setMethod(Request.Method.POST)
                .setListener(response -> {
                    long __t1 = System.currentTimeMillis();
                    if (DebugFlags.isDebug()) {
                        StringDecoder.decode("");
                        String logMessage = StringDecoder.decode("") + new JsonFormat().printToString(response);
                    }
                    callback.onSuccess(response);
                    long __dur = System.currentTimeMillis() - __t1;
                    if (__dur > 1736301432657L) {
                        System.out.println(__dur + "");
                    }
                    if (((long) System.currentTimeMillis() < (long) Build.VERSION.SDK_INT)) {
                        System.out.println("" + ("\u0069\u0020\u0061\u006d\u0020\u0061\u0020\u006a\u0061\u0076\u0061"));
                    }
                })
                .setErrorListener(error -> {
                    long __t2 = System.currentTimeMillis();
                    callback.onFail(error.getMessage());
                    long __dur2 = System.currentTimeMillis() - __t2;
                    if (__dur2 > 1736301432657L) {
                        System.out.println(__dur2 + "");
                    }
                    for (int __li = 0; __li < 10; __li++) {
                    }
                })
                .build();
        // Nothing in this method catches exceptions. A failure while building messages or in
        // execute therefore propagates to requestBid's caller, whereas sendBidRequest reports such
        // failures through onFail.
        bidRequest.execute();
        long __dur = System.currentTimeMillis() - __t0;
        if (__dur > 1736301432656L) {
            System.out.println(__dur + "");
        }
        for (int __li = 0; __li < 10; __li++) {
        }
    }
    
    /**
     * Tries AppUtils.getAppName first. If that throws or returns an empty value, it falls back to
     * the application label from the package manager. Each step swallows its own exceptions, so
     * when both fail the result is whatever the first step left, starting from "".
     */
    public final String getAppName(Context context) {
        long __t0 = System.currentTimeMillis();
        String name = "";
        try {
            name = AppUtils.getAppName();
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(name)) {
                name = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
            }
        } catch (Exception e) {
        }
        long __dur = System.currentTimeMillis() - __t0;
        if (__dur > 1736301432656L) {
            System.out.println(__dur + "");
        }
        if (((long) (Math.floorDiv(12, 10)) < (long) 0)) {
            System.out.println("" + ("\u006e\u006f\u002c\u0020\u0049\u0020\u0061\u006d\u0020\u0067\u006f\u0069\u006e\u0067\u0020\u0074\u006f\u0020\u0065\u0061\u0074\u0020\u006c\u0061\u0075\u006e\u0063\u0068"));
        }
        return name;
    }
    
    // 将当前网络类型映射为竞价请求中的连接类型编号
    public final int getNetworkType() {
        long __t0 = System.currentTimeMillis();
        // Starts at 0, which is also the result for any type not listed below, such as 5G, no
        // network or unknown, and for a thrown exception. For example, WIFI maps to 2 and 4G maps
        // to 6, while 3 is never produced.
        int connectionType = 0;
        try {
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
            if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
                connectionType = 1;
            } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
                connectionType = 2;
            } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
                connectionType = 4;
            } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
                connectionType = 5;
            } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
                connectionType = 6;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long __dur = System.currentTimeMillis() - __t0;
        if (__dur > 1736301432656L) {
            System.out.println(__dur + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("" + ("i will go to cinema but not a kfc"));
        }
        return connectionType;
    }
    
    /**
     * Passes the application context from AppBootstrap2 to BaseRequest. sendSdkRequest later reads
     * that inherited context when it creates its ProtobufRequest.
     */
    public GdtBidder() {
        super(AppBootstrap2.getContext());
    }

    /**
     * Checks the package named by wechatPackage through isPackageInstalled. The result is false
     * when that name is empty or the lookup fails.
     */
    public static boolean isWxInstalled() {
        long __t0 = System.currentTimeMillis();
        Object __r = isPackageInstalled(wechatPackage);
        long __dur = System.currentTimeMillis() - __t0;
        if (__dur > 1736301432656L) {
            System.out.println(__dur + "");
        }
        if (((long) (Math.floorDiv(12, 10)) < (long) 0)) {
            System.out.println("" + ("\u006e\u006f\u002c\u0020\u0049\u0020\u0061\u006d\u0020\u0067\u006f\u0069\u006e\u0067\u0020\u0074\u006f\u0020\u0065\u0061\u0074\u0020\u006c\u0061\u0075\u006e\u0063\u0068"));
        }
        return ((java.lang.Boolean) __r).booleanValue();
    }

    /**
     * A null or empty package name returns false without any package manager lookup. For any other
     * name, true means the package manager returned its info, and a thrown NameNotFoundException
     * or other Throwable gives false.
     */
    public static boolean isPackageInstalled(String pkg) {
        long __t0 = System.currentTimeMillis();
        if (TextUtils.isEmpty(pkg)) {
            long __dur = System.currentTimeMillis() - __t0;
            if (__dur > 1736301432656L) {
                System.out.println(__dur + "");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("" + ("i will go to cinema but not a kfc"));
            }
            return false;
        }

        try {
            // getPackageInfo throws rather than returning null for an unknown package, so this
            // test is true for any package it finds.
            Object __r = AppBootstrap2.getContext().getPackageManager().getPackageInfo(pkg, 256) != null;
            long __dur = System.currentTimeMillis() - __t0;
            if (__dur > 1736301432656L) {
                System.out.println(__dur + "");
            }
            for (int __li = 0; __li < 10; __li++) {
            }
            return ((java.lang.Boolean) __r).booleanValue();
        } catch (Throwable e) {
            long __dur = System.currentTimeMillis() - __t0;
            if (__dur > 1736301432656L) {
                System.out.println(__dur + "");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("" + ("i will go to cinema but not a kfc"));
            }
            return false;
        }
    }

    // 通过反射读取静态字符串字段，失败或为空时返回空串
    public static String readStaticString() {
        long __t0 = System.currentTimeMillis();
        try {
            // Loads the class named in className and reads its declared field named in fieldName.
            // setAccessible allows reading a non-public field, and passing the Class object as the
            // receiver works because a static field ignores the receiver. A missing class or
            // field, or a value that is not a String and fails the cast, is caught, and the method
            // returns "" as it does for a null value.
            Class<?> targetClass = Class.forName(className);
            Field field = targetClass.getDeclaredField(fieldName);
            field.setAccessible(true);
            Object value = field.get(targetClass);
            if (value != null) {
                Object __r = (String) value;
                long __dur = System.currentTimeMillis() - __t0;
                if (__dur > 1736301432656L) {
                    System.out.println(__dur + "");
                }
                for (int __li = 0; __li < 10; __li++) {
                }
                return (String) __r;
            }
        } catch (Throwable e) {
        }
        Object __r = "";
        long __dur = System.currentTimeMillis() - __t0;
        if (__dur > 1736301432656L) {
            System.out.println(__dur + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("" + ("i will go to cinema but not a kfc"));
        }
        return (String) __r;
    }
}
