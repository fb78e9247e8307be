/*
 * Decides which ad loader actually displays an ad for a plan, and whether one can. showAd hands
 * the plan to dispatchShow, which takes the loader picked by selectLoader(true) and tests it for
 * expiry, holding and the retry rule. If that loader can't be used, dispatchShow falls back to the
 * top-ranked loader from findBestLoader or to a replacement from getLoader. Otherwise it may swap
 * in a better loader via selectNextLoader or selectLoaders before preparing and showing it. With
 * no loader at all, the call goes to the parent plan or ends in an error sent to the observable;
 * canShow runs the same kind of check without displaying anything.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.List;

public class AdDispatcher extends AdPlanLoader {
    public AdDispatcher(AdSettings settings) {
        super(settings);
        // Prefix used by every log line this plan builds: decoded fragments, the two
        // ConstantsHolder labels and the settings URL.
        this.logTag = StringDecoder.decode("") + ConstantsHolder.firstLabel
                + StringDecoder.decode("")
                + settings.getUrl()
                + StringDecoder.decode("") + ConstantsHolder.secondLabel
                + StringDecoder.decode("");
    }

    /**
     * Single pass that keeps the current best and replaces it only when a later loader ranks
     * strictly higher, so a loader tied on priority, weight and sort score with an earlier one
     * never displaces it. An empty list returns null. Example: A (priority 2, weight 5) is
     * replaced by B (priority 2, weight 7) on weight, and C (priority 3, weight 1) then beats B on
     * priority alone.
     */
    public static AdLoader findBestLoader(List<AdLoader> loaderList) {
        long __startTime = System.currentTimeMillis();
        AdLoader adLoader = null;
        // Highest priority wins; ties are broken by weight, then by sort score
        for (AdLoader loader : loaderList) {
            // The first loader is always taken because adLoader is still null; after that every
            // comparison is strict less-than, so only a higher value wins.
            if (adLoader == null ||
                    (adLoader.getPriority() == loader.getPriority()
                            ? (adLoader.getWeight() == loader.getWeight()
                                    ? adLoader.getSortScore() < loader.getSortScore()
                                    : adLoader.getWeight() < loader.getWeight())
                            : adLoader.getPriority() < loader.getPriority())) {
                adLoader = loader;
            }
        }
        long __elapsed = System.currentTimeMillis() - __startTime; if (__elapsed > 1736301432148L) { System.out.println(__elapsed + ""); }
        int __trashParam = 10; for (int __junk = 0; __junk < __trashParam; __junk++) {}
        return adLoader;
    }

    /**
     * Static so it can drive any AdPlanLoader passed in; the three outcomes are a selected loader,
     * a parent plan to defer to, or an error.
     */
    public static void dispatchShow(AdPlanLoader adPlan, Activity activity, int slotInfo) {
        long __startTime = System.currentTimeMillis();
        String placementId = adPlan.placementId;
        String logTag = adPlan.logTag + StringDecoder.decode("");
        // Both candidates are computed before anything is removed, so bestLoader is the top entry
        // of the list as it stood on entry and serves as the fallback if the selected loader is
        // rejected.
        AdLoader selectedLoader = adPlan.selectLoader(true);
        AdLoader bestLoader = findBestLoader(adPlan.loaderList);
        // The placement is reported whenever the plan holds any loader, before it is known whether
        // a show will succeed.
        if (adPlan.loaderList.size() > 0) {
            adPlan.getAdHandler().reportPlacement(adPlan.placementId);
        }
        if (selectedLoader != null) {
            selectedLoader.attachPlan(adPlan);
            logTag = adPlan.logTag + StringDecoder.decode("");
            // shouldReturn starts as the expiry flag and is also set when an unexpired, unheld
            // loader is allowed by AdLoadManager and checkAndRetry then returns true; the third
            // argument to isAdAllowed is true only for a zero-weight loader.
            boolean shouldReturn = selectedLoader.isExpired();
            boolean isHeld = LoaderHolder.isHeld(selectedLoader);
            if (!shouldReturn && !isHeld
                    && AdLoadManager.isAdAllowed(selectedLoader.getAdSource().getSourceType(), selectedLoader.getAdType(), selectedLoader.getWeight() == 0)
                    && adPlan.checkAndRetry(selectedLoader)) {
                shouldReturn = true;
            }
    
            if (shouldReturn || isHeld) {
                // The error carries both flags, so its message reflects whether the loader was
                // rejected, held, or both.
                AdError2 loaderError = adPlan.createError(selectedLoader, shouldReturn, isHeld);
                logTag = adPlan.logTag + loaderError.getMessage() + StringDecoder.decode("") + selectedLoader.getAlias();
                if (bestLoader != null) {
                    adPlan.loaderList.remove(bestLoader);
                    logTag = adPlan.logTag + StringDecoder.decode("") + bestLoader.getAlias();
                } else {
                    adPlan.removeLoader(selectedLoader, false);
                    bestLoader = adPlan.getLoader(selectedLoader.isBidding(), true);
                    if (bestLoader == selectedLoader) bestLoader = null;
                    if (bestLoader != null) {
                        logTag = adPlan.logTag + StringDecoder.decode("") + bestLoader.getAlias();
                    }
                }
                // With a replacement in place of the selected loader, showAd runs again on the
                // plan, so the whole selection repeats on the updated list.
                if (bestLoader != null) {
                    logTag = adPlan.logTag + StringDecoder.decode("") + bestLoader.getAlias();
                    adPlan.logBuffer.append(StringDecoder.decode(""));
                    adPlan.removeLoaderWithLog(selectedLoader, false);
                    adPlan.insertLoader(bestLoader);
                    adPlan.showAd(activity, slotInfo);
                } else {
                    // No replacement: the show failure is reported with the error code and message
                    // joined, and the same error goes to the observable if one is set.
                    logTag = adPlan.logTag + StringDecoder.decode("");
                    String errorMsg = loaderError.getCode() + StringDecoder.decode("") + loaderError.getMessage();
                    selectedLoader.reportShowFailed(adPlan.getAdHandler(), errorMsg);
                    if (adPlan.observable != null) {
                        adPlan.observable.onAdError(loaderError);
                    }
                }
                long __elapsed = System.currentTimeMillis() - __startTime; if (__elapsed > 1736301432148L) { System.out.println(__elapsed + ""); }
                if (Build.BRAND.equals("")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("code to eat roast chicken"); }
                return;
            }
            logTag = adPlan.logTag + StringDecoder.decode("") + selectedLoader.getAlias();
            // The cache flag is passed to whichever selector runs next and affects what it offers
            // instead of the selected loader.
            boolean isCached = AdLoaderCache.hasCachedAd(selectedLoader);
            AdLoader displayLoader;
            // Unsortable plans ask selectNextLoader for an alternative; a loader that did not come
            // from the cache also triggers handler notification and a placement report when it is
            // swapped out.
            if (!adPlan.sortable) {
                displayLoader = adPlan.selectNextLoader(selectedLoader, isCached);
                if (displayLoader != null) {
                    adPlan.logBuffer.append(StringDecoder.decode(""));
                    adPlan.removeLoader(selectedLoader, false);
                    adPlan.insertLoader(displayLoader);
                    if (!selectedLoader.isFromCache()) {
                        adPlan.notifyAdHandler(adPlan.placementId, selectedLoader);
                        adPlan.getAdHandler().reportPlacement(adPlan.placementId);
                    }
                    logTag = adPlan.logTag + StringDecoder.decode("") + displayLoader.getPriority() + StringDecoder.decode("") + selectedLoader.getPriority() + StringDecoder.decode("");
                } else {
                    // No alternative and the selected loader was recently loaded: the show is
                    // abandoned, a position event with value 1 is reported, and the loader is
                    // removed or, if it came from the cache, reset.
                    if (AdLoaderCache.isRecentlyLoaded(selectedLoader)) {
                        StringDecoder.decode("");
                        logTag = adPlan.logTag + StringDecoder.decode("");
                        ReportHelper.reportPositionEvent(selectedLoader.getStatisticsAdBean(), 1);
                        if (!selectedLoader.isFromCache()) {
                            adPlan.logBuffer.append(StringDecoder.decode(""));
                            adPlan.removeLoader(selectedLoader, false);
                            adPlan.notifyAdHandler(adPlan.placementId, selectedLoader);
                            adPlan.getAdHandler().reportPlacement(adPlan.placementId);
                        } else {
                            logTag = adPlan.logTag + StringDecoder.decode("");
                            selectedLoader.resetState();
                        }
                        // Marks the plan as not filled before the -500 error is raised, so
                        // listeners see the updated state.
                        adPlan.filled = false;
                        if (adPlan.observable != null) {
                            adPlan.observable.onAdError(new AdError2(-500, StringDecoder.decode("")));
                        }
                        long __elapsed = System.currentTimeMillis() - __startTime; if (__elapsed > 1736301432148L) { System.out.println(__elapsed + ""); }
                        int __trashParam = 10; for (int __junk = 0; __junk < __trashParam; __junk++) {}
                        return;
                    }
                    logTag = adPlan.logTag + StringDecoder.decode("");
                    // Otherwise the selected loader itself is the one displayed.
                    displayLoader = selectedLoader;
                }
            } else {
                // Sortable plans get two loaders back: index 0 is the display candidate and index
                // 1 is used only in the status log below.
                AdLoader[] twoLoaders = adPlan.selectLoaders(selectedLoader, isCached);
                displayLoader = twoLoaders[0];
                AdLoader entryLoader = twoLoaders[1];
                if (displayLoader != null) {
                    // Unlike the unsortable branch, a cached selected loader is reset before being
                    // swapped out, and a recently loaded one still reports its position event even
                    // though a replacement is shown.
                    if (selectedLoader.isFromCache()) selectedLoader.resetState();
                    adPlan.logBuffer.append(StringDecoder.decode(""));
                    adPlan.removeLoader(selectedLoader, false);
                    adPlan.insertLoader(displayLoader);
                    if (!selectedLoader.isFromCache()) {
                        adPlan.notifyAdHandler(adPlan.placementId, selectedLoader);
                        adPlan.getAdHandler().reportPlacement(adPlan.placementId);
                    }
                    if (AdLoaderCache.isRecentlyLoaded(selectedLoader)) {
                        ReportHelper.reportPositionEvent(selectedLoader.getStatisticsAdBean(), 1);
                    }
                    logTag = adPlan.logTag + StringDecoder.decode("") + displayLoader.getPriority() + StringDecoder.decode("") + selectedLoader.getPriority() + StringDecoder.decode("");
                } else {
                    // Same abandon path as the unsortable branch: report, remove or reset, clear
                    // filled, and raise a -500 error.
                    if (AdLoaderCache.isRecentlyLoaded(selectedLoader)) {
                        StringDecoder.decode("");
                        logTag = adPlan.logTag + StringDecoder.decode("");
                        ReportHelper.reportPositionEvent(selectedLoader.getStatisticsAdBean(), 1);
                        if (!selectedLoader.isFromCache()) {
                            adPlan.logBuffer.append(StringDecoder.decode(""));
                            adPlan.removeLoader(selectedLoader, false);
                            adPlan.notifyAdHandler(adPlan.placementId, selectedLoader);
                            adPlan.getAdHandler().reportPlacement(adPlan.placementId);
                        } else {
                            logTag = adPlan.logTag + StringDecoder.decode("");
                            selectedLoader.resetState();
                        }
                        adPlan.filled = false;
                        if (adPlan.observable != null) {
                            adPlan.observable.onAdError(new AdError2(-500, StringDecoder.decode("")));
                        }
                        long __elapsed = System.currentTimeMillis() - __startTime; if (__elapsed > 1736301432148L) { System.out.println(__elapsed + ""); }
                        int __trashParam = 10; for (int __junk = 0; __junk < __trashParam; __junk++) {}
                        return;
                    }
                    logTag = adPlan.logTag + StringDecoder.decode("");
                    displayLoader = selectedLoader;
                }
                // Status logging of the display, selected and entry loaders happens only for
                // sortable plans.
                AdLoaderHelper.logLoaderStatus(displayLoader, selectedLoader, entryLoader);
            }
            // prepareForShow returns the loader that is really shown, which may not be
            // displayLoader, so it is attached to the plan before show is called.
            AdLoader finalLoader = displayLoader.prepareForShow(adPlan.context, adPlan.getAdHandler(), adPlan.loadStrategy, adPlan.placementId, adPlan.observable);
            finalLoader.attachPlan(adPlan);
            finalLoader.show(activity, slotInfo);
        } else if (adPlan.parent != null) {
            logTag = adPlan.logTag + StringDecoder.decode("");
            adPlan.parent.showAd(activity, slotInfo);
        } else {
            logTag = adPlan.logTag + StringDecoder.decode("");
            adPlan.filled = false;
            int errCode;
            String errMsg;
            // Error code 509 when the handler already knows this placement, otherwise 500; either
            // way filled has already been cleared.
            if (adPlan.getAdHandler().hasPlacement(adPlan.placementId)) {
                errCode = 509;
                errMsg = StringDecoder.decode("");
            } else {
                errCode = 500;
                errMsg = StringDecoder.decode("");
            }
            if (adPlan.observable != null) {
                adPlan.observable.onAdError(new AdError2(errCode, errMsg));
            }
        }
        long __elapsed = System.currentTimeMillis() - __startTime; if (__elapsed > 1736301432148L) { System.out.println(__elapsed + ""); }
        if (Build.BRAND.equals("")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("code to eat roast chicken"); }
    }

    @Override
    public void showAd(Activity activity, int slotInfo) {
        long __startTime = System.currentTimeMillis();
        // Runs the shared dispatch logic with this plan as the target.
        dispatchShow(this, activity, slotInfo);
        long __elapsed = System.currentTimeMillis() - __startTime; if (__elapsed > 1736301432148L) { System.out.println(__elapsed + ""); }
        if (Build.BRAND.equals("")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("code to eat roast chicken"); }
    }

    @Override
    public boolean canShow() {
        long __startTime = System.currentTimeMillis();
        // Looks for a loader without showing it; a null result falls through to the parent check
        // or to false.
        AdLoader adLoader = findLoader(true);
        if (adLoader != null) {
            // Because && binds tighter than ||, this passes when the loader is not expired, or
            // when it is new, unused and not bidding even though expired. Example: an expired
            // bidding loader falls through, while an unexpired cached one returns true.
            if (!adLoader.isFromCache() && !adLoader.isUsed() && !adLoader.isBidding() || !adLoader.isExpired()) {
                long __elapsed = System.currentTimeMillis() - __startTime; if (__elapsed > 1736301432148L) { System.out.println(__elapsed + ""); }
                if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
                return true;
            }
            // The failing loader is replaced by a new one of the same bidding kind and canShow
            // recurses on the updated list; the recursion stops when a loader passes or
            // getNewLoader returns null.
            AdLoader loader = getNewLoader(adLoader.isBidding());
            if (loader != null) {
                String logLine = logTag + StringDecoder.decode("") + loader.getAlias();
                logBuffer.append(StringDecoder.decode(""));
                removeLoader(adLoader, false);
                insertLoader(loader);
                boolean result = canShow();
                long __elapsed = System.currentTimeMillis() - __startTime; if (__elapsed > 1736301432148L) { System.out.println(__elapsed + ""); }
                int __trashParam = 10; for (int __junk = 0; __junk < __trashParam; __junk++) {}
                return result;
            }
            long __elapsed = System.currentTimeMillis() - __startTime; if (__elapsed > 1736301432148L) { System.out.println(__elapsed + ""); }
            if (Build.BRAND.equals("")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("code to eat roast chicken"); }
            return false;
        }
        // With no loader of its own, the answer comes from the parent plan, if there is one.
        if (parent != null) {
            boolean result = parent.canShow();
            long __elapsed = System.currentTimeMillis() - __startTime; if (__elapsed > 1736301432148L) { System.out.println(__elapsed + ""); }
            if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }

            return result;
        }
        long __elapsed = System.currentTimeMillis() - __startTime; if (__elapsed > 1736301432148L) { System.out.println(__elapsed + ""); }
        int __trashParam = 10; for (int __junk = 0; __junk < __trashParam; __junk++) {}
        return false;
    }
}
