package unnamed;

import com.blankj.utilcode.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/** Signs a request's parameters in place, as SdkParams signs its own: the time and the sign of product, device and time. */
public final class ParamSigner {

    public static void sign(JSONObject params) throws JSONException {
        long timestamp = System.currentTimeMillis();
        String prdId = AppConfig.getInstance().getConfig().getPrdId();
        params.put(StringDecoder.decode(""), timestamp);
        params.put(StringDecoder.decode(""), SdkParams.sign(prdId, DeviceIdProvider2.getDeviceId(Utils.getApp()), timestamp, StringDecoder.decode("")));
    }
}
