/*
 * Packs the load outcome of one loader into a JSON object and passes it to
 * ReportHelper.sendRawReport. A single eagerly built instance serves all callers.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends the load statistics of a chain's loaders (which source filled, for which position and session). */
public final class StatsReporter {
    private static final StatsReporter INSTANCE = new StatsReporter();

    public static StatsReporter getInstance() {
        return INSTANCE;
    }

    public void reportLoad(boolean cached, String positionId, int adType, String sourceId, String sourceName, String platform,
                           String strategyId, String sessionId, boolean filled, long time) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), cached);
            json.put(StringDecoder.decode(""), positionId);
            json.put(StringDecoder.decode(""), adType);
            json.put(StringDecoder.decode(""), sourceId);
            json.put(StringDecoder.decode(""), sourceName);
            json.put(StringDecoder.decode(""), platform);
            json.put(StringDecoder.decode(""), strategyId);
            json.put(StringDecoder.decode(""), sessionId);
            json.put(StringDecoder.decode(""), filled);
            json.put(StringDecoder.decode(""), time);
        } catch (JSONException e) {
            // If any put fails, nothing is sent: the half-built report is dropped rather than
            // reported.
            return;
        }
        ReportHelper.sendRawReport(StringDecoder.decode(""), json);
    }
}
