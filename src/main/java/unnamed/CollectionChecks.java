package unnamed;

/** Checks of iterators. */
public final class CollectionChecks {

    /** remove() is allowed once after each next(). */
    public static void checkRemove(boolean canRemove) {
        if (!canRemove) {
            throw new IllegalStateException("no calls to next() since the last call to remove()");
        }
    }
}
