package unnamed;

import com.xiang.yun.common.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the stats that StatHandler's flush took from the database to the stats server (ReportRequest);
 * when the send fails, they go back into the database to wait for the next flush.
 */
public class StatUploader {
    public final ContextHolder2 contextHolder;

    public StatUploader(ContextHolder2 contextHolder) {
        this.contextHolder = contextHolder;
    }

    public void submit(List<Stat> stats) {
        if (stats == null || stats.isEmpty()) {
            return;
        }
        JSONArray events = new JSONArray();
        JSONObject body = new JSONObject();
        try {
            for (Stat stat : stats) {
                events.put(new JSONObject().put(stat.eventName == null ? "" : stat.eventName,
                        stat.content == null ? new JSONObject() : new JSONObject(stat.content)));
            }
            body.put(StringDecoder.decode(""), events);
        } catch (JSONException e) {
            Logger3.log(e.toString());
        }
        new ReportRequest(contextHolder.context).send(body,
                response -> Logger3.log(String.valueOf(response)),
                error -> ThreadPool.runOnPool(() -> StatDatabaseHolder.getDao().insertAll(stats)));
    }
}
