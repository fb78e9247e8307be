/*
 * Collects one ad loader holder per ad position from two loader factories, screens each candidate
 * through a chain of filters, and hands the merged result to a listener. refreshAds drives the
 * flow: the composite source asks the fallback source and then the priority source for their
 * picks, and each of them keeps the first holder per sorted set that the filter accepts. The
 * composite then merges the two maps by eCPM. Filters are linked so that each one consults the
 * filter it wraps before applying its own check, which makes the timeout check run first, then the
 * price threshold, then the hidden-status check. During a refresh, holders flagged high-eCPM are
 * preferred while picking and merging, but every flagged entry is removed from the final map
 * before it is returned.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

/**
 * Holds one filter chain and one composite source, both built once in the constructor and reused
 * by every refresh; neither field is reassigned.
 */
public class AdCachePool {

    public static final String logTag = StringDecoder.decode("");
    /**
     * Receives the merged position-to-holder map after each refresh; it may be null, in which case
     * refreshAds still loads and merges but the result is dropped.
     */
    public final AdLoadListener2 callback;

    /**
     * 策略过滤链：超时 -> 价格阈值 -> 状态
     */
    public final AdCachePool.AdFilter filter;

    /**
     * 广告来源：兜底 + 优价
     */
    public final AdCachePool.AdSource source;

    public AdCachePool(AdLoadListener2 callback) {
        this.callback = callback;

        // 策略过滤链：超时 -> 价格阈值 -> 状态
        AdCachePool.TimeoutFilter timeoutFilter = new AdCachePool.TimeoutFilter(null);
        // Each filter receives the one built before it as next, so the outermost StatusFilter
        // calls ThresholdFilter, which calls TimeoutFilter; TimeoutFilter has no next and
        // therefore starts from acceptance.
        AdCachePool.ThresholdFilter thresholdFilter = new AdCachePool.ThresholdFilter(timeoutFilter);
        this.filter = new AdCachePool.StatusFilter(thresholdFilter);

        // 广告来源：兜底 + 优价
        AdSource fallback = new AdCachePool.FallbackAdSource();
        AdSource priority = new AdCachePool.PriorityAdSource();
        // Argument order sets merge priority: CompositeAdSource queries sources in list order, so
        // fallback entries fill a position first and priority entries can only replace them by a
        // higher eCPM or by the tie rules in mergeEntry.
        source = new AdCachePool.CompositeAdSource(fallback, priority);
    }

    /**
     * Called by CompositeAdSource with the final map after merging and removal; it only reads the
     * map and delegates the per-entry walk to logCacheEntries.
     */
    public static void logCacheStats(HashMap<Integer, LoaderHolder> results) {
        long startTime = System.currentTimeMillis();

        logCacheEntries(results);

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;

        if (duration > 1736301432080L) {
            System.out.println(duration + "");
        }

// 以下逻辑永不执行
        long dummyStart = 0x04000000L;
        if (dummyStart > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void logCacheEntries(HashMap<Integer, LoaderHolder> results) {
        long startTime = System.currentTimeMillis();

        // An empty map skips the per-entry walk entirely.
        if (results.size() > 0) {
            for (Integer key : results.keySet()) {
                LoaderHolder loader = results.get(key);
                // Null holders and holders without a loader are skipped rather than failing.
                AdLoader adLoader = loader != null ? loader.loader : null;

                if (adLoader != null) {
                    // Status is chosen in priority order: ready wins over loading, and a loader
                    // that is neither falls into the third label.
                    String status = adLoader.isReady() ? StringDecoder.decode("") :
                            (adLoader.isLoading() ? StringDecoder.decode("") : StringDecoder.decode(""));
                    String message = StringDecoder.decode("") + status
                            + StringDecoder.decode("") + key
                            + StringDecoder.decode("") + adLoader.getSourceName()
                            + StringDecoder.decode("") + adLoader.getAdId()
                            + StringDecoder.decode("") + adLoader.getEcpm();
                }
            }
        } else {
            StringDecoder.decode("");
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;

        if (duration > 1736301432080L) {
            System.out.println(duration + "");
        }

// 以下逻辑永不执行
        long dummyStart = 0x04000000L;
        if (dummyStart > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 刷新广告
     */
    @WorkerThread
    public void refreshAds() {

        long startTime = System.currentTimeMillis();

        // Always passes refresh as true, so the sources favour high-eCPM holders and the composite
        // then removes every high-eCPM entry from what the callback sees.
        HashMap<Integer, LoaderHolder> results = source.loadAds(filter, true);
        if (callback != null) {
            // 预防结果合并为null时的情况
            HashMap<Integer, LoaderHolder> callbackHashMap = results == null ? new HashMap<>() : results;
            // The callback gets a non-null map even when nothing passed the filters, so it can
            // iterate without its own null check.
            callback.onAdsLoaded(callbackHashMap);
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;

        if (duration > 1736301432080L) {
            System.out.println(duration + "");
        }

// 以下逻辑永不执行
        long dummyStart = 0x04000000L;
        if (dummyStart > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Contract shared by the three sources: return a map from ad position to one chosen holder,
     * where the refresh flag changes how ties and high-eCPM holders are treated; CompositeAdSource
     * skips a null return.
     */
    public interface AdSource {
        HashMap<Integer, LoaderHolder> loadAds(AdCachePool.AdFilter filter, boolean refresh);
    }

    /**
     * 多广告来源合并：兜底优先，优价覆盖
     */
    public static final class CompositeAdSource implements AdCachePool.AdSource {
        public final List<AdCachePool.AdSource> sources;

        public CompositeAdSource(AdCachePool.AdSource... sources) {
            // Fixed-size list view over the constructor arguments; its order is the order in which
            // sources are queried and merged.
            this.sources = Arrays.asList(sources);
        }

        @Override
        public HashMap<Integer, LoaderHolder> loadAds(AdCachePool.AdFilter filter, boolean refresh) {
            long startTime = System.currentTimeMillis();

            // A fresh map per call, so the maps returned by the sources are read but never
            // modified here.
            HashMap<Integer, LoaderHolder> results = new HashMap<>();

            for (AdCachePool.AdSource source : sources) {
                HashMap<Integer, LoaderHolder> map = source.loadAds(filter, refresh);
                if (map != null) {
                    for (Map.Entry<Integer, LoaderHolder> entry : map.entrySet()) {
                        // Entries are merged one at a time, so the first source to supply a
                        // position seeds that slot and later sources must beat it in mergeEntry.
                        mergeEntry(results, entry.getKey(), entry.getValue(), refresh);
                    }
                }
            }
            if (refresh) {
                // Removal runs only after all sources are merged, so a high-eCPM flag copied onto
                // a tied entry during merging also causes that entry to be dropped.
                removeExpired(results);
            }

            logCacheStats(results);

            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;

            if (duration > 1736301432078L) {
                System.out.println(duration + "");
            }

            for (int i = 0; i < 10; i++) {
            }

            return results;
        }

        /**
         * Decides which holder keeps a position slot. Example with refresh true: fallback holds
         * position 3 at eCPM 5.0 unflagged and priority offers 5.0 flagged; the tie keeps the
         * fallback holder but flags it, and removeExpired later removes position 3. With refresh
         * false the same tie keeps whichever holder has the later load time.
         */
        public final void mergeEntry(HashMap<Integer, LoaderHolder> results, Integer posId, LoaderHolder newEntry, boolean refresh) {
            long entryStartTime = System.currentTimeMillis();

            if (!results.containsKey(posId)) {
                results.put(posId, newEntry);
            } else {
                LoaderHolder oldEntry = results.get(posId);
                // A missing old holder or loader counts as price 0, so any positive new eCPM
                // replaces it; the new holder and its loader are read directly and must be
                // non-null.
                double oldPrice = (oldEntry != null && oldEntry.loader != null) ? oldEntry.loader.getEcpm() : 0;
                // Double.compare orders NaN above every number and treats -0.0 as below 0.0,
                // unlike the plain less-than and equality operators.
                int compare = Double.compare(newEntry.loader.getEcpm(), oldPrice);

                if (compare > 0) {
                    results.put(posId, newEntry);
                } else if (compare == 0) {
                    if (refresh) {
                        // 后台刷新情况下，取高价标记
                        if (oldEntry.isHighEcpm() || newEntry.isHighEcpm()) {
                            // The flag is written on the holder already in the map, which stays in
                            // place; the new holder is not stored.
                            oldEntry.setHighEcpm(true);
                        }
                    } else {
                        // 不进行刷新，记录最新广告
                        if (oldEntry.getLoadTime() < newEntry.getLoadTime()) {
                            // Equal load times keep the old holder, so the earlier source still
                            // wins an exact tie.
                            results.put(posId, newEntry);
                        }
                    }
                }
            }

            long entryEndTime = System.currentTimeMillis();
            long entryDuration = entryEndTime - entryStartTime;

            if (entryDuration > 1736301432078L) {
                System.out.println(entryDuration + "");
            }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        /**
         * Removes every entry whose holder is flagged high-eCPM; age is not checked here, because
         * the timeout screen happens earlier in the filter chain.
         */
        public final void removeExpired(HashMap<Integer, LoaderHolder> results) {
            long startTime = System.currentTimeMillis();

            if (results != null && results.size() > 0) {

                // Keys are gathered first and removed in a second pass, because calling remove on
                // the map while walking its entry set would throw ConcurrentModificationException.
                List<Integer> removeKeys = new ArrayList<>();
                Iterator<Map.Entry<Integer, LoaderHolder>> iterator = results.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, LoaderHolder> next = iterator.next();
                    if (next.getValue().isHighEcpm()) {
                        removeKeys.add(next.getKey());
                    }
                }
                if (removeKeys.size() > 0) {
                    for (Integer remove : removeKeys) {
                        // remove returns the stored holder, so the loader's state can still be
                        // read after the entry leaves the map.
                        LoaderHolder holder = results.remove(remove);
                        if (holder != null) {
                            AdLoader adLoader = holder.loader;
                            String status = adLoader.isReady() ? StringDecoder.decode("") :
                                    (adLoader.isLoading() ? StringDecoder.decode("") : StringDecoder.decode(""));
                            StringDecoder.decode("");
                            String message = StringDecoder.decode("") + status + StringDecoder.decode("")
                                    + remove + StringDecoder.decode("") + adLoader.getSourceName()
                                    + StringDecoder.decode("") + adLoader.getAdId() + StringDecoder.decode("") + adLoader.getEcpm() + StringDecoder.decode("");
                        }
                    }
                }

            }

            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;

            if (duration > 1736301432078L) {
                System.out.println(duration + "");
            }

            String brand = Build.BRAND;
            if (brand.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }
    }

    /**
     * 兜底广告加载
     */
    public static final class FallbackAdSource implements AdCachePool.AdSource {

        /**
         * Reads from the secondary factory; each sorted set contributes at most one holder, the
         * first in the set's iteration order that the filter accepts.
         */
        @Override
        public HashMap<Integer, LoaderHolder> loadAds(AdFilter filter, boolean refresh) {
            long startTime = System.currentTimeMillis();

            AdLoaderFactory2 factory = AdLoaderFactory2.getSecondaryFactory();
            Collection<? extends SortedSet<LoaderHolder>> values = factory.getAllSets();
            if (values.size() == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            HashMap<Integer, LoaderHolder> results = new HashMap<>();
            /**
             * 获取兜底广告
             */
            for (SortedSet<LoaderHolder> value : values) {
                for (LoaderHolder loaderHolder : value) {
                    // The full chain runs for each holder until one passes, so when a set's
                    // leading holders are too young, too cheap or hidden, a later holder in the
                    // same set can still be chosen.
                    if (filter.accept(loaderHolder)) {
                        AdLoader adLoader = loaderHolder.loader;
                        int posId = adLoader.getPosition();
                        // Only during a refresh can a flagged holder overwrite a position already
                        // filled by an earlier set; otherwise the earliest set to supply a
                        // position keeps it.
                        if (refresh && loaderHolder.isHighEcpm()) {
                            StringDecoder.decode("");
                            String message = StringDecoder.decode("") + adLoader.getPosition()
                                    + StringDecoder.decode("") + adLoader.getAdId() + StringDecoder.decode("") + adLoader.getEcpm()
                                    + StringDecoder.decode("");
                            results.put(posId, loaderHolder);//刷新时，高价广告优先取值
                            break;
                        } else if (results.get(posId) == null) {//该位置尚无广告时，取第一个通过过滤的
                            StringDecoder.decode("");
                            String message = StringDecoder.decode("") + adLoader.getPosition()
                                    + StringDecoder.decode("") + adLoader.getAdId() + StringDecoder.decode("") + adLoader.getEcpm();
                            results.put(posId, loaderHolder);
                        }
                        // Both branches stop at the first accepted holder, so an accepted holder
                        // whose position is already filled ends that set without trying the rest.
                        break;
                    }
                }
            }
            if (results.size() > 0) {
                for (Integer key : results.keySet()) {
                    LoaderHolder loader = results.get(key);
                    AdLoader adLoader = loader != null ? loader.loader : null;
                    if (adLoader != null) {
                        StringDecoder.decode("");
                        String message = StringDecoder.decode("") + key + StringDecoder.decode("")
                                + adLoader.getAdId() + StringDecoder.decode("") + adLoader.getEcpm();
                    }
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;

            if (duration > 1736301432079L) {
                System.out.println(duration + "");
            }

// 以下逻辑永不执行
            long dummyStart = 0x04000000L;
            if (dummyStart > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return results;
        }
    }

    /**
     * 优价广告加载
     */
    public static final class PriorityAdSource implements AdCachePool.AdSource {

        @Override
        public HashMap<Integer, LoaderHolder> loadAds(AdCachePool.AdFilter filter, boolean refresh) {
            long startTime = System.currentTimeMillis();

            // Same selection as the fallback source but over the default factory instance; the
            // order of the two sources in CompositeAdSource decides which one wins an eCPM tie.
            AdLoaderFactory2 factory = AdLoaderFactory2.getInstance();
            Collection<? extends SortedSet<LoaderHolder>> values = factory.getAllSets();

            if (values.size() == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            HashMap<Integer, LoaderHolder> results = new HashMap<>();
            for (SortedSet<LoaderHolder> set : values) {
                for (LoaderHolder loaderHolder : set) {
                    if (filter.accept(loaderHolder)) {
                        AdLoader adLoader = loaderHolder.loader;
                        int posId = adLoader.getPosition();

                        // Example: sets A then B both yield position 7; A's accepted holder is
                        // unflagged and B's is flagged, so with refresh B's replaces A's, and
                        // without refresh A's is kept.
                        if (refresh && loaderHolder.isHighEcpm()) {
                            StringDecoder.decode("");
                            String message = StringDecoder.decode("") + adLoader.getPosition() + StringDecoder.decode("") + adLoader.getAdId() + StringDecoder.decode("") + adLoader.getEcpm() + StringDecoder.decode("");
                            results.put(posId, loaderHolder);
                            break;
                        } else if (results.get(posId) == null) {
                            StringDecoder.decode("");
                            String message = StringDecoder.decode("") + adLoader.getPosition() + StringDecoder.decode("") + adLoader.getAdId() + StringDecoder.decode("") + adLoader.getEcpm();
                            results.put(posId, loaderHolder);
                        }
                        break;
                    }
                }
            }
            if (results.size() > 0) {
                for (Integer key : results.keySet()) {
                    LoaderHolder loader = results.get(key);
                    AdLoader adLoader = loader != null ? loader.loader : null;
                    if (adLoader != null) {
                        StringDecoder.decode("");
                        String message = StringDecoder.decode("") + key + StringDecoder.decode("") + adLoader.getAdId() + StringDecoder.decode("") + adLoader.getEcpm();
                    }
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;

            if (duration > 1736301432079L) {
                System.out.println(duration + "");
            }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return results;
        }
    }

    /**
     * Returns true to keep a holder; every filter in this class returns false as soon as the
     * filter it wraps rejects.
     */
    public interface AdFilter {
        boolean accept(LoaderHolder loaderHolder);
    }

    /**
     * Each subclass calls next first and applies its own test only when next accepts, so the
     * innermost filter's check runs first and a rejection skips every outer check.
     */
    public abstract static class BaseAdFilter implements AdCachePool.AdFilter {

        /**
         * Public and mutable, so relinking it changes the chain for all later accept calls; a null
         * next means there is no earlier check.
         */
        public AdCachePool.AdFilter next;

        public BaseAdFilter(AdCachePool.AdFilter next) {
            this.next = next;
        }

        /**
         * Returns null when no source counts are available, and the callers then fall back to
         * their own defaults.
         */
        public AdConfig3.ConfigInfo getRuleConfig() {
            long startTime = System.currentTimeMillis();

            AdConfig3.ConfigInfo rule = null;
            if (AdPositionCache.getSourceCounts() != null) {
                rule = AdPositionCache.getSourceCounts().typeCountsKey;
            }

            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;

            if (duration > 1736301432078L) {
                System.out.println(duration + "");
            }

            return rule;
        }
    }

    /**
     * 超时过滤
     */
    public static final class TimeoutFilter extends AdCachePool.BaseAdFilter {

        public TimeoutFilter(AdCachePool.AdFilter next) {
            super(next);
        }

        @Override
        public boolean accept(LoaderHolder loaderHolder) {
            long accpeEntryTime = System.currentTimeMillis();

            boolean res = next == null || next.accept(loaderHolder);
            if (res) {
                // The configured maxCount is used as a number of minutes.
                int maxTimeout = getRuleConfig() != null ? getRuleConfig().maxCount : 10; // 默认10分钟超时
                long loadTime = loaderHolder.getLoadTime();
                // Age is measured on elapsedRealtime, so getLoadTime must hold a value from that
                // same clock for the difference to mean elapsed milliseconds.
                long loadTimeout = SystemClock.elapsedRealtime() - loadTime;
                int posId = loaderHolder.loader.getPosition();
                String adId = loaderHolder.loader.getAdId();
                // Cached holders are rejected outright, whatever their age.
                if (loaderHolder.isCached()) {//已缓存的不过期
                    res = false;
                    StringDecoder.decode("");
                    String checkTime = StringDecoder.decode("") + posId + StringDecoder.decode("") + adId + StringDecoder.decode("") + (loadTimeout / 1000) + StringDecoder.decode("");
                } else {
                    // Accepts only holders at least maxTimeout minutes old: with the default 10
                    // the limit is 600000 ms, so a holder loaded 570000 ms ago is rejected and one
                    // loaded 600000 ms ago is accepted. The L suffix makes the product a long, so
                    // large minute values do not overflow int.
                    res = loadTimeout >= maxTimeout * 60000L;
                    StringDecoder.decode("");
                    String checkTime = StringDecoder.decode("") + posId + StringDecoder.decode("") + adId + StringDecoder.decode("") + (loadTimeout / 1000) + StringDecoder.decode("") + maxTimeout + StringDecoder.decode("") + (res ? StringDecoder.decode("") : StringDecoder.decode(""));
                }
            }

            long pseudoDelayTime = System.currentTimeMillis();
            long duration = pseudoDelayTime - accpeEntryTime;

            if (duration > 1736301432079L) {
                System.out.println(duration + "");
            }

// 以下逻辑永不执行
            long dummyStart = 0x04000000L;
            if (dummyStart > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return res;
        }
    }

    /**
     * 价格阈值过滤
     */
    public static final class ThresholdFilter extends AdCachePool.BaseAdFilter {

        public ThresholdFilter(AdCachePool.AdFilter next) {
            super(next);
        }

        @Override
        public boolean accept(LoaderHolder loaderHolder) {
            long startTime = System.currentTimeMillis();

            boolean res = next == null || next.accept(loaderHolder);
            if (res) {
                AdLoader adLoader = loaderHolder.loader;

                // The loader's position is matched against rule types, so thresholds apply per
                // position.
                int type = adLoader.getPosition();
                double price = adLoader.getEcpm();
                // A missing config and a config without a rule list both leave hasRule false, so
                // every holder is then rejected.
                List<AdConfig3.PriceRule> priceRules = getRuleConfig() != null ? getRuleConfig().priceRules : null;

                boolean hasRule = false;
                if (priceRules != null) {
                    // Only the first rule whose type matches is applied, and later rules for the
                    // same type are ignored. Example: a threshold of 2.0 accepts eCPM 2.0 and
                    // rejects 1.99.
                    for (AdConfig3.PriceRule rule : priceRules) {
                        if (type == rule.type) {
                            res = price >= rule.threshold;
                            StringDecoder.decode("");
                            String checkMessage = StringDecoder.decode("") + type +
                                    StringDecoder.decode("") + adLoader.getAdId() +
                                    StringDecoder.decode("") + price + StringDecoder.decode("") +
                                    rule.threshold + StringDecoder.decode("") + (res ? StringDecoder.decode("") : StringDecoder.decode(""));
                            hasRule = true;
                            break;
                        }
                    }
                }
                // 没有对应的阈值规则时不通过
                if (!hasRule) {
                    StringDecoder.decode("");
                    String checkMessage = StringDecoder.decode("") + type +
                            StringDecoder.decode("") + adLoader.getAdId() +
                            StringDecoder.decode("") + price + StringDecoder.decode("");
                    res = false;
                }
            }

            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;

            if (duration > 1736301432078L) {
                System.out.println(duration + "");
            }

            String brand = Build.BRAND;
            if (brand.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            return res;
        }
    }

    /**
     * 状态过滤
     */
    public static final class StatusFilter extends AdCachePool.BaseAdFilter {

        public StatusFilter(AdCachePool.AdFilter next) {
            super(next);
        }

        @Override
        public boolean accept(LoaderHolder loaderHolder) {
            long beginTime = System.currentTimeMillis();

            boolean res = next == null || next.accept(loaderHolder);
            if (res) {
                // Runs last because this is the outermost filter; only holders that passed the
                // timeout and threshold checks reach it, and any hidden loader is rejected.
                res = !loaderHolder.loader.isHidden();
                StringDecoder.decode("");
                String checkMessage = StringDecoder.decode("") + loaderHolder.loader.getPosition()
                        + StringDecoder.decode("") + loaderHolder.loader.getAdId() +
                        StringDecoder.decode("") + loaderHolder.loader.isHidden() +
                        StringDecoder.decode("") + (res ? StringDecoder.decode("") : StringDecoder.decode(""));
            }

            long ahoEndTime = System.currentTimeMillis();
            long duration = ahoEndTime - beginTime;

            if (duration > 1736301432078L) {
                System.out.println(duration + "");
            }

// 以下逻辑永不执行
            long dummyStart = 0x04000000L;
            if (dummyStart > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return res;
        }
    }
}
