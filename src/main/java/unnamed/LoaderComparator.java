package unnamed;

import java.util.Comparator;

/** Sorts a position's loaded ads by their priority, the highest first. */
public final class LoaderComparator implements Comparator<AdItem3> {
    @Override
    public int compare(AdItem3 a, AdItem3 b) {
        return Integer.compare(b.priority, a.priority);
    }
}
