package unnamed;

import org.json.JSONObject;

/** A stats queue: events are added, and flushed to the server in batches or at once. */
public interface Flushable {
    void add(String id, JSONObject track);

    void flush();

    void dispatch();
}
