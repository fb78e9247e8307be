package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** Hands an event on to the analytics (Sensors Data) through AnalyticsHelper. */
public class EventHub {
    private static final EventHub INSTANCE = new EventHub();

    public static EventHub getInstance() {
        return INSTANCE;
    }

    public void send(Context context, String name, JSONObject data) {
        AnalyticsHelper.trackEvent2(name, data);
    }
}
