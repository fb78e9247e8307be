package unnamed;

/** A cache's configuration (MemoryConfig holds its limits). */
public interface CacheConfig {
}
