/*
 * Builds the request parameters an SDK sends with its calls. buildPrefix and getNetworkId pick a
 * key or network id from AppConfig, based on LogSwitch, a value stored through PrdConfigStore and
 * the network mode; getChannelTag and buildPrefix then prepend it to the caller's value.
 * buildParams and buildExtraParams each fill one JSON object with product, app, OS, device,
 * channel and OAID fields, plus a signature from sign. Both builders read the static oaid, so
 * setOaid must run first or those fields are empty strings.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkParams {

    /** 为参数拼接前缀 */
    public static String buildPrefix(String paramBase) {
        // When logging is off, the wifi key is always used and nothing stored or mode-based is
        // consulted. For example, with logging off and paramBase "x", the result is the wifi key
        // followed by "x".
        if (!LogSwitch.isEnabled()) return AppConfig.getInstance().getConfig().getWifiKey() + paramBase;
        // The stored value is only read when logging is on. isEmpty is called on it directly, so
        // getPrdFileValue must never return null.
        String value = PrdConfigStore.getPrdFileValue();
        if (!value.isEmpty()) return value + paramBase;
        // Net mode 0 selects the mobile key; every other mode, not only one specific wifi value,
        // falls through to the wifi key.
        if (AppConfig.getInstance().getConfig().getNetMode() == 0) {
            return AppConfig.getInstance().getConfig().getMobileKey() + paramBase;
        } else {
            return AppConfig.getInstance().getConfig().getWifiKey() + paramBase;
        }
    }
    /** 签名 */
    public static String sign(String prdId, String deviceId, long timestamp, String appSecret) {
        try {
            // The product id, device id, timestamp and secret are joined in a fixed order with
            // separators, so the receiver must join them the same way to check the signature.
            String preEnc = StringDecoder.decode("") + prdId + StringDecoder.decode("") + deviceId
                    + StringDecoder.decode("") + timestamp + StringDecoder.decode("") + appSecret;
            // The joined text is URL-encoded before encryption, so any characters that need
            // escaping are encrypted in their encoded form.
            String encoded = URLEncoder.encode(preEnc, StringDecoder.decode(""));
            return ParamEncryptor.encrypt(encoded);
        } catch (UnsupportedEncodingException e) {
            String temp = StringDecoder.decode("") + e;
        }
        // Reached only after an UnsupportedEncodingException, so callers may get null, and the
        // builders would then store that null as the signature value.
        return null;
    }

    /** 拼接网络标识与参数 */
    public static String getChannelTag(String activityId) {
        // LogSwitch decides whether getNetworkId may use the stored base value; with logging off,
        // this is always the wifi network id plus activityId.
        return getNetworkId(LogSwitch.isEnabled()) + activityId;
    }
    /** 构建完整参数 */
    public static JSONObject buildParams(Context context) {
        JSONObject params = new JSONObject();
        // A null context yields an empty JSONObject rather than an exception.
        if (context != null) {
            try {
                // The timestamp is read once so that the timestamp field and the value signed by
                // sign are the same millisecond; reading the clock twice could make the signature
                // disagree with the sent time.
                long timestamp = System.currentTimeMillis();
                params.put(StringDecoder.decode(""), AppConfig.getInstance().getConfig().getPrdId());
                params.put(StringDecoder.decode(""), AppConfig.getInstance().getConfig().getPrdId());
                // The device id is stored encrypted here and passed in plain form to sign;
                // getDeviceId is called again for each use.
                params.put(StringDecoder.decode(""), ApiService2.getInstance().encrypt(DeviceIdProvider2.getDeviceId(context), StringDecoder.decode("")));

                params.put(StringDecoder.decode(""), timestamp);
                params.put(StringDecoder.decode(""), sign(AppConfig.getInstance().getConfig().getPrdId(), DeviceIdProvider2.getDeviceId(context), timestamp, StringDecoder.decode("")));
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                params.put(StringDecoder.decode(""), AppConfig.getInstance().getConfig().getSdkName());
                params.put(StringDecoder.decode(""), AppConfig.getInstance().getConfig().getSdkVersion());

                params.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                params.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                params.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
                params.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
                params.put(StringDecoder.decode(""), AppUtils.getAppVersionName());

                params.put(StringDecoder.decode(""), DeviceInfo2.getOsVersion());
                params.put(StringDecoder.decode(""), DeviceInfo2.getOsVersion());
                params.put(StringDecoder.decode(""), DeviceInfo2.getModel());
                params.put(StringDecoder.decode(""), DeviceInfo2.getBrand());
                // The cached token is stored as returned, with no empty check.
                params.put(StringDecoder.decode(""), PrefsCache.getCachedToken());

                params.put(StringDecoder.decode(""), ApkChannelUtils.getChannel(context));
                params.put(StringDecoder.decode(""), ApkChannelUtils.getChannel(context));

                params.put(StringDecoder.decode(""), DeviceInfo2.getModel());

                params.put(StringDecoder.decode(""), StringDecoder.decode(""));

                // getOaid2 turns an unset oaid into an empty string, unlike the OAID from
                // AppConfig below, which is encrypted as is.
                params.put(StringDecoder.decode(""), getOaid2());
                params.put(StringDecoder.decode(""), getOaid2());
                params.put(StringDecoder.decode(""), ApiService2.getInstance().encrypt(AppConfig.getInstance().getConfig().getOaid(), StringDecoder.decode("")));

                params.put(StringDecoder.decode(""), NetworkKeys.getNetworkKey(context));
                // The ROM name and version are joined with a separator into one field.
                params.put(StringDecoder.decode(""), RomUtils.getRomInfo().getName() + StringDecoder.decode("") + RomUtils.getRomInfo().getVersion());

                params.put(StringDecoder.decode(""), context.getPackageName());

                params.put(StringDecoder.decode(""), AppConfig.getInstance().getConfig().getDeviceToken());
                params.put(StringDecoder.decode(""), AppConfig.getInstance().getConfig().getAppSecret());
                params.put(StringDecoder.decode(""), AppConfig.getInstance().getConfig().getAppKey());
                params.put(StringDecoder.decode(""), ApkChannelUtils.getChannelId(context));

                // The IMEI field is only added when a non-empty IMEI is returned, so the receiver
                // must accept requests without it.
                String device = DeviceInfo2.getImei(context);
                if (!TextUtils.isEmpty(device)) {
                    params.put(StringDecoder.decode(""), ApiService2.getInstance().encrypt(device, StringDecoder.decode("")));
                }
                params.put(StringDecoder.decode(""), DeviceInfo2.getUserAgent(context));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    /**
     * TextUtils.isEmpty covers both null and "", so this never returns null.
     */
    public static String getOaid2(){
        return TextUtils.isEmpty(oaid)?"":oaid;
    }


    /**
     * A true argument prefers the stored base value and then the network mode, the same order
     * buildPrefix uses; false always gives the wifi network id.
     */
    public static String getNetworkId(boolean useFileValue) {
        if (useFileValue) {
            String value = PrdConfigStore.getBaseFileValue();
            if (!value.isEmpty()) return value;
            // As in buildPrefix, only mode 0 selects the mobile id.
            return AppConfig.getInstance().getConfig().getNetMode() == 0
                    ? AppConfig.getInstance().getConfig().getMobileNetworkId()
                    : AppConfig.getInstance().getConfig().getWifiNetworkId();
        }
        return AppConfig.getInstance().getConfig().getWifiNetworkId();
    }

    /**
     * Shared by both builders through getOaid2; it stays null until setOaid is called.
     */
    public static String oaid;
    public static  void setOaid(String oaid){
        SdkParams.oaid=oaid;
    }

    /** 构建扩展参数 */
    public static JSONObject buildExtraParams(Context context) {
        // Mostly the same fields as buildParams, with the same null-context and partial-result
        // behaviour. It adds an encryptParams field, a key flag and the app id, omits the channel
        // id, and puts the IMEI field before the package name.
        JSONObject params = new JSONObject();
        if (context != null) {
            try {
                long timestamp = System.currentTimeMillis();
                params.put(StringDecoder.decode(""), AppConfig.getInstance().getConfig().getPrdId());
                params.put(StringDecoder.decode(""), AppConfig.getInstance().getConfig().getPrdId());

                params.put(StringDecoder.decode(""), ApiService2.getInstance().encrypt(DeviceIdProvider2.getDeviceId(context), StringDecoder.decode("")));

                params.put(StringDecoder.decode(""), ApiService2.getInstance().encryptParams(DeviceIdProvider2.getDeviceId(context), StringDecoder.decode(""),
                        StringDecoder.decode(""), StringDecoder.decode("")));

                // As in buildParams, the one timestamp feeds both this field and the signature
                // below.
                params.put(StringDecoder.decode(""), timestamp);
                params.put(StringDecoder.decode(""), sign(AppConfig.getInstance().getConfig().getPrdId(), DeviceIdProvider2.getDeviceId(context), timestamp, StringDecoder.decode("")));

                params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));

                params.put(StringDecoder.decode(""), AppConfig.getInstance().getConfig().getSdkName());
                params.put(StringDecoder.decode(""), AppConfig.getInstance().getConfig().getSdkVersion());

                params.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                params.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                params.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
                params.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
                params.put(StringDecoder.decode(""), AppUtils.getAppVersionName());

                params.put(StringDecoder.decode(""), DeviceInfo2.getOsVersion());
                params.put(StringDecoder.decode(""), DeviceInfo2.getOsVersion());
                params.put(StringDecoder.decode(""), DeviceInfo2.getModel());
                params.put(StringDecoder.decode(""), DeviceInfo2.getBrand());
                params.put(StringDecoder.decode(""), PrefsCache.getCachedToken());

                params.put(StringDecoder.decode(""), ApkChannelUtils.getChannel(context));
                params.put(StringDecoder.decode(""), ApkChannelUtils.getChannel(context));

                params.put(StringDecoder.decode(""), DeviceInfo2.getModel());

                params.put(StringDecoder.decode(""), StringDecoder.decode(""));

                params.put(StringDecoder.decode(""), getOaid2());
                params.put(StringDecoder.decode(""), getOaid2());
                params.put(StringDecoder.decode(""),
                        ApiService2.getInstance().encrypt(AppConfig.getInstance().getConfig().getOaid(), StringDecoder.decode("")));

                params.put(StringDecoder.decode(""), NetworkKeys.getNetworkKey(context));
                params.put(StringDecoder.decode(""), RomUtils.getRomInfo().getName() + StringDecoder.decode("") + RomUtils.getRomInfo().getVersion());

                String device = DeviceInfo2.getImei(context);
                if (!TextUtils.isEmpty(device)) {
                    params.put(StringDecoder.decode(""), ApiService2.getInstance().encrypt(device, StringDecoder.decode("")));
                }
                params.put(StringDecoder.decode(""), context.getPackageName());

                params.put(StringDecoder.decode(""), AppConfig.getInstance().getConfig().getDeviceToken());
                // Only this builder sends the flag read from PrefsCache.
                params.put(StringDecoder.decode(""), PrefsCache.readKeyFlag());
                params.put(StringDecoder.decode(""), AppConfig.getInstance().getConfig().getAppSecret());
                params.put(StringDecoder.decode(""), AppConfig.getInstance().getConfig().getAppKey());
                params.put(StringDecoder.decode(""), AppConfig.getInstance().getConfig().getAppId());

                params.put(StringDecoder.decode(""), DeviceInfo2.getUserAgent(context));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns the object even if filling it failed, so an error is only visible in the printed
        // stack trace.
        return params;
    }
}
