/*
 * Fetches the SDK config through one process-wide helper: getInstance creates it on the
 * application context. request signs the address and posts an empty JSON body through
 * EncryptedJsonRequest. It then parses the answer into AdConfig3 with fastjson and hands the
 * result to the callback.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

/** Fetches the SDK config ({@link AdConfig3}) from the SDK's server. */
public final class AdRequestHelper extends BaseRequest {
    /**
     * volatile, so the double-checked creation in getInstance never hands another thread a helper
     * that is not fully built.
     */
    private static volatile AdRequestHelper instance;

    private AdRequestHelper(Context context) {
        super(context);
    }

    public static AdRequestHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AdRequestHelper.class) {
                if (instance == null) {
                    // Keeps the application context rather than the caller's, so the lasting
                    // singleton holds no activity.
                    instance = new AdRequestHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public String getBaseUrl() {
        return StringDecoder.decode("");
    }

    public void request(BidCallback2 callback) {
        String url = DeviceInfoUtils.buildSignString(DeviceInfoUtils.getSceneId(), getBaseUrl(), StringDecoder.decode(""));
        ((JsonApiRequest) EncryptedJsonRequest.create(context)
                .setUrl(url)
                .setParams(new JSONObject())
                .setListener(response -> {
                    // String.valueOf turns the JSONObject back into text for fastjson. A null
                    // parse result is reported through onFail instead of onSuccess.
                    AdConfig3 config = JSON.parseObject(String.valueOf(response), AdConfig3.class);
                    if (config != null) {
                        callback.onSuccess(config);
                    } else {
                        callback.onFail(StringDecoder.decode(""));
                    }
                })
                .setErrorListener(error -> callback.onFail(error.getMessage()))
                .build())
                .execute();
    }
}
