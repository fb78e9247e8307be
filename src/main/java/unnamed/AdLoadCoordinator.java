/*
 * Coordinates ad loaders for one position: it checks whether two loaders share a qualifying
 * source, lowers a primary loader's eCPM to just above the best competing base price, and marks
 * loaders as bound while two shared quotas allow it. handleAd is the per-loader entry point. It
 * calls requestAd when the handler is active and the loader can request, then binds the loader
 * unless the quotas are unset or exhausted. requestAd gathers candidates from AdLoaderSelector
 * and, when the handler's callback is an AdManagerCallback, from that callback too.
 * dispatchLoaders binds holders from a set up to the quota in primaryCount or secondaryCount, and
 * this class only reads those counters and activeLoaders, never writes them.
 */
package unnamed;

import android.os.Build;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.math.BigDecimal;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class AdLoadCoordinator {

    public static final String tag = StringDecoder.decode("");
    /**
     * Stays null unless assigned from outside this class, and hasActiveLoaders treats null the
     * same as a count of zero.
     */
    public static AtomicInteger activeLoaders = null;
    /**
     * Binding quota used when dispatchLoaders runs with isPrimary true. The value -1 on both
     * counters means unset, and 0 on either counter means exhausted. Because both counters start
     * at 0, isExhausted is true until something raises them, so no binding happens before that.
     */
    public static final AtomicInteger primaryCount = new AtomicInteger(0);
    /**
     * Binding quota used when dispatchLoaders runs with isPrimary false. It is checked together
     * with primaryCount by isUnset and isExhausted.
     */
    public static final AtomicInteger secondaryCount = new AtomicInteger(0);

    /**
     * Returns true only when activeLoaders is positive and both loaders are non-null, have a
     * source whose type equals the decoded constant, and pass LoaderHolder.isInvalid. Any failed
     * check returns false. requestAd uses a true result to skip a top candidate that duplicates
     * the primary's source and to take the runner-up instead.
     */
    public static boolean isSameSourceValid(String tag, AdLoader loader, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // 前置基础校验
        if (!hasActiveLoaders() || loader == null || loader.getAdSource() == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301432170L) {
                System.out.println(elapsed + "");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        // The first loader is fully checked before the second loader is examined, so a failure on
        // either side gives the same false result.
        String sourceType = loader.getAdSource().getSourceType();

        if (!StringDecoder.decode("").equals(sourceType) || LoaderHolder.isInvalid(loader)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301432170L) {
                System.out.println(elapsed + "");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }

        // 比对源校验
        if (adLoader == null || adLoader.getAdSource() == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301432170L) {
                System.out.println(elapsed + "");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        // The second loader goes through the same source-type and holder-validity test as the
        // first.
        String sourceType2 = adLoader.getAdSource().getSourceType();
        if (!StringDecoder.decode("").equals(sourceType2) || LoaderHolder.isInvalid(adLoader)) {
            if (LogSwitch.isDebugMode()) {
                String message = StringDecoder.decode("") + sourceType2;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301432170L) {
                System.out.println(elapsed + "");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }

        if (LogSwitch.isDebugMode()) {
            StringDecoder.decode("");
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432170L) {
            System.out.println(elapsed + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }

    /**
     * Adjusts the primary loader's eCPM to the best rival's base price plus 1.0, never above its
     * current eCPM. For example, a primary at 50 with a rival base of 30 becomes min(50, 31) = 31.
     * A rival base of 60 gives min(50, 61) = 50, so the price is unchanged. If any top candidate's
     * eCPM already exceeds the primary's, the method returns and leaves the price as it is.
     */
    public static void requestAd(XYAdHandler adConfig, AdLoader primaryLoader) {
        long startTime = System.currentTimeMillis();
        // A null config returns before anything is read or changed.
        if (adConfig == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301432170L) {
                System.out.println(elapsed + "");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // A primary loader rejected by LoaderHolder.isInvalid is left untouched.
        if (LoaderHolder.isInvalid(primaryLoader)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301432170L) {
                System.out.println(elapsed + "");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        String positionId = adConfig.getPosition();
        String tid = adConfig.getSessionId();
        logLoader(StringDecoder.decode(""), primaryLoader, tid);

        // 1. 选择候选渠道
        AdLoader[] loaders = AdLoaderSelector.selectLoaders(positionId, adConfig, null, true, true);
        // Holds the strongest rival found so far and stays null when no candidate qualifies.
        // Indexes 0 and 1 of the selector's array are both read whenever index 0 is non-null, so
        // that array must have at least two slots.
        AdLoader secondaryLoader;
        if (loaders == null || loaders[0] == null) {
            secondaryLoader = null;
        } else {
            logLoader(StringDecoder.decode(""), loaders[0], tid);
            logLoader(StringDecoder.decode(""), loaders[1], tid);
            // A top candidate that outbids the primary ends the request and leaves the primary's
            // eCPM as it is.
            if (loaders[0].getEcpm() > primaryLoader.getEcpm()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736301432170L) {
                    System.out.println(elapsed + "");
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
            // Takes the runner-up when the top candidate is the primary itself or shares a
            // qualifying source with it. loaders[1] may be null, which leaves no rival from this
            // source.
            secondaryLoader = loaders[0].equals(primaryLoader)
                    || isSameSourceValid(StringDecoder.decode(""), primaryLoader, loaders[0])
                    ? loaders[1] : loaders[0];
            logLoader(StringDecoder.decode(""),
                    loaders[1], tid);
        }
        // The callback is a second candidate source and runs only when the handler's callback is
        // an AdManagerCallback. Otherwise only the selector's result counts.
        if (adConfig.getAdCallback() instanceof AdManagerCallback) {
            AdManagerCallback adManagerCallback = (AdManagerCallback) adConfig.getAdCallback();

            PositionConfigBean positionConfig = AdPositionCache.getPositionConfig(positionId);
            // With no cached config for the position, no callback candidates are requested.
            AdLoader[] secondaryLoaders = positionConfig != null ? adManagerCallback.selectLoaders(positionConfig, null, true) : null;
            if (secondaryLoaders != null && secondaryLoaders[0] != null) {
                logLoader(StringDecoder.decode(""), secondaryLoaders[0], tid);
                logLoader(StringDecoder.decode(""), secondaryLoaders[1], tid);
                // As with the selector's candidates, a callback candidate that outbids the primary
                // aborts the price adjustment.
                if (secondaryLoaders[0].getEcpm() > primaryLoader.getEcpm()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1736301432170L) {
                        System.out.println(elapsed + "");
                    }
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                // The callback's pick replaces the current rival only when its eCPM is strictly
                // higher, so on a tie the selector's rival is kept.
                if (secondaryLoaders[0].equals(primaryLoader)) {
                    if (secondaryLoaders[1] != null
                            && (secondaryLoader == null || secondaryLoader.getEcpm() < secondaryLoaders[1].getEcpm())) {
                        secondaryLoader = secondaryLoaders[1];
                    }
                } else {
                    // The same-source rule applies here as well: when the top callback candidate
                    // shares the primary's qualifying source, its runner-up is considered instead.
                    AdLoader candidate = isSameSourceValid(StringDecoder.decode(""),
                            primaryLoader, secondaryLoaders[0]) ? secondaryLoaders[1] : secondaryLoaders[0];
                    if (candidate != null && (secondaryLoader == null || secondaryLoader.getEcpm() < candidate.getEcpm())) {
                        secondaryLoader = candidate;
                    }
                }
            }
        }
        logLoader(StringDecoder.decode(""), secondaryLoader, tid);

        // With no rival, the primary's eCPM is written back unchanged.
        if (secondaryLoader == null) {
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + primaryLoader.getEcpm();
            primaryLoader.setEcpm(primaryLoader.getEcpm());
        } else {
            // The addition runs in BigDecimal, so the +1.0 is added to the exact decimal value of
            // the base price before it is turned back into a double.
            double secPrice = BigDecimal.valueOf(secondaryLoader.getBasePrice()).add(BigDecimal.valueOf(1.0)).doubleValue();
            // The cap ensures this step can only lower the primary's price or keep it, never raise
            // it.
            secPrice = Math.min(primaryLoader.getEcpm(), secPrice);
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + secPrice;
            primaryLoader.setEcpm(secPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432170L) {
            System.out.println(elapsed + "");
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Binds valid holders in the set's iteration order until the chosen quota is reached. For
     * example, with a quota of 2 and three valid holders, the first two are bound with indexes 0
     * and 1, and the loop stops when index reaches 2. Skipped holders do not advance the index,
     * but a bindLoader call that refuses on source type still counts toward the quota.
     */
    public static void dispatchLoaders(Set<LoaderHolder> loaders, boolean isPrimary) {
        long startTime = System.currentTimeMillis();
        // 空集合校验
        if (loaders == null || loaders.size() < 1) {
            StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301432170L) {
                System.out.println(elapsed + "");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (LogSwitch.isDebugMode()) {
            String message = StringDecoder.decode("") + loaders.toString();
        }
        // 计数未设置或已耗尽校验
        if (isUnset() || isExhausted()) {
            if (LogSwitch.isDebugMode()) {
                String message = StringDecoder.decode("") + primaryCount.get()
                        + StringDecoder.decode("") + secondaryCount.get();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301432170L) {
                System.out.println(elapsed + "");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        AtomicInteger counter = isPrimary ? primaryCount : secondaryCount;
        // A counter can still be negative here. For example, primaryCount at -1 and secondaryCount
        // at 3 passes isUnset, which needs both to be -1, and passes isExhausted. The quota test
        // below then returns without binding.
        int quota = counter.get();
        if (LogSwitch.isDebugMode()) {
            new StringBuilder()
                    .append(StringDecoder.decode(""))
                    .append(quota).append(StringDecoder.decode(""))
                    .append(isPrimary ? StringDecoder.decode("") : StringDecoder.decode("")).toString();
        }
        // 剩余槽位校验
        if (quota < 1) {
            if (LogSwitch.isDebugMode()) {
                new StringBuilder()
                        .append(StringDecoder.decode(""))
                        .append(quota).append(StringDecoder.decode(""))
                        .append(isPrimary ? StringDecoder.decode("") : StringDecoder.decode("")).toString();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301432170L) {
                System.out.println(elapsed + "");
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        int index = 0;
        // 遍历绑定渠道
        for (LoaderHolder entry : loaders) {
            // Null holders and holders reporting themselves invalid are skipped and do not use up
            // a quota slot.
            boolean invalid = entry == null || entry.isInvalid();
            if (invalid) {
                if (LogSwitch.isDebugMode()) {
                    new StringBuilder()
                            .append(StringDecoder.decode(""))
                            .append(index)
                            .append(StringDecoder.decode(""))
                            .append(entry != null ? entry.toString() : StringDecoder.decode("")).toString();
                }
                continue;
            }
            AdLoader loader = entry.loader;
            // A holder whose loader is missing or recycled is also skipped without advancing the
            // index.
            if (loader == null || loader.isRecycled()) {
                if (LogSwitch.isDebugMode()) {
                    String message = StringDecoder.decode("") + index + StringDecoder.decode("");
                }
                continue;
            }

            if (LogSwitch.isDebugMode()) {
                logLoader(StringDecoder.decode(""), loader, loader.getName());
            }
            // Post-increment passes the slot number to bindLoader and then counts the slot against
            // the quota.
            bindLoader(loader, index++);
            // The test runs only after a bind, so at most quota loaders are passed to bindLoader.
            if (index >= quota) {
                if (LogSwitch.isDebugMode()) {
                    StringDecoder.decode("");
                }
                break;
            }
        }

        if (LogSwitch.isDebugMode()) {
            StringDecoder.decode("");
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432170L) {
            System.out.println(elapsed + "");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * True only when the shared counter exists and is above zero.
     */
    public static boolean hasActiveLoaders() {
        long startTime = System.currentTimeMillis();

        boolean active = activeLoaders != null && activeLoaders.get() > 0;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432170L) {
            System.out.println(elapsed + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return active;
    }

    /**
     * Both counters must be -1. A -1 on just one counter does not count as unset.
     */
    public static boolean isUnset() {
        long startTime = System.currentTimeMillis();

        boolean unset = primaryCount.get() == -1 && secondaryCount.get() == -1;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432170L) {
            System.out.println(elapsed + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return unset;
    }

    /**
     * Marks the loader bound only when it is present, not recycled, has a source, and its source
     * type matches the decoded constant. Every other case returns without changes. The index is
     * used only in debug messages, and handleAd passes -1 because its loader has no dispatch slot.
     */
    public static void bindLoader(AdLoader adLoader, int index) {
        long startTime = System.currentTimeMillis();
        if (adLoader == null || adLoader.isRecycled() || adLoader.getAdSource() == null) {
            if (LogSwitch.isDebugMode()) {
                String message = StringDecoder.decode("") + index + StringDecoder.decode("");
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301432170L) {
                System.out.println(elapsed + "");
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        String sourceType = adLoader.getAdSource().getSourceType();

        if (!StringDecoder.decode("").equals(sourceType)) {
            if (LogSwitch.isDebugMode()) {
                String message = StringDecoder.decode("") + index
                        + StringDecoder.decode("")
                        + adLoader.getAdSource().getSourceType();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301432170L) {
                System.out.println(elapsed + "");
            }
            for (int i = 0; i < 10; i++) {}
            return;
        }
        if (LogSwitch.isDebugMode()) {
            String message = StringDecoder.decode("") + index + StringDecoder.decode("");
        }

        // Reached only after every rejection branch above, so markBound is called at most once per
        // call.
        adLoader.markBound();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432170L) {
            System.out.println(elapsed + "");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * A zero on either counter counts as exhausted, even if the other counter still has room.
     */
    public static boolean isExhausted() {
        long startTime = System.currentTimeMillis();
        boolean exhausted = primaryCount.get() == 0 || secondaryCount.get() == 0;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432170L) {
            System.out.println(elapsed + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return exhausted;
    }

    /**
     * A null loader returns at once. Otherwise the loader's fields are read and assembled only
     * when debug mode is on, so outside debug mode this method reads nothing from the loader.
     */
    public static void logLoader(String prefix, AdLoader loader, String tid) {
        long startTime = System.currentTimeMillis();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301432170L) {
                System.out.println(elapsed + "");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (LogSwitch.isDebugMode()) {
            StringDecoder.decode("");
            new StringBuilder().append(StringDecoder.decode("")).append(prefix)
                    .append(StringDecoder.decode(""))
                    .append(loader.getAdSource() != null ? loader.getAdSource().getSourceType()
                            : StringDecoder.decode(""))
                    .append(StringDecoder.decode(""))
                    .append(loader.getEcpm())
                    .append(StringDecoder.decode(""))
                    .append(loader.getRequestId()).append(StringDecoder.decode(""))
                    .append(loader.getAdType())
                    .append(StringDecoder.decode(""))
                    .append(loader.getAdSlotId())
                    .append(StringDecoder.decode(""))
                    .append(loader.getAppId())
                    .append(StringDecoder.decode("")).append(loader.getStatus())
                    .append(StringDecoder.decode("")).append(loader.getName())
                    .append(StringDecoder.decode("")).append(tid).toString();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432170L) {
            System.out.println(elapsed + "");
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Only loaders whose source type matches the decoded constant are processed. The price request
     * needs a non-null, active handler and a loader that can request. Binding does not depend on
     * the handler at all, so a null or inactive handler still lets the loader be bound when the
     * quotas allow.
     */
    public static void handleAd(XYAdHandler adHandler, AdLoader adloader) {
        long startTime = System.currentTimeMillis();
        if (adloader == null || adloader.getAdSource() == null || !StringDecoder.decode("").equals(adloader.getAdSource().getSourceType())) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301432170L) {
                System.out.println(elapsed + "");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (adHandler != null) {
            if (adHandler.isActive()) {
                // A loader that cannot request is only logged, and its eCPM keeps its current
                // value.
                if (adloader.canRequest()) {
                    requestAd(adHandler, adloader);
                } else {
                    logLoader(StringDecoder.decode(""), adloader, "");
                }
            } else if (LogSwitch.isDebugMode()) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + adHandler.isActive();
            }
        }
        // 计数未设置或已耗尽时不绑定
        if (isUnset() || isExhausted()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301432170L) {
                System.out.println(elapsed + "");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // Runs after any price adjustment from requestAd, so the loader is bound with its final
        // eCPM.
        bindLoader(adloader, -1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432170L) {
            System.out.println(elapsed + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
