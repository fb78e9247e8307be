/*
 * Both methods hand the properties to the shared Sensors Data instance. Then, when a listener is
 * given, they call it back at once, on the same thread, with the same JSON object rather than a
 * server reply.
 */
package unnamed;

import com.android.volley.Response;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/** Sets the user's profile in the analytics (Sensors Data); the listener hears the properties that were set. */
public class PeopleApi {
    private static final PeopleApi INSTANCE = new PeopleApi();

    public static PeopleApi getInstance() {
        return INSTANCE;
    }

    public void profileSet(JSONObject properties, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        SensorsDataAPI.sharedInstance().profileSet(properties);
        if (listener != null) {
            listener.onResponse(properties);
        }
    }

    public void profileSetOnce(JSONObject properties, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Sensors Data's set-once call keeps a property's first value, whereas profileSet
        // overwrites it.
        SensorsDataAPI.sharedInstance().profileSetOnce(properties);
        if (listener != null) {
            listener.onResponse(properties);
        }
    }
}
