package unnamed;

import java.util.Collection;

/** Collection helpers. */
public final class CollectionUtil {

    /** The iterable, which the caller knows to be a collection, typed as one. */
    @SuppressWarnings("unchecked")
    public static <T> Collection<T> cast(Iterable<T> iterable) {
        return (Collection<T>) iterable;
    }
}
