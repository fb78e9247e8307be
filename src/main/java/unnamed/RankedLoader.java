/*
 * Wraps an AdLoader so that sorted collections can order candidates. Equality and hashCode go by
 * the loader's identity, so two wrappers of one loader are equal. Distinct loaders compare as
 * unequal unless their identity hashes collide.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/** A candidate loader in a selection: the highest eCPM sorts first, then the loader's state (AdLoaderSelector.priorityRank). */
public final class RankedLoader implements Comparable<RankedLoader> {
    public final AdLoader loader;

    public RankedLoader(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compareTo(RankedLoader other) {
        if (loader == other.loader) {
            return 0;
        }
        // The arguments are reversed so that a higher eCPM comes first, e.g. 5.0 before 3.2.
        int byPrice = Double.compare(other.loader.getEcpm(), loader.getEcpm());
        if (byPrice != 0) {
            return byPrice;
        }
        // Also reversed: on equal eCPM the higher priorityRank comes first.
        int byState = Integer.compare(AdLoaderSelector.priorityRank(other.loader), AdLoaderSelector.priorityRank(loader));
        if (byState != 0) {
            return byState;
        }
        // The final tie-break keeps distinct loaders with equal price and rank from counting as
        // duplicates in a sorted set.
        return Integer.compare(System.identityHashCode(loader), System.identityHashCode(other.loader));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RankedLoader && ((RankedLoader) o).loader == loader;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(loader);
    }
}
