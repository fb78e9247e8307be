/*
 * Both calls go through post, which sends a JSON body to one endpoint through
 * EncryptedJsonRequest. fetchConfig posts an empty object and hands the answer to the caller's
 * listeners, while reportSlot posts the code and the event type.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** The SDK server's config calls of the user's attribution: the ad config, and the report of a slot's event. */
public class ConfigApi {
    private final Context context;

    public ConfigApi(Context context) {
        this.context = context;
    }

    public void fetchConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(new JSONObject(), listener, errorListener);
    }

    public void reportSlot(int code, String eventType) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), code);
            body.put(StringDecoder.decode(""), eventType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // No listeners are passed, so the report's answer and any error are dropped.
        post(body, null, null);
    }

    private void post(JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Builds and runs a fresh request on each call; nothing is kept between calls.
        EncryptedJsonRequest.create(context)
                .setEndpoint(StringDecoder.decode(""))
                .setBody(body)
                .setListener(listener)
                .setErrorListener(errorListener)
                .build()
                .execute();
    }
}
