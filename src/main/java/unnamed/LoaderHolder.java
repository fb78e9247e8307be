package unnamed;

import android.os.SystemClock;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * One loaded ad in a cache pool's set: the loader, the time it was put there and its flags. Holders sort by the
 * loader's eCPM, highest first, then by the time they were put in, oldest first; a holder equals another of the same loader.
 */
public final class LoaderHolder implements Comparable<LoaderHolder> {
    public final AdLoader loader;
    private final long time = SystemClock.elapsedRealtime();
    private boolean highEcpm;
    private boolean loaded;

    private LoaderHolder(AdLoader loader) {
        this.loader = loader;
    }

    public static LoaderHolder of(AdLoader loader) {
        return new LoaderHolder(loader);
    }

    /** A loader whose ad was taken already: it can't be shown again. */
    public static boolean isHeld(AdLoader loader) {
        return loader != null && loader.isUsed();
    }

    public static boolean isInvalid(AdLoader loader) {
        return loader == null || loader.isUsed();
    }

    public boolean isInvalid() {
        return isInvalid(loader);
    }

    /** The holder leaves its set: its ad expired or was taken. */
    public boolean isDropped() {
        return loader == null || !loader.isValid();
    }

    public boolean isCached() {
        return loader != null && loader.isFromCache();
    }

    /** The time it was put in the set, on the elapsed-realtime clock. */
    public long getTime() {
        return time;
    }

    public long getLoadTime() {
        return time;
    }

    public long getCreateTime() {
        return time;
    }

    public boolean isHighEcpm() {
        return highEcpm;
    }

    public void setHighEcpm(boolean highEcpm) {
        this.highEcpm = highEcpm;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    @Override
    public int compareTo(LoaderHolder other) {
        if (loader == other.loader) {
            return 0;
        }
        int byPrice = Double.compare(other.loader.getEcpm(), loader.getEcpm());
        if (byPrice != 0) {
            return byPrice;
        }
        if (time != other.time) {
            return time < other.time ? -1 : 1;
        }
        return Integer.compare(System.identityHashCode(loader), System.identityHashCode(other.loader));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LoaderHolder && ((LoaderHolder) o).loader == loader;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(loader);
    }

    @Override
    public String toString() {
        return String.valueOf(loader);
    }
}
