package unnamed;

import java.util.Set;

/** A store of loaded ads by key: the set of holders that it keeps for a key. */
public interface AdLoaderStore {
    Set<LoaderHolder> queryCache(String id);
}
