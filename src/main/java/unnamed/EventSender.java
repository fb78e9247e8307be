package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * Hands a report to the process's stats queue (FlushScheduler): StatHandler stores it in the stats database,
 * where it waits for its upload.
 */
public class EventSender {
    private static volatile EventSender instance;
    private final FlushScheduler scheduler;

    private EventSender(Context context) {
        scheduler = new FlushScheduler(new ContextHolder2(context));
    }

    public static EventSender getInstance(Context context) {
        if (instance == null) {
            synchronized (EventSender.class) {
                if (instance == null) {
                    instance = new EventSender(context);
                }
            }
        }
        return instance;
    }

    public void send(String name, JSONObject data) {
        scheduler.add(name, data);
    }
}
