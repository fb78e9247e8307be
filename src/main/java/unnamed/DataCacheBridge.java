/*
 * Extends DataCache without adding any members of its own.
 */
package unnamed;

public interface DataCacheBridge extends DataCache {
}
