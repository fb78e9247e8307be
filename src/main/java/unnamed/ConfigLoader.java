package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** Asks the SDK's server for the user's attribution key: the callback gets it, or "" when there is none. */
public class ConfigLoader {
    private static final ConfigLoader INSTANCE = new ConfigLoader();

    public interface KeyCallback {
        void onKey(String key);
    }

    public static ConfigLoader getInstance() {
        return INSTANCE;
    }

    public void requestKey(Context context, KeyCallback callback) {
        EncryptedJsonRequest.create(context)
                .setEndpoint(StringDecoder.decode(""))
                .setBody(new JSONObject())
                .setListener(response -> callback.onKey(((JSONObject) response).optString(StringDecoder.decode(""))))
                .setErrorListener(error -> callback.onKey(""))
                .build()
                .execute();
    }
}
