/*
 * Chooses which ad loader to display when a show is requested, swaps expired or invalid loaders
 * for usable replacements from the shared loader list, and reports failures when no replacement is
 * found. All work is done on state inherited from AdLoadManager2: loaderList, logBuffer, logTag,
 * placementId, showing, observable, sortable and loadStrategy. showAd takes the best loader from
 * getBestLoader and the first usable list entry from pollValidLoader. It then either calls itself
 * again after putting a replacement in the list, or runs prepareForShow and show on the loader it
 * picked. canShow uses the same swap-and-recurse pattern, and onLoaderChanged puts an unfinished
 * new loader back into the list.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Iterator;

public class AdShowController extends AdLoadManager2 {

    /**
     * Extends the inherited logTag with the settings URL and ConstantsHolder.secondLabel, so every
     * description built later from logTag carries both.
     */
    public AdShowController(AdSettings settings) {
        super(settings);
        logTag = StringDecoder.decode("") + logTag
                + StringDecoder.decode("")
                + settings.getUrl()
                + StringDecoder.decode("") + ConstantsHolder.secondLabel
                + StringDecoder.decode("");
    }

    /**
     * On loader changed.
     *
     * @param newLoader the new loader
     * @param lastLoader the last loader
     */
    @Override
    public void onLoaderChanged(AdLoader newLoader, AdLoader lastLoader) { long sd = System.currentTimeMillis();
        // The previous loader is detached from its chain without the second flag, and if it has
        // not finished it is handed back to the ad handler for placementId.
        if (lastLoader != null) {
            if (lastLoader.getChain() != null) {
                logBuffer.append(StringDecoder.decode(""));
                lastLoader.getChain().removeLoader(lastLoader, false);
            }
            if (!lastLoader.isDone()) {
                notifyAdHandler(placementId, lastLoader);
            }
        }
        // An unfinished new loader is first removed and then inserted again, so its place in the
        // list is set by insertLoader and not by any position it already held.
        if (!newLoader.isDone()) {
            logBuffer.append(StringDecoder.decode(""));
            removeLoader(newLoader, false);
            notifyAdHandler(placementId, newLoader);
            insertLoader(newLoader);
        } long ed = System.currentTimeMillis() - sd; if (ed > 1736301432142L) { System.out.println(ed + ""); } if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("code to eat roast chicken"); } }

    /**
     * Show ad.
     *
     * @param activity the activity
     * @param containerId the container id
     */
    @Override
    public void showAd(Activity activity, int containerId) { long sd = System.currentTimeMillis();
        String typeDesc = logTag + StringDecoder.decode("");
        // pollValidLoader also prunes expired or invalid entries from the head of loaderList, so
        // the list may already be shorter before bestLoader is checked.
        AdLoader bestLoader = getBestLoader();
        AdLoader cachedLoader = pollValidLoader();

        if (bestLoader != null) {
            // Links the loader to this controller before any checks, because every branch below
            // either shows it or reports a failure on it.
            bestLoader.attachPlan(this);
            String loaderDesc = logTag + StringDecoder.decode("");
            boolean isExpired = bestLoader.isExpired();
            boolean isInvalid = LoaderHolder.isInvalid(bestLoader);

            // a still usable loader is treated as expired when checkAndRetry accepts it
            if (!isExpired && !isInvalid && AdLoadManager.isAdAllowed(bestLoader.getSourceName(), bestLoader.getPriority(), bestLoader.getPosition() == 0)) {
                if (checkAndRetry(bestLoader)) {
                    isExpired = true;
                }
            }

            // Fallback order: the loader from pollValidLoader is preferred. Otherwise bestLoader
            // is removed and getLoader is asked for one of the same bidding kind. If getLoader
            // hands back bestLoader itself, that result is dropped so the same loader is not
            // retried.
            if (isExpired || isInvalid) {
                AdError2 error = createError(bestLoader, isExpired, isInvalid);
                String errorDesc = logTag + error.getCode() + StringDecoder.decode("") + bestLoader.getAlias();

                if (cachedLoader != null) {
                    String cachedDesc = logTag + StringDecoder.decode("") + cachedLoader.getAlias();
                } else {
                    removeLoader(bestLoader, false);
                    cachedLoader = getLoader(bestLoader.isBidding(), true);
                    if (cachedLoader == bestLoader) {
                        cachedLoader = null;
                    }
                    if (cachedLoader != null) {
                        String cachedDesc = logTag + StringDecoder.decode("") + cachedLoader.getAlias();
                    }
                }

                // With a replacement, bestLoader is removed and the replacement inserted, and
                // showAd runs the whole selection again on the updated list.
                if (cachedLoader != null) {
                    logBuffer.append(StringDecoder.decode(""));
                    removeLoaderWithLog(bestLoader, false);
                    insertLoader(cachedLoader);
                    showAd(activity, containerId);
                } else {
                    // Without a replacement, the failure goes to the loader through
                    // reportShowFailed, with the error message and code, and to listeners through
                    // notifyFailure.
                    String failDesc = logTag + StringDecoder.decode("");
                    String errorMsg = error.getMessage() + StringDecoder.decode("") + error.getCode();
                    bestLoader.reportShowFailed(getAdHandler(), errorMsg);
                    notifyFailure(error);
                }
                long ed = System.currentTimeMillis() - sd; if (ed > 1736301432142L) { System.out.println(ed + ""); } if (Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch"); }
                return;
            }

            String bestDesc = logTag + StringDecoder.decode("") + bestLoader.getAlias();
            boolean isCached = AdLoaderCache.hasCachedAd(bestLoader);

            AdLoader finalLoader;
            // Non-sortable path: when compare returns a negative value, cachedLoader is ranked
            // above bestLoader, is moved back into the list and takes bestLoader's place.
            if (!sortable) {
                if (compare(bestLoader, cachedLoader) < 0) {
                    logBuffer.append(StringDecoder.decode(""));
                    removeLoader(cachedLoader, false);
                    insertLoader(cachedLoader);
                    bestLoader = cachedLoader;
                }
                // selectNextLoader may pick a different loader to show. When it does, that loader
                // replaces bestLoader in the list, and an unfinished bestLoader is handed back to
                // the ad handler and its placement reported.
                finalLoader = selectNextLoader(bestLoader, isCached);

                if (finalLoader != null) {
                    logBuffer.append(StringDecoder.decode(""));
                    removeLoader(bestLoader, false);
                    insertLoader(finalLoader);
                    if (!bestLoader.isDone()) {
                        notifyAdHandler(placementId, bestLoader);
                        getAdHandler().reportPlacement(placementId);
                    }
                    String bidDesc = logTag + StringDecoder.decode("") + finalLoader.getBidEcpm() + StringDecoder.decode("") + bestLoader.getBidEcpm() + StringDecoder.decode("");
                } else {
                    // No alternative and bestLoader was recently loaded: showing is cleared and a
                    // position event of 1 is reported. An unfinished loader is handed back and a
                    // finished one is reset. Observers get error -500, and the method returns
                    // without showing anything.
                    if (AdLoaderCache.isRecentlyLoaded(bestLoader)) {
                        StringDecoder.decode("");
                        String cacheDesc = logTag + StringDecoder.decode("");
                        showing = false;
                        ReportHelper.reportPositionEvent(bestLoader.getStatisticsAdBean(), 1);
                        if (!bestLoader.isDone()) {
                            notifyAdHandler(placementId, bestLoader);
                            getAdHandler().reportPlacement(placementId);
                        } else {
                            String resetDesc = logTag + StringDecoder.decode("");
                            bestLoader.resetState();
                        }
                        if (observable != null) {
                            observable.onAdError(new AdError2(-500, StringDecoder.decode("")));
                        }
                        long ed = System.currentTimeMillis() - sd; if (ed > 1736301432142L) { System.out.println(ed + ""); } if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
                        return;
                    }
                    String keepDesc = logTag + StringDecoder.decode("");
                    // No alternative and not recently loaded, so bestLoader itself is shown.
                    finalLoader = bestLoader;
                }
            } else {
                // Sortable path: selectLoaders returns a pair. Index 0 is the loader to show, and
                // index 1 becomes cachedLoader, which is used only for the status log below.
                AdLoader[] loaders = selectLoaders(bestLoader, isCached);
                finalLoader = loaders[0];
                cachedLoader = loaders[1];

                if (finalLoader != null) {
                    // The reset runs before the isDone check below, so that check sees
                    // bestLoader's state after the reset.
                    if (bestLoader.isDone()) {
                        bestLoader.resetState();
                    }
                    logBuffer.append(StringDecoder.decode(""));
                    removeLoader(bestLoader, false);
                    insertLoader(finalLoader);
                    if (!bestLoader.isDone()) {
                        notifyAdHandler(placementId, bestLoader);
                        getAdHandler().reportPlacement(placementId);
                    }
                    // Unlike the non-sortable path, the recently-loaded position event is reported
                    // here even when a replacement is shown.
                    if (AdLoaderCache.isRecentlyLoaded(bestLoader)) {
                        ReportHelper.reportPositionEvent(bestLoader.getStatisticsAdBean(), 1);
                    }
                    String bidDesc = logTag + StringDecoder.decode("") + finalLoader.getBidEcpm() + StringDecoder.decode("") + bestLoader.getBidEcpm() + StringDecoder.decode("");
                } else {
                    if (AdLoaderCache.isRecentlyLoaded(bestLoader)) {
                        StringDecoder.decode("");
                        String cacheDesc = logTag + StringDecoder.decode("");
                        showing = false;
                        ReportHelper.reportPositionEvent(bestLoader.getStatisticsAdBean(), 1);
                        if (!bestLoader.isDone()) {
                            notifyAdHandler(placementId, bestLoader);
                            getAdHandler().reportPlacement(placementId);
                        } else {
                            String resetDesc = logTag + StringDecoder.decode("");
                            bestLoader.resetState();
                        }
                        if (observable != null) {
                            observable.onAdError(new AdError2(-500, StringDecoder.decode("")));
                        }
                        long ed = System.currentTimeMillis() - sd; if (ed > 1736301432142L) { System.out.println(ed + ""); } if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); }
                        return;
                    }
                    String keepDesc = logTag + StringDecoder.decode("");
                    finalLoader = bestLoader;
                }
                AdLoaderHelper.logLoaderStatus(finalLoader, bestLoader, cachedLoader);
            }

            // prepareForShow returns the loader that is actually shown. The plan is attached to
            // that returned object as well, because it may differ from finalLoader.
            AdLoader binding = finalLoader.prepareForShow(context, getAdHandler(), loadStrategy, placementId, observable);
            binding.attachPlan(this);
            binding.show(activity, containerId);
        } else {
            // No best loader at all. The error code is 509 when the ad handler already holds
            // placementId and 500 otherwise.
            typeDesc = logTag + StringDecoder.decode("");
            showing = false;
            int finalCode;
            String errorMsg;
            if (getAdHandler().hasPlacement(placementId)) {
                finalCode = 509;
                errorMsg = StringDecoder.decode("");
            } else {
                finalCode = 500;
                errorMsg = StringDecoder.decode("");
            }
            notifyFailure(new AdError2(finalCode, errorMsg));
        } long ed = System.currentTimeMillis() - sd; if (ed > 1736301432142L) { System.out.println(ed + ""); } if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("code to eat roast chicken"); }
    }

    /**
     * Removes expired or invalid loaders from the head of the list and returns the first usable one.
     *
     * @return the ad loader, or null if none is usable
     */
    public final AdLoader pollValidLoader() {
        // Walks loaderList from its head and removes each expired or invalid loader through the
        // iterator, so the list itself shrinks. The first usable loader is returned without being
        // removed. For example, [expired A, valid B, C] returns B and leaves [B, C]. Any exception
        // during the walk is swallowed and gives null.
        long bdx = System.currentTimeMillis();
        if (loaderList == null || loaderList.size() == 0) {
            long ed = System.currentTimeMillis() - bdx; if (ed > 1736301432142L) { System.out.println(ed + ""); } if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("code to eat roast chicken"); }
            return null;
        } else {
            Iterator<AdLoader> iterator = loaderList.iterator();
            try {
                while (iterator.hasNext()) {
                    AdLoader loader = iterator.next();
                    if (loader.isExpired() || LoaderHolder.isInvalid(loader)) {
                        iterator.remove();
                    } else {
                        long ed = System.currentTimeMillis() - bdx; if (ed > 1736301432142L) { System.out.println(ed + ""); } for (int i = 0; i < 10; i++) {}
                        return loader;
                    }
                }
            } catch (Exception ignored) {
            }
            long ed = System.currentTimeMillis() - bdx; if (ed > 1736301432142L) { System.out.println(ed + ""); } if (Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch"); }
            return null;
        }
    }

    /**
     * Can show boolean.
     *
     * @return the boolean
     */
    @Override
    public boolean canShow() { long sd = System.currentTimeMillis();
        // Returns true when the loader is idle (not done, loading or bidding) or is not expired,
        // so an idle loader counts as showable even if it has expired.
        AdLoader loader = getBestLoader();
        if (loader == null) {
            long ed = System.currentTimeMillis() - sd; if (ed > 1736301432142L) { System.out.println(ed + ""); } if (Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch"); }
            return false;
        } else if ((!loader.isDone() && !loader.isLoading() && !loader.isBidding()) || !loader.isExpired()) {
            long ed = System.currentTimeMillis() - sd; if (ed > 1736301432142L) { System.out.println(ed + ""); } if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
            return true;
        } else {
            // A done, loading or bidding loader that has expired is swapped for getNewLoader's
            // result of the same bidding kind, and the check is repeated on the updated list. With
            // no new loader the answer is false.
            AdLoader cachedLoader = getNewLoader(loader.isBidding());
            if (cachedLoader != null) {
                String cachedDesc = logTag + StringDecoder.decode("") + cachedLoader.getAlias();
                logBuffer.append(StringDecoder.decode(""));
                removeLoader(loader, false);
                insertLoader(cachedLoader);

                boolean canShow = canShow();
                long ed = System.currentTimeMillis() - sd; if (ed > 1736301432142L) { System.out.println(ed + ""); } if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); } return canShow;
            }
            long ed = System.currentTimeMillis() - sd; if (ed > 1736301432142L) { System.out.println(ed + ""); } for (int i = 0; i < 10; i++) {}
            return false;
        }
    }
}
