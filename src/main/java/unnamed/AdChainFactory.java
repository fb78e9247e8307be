package unnamed;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * One request to a pool of loaded ads (AdLoaderFactory2): the position's key, the group and sub group that the
 * ads must match, the loader that the request holds already, and how the pool answers.
 */
public final class AdChainFactory {
    private final String positionKey;
    private final boolean force;
    private final String secondaryKey;
    private final String tertiaryKey;
    private final AdLoader preferredLoader;
    private final boolean secondary;
    private final boolean exclusive;
    private final boolean strict;

    private AdChainFactory(ChainBuilder builder) {
        positionKey = builder.key;
        force = builder.cache;
        secondaryKey = builder.fallback;
        tertiaryKey = builder.callback;
        preferredLoader = builder.loader;
        secondary = builder.reload;
        exclusive = !builder.notify;
        strict = builder.cacheOnly;
    }

    public String getPositionKey() {
        return positionKey;
    }

    /** The pool answers even when it holds no ad above the request's own. */
    public boolean isForce() {
        return force;
    }

    /** The group (source id) that an ad must belong to. */
    public String getSecondaryKey() {
        return secondaryKey;
    }

    /** The sub group (sub source id) that an ad may belong to instead. */
    public String getTertiaryKey() {
        return tertiaryKey;
    }

    public AdLoader getPreferredLoader() {
        return preferredLoader;
    }

    /** The frequency capping applies: an ad loaded just now is left to its own request. */
    public boolean isSecondary() {
        return secondary;
    }

    /** Only an ad of the request's group or sub group answers: the request did not ask for any ad of the key (setNotify). */
    public boolean isExclusive() {
        return exclusive;
    }

    /** Only an ad of the request's group or sub group answers. */
    public boolean isStrict() {
        return strict;
    }

    public static final class ChainBuilder {
        private final String key;
        private boolean cache;
        private String fallback;
        private String callback;
        private AdLoader loader;
        private boolean reload;
        private boolean notify;
        private boolean cacheOnly;

        private ChainBuilder(String key) {
            this.key = key;
        }

        public static ChainBuilder forKey(String key) {
            return new ChainBuilder(key);
        }

        public ChainBuilder setCache(boolean cache) {
            this.cache = cache;
            return this;
        }

        public ChainBuilder setFallback(@Nullable String sourceId) {
            this.fallback = sourceId;
            return this;
        }

        public ChainBuilder setCallback(@Nullable String subSourceId) {
            this.callback = subSourceId;
            return this;
        }

        public ChainBuilder setLoader(@Nullable AdLoader loader) {
            this.loader = loader;
            return this;
        }

        public ChainBuilder setReload(boolean reload) {
            this.reload = reload;
            return this;
        }

        public ChainBuilder setNotify(boolean notify) {
            this.notify = notify;
            return this;
        }

        public ChainBuilder setCacheOnly(boolean cacheOnly) {
            this.cacheOnly = cacheOnly;
            return this;
        }

        public AdChainFactory build() {
            return new AdChainFactory(this);
        }
    }
}
