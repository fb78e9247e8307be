/*
 * A process-wide holder of events that are waiting. Both add and flush lock on the instance, so an
 * add never lands while a flush is iterating the list. The context argument is not used when the
 * instance is built.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** Keeps the device-info events that wait for the analytics to start, and sends them on a flush. */
public class EventStore {
    private static volatile EventStore instance;
    private final List<JSONObject> events = new ArrayList<>();

    public static EventStore getInstance(Context context) {
        // Double-checked creation on a volatile field builds only one instance.
        if (instance == null) {
            synchronized (EventStore.class) {
                if (instance == null) {
                    instance = new EventStore();
                }
            }
        }
        return instance;
    }

    public synchronized void add(JSONObject event) {
        events.add(event);
    }

    public synchronized void flush() {
        // Each stored event is tracked under the same event name from StringDecoder.
        for (JSONObject event : events) {
            AnalyticsTracker2.getInstance().track(StringDecoder.decode(""), event);
        }
        // If track throws partway through, clear is never reached, so all the stored events stay
        // in the list.
        events.clear();
    }
}
