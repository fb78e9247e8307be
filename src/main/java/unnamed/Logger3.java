package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import com.xiang.yun.common.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/** The stats queue's helpers: its worker threads, the stored form of an event, and its log. */
public final class Logger3 {

    public static Handler createHandler(String name, Handler.Callback callback) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return new Handler(thread.getLooper(), callback);
    }

    public static Handler create(String name) {
        return createHandler(name, null);
    }

    /** An event as it is stored until it is sent: a session id of its own, its name, its data and when it came. */
    public static Stat createStat(String name, JSONObject data) {
        Stat stat = new Stat();
        stat.sessionId = UUID.randomUUID().toString();
        stat.eventName = name;
        stat.content = data == null ? null : data.toString();
        stat.statCacheTime = System.currentTimeMillis();
        stat.uploadEnable = true;
        return stat;
    }

    /** The events of a JSON that holds each event's data under the event's name. */
    public static List<Stat> extractStats(JSONObject json) {
        List<Stat> stats = new ArrayList<>();
        if (json == null) {
            return stats;
        }
        for (Iterator<String> names = json.keys(); names.hasNext(); ) {
            String name = names.next();
            stats.add(createStat(name, json.optJSONObject(name)));
        }
        return stats;
    }

    public static void log(String message) {
        DebugFlags.log(Logger3.class.getSimpleName(), message);
    }
}
