package unnamed;

/** A cache of source data. */
public interface DataCache {
}
