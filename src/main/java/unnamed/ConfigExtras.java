package unnamed;

import org.json.JSONObject;

/** Keeps the extra settings that the server's config answer carries. */
public class ConfigExtras {
    public static void apply(JSONObject extras) {
        if (extras != null) {
            AppBootstrap2.saveConfig(StringDecoder.decode(""), extras);
        }
    }
}
