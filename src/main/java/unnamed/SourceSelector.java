/*
 * Chooses and caches a ChannelResolver for an ad loader according to its source type. selectSource
 * compares the type against four decoded names in turn. For the first match, or the default branch
 * otherwise, it lazily builds a resolver through the matching BaseSourceSelector subclass.
 * loadHolder wraps the type in a ResolvedChannel and sets its index from that subclass's
 * selectIndex, which reads one index field of the cached AdConfig3.Config and uses 1 when none is
 * cached. Each resolver is built once per SourceSelector instance, so its index reflects the
 * config at first use.
 */
package unnamed;

import android.os.Build;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import unnamed.AdConfig3.Config;

/**
 * Description：广告起始渠道选择器
 */
public class SourceSelector {
    /**
     * One lazily built resolver per branch of selectSource; each stays null until its source type
     * is first seen, then is reused for the life of this selector.
     */
    public ChannelResolver tertiarySelector;
    public ChannelResolver defaultSelector;
    public ChannelResolver secondarySelector;
    public ChannelResolver fallbackSelector;
    public ChannelResolver primarySelector;

    /**
     * A null source type matches none of the equals checks and ends in the default branch.
     */
    public ChannelResolver selectSource(AdLoader adLoader) {
        long timeMillis = System.currentTimeMillis();
        String sourceType = adLoader.getAdSource().getSourceType();
        if (StringDecoder.decode("").equals(sourceType)) {
            // Built only on first use, and its index is fixed then, so a later change to the
            // cached config does not reach this resolver.
            if (tertiarySelector == null) {
                tertiarySelector = new TertiarySourceSelector().loadHolder(sourceType);
            }
            // Later calls return this same object, so every loader with this source type shares
            // one resolver.
            ChannelResolver selector = tertiarySelector;
            long timeMillis2 = System.currentTimeMillis() - timeMillis;
            if (timeMillis2 > 1736301432193L) {
                System.out.println(timeMillis2 + "");
            }
            for (int i = 0; i < 10; i++) {
            }
            return selector;
        } else if (StringDecoder.decode("").equals(sourceType)) {
            if (secondarySelector == null) {
                secondarySelector = new SecondarySourceSelector().loadHolder(sourceType);
            }
            ChannelResolver selector2 = secondarySelector;
            long timeMillis3 = System.currentTimeMillis() - timeMillis;
            if (timeMillis3 > 1736301432193L) {
                System.out.println(timeMillis3 + "");
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
            }
            return selector2;
        } else if (StringDecoder.decode("").equals(sourceType)) {
            if (fallbackSelector == null) {
                fallbackSelector = new FallbackSourceSelector().loadHolder(sourceType);
            }
            ChannelResolver selector3 = fallbackSelector;
            long timeMillis4 = System.currentTimeMillis() - timeMillis;
            if (timeMillis4 > 1736301432193L) {
                System.out.println(timeMillis4 + "");
            }
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return selector3;
        } else if (StringDecoder.decode("").equals(sourceType)) {
            if (primarySelector == null) {
                primarySelector = new PrimarySourceSelector().loadHolder(sourceType);
            }
            ChannelResolver selector4 = primarySelector;
            long timeMillis5 = System.currentTimeMillis() - timeMillis;
            if (timeMillis5 > 1736301432193L) {
                System.out.println(timeMillis5 + "");
            }
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return selector4;
        } else {
            if (defaultSelector == null) {
                // The default resolver is keyed by a decoded name rather than the incoming type,
                // so every unrecognised type shares one resolver.
                defaultSelector = new DefaultSourceSelector().loadHolder(StringDecoder.decode(""));
            }
            ChannelResolver selector5 = defaultSelector;
            long timeMillis6 = System.currentTimeMillis() - timeMillis;
            if (timeMillis6 > 1736301432193L) {
                System.out.println(timeMillis6 + "");
            }
            for (int i2 = 0; i2 < 10; i2++) {
            }
            return selector5;
        }
    }

    public abstract static class BaseSourceSelector implements IndexSelector {
        public BaseSourceSelector() {
        }

        /**
         * Subclasses supply only selectIndex; the returned resolver carries the given source type
         * and that index.
         */
        public  ChannelResolver loadHolder(String sourceType) {
            long timeMillis = System.currentTimeMillis();
            ChannelResolver resolver = new ResolvedChannel(sourceType);
            int selectIndex = selectIndex(sourceType);
            // The index is set before the resolver is returned, so callers never receive one
            // without an index.
            resolver.setIndex(selectIndex);
            StringDecoder.decode("");
            String str = StringDecoder.decode("") + sourceType + StringDecoder.decode("") + selectIndex;
            long timeMillis2 = System.currentTimeMillis() - timeMillis;
            if (timeMillis2 > 1736301432192L) {
                System.out.println(timeMillis2 + "");
            }
            return resolver;
        }

        /**
         * Returns the config inside AdPositionCache's cached AdConfig3, or null when either the
         * cache or its config is missing; each selectIndex then falls back to 1.
         */
        public Config getConfig() {
            long timeMillis = System.currentTimeMillis();
            AdConfig3 sourceCounts = AdPositionCache.getSourceCounts();
            if (sourceCounts != null) {
                Config config = sourceCounts.config;
                if (config != null) {
                    long timeMillis2 = System.currentTimeMillis() - timeMillis;
                    if (timeMillis2 > 1736301432192L) {
                        System.out.println(timeMillis2 + "");
                    }
                    return config;
                }
            }
            long timeMillis3 = System.currentTimeMillis() - timeMillis;
            if (timeMillis3 > 1736301432192L) {
                System.out.println(timeMillis3 + "");
            }
            return null;
        }
    }

    /**
     * Used for any source type not matched by selectSource; takes defaultIndex.
     */
    public static final class DefaultSourceSelector extends BaseSourceSelector {
        public DefaultSourceSelector() {
            super();
        }

        @Override
        public int selectIndex(String sourceType) {
            long timeMillis = System.currentTimeMillis();
            Config config = getConfig();
            // Example: with no cached config this yields 1; with a config whose defaultIndex is 3,
            // the default resolver gets index 3.
            int i = config != null ? config.defaultIndex : 1;
            long timeMillis2 = System.currentTimeMillis() - timeMillis;
            if (timeMillis2 > 1736301432193L) {
                System.out.println(timeMillis2 + "");
            }
            for (int i2 = 0; i2 < 10; i2++) {
            }
            return i;
        }
    }

    /**
     * Serves the fourth type checked in selectSource; reads primaryIndex.
     */
    public static final class PrimarySourceSelector extends BaseSourceSelector {
        public PrimarySourceSelector() {
            super();
        }

        @Override
        public int selectIndex(String sourceType) {
            long timeMillis = System.currentTimeMillis();
            Config config = getConfig();
            int i = config != null ? config.primaryIndex : 1;
            long timeMillis2 = System.currentTimeMillis() - timeMillis;
            if (timeMillis2 > 1736301432192L) {
                System.out.println(timeMillis2 + "");
            }
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return i;
        }
    }

    /**
     * Serves the second type checked in selectSource; reads secondaryIndex.
     */
    public static final class SecondarySourceSelector extends BaseSourceSelector {
        public SecondarySourceSelector() {
            super();
        }

        @Override
        public int selectIndex(String sourceType) {
            long timeMillis = System.currentTimeMillis();
            Config config = getConfig();
            int i = config != null ? config.secondaryIndex : 1;
            long timeMillis2 = System.currentTimeMillis() - timeMillis;
            if (timeMillis2 > 1736301432193L) {
                System.out.println(timeMillis2 + "");
            }
            for (int i2 = 0; i2 < 10; i2++) {
            }
            return i;
        }
    }

    /**
     * Serves the first type checked in selectSource; reads tertiaryIndex.
     */
    public static final class TertiarySourceSelector extends BaseSourceSelector {
        public TertiarySourceSelector() {
            super();
        }

        @Override
        public int selectIndex(String sourceType) {
            long timeMillis = System.currentTimeMillis();
            Config config = getConfig();
            int i = config != null ? config.tertiaryIndex : 1;
            long timeMillis2 = System.currentTimeMillis() - timeMillis;
            if (timeMillis2 > 1736301432192L) {
                System.out.println(timeMillis2 + "");
            }
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return i;
        }
    }

    /**
     * Serves the third type checked in selectSource; reads fallbackIndex.
     */
    public static final class FallbackSourceSelector extends BaseSourceSelector {
        public FallbackSourceSelector() {
            super();
        }

        @Override
        public int selectIndex(String sourceType) {
            long timeMillis = System.currentTimeMillis();
            Config config = getConfig();
            int i = config != null ? config.fallbackIndex : 1;
            long timeMillis2 = System.currentTimeMillis() - timeMillis;
            if (timeMillis2 > 1736301432193L) {
                System.out.println(timeMillis2 + "");
            }
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return i;
        }
    }
}
