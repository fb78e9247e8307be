/*
 * Holds mutable, process-wide cache limits as companion fields: an entry count and a byte size.
 */
package unnamed

class MemoryConfig : CacheConfig {

    companion object {
        var maxCacheCount = 250

        /** 200MB */
        var maxCacheBytes = 200 * 1024 * 1024L
    }

}
