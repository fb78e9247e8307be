package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The ad core's app-wide access: its records and its loaded ads. */
public class AppBootstrap2 {
    private static final AppBootstrap2 INSTANCE = new AppBootstrap2();

    public static AppBootstrap2 getInstance() {
        return INSTANCE;
    }

    /** Stores a record of the ad core under its key. */
    public static void saveConfig(String key, JSONObject value) {
        PrefsHelper.putString(key, value.toString());
    }

    /** The loaded ads of a position: none while the engine's cache of loaders is not in the build. */
    public List<AdItem3> getAds(String adPosId, int count) {
        return new ArrayList<>();
    }

    /** Reports a count of the given kind as an analytics event. */
    public static void reportCount(int type, String count) {
        EventTracker.trackEvent(String.valueOf(type), null, count);
    }

    /** Tracks an analytics event with its label. */
    public static void trackEvent(String event, String label) {
        EventTracker.trackEvent(event, label);
    }
}
