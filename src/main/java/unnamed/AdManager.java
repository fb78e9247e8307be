package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records the reward video shows that the loaders ask their networks for (RewardVideoAdLoader, RewardVideoAdLoader2,
 * RewardVideoAdHolder): a loader puts its key with its tags before it shows; the network's show callback then learns
 * whether that show was asked for (once per show), and the loader's statistics note it.
 */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    private final Map<String, List<String>> pendingShows = new HashMap<>();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** A loader asks its network to show the ad of the key, with its tags. */
    public synchronized void putTags(String key, List<String> tags) {
        pendingShows.put(key, tags);
    }

    /** The network showed the ad of the key: whether the show was asked for; the record of it ends. */
    public synchronized boolean removeCache(String key) {
        return pendingShows.remove(key) != null;
    }

    /** Whether the tags of the show put under the name hold the tag. */
    public synchronized boolean checkBidder(String tag, String name) {
        List<String> tags = pendingShows.get(name);
        return tags != null && tags.contains(tag);
    }

    /** Whether a show that was asked for still waits for its network. */
    public synchronized boolean getEnabled() {
        return !pendingShows.isEmpty();
    }
}
