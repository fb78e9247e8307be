package unnamed;

/** The ids of the users whose device pairing was reported. */
public class KeyValueStore {
    private static final KeyValueStore INSTANCE = new KeyValueStore();
    private final PrefsStore2 store = new PrefsStore2(AppBootstrap2.getContext(), StringDecoder.decode(""));

    public static KeyValueStore getInstance() {
        return INSTANCE;
    }

    public void removeKey(String key) {
        store.putBoolean(key, false);
    }

    public void saveKey(String key) {
        store.putBoolean(key, true);
    }
}
