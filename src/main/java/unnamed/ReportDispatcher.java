package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** Sends an analytics event of the ad stats the way ReportHelper sends its reports. */
public class ReportDispatcher {
    private final Context context;

    public ReportDispatcher(Context context) {
        this.context = context;
    }

    public void dispatch(String name, JSONObject data) {
        ReportHelper.getReporter().sendAsync(name, data != null ? data : new JSONObject());
    }
}
