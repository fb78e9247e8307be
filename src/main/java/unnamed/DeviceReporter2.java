package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends the device's info to the SDK's server and asks for the user's attribution (the first one, or again). */
public class DeviceReporter2 {
    private final Context context;

    public DeviceReporter2(Context context) {
        this.context = context;
    }

    public void request(boolean again, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = DeviceInfoUtils.buildDeviceInfoJson(context);
        try {
            body.put(StringDecoder.decode(""), again);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EncryptedJsonRequest.create(context)
                .setEndpoint(StringDecoder.decode(""))
                .setBody(body)
                .setListener(listener)
                .setErrorListener(errorListener)
                .build()
                .execute();
    }
}
