/*
 * A task that, when run, sends the foreground duration in whole seconds and the launch count as
 * one report through ReportRequest, with no response or error handler.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports the tracked activity's foreground time and today's launches to the stats server. */
public class UsageReport implements Runnable {
    public final long duration;
    public final int launchCount;

    public UsageReport(long duration, int launchCount) {
        this.duration = duration;
        this.launchCount = launchCount;
    }

    @Override
    public void run() {
        JSONObject data = new JSONObject();
        try {
            // Milliseconds become whole seconds by truncation: 2999 ms is reported as 2.
            data.put(StringDecoder.decode(""), duration / 1000L);
            data.put(StringDecoder.decode(""), launchCount);
        } catch (JSONException e) {
            Logger3.log(e.toString());
        }
        new ReportRequest(AppBootstrap2.getContext()).send(data, null, null);
    }
}
