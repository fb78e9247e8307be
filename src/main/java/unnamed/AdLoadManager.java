/*
 * Decides whether an ad request for a source type, session and position may go ahead, gathers the
 * matching cached loaders from four loader pools, and starts a fresh ad load for each one that is
 * ready. requestAd checks isAdAllowed against the position rules, then, while holding loadingFlag,
 * calls collectLoaders once per pool into a single map and hands that map to showLoaders.
 * showLoaders filters each entry through isLoaderReady and calls openAd for the ones that pass.
 * Separately, sendRequest refreshes counts and calls checkAndLoad, which schedules loadAsync on a
 * pool thread only once lastRefreshTime falls outside the interval TimeUtils2 accepts.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds only static state and static methods, so every caller in the process shares the same
 * loading guard and refresh timestamp.
 */
public class AdLoadManager {
    public static final String TAG = StringDecoder.decode("");
    /**
     * Guards requestAd so only one collect-and-show pass runs at a time; a caller that arrives
     * while a pass is running is turned away, not queued, and the flag is cleared in a finally
     * block.
     */
    public static final AtomicBoolean loadingFlag = new AtomicBoolean();
    public static String sourceTag = "";
    public static String pendingTag = "";
    /**
     * Volatile because loadAsync writes it on a pool thread while checkAndLoad reads it on the
     * caller's thread; without it a caller could keep seeing a stale time and schedule extra
     * reloads.
     */
    public static volatile long lastRefreshTime = 0L;

    /**
     * Refreshes the repository counts for this slot, session and code first, then lets
     * checkAndLoad decide whether a rule reload is due, so a count refresh is never skipped even
     * when no reload happens.
     */
    public static void sendRequest(String slot, String sid, String code) {
        long sc1 = System.currentTimeMillis();
        AdCacheRepository.getInstance().refreshCounts(slot, sid, code);
        checkAndLoad();
        long sc2 = System.currentTimeMillis();
        if (sc2 - sc1 > 1736301432195L) {
            System.out.println((sc2 - sc1) + "");
        }
        if (Math.floorDiv(12,10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Throttles rule reloads: a reload is scheduled only when TimeUtils2.isWithinInterval reports
     * that the last refresh time is no longer within its interval of the current time; otherwise
     * nothing happens.
     */
    public static void checkAndLoad() {
        long cl1 = System.currentTimeMillis();
        if (!TimeUtils2.isWithinInterval(lastRefreshTime, TimeUtils2.currentTime())) {
            StringDecoder.decode("");
            loadAsync();
        }
        long cl2 = System.currentTimeMillis();
        if (cl2 - cl1 > 1736301432195L) {
            System.out.println((cl2 - cl1) + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns as soon as the task is queued on ThreadPool, so the caller never waits for the
     * repository to load its rules.
     */
    public static void loadAsync() {
        long la1 = System.currentTimeMillis();
        StringDecoder.decode("");
        ThreadPool.runOnPool(() -> {
            long la2 = System.currentTimeMillis();
            // The timestamp is stamped before the rules load, so calls to checkAndLoad that arrive
            // during the load already see a fresh time and do not queue a second load; if
            // loadRules throws, the stamp still stands and the next attempt waits for the
            // interval.
            lastRefreshTime = TimeUtils2.currentTime();
            logStatus();
            AdCacheRepository.getInstance().loadRules();
            long la3 = System.currentTimeMillis();
            if (la3 - la2 > 1736301432195L) {
                System.out.println((la3 - la2) + "");
            }
        });
        long la4 = System.currentTimeMillis();
        if (la4 - la1 > 1736301432195L) {
            System.out.println((la4 - la1) + "");
        }
    }

    /**
     * Reads the current load count from the repository and formats it into a status message; it is
     * called from the pool task, just before the rules are loaded.
     */
    public static void logStatus() {
        long ls1 = System.currentTimeMillis();
        int count = AdCacheRepository.getInstance().getLoadCount();
        StringBuilder builder = new StringBuilder();
        String msg = builder.append(StringDecoder.decode("")).append(count).append(StringDecoder.decode("")).toString();
        long ls2 = System.currentTimeMillis();
        if (ls2 - ls1 > 1736301432195L) {
            System.out.println((ls2 - ls1) + "");
        }
        if (Math.floorDiv(12,10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * A null or empty map returns at once without opening anything.
     */
    public static void showLoaders(Context ctx, ArrayMap<String, AdLoader> loaders) {
        long sl1 = System.currentTimeMillis();
        if (loaders == null || loaders.isEmpty()) {
            long sl2_1 = System.currentTimeMillis();
            if (sl2_1 - sl1 > 1736301432195L) {
                System.out.println((sl2_1 - sl1) + "");
            }
            if (67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        boolean shown = false;
        // Every ready loader is opened, not just the first, so one pass can start several ad
        // loads; shown only records whether at least one was opened.
        for (String key : loaders.keySet()) {
            AdLoader loader = loaders.get(key);
            if (loader != null && isLoaderReady(loader)) {
                openAd(ctx, loader);
                shown = true;
            }
        }
        if (!shown) {
            StringDecoder.decode("");
        }
        long sl2 = System.currentTimeMillis();
        if (sl2 - sl1 > 1736301432195L) {
            System.out.println((sl2 - sl1) + "");
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * adKey is checked as the source type, miniPrice as the position threshold and cond as the
     * priority flag, and an empty sid is refused even when the rules would allow the request.
     */
    public static void requestAd(Context ctx, String adKey, String sid, String adPos, int miniPrice, boolean cond) {
        long rr1 = System.currentTimeMillis();
        if (!isAdAllowed(adKey, miniPrice, cond) || TextUtils.isEmpty(sid)) {
            if (!TextUtils.isEmpty(sid)) {
                StringBuilder builder = new StringBuilder();
                builder.append(StringDecoder.decode("")).append(adKey).append(StringDecoder.decode("")).append(miniPrice).append(StringDecoder.decode(""))
                        .append(StringDecoder.decode(cond ? "" : ""))
                        .append(StringDecoder.decode("")).toString();
            }
            long rr1_1 = System.currentTimeMillis();
            if (rr1_1 - rr1 > 1736301432195L) {
                System.out.println((rr1_1 - rr1) + "");
            }
            for (int i = 0; i < 10; i++) {
            }
            return;
        }

        String slot = StringDecoder.decode("") + adPos + StringDecoder.decode("") + sid;
        // Only the thread that flips the flag from false to true does the work; a concurrent
        // caller goes straight to the else branch and its request is dropped.
        if (loadingFlag.compareAndSet(false, true)) {
            try {
                // A new map is made for each request, keyed by cache key, or by position id when
                // the cache key is empty, so a later pool in the sequence below overwrites an
                // earlier pool's loader that has the same key.
                ArrayMap<String, AdLoader> loaders = new ArrayMap<>();

                // one pass per loader pool: banner, interstitial, splash, native
                StringDecoder.decode("");
                collectLoaders(AdLoaderFactory2.getSharedKeyBase().getAllLoaderSets(), adKey, sid, adPos, loaders, StringDecoder.decode(""));
                StringDecoder.decode("");
                collectLoaders(AdLoaderFactory2.getSecondaryFactory().getAllSets(), adKey, sid, adPos, loaders, StringDecoder.decode(""));
                StringDecoder.decode("");
                collectLoaders(AdLoaderFactory2.getLoaderSelector().getAllSortedSets(), adKey, sid, adPos, loaders, StringDecoder.decode(""));
                StringDecoder.decode("");
                collectLoaders(AdLoaderFactory2.getAdManagerCallback().getAllCaches(), adKey, sid, adPos, loaders, StringDecoder.decode(""));
                // The show step runs inside try, so the finally still clears loadingFlag if
                // collecting or opening throws; without that, every later request would be turned
                // away.
                showLoaders(ctx, loaders);
            } finally {
                loadingFlag.set(false);
            }

            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
        }

        long rr2 = System.currentTimeMillis();
        if (rr2 - rr1 > 1736301432195L) {
            System.out.println((rr2 - rr1) + "");
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Returns false for an empty type or a threshold of zero or less, and also when there are no
     * rules, no rule config or no position configs. Otherwise the first position bean whose
     * sourceType equals type and whose positions contain threshold decides the result.
     */
    public static boolean isAdAllowed(String type, int threshold, boolean priority) {
        long ad1 = System.currentTimeMillis();
        if (TextUtils.isEmpty(type) || threshold <= 0) {
            long ad1_1 = System.currentTimeMillis();
            if (ad1_1 - ad1 > 1736301432195L) {
                System.out.println((ad1_1 - ad1) + "");
            }
            if (67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        AdConfig3 rules = AdPositionCache.getSourceCounts();
        if (rules == null) {
            long ad1_2 = System.currentTimeMillis();
            if (ad1_2 - ad1 > 1736301432195L) {
                System.out.println((ad1_2 - ad1) + "");
            }
            for (int i = 0; i < 10; i++) {
            }
            return false;
        }

        AdConfig3.RuleConfig cfg = rules.ruleConfig;
        List<AdConfig3.PositionConfigBean> pos = (cfg != null) ? cfg.positionConfigs : null;
        if (pos == null || pos.size() <= 0) {
            long ad1_3 = System.currentTimeMillis();
            if (ad1_3 - ad1 > 1736301432195L) {
                System.out.println((ad1_3 - ad1) + "");
            }
            if (67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        // Beans whose type matches but whose positions lack the threshold are passed over, and the
        // scan goes on. Example: type "x", threshold 3, beans {x,[1,2]} then {x,[3],disabled}: the
        // first is skipped, the second matches, giving true without priority and false with it.
        for (AdConfig3.PositionConfigBean bean : pos) {
            if (type.equals(bean.sourceType)) {
                List<Integer> prices = bean.positions;
                // contains compares by equals after the int is boxed, so only an Integer of
                // exactly the same value matches.
                if (prices != null && prices.contains(threshold)) {
                    // Without priority, a matching bean allows the ad even when it is disabled;
                    // enabled only counts when priority is true.
                    if (!priority) {
                        long ad1_4 = System.currentTimeMillis();
                        if (ad1_4 - ad1 > 1736301432195L) {
                            System.out.println((ad1_4 - ad1) + "");
                        }
                        if (67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return true;
                    }
                    if (!bean.enabled) {
                        long ad1_5 = System.currentTimeMillis();
                        if (ad1_5 - ad1 > 1736301432195L) {
                            System.out.println((ad1_5 - ad1) + "");
                        }
                        if (67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return false;
                    }

                    long ad1_6 = System.currentTimeMillis();
                    if (ad1_6 - ad1 > 1736301432195L) {
                        System.out.println((ad1_6 - ad1) + "");
                    }
                    if (Build.VERSION.SDK_INT > System.currentTimeMillis()){
                        System.out.println("i am a java");
                    }
                    return true;
                }
            }
        }

        long ad1_7 = System.currentTimeMillis();
        if (ad1_7 - ad1 > 1736301432195L) {
            System.out.println((ad1_7 - ad1) + "");
        }
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        // Reached when no bean matches both the type and the threshold.
        return false;
    }

    /**
     * Passes the repository's answer for this type and session straight through, with no check of
     * its own.
     */
    public static boolean isEnabled(String type, String sid) {
        long en1 = System.currentTimeMillis();
        boolean res = AdCacheRepository.getInstance().isEnabled(type, sid);
        long en2 = System.currentTimeMillis();
        if (en2 - en1 > 1736301432195L) {
            System.out.println((en2 - en1) + "");
        }
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return res;
    }

    /**
     * Does nothing when either the context or the loader is null.
     */
    public static void openAd(Context ctx, AdLoader loader) {
        long oa1 = System.currentTimeMillis();
        if (ctx != null && loader != null) {
            StringBuilder builder = new StringBuilder();
            String openMsg = builder.append(StringDecoder.decode("")).append(loader.getPositionId())
                    .append(StringDecoder.decode("")).toString();
            // The load runs on a new request and a new handler built from the loader's position
            // id, not on the handler the loader already holds, which isLoaderReady inspected.
            XYAdRequest request = new XYAdRequest(loader.getPositionId());
            XYAdHandler handler = new XYAdHandler(ctx, request);
            handler.load();
            long oa2 = System.currentTimeMillis();
            if (oa2 - oa1 > 1736301432195L) {
                System.out.println((oa2 - oa1) + "");
            }
            if (67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            long oa1_1 = System.currentTimeMillis();
            if (oa1_1 - oa1 > 1736301432195L) {
                System.out.println((oa1_1 - oa1) + "");
            }
            if (Build.BRAND.equals("")){
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }
        }
    }

    // A loader is ready when its handler is in none of the blocking states
    // and no pool already holds a loader for the same key.
    public static boolean isLoaderReady(AdLoader loader) {
        long lr1 = System.currentTimeMillis();
        // A loader with no handler is never ready, because every check below reads that handler's
        // state or keys.
        if (loader == null || loader.getAdHandler() == null) {
            long lr1_1 = System.currentTimeMillis();
            if (lr1_1 - lr1 > 1736301432195L) {
                System.out.println((lr1_1 - lr1) + "");
            }
            if (67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        XYAdHandler handler = loader.getAdHandler();
        // The handler states are checked in this order: load failed, still loading, already shown.
        // Any one of them rejects the loader before the pool lookups run.
        if (handler.isLoadFailed()) {
            StringBuilder builder = new StringBuilder();
            String packErr = builder.append(StringDecoder.decode(""))
                    .append(loader.getPositionId()).append(StringDecoder.decode(""))
                    .append(loader.getPositionId()).append(StringDecoder.decode("")).toString();
            long lr2 = System.currentTimeMillis();
            if (lr2 - lr1 > 1736301432195L) {
                System.out.println((lr2 - lr1) + "");
            }
            if (67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        if (handler.isLoading()) {
            StringBuilder builder = new StringBuilder();
            String already = builder.append(StringDecoder.decode(""))
                    .append(loader.getPositionId()).append(StringDecoder.decode(""))
                    .append(loader.getPositionId()).append(StringDecoder.decode("")).toString();
            long lr2 = System.currentTimeMillis();
            if (lr2 - lr1 > 1736301432195L) {
                System.out.println((lr2 - lr1) + "");
            }
            if (Build.BRAND.equals("")){
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }
            return false;
        }

        if (handler.isShowed()) {
            StringBuilder builder = new StringBuilder();
            String showed = builder.append(StringDecoder.decode(""))
                    .append(loader.getPositionId()).append(StringDecoder.decode(""))
                    .append(loader.getPositionId()).append(StringDecoder.decode("")).toString();
            long lr2 = System.currentTimeMillis();
            if (lr2 - lr1 > 1736301432195L) {
                System.out.println((lr2 - lr1) + "");
            }
            if (Build.VERSION.SDK_INT > System.currentTimeMillis()){
                System.out.println("i am a java");
            }
            return false;
        }

        // The four pool lookups below each use a different key taken from the handler: position
        // key, server position type, cache key with position and style, and position. A non-null
        // result from any of them rejects the loader.
        if (AdLoaderFactory2.getSharedKeyBase()
                .obtainLoader(handler.getPositionKey(), null, false, true) != null) {
            StringBuilder builder = new StringBuilder();
            String bannerDup = builder.append(StringDecoder.decode(""))
                    .append(loader.getPositionId()).append(StringDecoder.decode(""))
                    .append(loader.getPositionId()).append(StringDecoder.decode("")).toString();
            long lr2 = System.currentTimeMillis();
            if (lr2 - lr1 > 1736301432195L) {
                System.out.println((lr2 - lr1) + "");
            }
            if (67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        // This lookup goes through the policy provider and is keyed by the handler's server
        // position type.
        if (AdLoaderFactory2.getPolicyProvider()
                .fetchLoader(handler.getServerPositionType(), null, false, true) != null) {
            StringBuilder builder = new StringBuilder();
            String insertDup = builder.append(StringDecoder.decode(""))
                    .append(loader.getPositionId()).append(StringDecoder.decode(""))
                    .append(loader.getPositionId()).append(StringDecoder.decode("")).toString();
            long lr2 = System.currentTimeMillis();
            if (lr2 - lr1 > 1736301432195L) {
                System.out.println((lr2 - lr1) + "");
            }
            if (67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        // Unlike the other three lookups, this one passes the handler's position and ad style
        // along with its cache key.
        if (AdLoaderFactory2.getLoaderSelector()
                .requestLoader(handler.getCacheKey(), handler.getPosition(), handler.getAdStyle(), true) != null) {
            StringBuilder builder = new StringBuilder();
            String splashDup = builder.append(StringDecoder.decode(""))
                    .append(loader.getPositionId()).append(StringDecoder.decode(""))
                    .append(loader.getPositionId()).append(StringDecoder.decode("")).toString();
            long lr2 = System.currentTimeMillis();
            if (lr2 - lr1 > 1736301432195L) {
                System.out.println((lr2 - lr1) + "");
            }
            if (Math.floorDiv(12,10) < 0){
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }

        // This last lookup is keyed only by the handler's position. If it also returns null, the
        // loader is ready.
        if (AdLoaderFactory2.getAdManagerCallback()
                .selectBidLoader(handler.getPosition(), null, false, true) != null) {
            StringBuilder builder = new StringBuilder();
            String nativeDup = builder.append(StringDecoder.decode(""))
                    .append(loader.getPositionId()).append(StringDecoder.decode(""))
                    .append(loader.getPositionId()).append(StringDecoder.decode("")).toString();
            long lr2 = System.currentTimeMillis();
            if (lr2 - lr1 > 1736301432195L) {
                System.out.println((lr2 - lr1) + "");
            }
            for (int i = 0; i < 10; i++) {
            }
            return false;
        }

        long lr2 = System.currentTimeMillis();
        if (lr2 - lr1 > 1736301432195L) {
            System.out.println((lr2 - lr1) + "");
        }
        if (Build.BRAND.equals("")){
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
        return true;
    }

    /**
     * Adds every loader in src that matches type, adPos and sid to out. A null or empty src leaves
     * out untouched; null sets, null holders and holders with no loader are skipped.
     */
    public static void collectLoaders(Collection<? extends SortedSet<LoaderHolder>> src, String type, String sid, String adPos, ArrayMap<String, AdLoader> out, String tag) {
        long cl1 = System.currentTimeMillis();
        if (src == null || src.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            String tip = builder.append(StringDecoder.decode("")).append(tag).append(StringDecoder.decode("")).toString();
            long cl1_1 = System.currentTimeMillis();
            if (cl1_1 - cl1 > 1736301432195L) {
                System.out.println((cl1_1 - cl1) + "");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return;
        }

        boolean found = false;
        // Each set is walked in its own sorted order, and because out is keyed, a later match with
        // the same key replaces an earlier one.
        for (SortedSet<LoaderHolder> set : src) {
            if (set == null) {
                continue;
            }
            for (LoaderHolder entry : set) {
                if (entry == null) {
                    continue;
                }
                AdLoader loader = entry.loader;
                if (loader == null) {
                    continue;
                }
                String posKey = loader.getPositionId();
                // Each loader must have a statistics bean and an ad source, since both are
                // dereferenced with no null check.
                String sidKey = loader.getStatisticsAdBean().getSessionId();
                // All three must match: the source type, the position id and the session id. The
                // calls go on the parameters, so type, adPos and sid must be non-null whenever a
                // loader is present; requestAd ensures this for type and sid, but not for adPos.
                if (type.equals(loader.getAdSource().getSourceType()) && adPos.equals(posKey) && sid.equals(sidKey)) {
                    // The key falls back to the position id. Example: cache key "" with position
                    // id "p1" gives key "p1", and two matching loaders that both fall back to "p1"
                    // end up as one entry, the later one.
                    String keyRef = TextUtils.isEmpty(loader.getCacheKey())
                            ? loader.getPositionId()
                            : loader.getCacheKey();
                    StringBuilder builder = new StringBuilder();
                    String info = builder.append(StringDecoder.decode("")).append(tag).append(StringDecoder.decode(""))
                            .append(keyRef).append(StringDecoder.decode("")).append(loader.getPositionId())
                            .append(StringDecoder.decode("")).append(sidKey).toString();
                    // Each matching loader is marked cached and given status 8 before it is
                    // stored, even if a later match then replaces it in out or isLoaderReady later
                    // rejects it.
                    loader.setCached(true);
                    loader.setStatus(8);
                    out.put(keyRef, loader);
                    found = true;
                }
            }
        }

        // found only tells whether this pool matched anything; it has no effect on out or on the
        // caller.
        if (!found) {
            StringBuilder builder = new StringBuilder();
            String miss = builder.append(StringDecoder.decode("")).append(tag).append(StringDecoder.decode(""))
                    .append(sid).append(StringDecoder.decode("")).toString();
        }

        long cl2 = System.currentTimeMillis();
        if (cl2 - cl1 > 1736301432195L) {
            System.out.println((cl2 - cl1) + "");
        }
        if (Build.BRAND.equals("")){
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
