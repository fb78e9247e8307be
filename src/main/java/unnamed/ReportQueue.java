package unnamed;

import org.json.JSONObject;

/** Sends the UROI ad-operation events into the stats database. */
public class ReportQueue {
    public static void add(JSONObject event) {
        EventSender.getInstance(AppBootstrap2.getContext()).send(StringDecoder.decode(""), event);
    }
}
