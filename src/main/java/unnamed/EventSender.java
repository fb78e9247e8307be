package unnamed;

import android.content.Context;

import com.xiang.yun.common.statistics.cache.repository.Stat;

import org.json.JSONObject;

/**
 * Puts a report into the stats database (StatDatabase), where it waits for its upload.
 */
public class EventSender {
    private static volatile EventSender instance;

    private EventSender() {
    }

    public static EventSender getInstance(Context context) {
        if (instance == null) {
            synchronized (EventSender.class) {
                if (instance == null) {
                    instance = new EventSender();
                }
            }
        }
        return instance;
    }

    /** Stores the report off the main thread (the database may not be used on it). */
    public void send(String name, JSONObject data) {
        Stat stat = new Stat();
        stat.eventName = name;
        stat.content = data != null ? data.toString() : null;
        stat.statCacheTime = System.currentTimeMillis();
        stat.uploadEnable = true;
        ReportHelper.runInBackground(() -> StatDatabaseHolder.getDao().insert(stat));
    }
}
