package unnamed;

import android.content.Context;

/** Saves the session config that the server answered: whether the user is logged out, whether starts wait, and the delay. */
public class ConfigManager {
    private static volatile ConfigManager instance;
    private final PrefsStore2 store;

    private ConfigManager(Context context) {
        store = new PrefsStore2(context, StringDecoder.decode(""));
    }

    public static ConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager(context);
                }
            }
        }
        return instance;
    }

    public void saveConfig(boolean background, boolean keepPending, long delay) {
        store.putBoolean(StringDecoder.decode(""), background);
        store.putBoolean(StringDecoder.decode(""), keepPending);
        store.putLong(StringDecoder.decode(""), delay);
    }
}
