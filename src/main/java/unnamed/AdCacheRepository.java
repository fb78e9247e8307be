package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The block rules of the sources: a source type is left out of the loads whose code (the source tag of a chain's
 * source, AdChain.checkAndRetry) a rule names. Rules come in with AdLoadManager.sendRequest and hold once loaded.
 */
public final class AdCacheRepository {
    private static final AdCacheRepository INSTANCE = new AdCacheRepository();
    private final Map<String, String> pending = new ConcurrentHashMap<>();
    private final Map<String, String> rules = new ConcurrentHashMap<>();

    public static AdCacheRepository getInstance() {
        return INSTANCE;
    }

    /** Notes a rule: the source type (slot) is left out under the code sid. */
    public void refreshCounts(String slot, String sid, String code) {
        pending.put(slot + sid, code == null ? "" : code);
    }

    /** The noted rules come into force. */
    public void loadRules() {
        rules.putAll(pending);
        pending.clear();
    }

    public int getLoadCount() {
        return rules.size();
    }

    public boolean isEnabled(String type, String sid) {
        return rules.containsKey(type + sid);
    }
}
