/*
 * Runs one chain of ad loaders: it starts them, collects each result, weighs candidates against a
 * floor price, a parent chain's top loaders and a bid plan's best loader, and inserts the chosen
 * one. Results arrive via onLoaderStarted, onLoaderFilled and addLoader2. These go to
 * processLoaderResult when the chain is sortable and to onLoaderResult otherwise, and both end in
 * scheduleShow (showAdIfReady) or requestAd (selectAndLoad), queued through TaskExecutor. Flags
 * such as showing, filled, selected, cleared and noFill, plus the loaderStates map and two
 * main-looper handlers for timers and timeouts, carry state between calls. Observer events supply
 * the bid plan and the floor.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Subclasses implement onLoaderChanged; the rest works on inherited chain fields such as
 * headLoader, filled, sortable and adHandler. As an Observer it reacts only to ConstantsHolder
 * events passed to update.
 */
public abstract class AdLoadManager2 extends AdChain implements Observer {

    /**
     * Set once the chain has reported a load as complete, or while an unfilled server-bidding
     * loader is being waited for. Once true, showAdIfReady only repeats onLoadComplete,
     * selectAndLoad only forwards a new bid-plan winner, and setFloorPrice stops acting;
     * resetLoadState clears it.
     */
    public boolean showing;
    /**
     * Optional outer chain: selectAndLoad compares against its getTopLoaders, refreshState treats
     * its absence as ready, and destroy destroys it too.
     */
    public AdChain parentController;
    /**
     * Set when a server-bidding loader is inserted as the pick; selectAndLoad and showAdIfReady
     * then track the active loader as showingLoader, and doStart waits for showing or cleared.
     * settleWithWinner resets it.
     */
    public boolean selected;
    /**
     * When true, loader results are only reported and handed to startIfReady instead of being
     * weighed here, addLoader2 zeroes each loader's bid eCPM, and the valid-loader checks in
     * doStart, showAdIfReady and selectAndLoad are skipped.
     */
    public boolean biddingMode;
    /**
     * Load timer: loadChain starts it and posts its runnable on mainHandler2, result handling
     * cancels it once a choice is possible, and it is resumed or finished when nothing can be
     * shown. It must be set through setTimerAndReporter before loadChain or any result arrives.
     */
    public AdLoadTask timer;
    /**
     * Turned on by setCurrentBid once a bid plan has reported; it selects the branches in
     * showAdIfReady and selectAndLoad where the bid plan's bestLoader competes directly instead of
     * the parent chain.
     */
    public boolean waterfallMode;
    /**
     * Unfilled server-bidding loader that selectAndLoad committed to while waiting for its fill;
     * onLoaderResult notifies the handler and clears it when it fills, otherwise onLoaderReady
     * resets after startTime milliseconds.
     */
    public AdLoader pendingLoader;
    // 展示中的广告等待超时
    public boolean displayTimedOut;
    /**
     * Set by resetLoadState after a chosen loader failed or timed out; selectAndLoad then skips
     * pickBestLoader, and doStart lets a selected chain start.
     */
    public boolean cleared;
    /**
     * True when the latest bid plan was null or had no best loader; then tryStartFallback calls
     * start instead of inserting bestLoader, and the waterfall branches insert this chain's own
     * loader without comparing against a plan winner.
     */
    public boolean noFill;
    /**
     * Bid plan received through the Observer event; doStart and refreshState check its loaders
     * before starting the handler.
     */
    public AdPlanLoader currentBid;
    /**
     * Best loader of the last non-null bid plan; it is compared by bid eCPM against this chain's
     * picks and moved into this chain when it wins. A null plan leaves the previous value in
     * place.
     */
    public AdLoader bestLoader;
    /**
     * Server-bidding loader shown before its fill arrived; onLoaderResult waits for its result,
     * and onShowingTimeout sets displayTimedOut and resets if none comes within startTime
     * milliseconds. Choosing a new showingLoader clears displayTimedOut, and while that flag is
     * set a late filled bid is parked in loaderList and selectAndLoad proceeds even without valid
     * loaders.
     */
    public AdLoader showingLoader;
    /**
     * Makes reportCurrentLoaders run its winner reports and chain trim at most once.
     */
    public boolean reported = false;
    /**
     * Posts the timer runnable and the showing and pending timeouts on the main thread;
     * removeCallbacksAndMessages(null) on it cancels all of them at once whenever a result settles
     * the chain.
     */
    public final Handler mainHandler2 = new Handler(Looper.getMainLooper());
    // 超时消息：what == 1，obj 为对应的 AdLoader
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        // Each what-1 message records that the loader's wait timed out, which lets allLoadersReady
        // treat it as settled and lets processLoaderResult accept its late fill directly. Messages
        // come from sendTimeoutMessage and are removed per loader in processLoaderResult.
        @Override
        public void handleMessage(@NonNull Message msg) {
            long t = System.currentTimeMillis();
            if (msg.what == 1) {
                AdLoader adLoader = (AdLoader) msg.obj;
                // TRUE means the wait ended by timeout; processLoaderResult stores FALSE when the
                // wait begins, so an entry is absent, waiting or timed out.
                getLoaderStates(AdLoadManager2.this).put(adLoader, Boolean.TRUE);
                String key = AdLoadManager2.this.chainKey;
                String logInfo = AdLoadManager2.this.logTag + StringDecoder.decode("")
                        + adLoader.getAdSource().getSourceType()
                        + StringDecoder.decode("") + adLoader.getAlias()
                        + StringDecoder.decode("");
                boolean debug = LogSwitch.isDebugMode();
            }

            long time = System.currentTimeMillis() - t;
            if (time > 1736301432119L) {
                System.out.println(time+"");
            }
            for (int i = 0; i < 10; i++) {}
        }
    };
    /**
     * Per-loader wait state for unfilled server-bidding loaders: absent before the first result,
     * FALSE after processLoaderResult sends the prepare report and arms a timeout, TRUE after that
     * timeout fires. Entries are removed when the loader's next result is handled.
     */
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();
    /**
     * Floor from the price event; a negative value means unset, so the -1.0 start disables the
     * floor check in showAdIfReady and setFloorPrice. For example a floor of 2.5 lets a fallback
     * with eCPM 3.0 through and blocks one at 2.0.
     */
    public double floorPrice = -1.0;
    public boolean hasPreloaded = false;
    // the timer sends the chain's results to the server (bidding or auto strategy)
    public boolean selectedLegacy;

    public AdLoadManager2(AdSettings adSettings) {
        super(adSettings);
    }

    /**
     * Returns the field itself, so writes through the returned map change this manager's wait
     * states.
     */
    public static Map getLoaderStates(AdLoadManager2 manager) {
        long t = System.currentTimeMillis();
        Map<AdLoader, Boolean> states = manager.loaderStates;
        long time = System.currentTimeMillis() - t;
        if (time > 1736301432120L) {
            System.out.println(time+"");
        }
        return states;
    }

    /**
     * Walks from headLoader and returns false at the first loader still pending; a loader counts
     * as settled when its noFill flag is set, or when it is server-bidding and its timeout has
     * fired. At most 25 loaders are checked, so a longer chain whose first 25 are settled returns
     * true; an empty chain returns true.
     */
    public final boolean allLoadersReady() {
        long t = System.currentTimeMillis();
        AdLoader adLoader         = headLoader;
        int      maxLoaderIndex   = 25;

        // 最多检查 25 个 loader
        while (adLoader != null && maxLoaderIndex > 0) {
            // A server bidder whose timeout fired counts as settled even though its noFill flag is
            // still clear.
            boolean filledFlag = adLoader.isServerBidding() && Boolean.TRUE.equals(loaderStates.get(adLoader));

            if (!adLoader.noFill && !filledFlag) {

                long time = System.currentTimeMillis() - t;
                if (time > 1736301432119L) {
                    System.out.println(time+"");
                }

                return false;    // 有一个还没 ready，就提前返回
            }
            maxLoaderIndex--;
            adLoader = adLoader.getNextLoader();
        }

        if (maxLoaderIndex == 0 && LogSwitch.isEnabled()) {
            String loopLog = logTag + StringDecoder.decode("");
            new Throwable();
        }

        long time = System.currentTimeMillis() - t;
        if (time > 1736301432119L) {
            System.out.println(time+"");
        }

        return true;                    // 全部满足
    }

    /**
     * 当 loader 请求结束（填充/未填充）时，统一处理，并在必要时触发展示
     */
    public void onLoaderResult(AdLoader adLoader) {
        // Non-sortable result path, checked in priority order: the loader being shown, the pending
        // loader, bidding mode, a usable result, then an overall finish check. Each branch
        // returns, except the unfilled showing-loader case, which resets and then falls through to
        // the later checks.
        long t = System.currentTimeMillis();
        // An empty chain has nothing to decide, so the result is dropped.
        if (isEmpty()) {
            long time = System.currentTimeMillis() - t;
            if (time > 1736301432119L) {
                System.out.println(time+"");
            }
            return;
        }
        // The result belongs to a loader that was displayed before its fill arrived.
        AdLoader loader = this.showingLoader;
        if (loader != null && adLoader == loader) {
            // Its wait already timed out and resetLoadState ran, so a late filled server bid is
            // only kept in loaderList rather than shown again.
            if (displayTimedOut) {
                String timeoutLog = logTag + StringDecoder.decode("");
                if (adLoader.isBidding() && adLoader.isServerBidding() && adLoader.filled) {
                    loaderList.add(adLoader);
                }
                long time = System.currentTimeMillis() - t;
                if (time > 1736301432119L) {
                    System.out.println(time+"");
                }
                return;
            }

            // Clearing mainHandler2 cancels the pending onShowingTimeout and the timer runnable
            // posted for this load.
            if (adLoader.isBidding() && adLoader.isServerBidding()) {
                mainHandler2.removeCallbacksAndMessages(null);
                timer.cancel();
                // The awaited fill arrived: report the placement, tell the subclass with the plan
                // winner, send win reports, then mark the chain as showing and signal completion.
                if (adLoader.filled) {
                    reportPlacement(adLoader);
                    onLoaderChanged(adLoader, bestLoader);
                    AdLoader loaderLast = getBestLoader();
                    String logInfo = loaderLast != null
                            ? StringDecoder.decode("") + loaderLast.getAlias() + StringDecoder.decode("")
                            + loaderLast.getAlias() + StringDecoder.decode("") + loaderLast.getEcpm()
                            + StringDecoder.decode("") : "";
                    String lastLog = logTag + StringDecoder.decode("") + logInfo;
                    String sendLog = logTag + StringDecoder.decode("");
                    // Reports the chain's best loader as winner to every other server-bidding
                    // loader in the chain.
                    sendSomething(loaderLast);

                    AdLoader loaderNew = getBestLoader();
                    String newInfo = loaderNew != null
                            ? StringDecoder.decode("") + loaderNew.getAlias() + StringDecoder.decode("")
                            + loaderNew.getAlias() + StringDecoder.decode("") + loaderNew.getEcpm()
                            + StringDecoder.decode("") : "";
                    String newLog = logTag + StringDecoder.decode("") + newInfo;

                    // Handler log lines and the listener callback are handed to
                    // TaskExecutor.execute, while showing and onLoadComplete follow directly.
                    TaskExecutor.execute(() -> reportLoadedAdInfoLegacy());
                    showing = true;

                    XYAdHandler handler = adHandler;
                    if (handler != null) {
                        handler.onLoadComplete(source);
                    }
                    long time = System.currentTimeMillis() - t;
                    if (time > 1736301432119L) {
                        System.out.println(time+"");
                    }
                    return;
                }
                String lostLog = logTag + StringDecoder.decode("") + showingLoader.getAlias();
                String resetLog = logTag + StringDecoder.decode("") + showingLoader.getAlias();
                // The shown loader came back empty: remove it, clear showing and filled, set
                // cleared and queue a new selection. Execution then continues into the checks
                // below with the same loader.
                resetLoadState(this.showingLoader);
            }
        }

        // A loader selectAndLoad committed to while waiting; a fill cancels the onLoaderReady
        // timeout and notifies the handler, while an empty result is left for that timeout. Either
        // way this result goes no further.
        AdLoader pending = this.pendingLoader;
        if (pending != null && adLoader == pending) {
            if (adLoader.filled) {
                mainHandler2.removeCallbacksAndMessages(null);
                timer.cancel();
                notifyAdHandler(source, adLoader);
                pendingLoader = null;
                String pendingLog = logTag + StringDecoder.decode("");
            } else {
                String pendingLog = logTag + StringDecoder.decode("");
            }
            long time = System.currentTimeMillis() - t;
            if (time > 1736301432119L) {
                System.out.println(time+"");
            }
            return;
        }

        // In bidding mode this class only reports server bids that have a result and lets
        // startIfReady decide.
        if (biddingMode) {
            if (adLoader.isServerBidding() && adLoader.hasBidResult() && !adLoader.noFill) {
                // Request and bid finish times share one uptime reading, so both statistics carry
                // the same timestamp.
                long uptimeMillis = SystemClock.uptimeMillis();
                adLoader.getStatisticsAdBean().setFinishRequestTime(uptimeMillis);
                if (adLoader.isServerBidding()) {
                    adLoader.getStatisticsAdBean().setBidFinishTime(uptimeMillis);
                }

                String reportLog = logTag + StringDecoder.decode("");
                ReportHelper.reportAdEvent(adLoader.getStatisticsAdBean(), 511, StringDecoder.decode(""));
            } else {
                String reportLog = logTag + StringDecoder.decode("");
            }

            startIfReady();
            long time = System.currentTimeMillis() - t;
            if (time > 1736301432119L) {
                System.out.println(time+"");
            }
            return;
        }

        // A usable result is a server bid with a result above floor, or a finished fill; only
        // filled ones are reported as placements.
        if (isLoaderUsable(adLoader)) {
            if (adLoader.filled) {
                reportPlacement(adLoader);
            }
            // The highest adjusted price among usable loaders is moved through removeLoaderWithLog
            // and insertLoader; filled is set and selection queued only once hasValidLoaders
            // agrees.
            AdLoader adLoader1 = pickBestLoader();
            if (adLoader1 != null) {
                String insertLog = logTag + StringDecoder.decode("");
                logBuffer.append(StringDecoder.decode(""));
                removeLoaderWithLog(adLoader1, false);
                insertLoader(adLoader1);
            }
            if (hasValidLoaders()) {
                mainHandler2.removeCallbacksAndMessages(null);
                timer.cancel();
                if (adLoader1 != null) {
                    filled = true;
                    String filledLog = logTag + adLoader1.getAlias() + StringDecoder.decode("") + adLoader1.getAdSource().getSourceType();
                }
                requestAd();
            } else {
                String waitLog = logTag + StringDecoder.decode("");
            }
            long time = System.currentTimeMillis() - t;
            if (time > 1736301432119L) {
                System.out.println(time+"");
            }
            return;
        }

        // The current loader is not usable, but another loader in the chain may be, so selection
        // can still be queued.
        if (hasValidLoaders() && hasBestLoader()) {
            mainHandler2.removeCallbacksAndMessages(null);
            timer.cancel();
            filled = true;
            requestAd();
            long time = System.currentTimeMillis() - t;
            if (time > 1736301432119L) {
                System.out.println(time+"");
            }
            return;
        }
        // Every loader finished with nothing to show: cancel pending callbacks, clear the whole
        // chain and resume the timer.
        if (shouldFinish()) {
            mainHandler2.removeCallbacksAndMessages(null);
            timer.cancel();
            String finishLog = logTag + StringDecoder.decode("");

            clearChain(true);
            resumeTimer();
        }

        long time = System.currentTimeMillis() - t;
        if (time > 1736301432119L) {
            System.out.println(time+"");
        }
    }

    /**
     * Handled like any other result: routed by sortable, then doStart re-checks whether the
     * handler may start.
     */
    @Override
    public void onLoaderStarted(AdLoader adLoader) {
        long t = System.currentTimeMillis();
        String startLog = logTag + StringDecoder.decode("") + adLoader.getPosition() + StringDecoder.decode("") + adLoader.getAlias() + StringDecoder.decode("");
        logBuffer.append(StringDecoder.decode("")).append(adLoader.getAlias())
                .append(StringDecoder.decode("")).append(adLoader.getAdId()).append(StringDecoder.decode(""));
        // Sortable chains use the timed-wait logic of processLoaderResult; the others use
        // onLoaderResult.
        if (sortable) {
            processLoaderResult(adLoader);
        } else {
            onLoaderResult(adLoader);
        }
        doStart();
        long time = System.currentTimeMillis() - t;
        if (time > 1736301432120L) {
            System.out.println(time+"");
        }
    }

    /**
     * Dispatches Observer notifications; each of three event names maps to one action, and any
     * other name is ignored.
     */
    @Override
    public void update(Observable observed, Object arg) {
        long t = System.currentTimeMillis();
        // Only ConstantsHolder carries name, listener and amount, so any other argument is
        // ignored.
        if (!(arg instanceof ConstantsHolder)) {
            long time = System.currentTimeMillis() - t;
            if (time > 1736301432120L) {
                System.out.println(time+"");
            }
            return;
        }
        ConstantsHolder event = (ConstantsHolder) arg;
        String name = event.name;
        // 按事件名分发
        if (StringDecoder.decode("").equals(name)) {
            String eventLog = logTag + StringDecoder.decode("");
            // Sortable chains decide in showAdIfReady, others in selectAndLoad; doStart is then
            // called directly as well.
            if (sortable) {
                scheduleShow();
            } else {
                requestAd();
            }
            doStart();
        } else if (StringDecoder.decode("").equals(name)) {
            // Copies the bid plan's log into this chain's log, then stores the plan, which
            // triggers selection.
            appendBidLog(event.listener);
            setCurrentBid(event.listener);
        } else if (StringDecoder.decode("").equals(name)) {
            String eventLog = logTag + StringDecoder.decode("") + event.amount;
            // The floor price is applied through TaskExecutor.execute instead of inside update.
            TaskExecutor.execute(() -> applyEventPrice(event));
        }
        long time = System.currentTimeMillis() - t;
        if (time > 1736301432120L) {
            System.out.println(time+"");
        }
    }

    /**
     * Only forwards the event amount to setFloorPrice.
     */
    private void applyEventPrice(ConstantsHolder event) {
        long t = System.currentTimeMillis();
        setFloorPrice(event.amount);
        long time = System.currentTimeMillis() - t;
        if (time > 1736301432120L) {
            System.out.println(time+"");
        }
    }

    /**
     * Ends loading without weighing candidates: win reports go out for the active loader, then the
     * listener hears loaded when getBestLoader returns a loader and failed otherwise. showing and
     * onLoadComplete are set either way.
     */
    public void start() {
        long t = System.currentTimeMillis();
        doStart();
        // With null, sendSomething reports the active loader as winner and sends nothing when
        // there is none.
        sendSomething(null);
        AdLoader loaderLast = getBestLoader();
        if (loaderLast != null) {
            initialized = true;
            String loadedLog = logTag + StringDecoder.decode("");
            TaskExecutor.execute(() -> notifyLoaderAdLoaded(loaderLast));
        } else {
            String emptyLog = logTag + StringDecoder.decode("") + hasValidLoaders();
            String failLog = logTag + StringDecoder.decode("");
            TaskExecutor.execute(() -> notifyLoadFailed());
        }

        // Set even on failure, so later decision steps treat the chain as already reported.
        showing = true;
        XYAdHandler handler = adHandler;
        if (handler != null) {
            handler.onLoadComplete(source);
        }

        long time = System.currentTimeMillis() - t;
        if (time > 1736301432119L) {
            System.out.println(time+"");
        }
    }

    /**
     * Returns true when it has already finished the load through start, so callers must stop;
     * returns false after setting filled and inserting bestLoader, leaving the caller to continue.
     */
    public final boolean tryStartFallback() {
        long t = System.currentTimeMillis();
        String fallbackLog = logTag + StringDecoder.decode("");
        // No bid plan winner exists, so loading ends here through start.
        if (noFill) {
            start();
            long time = System.currentTimeMillis() - t;
            if (time > 1736301432119L) {
                System.out.println(time+"");
            }
            return true;
        }
        String stateLog = logTag + StringDecoder.decode("") + hasValidLoaders();
        filled = true;
        AdLoader currentBest = bestLoader;
        if (currentBest != null) {
            // The plan winner is removed from the chain it reports through getChain before it is
            // inserted here.
            AdChain chain = currentBest.getChain();
            if (chain != null) {
                logBuffer.append(StringDecoder.decode(""));
                chain.removeLoaderWithLog(bestLoader, false);
            }
        }

        insertLoader(bestLoader);
        long time = System.currentTimeMillis() - t;
        if (time > 1736301432119L) {
            System.out.println(time+"");
        }
        return false;
    }

    /**
     * Tears down this chain and its parent, then drops every queued timer, showing and pending
     * timeout and per-loader timeout so none of them fires afterwards.
     */
    @Override
    public void destroy() {
        long t = System.currentTimeMillis();
        super.destroy();
        if (this.parentController != null) {
            parentController.destroy();
        }
        mainHandler2.removeCallbacksAndMessages(null);
        timeoutHandler.removeCallbacksAndMessages(null);
        long time = System.currentTimeMillis() - t;
        if (time > 1736301432120L) {
            System.out.println(time+"");
        }
    }

    /**
     * Returns the head's available loader, and only once filled is set; null before that or on an
     * empty chain.
     */
    public AdLoader getActiveLoader() {
        long t = System.currentTimeMillis();
        if (filled) {
            AdLoader loader = headLoader;
            if (loader != null) {
                AdLoader showable = loader.getAvailableLoader();
                long time = System.currentTimeMillis() - t;
                if (time > 1736301432119L) {
                    System.out.println(time+"");
                }
                return showable;
            }
        }
        long time = System.currentTimeMillis() - t;
        if (time > 1736301432119L) {
            System.out.println(time+"");
        }
        return null;
    }

    /**
     * Decides whether to call the handler's start for this placement. Sortable chains defer to
     * refreshState; others must pass checks on the bid plan, selection state and valid loaders,
     * and return early when any fails.
     */
    @Override
    public void doStart() {
        long t = System.currentTimeMillis();
        if (sortable) {
            refreshState();
            long time = System.currentTimeMillis() - t;
            if (time > 1736301432120L) {
                System.out.println(time+"");
            }
            return;
        }

        // Without a bid plan, starting needs waterfall or bidding mode; with one, it needs
        // waterfall mode and valid loaders in the plan.
        AdChain bid = currentBid;
        if (bid == null) {
            if (!waterfallMode && !biddingMode) {
                String skipLog = logTag + StringDecoder.decode("");
                long time = System.currentTimeMillis() - t;
                if (time > 1736301432120L) {
                    System.out.println(time+"");
                }
                return;
            }
        } else {
            if (!waterfallMode) {
                String skipLog = logTag + StringDecoder.decode("");
                long time = System.currentTimeMillis() - t;
                if (time > 1736301432120L) {
                    System.out.println(time+"");
                }
                return;
            }
            if (!bid.hasValidLoaders()) {
                String skipLog = logTag + StringDecoder.decode("");
                long time = System.currentTimeMillis() - t;
                if (time > 1736301432120L) {
                    System.out.println(time+"");
                }
                return;
            }
        }

        // A selected chain starts only when it is already showing with a best loader, or after a
        // reset set cleared; otherwise it waits.
        if (selected) {
            if (showing && getBestLoader() != null) {
                String showLog = logTag + StringDecoder.decode("");
                getAdHandler().start(placementId);
                long time = System.currentTimeMillis() - t;
                if (time > 1736301432120L) {
                    System.out.println(time+"");
                }
                return;
            }
            if (!cleared) {
                String skipLog = logTag + StringDecoder.decode("");
                long time = System.currentTimeMillis() - t;
                if (time > 1736301432120L) {
                    System.out.println(time+"");
                }
                return;
            }
        }

        // Outside bidding mode, a chain without valid loaders does not start.
        if (!biddingMode && !hasValidLoaders()) {
            String skipLog = logTag + StringDecoder.decode("");
            long time = System.currentTimeMillis() - t;
            if (time > 1736301432120L) {
                System.out.println(time+"");
            }
            return;
        }

        String showLog = logTag + StringDecoder.decode("");
        getAdHandler().start(placementId);
        long time = System.currentTimeMillis() - t;
        if (time > 1736301432120L) {
            System.out.println(time+"");
        }
    }

    /**
     * True only when each checked loader has its noFill flag set and filled clear, meaning nothing
     * here can be shown; processLoaderResult then finishes the timer. At most 25 loaders are
     * checked and an empty chain gives true. Example: flags (noFill true, filled false) twice give
     * true, while one filled loader or one with noFill false gives false.
     */
    public final boolean canFallback() {
        long t = System.currentTimeMillis();

        int maxLoaderIndex         = 25;

        AdLoader loader = headLoader;
        // 最多检查 25 个 loader
        while (loader != null && maxLoaderIndex > 0) {
            if (loader.noFill) {
                if (loader.filled) {
                    long time = System.currentTimeMillis() - t;
                    if (time > 1736301432120L) {
                        System.out.println(time+"");
                    }

                    return false;
                }
                maxLoaderIndex--;
                loader = loader.getNextLoader();
            } else {

                long time = System.currentTimeMillis() - t;
                if (time > 1736301432120L) {
                    System.out.println(time+"");
                }
                return false;
            }
        }
        if (maxLoaderIndex == 0 && LogSwitch.isEnabled()) {
            String loopLog = logTag + StringDecoder.decode("");
            new Throwable();
        }
        long time = System.currentTimeMillis() - t;
        if (time > 1736301432120L) {
            System.out.println(time+"");
        }
        return true;
    }

    /**
     * Picks the finished, filled loader with the highest adjustedPrice from the first 25 loaders;
     * null on an empty chain or when none qualifies.
     */
    public AdLoader pickFallbackLoader() {
        long t = System.currentTimeMillis();

        if (headLoader == null) {
            long time = System.currentTimeMillis() - t;
            if (time > 1736301432120L) {
                System.out.println(time+"");
            }
            return null;
        }
        AdLoader candidate = null;

        int maxLoaderIndex;
        AdLoader loader = headLoader;
        // 取调整价最高的已填充 loader，最多检查 25 个
        for (maxLoaderIndex = 25; loader != null && maxLoaderIndex > 0; maxLoaderIndex--, loader = loader.getNextLoader()) {
            // The condition reduces to noFill and filled both set, since isLoaderUsable is true
            // for those. Loaders without an adjusted price are never picked, and ties keep the
            // earlier loader. Example: prices 3.0, null, 5.0, 5.0 select the third loader.
            if (isLoaderUsable(loader) && loader.noFill && loader.filled) {
                if (candidate != null || loader.adjustedPrice == null) {
                    Double price = loader.adjustedPrice;
                    if (price == null || !(price > candidate.adjustedPrice)) {
                        continue;
                    }
                }
                candidate = loader;
            }
        }

        if (maxLoaderIndex == 0 && LogSwitch.isEnabled()) {
            String loopLog = logTag + StringDecoder.decode("");
            new Throwable();
        }

        long time = System.currentTimeMillis() - t;
        if (time > 1736301432120L) {
            System.out.println(time+"");
        }
        return candidate;
    }

    /**
     * Bidding mode zeroes the bid eCPM; the loader is marked finished before routing, then its
     * result is handled like any other.
     */
    public void addLoader2(AdLoader adLoader) {
        long time = System.currentTimeMillis();

        if (biddingMode) {
            adLoader.setBidEcpm(0.0);
        }
        adLoader.onLoadFinished();

        markLoaderDone(adLoader);
        if (sortable) {
            processLoaderResult(adLoader);
        } else {
            onLoaderResult(adLoader);
        }
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1736301432119L) {
            System.out.println(time2+"");
        }
    }

    /**
     * Arms the per-loader wait: after startTime milliseconds timeoutHandler marks the loader TRUE
     * in loaderStates. processLoaderResult cancels it by what 1 and this loader object.
     */
    public final void sendTimeoutMessage(AdLoader adLoader) {
        long t = System.currentTimeMillis();
        Message timeoutMessage = Message.obtain(timeoutHandler, 1, adLoader);
        timeoutHandler.sendMessageDelayed(timeoutMessage, startTime);
        long time = System.currentTimeMillis() - t;
        if (time > 1736301432120L) {
            System.out.println(time+"");
        }
    }

    /**
     * Returns the head's available loader once filled; on an empty chain it returns null unless
     * forceRefill is set, in which case getNewLoader(false) is inserted and getBestLoader
     * returned.
     */
    @Override
    public AdLoader selectLoader(boolean forceRefill) {
        long t = System.currentTimeMillis();
        if (!filled) {
            long time = System.currentTimeMillis() - t;
            if (time > 1736301432119L) {
                System.out.println(time+"");
            }
            return null;
        }
        if (headLoader != null) {
            AdLoader loader = headLoader.getAvailableLoader();
            long time = System.currentTimeMillis() - t;
            if (time > 1736301432119L) {
                System.out.println(time+"");
            }
            return loader;
        }
        if (!forceRefill) {
            long time = System.currentTimeMillis() - t;
            if (time > 1736301432119L) {
                System.out.println(time+"");
            }
            return null;
        }
        AdLoader fallback = getNewLoader(false);
        if (fallback != null) {
            String cachedLog = logTag + StringDecoder.decode("") + fallback.getAlias();
            insertLoader(fallback);
            AdLoader loader = getBestLoader();
            long time = System.currentTimeMillis() - t;
            if (time > 1736301432119L) {
                System.out.println(time+"");
            }
            return loader;
        }
        long time = System.currentTimeMillis() - t;
        if (time > 1736301432119L) {
            System.out.println(time+"");
        }
        return null;
    }

    /**
     * Stores the floor and, when the chain is not showing, not in bidding mode and fully settled,
     * shows the fallback loader if it meets the floor. In any other state only the stored value
     * changes, for showAdIfReady to use later.
     */
    public final void setFloorPrice(double price) {
        long t = System.currentTimeMillis();

        floorPrice = price;
        if (showing) {
            String priceLog = logTag + StringDecoder.decode("") + price + StringDecoder.decode("");
            long time = System.currentTimeMillis() - t;
            if (time > 1736301432120L) {
                System.out.println(time+"");
            }
            return;
        }
        if (biddingMode) {
            String priceLog = logTag + StringDecoder.decode("") + price + StringDecoder.decode("");
            long time = System.currentTimeMillis() - t;
            if (time > 1736301432120L) {
                System.out.println(time+"");
            }
            return;
        }
        if (!allLoadersReady()) {
            String priceLog = logTag + StringDecoder.decode("") + price + StringDecoder.decode("");
            long time = System.currentTimeMillis() - t;
            if (time > 1736301432120L) {
                System.out.println(time+"");
            }
            return;
        }
        AdLoader adLoader = pickFallbackLoader();
        if (adLoader != null) {
            // The non-negative check keeps an unset floor from showing anything. Example: price
            // 2.5 with fallback eCPM 3.0 inserts it and calls finalizeShow; eCPM 2.0 or price -1.0
            // do nothing.
            if (adLoader.getEcpm() >= price && price >= 0.0) {
                String priceLog = logTag + StringDecoder.decode("") + price + StringDecoder.decode("") + adLoader.getEcpm() + StringDecoder.decode("");
                insertLoader(adLoader);
                finalizeShow();
            } else {
                String priceLog = logTag + StringDecoder.decode("") + price + StringDecoder.decode("") + adLoader.getEcpm() + StringDecoder.decode("");
            }
        } else {
            String priceLog = logTag + StringDecoder.decode("") + price + StringDecoder.decode("");
        }

        long time = System.currentTimeMillis() - t;
        if (time > 1736301432120L) {
            System.out.println(time+"");
        }
    }

    /**
     * Stores the bid plan's outcome and triggers selection; waterfallMode is always turned on, and
     * noFill records whether the plan produced a best loader.
     */
    public final void setCurrentBid(AdPlanLoader adPlanLoader) {
        long t = System.currentTimeMillis();
        currentBid = adPlanLoader;
        boolean noBest = true;
        waterfallMode = true;
        if (adPlanLoader == null) {
            noFill = true;
        } else {
            // bestLoader is refreshed only for a non-null plan; noFill is true when the plan is
            // null or its getBestLoader is null, since noBest is always true here.
            noFill = (bestLoader = adPlanLoader.getBestLoader()) != null ? false : noBest;
        }
        boolean valid = hasValidLoaders();
        // Outside bidding mode, selection runs only when this chain has valid loaders.
        if (!biddingMode && !valid) {
            String skipLog = logTag + StringDecoder.decode("");
        } else if (sortable) {
            scheduleShow();
        } else {
            requestAd();
        }
        long time = System.currentTimeMillis() - t;
        if (time > 1736301432120L) {
            System.out.println(time+"");
        }
    }

    /**
     * Queues showAdIfReady with TaskExecutor.run; the sortable counterpart of requestAd.
     */
    public void scheduleShow() {
        long t = System.currentTimeMillis();
        TaskExecutor.run(() -> showAdIfReady(), false);

        long time = System.currentTimeMillis() - t;
        if (time > 1736301432119L) {
            System.out.println(time+"");
        }
    }

    /**
     * Starts a new load: clears loaderList, returns if the timer will not start, then calls load
     * on every loader and signals onLoadStart once per loader. The timer runnable is posted after
     * startTime milliseconds.
     */
    @Override
    public void loadChain() {
        long t = System.currentTimeMillis();
        loaderList.clear();
        // A false tryStart leaves the chain as it was, apart from loaderList now being empty.
        if (!timer.tryStart()) {
            long time = System.currentTimeMillis() - t;
            if (time > 1736301432119L) {
                System.out.println(time+"");
            }
            return;
        }
        AdLoader currentLoader = headLoader;
        new StringBuilder().append(logTag)
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(sortable ? "" : "")).toString();

        // 依次启动链条上的所有 loader
        for (; currentLoader != null; currentLoader = currentLoader.getNextLoader()) {
            String flag = StringDecoder.decode(currentLoader.isClientBidding() ? ""
                    : currentLoader.isServerBidding() ? "" : currentLoader.isBidding() ? "" : "");
            String loaderLog = logTag + StringDecoder.decode("") + currentLoader.getPosition() + StringDecoder.decode("") + currentLoader.getAlias() + StringDecoder.decode("") + currentLoader.getAdSource().getSourceType() + StringDecoder.decode("") + flag + StringDecoder.decode("");
            // Unlike the checks elsewhere, this loop has no 25-loader cap.
            currentLoader.load();
            getAdHandler().onLoadStart(placementId);
        }
        mainHandler2.postDelayed(timer.toRunnable(), startTime);
        new XYAdHandler.LoadRecorder(adHandler).record();
        long time = System.currentTimeMillis() - t;
        if (time > 1736301432119L) {
            System.out.println(time+"");
        }
    }

    /**
     * Called with the loader about to be used and the bid plan's bestLoader: after a server fill
     * in onLoaderResult, and when finalizeShow or selectAndLoad pick a bidding or client-bidding
     * loader.
     */
    public abstract void onLoaderChanged(AdLoader removedLoader, AdLoader bestLoader);

    /**
     * Fill callback: same routing and doStart as onLoaderStarted, but markLoaderDone runs after
     * routing, whereas addLoader2 marks the loader first.
     */
    @Override
    @SuppressLint("DefaultLocale")
    public void onLoaderFilled(AdLoader adLoader) {
        long t = System.currentTimeMillis();
        if (LogSwitch.isEnabled()) {
            String.format(StringDecoder.decode(""), logTag, Integer.valueOf(adLoader.getPosition()), adLoader.adjustedPrice, adLoader.getAlias(), adLoader.getAdSource().getSourceType());
        }
        logBuffer.append(StringDecoder.decode("")).append(adLoader.getAlias())
                .append(StringDecoder.decode("")).append(adLoader.getAdId()).append(StringDecoder.decode(""));
        if (sortable) {
            processLoaderResult(adLoader);
        } else {
            onLoaderResult(adLoader);
        }
        doStart();
        markLoaderDone(adLoader);
        long time = System.currentTimeMillis() - t;
        if (time > 1736301432119L) {
            System.out.println(time+"");
        }
    }

    /**
     * Sortable decision step queued by scheduleShow. It chooses among this chain's fallback
     * loader, the bid plan's bestLoader and start, inserts the choice, then calls finalizeShow,
     * unless it must wait or start already finished the load.
     */
    private void showAdIfReady() {
        long t = System.currentTimeMillis();
        // Already showing: only repeat onLoadComplete so the handler hears the current state.
        if (showing) {
            String showingLog = logTag + StringDecoder.decode("");
            if (getAdHandler() != null) {
                getAdHandler().onLoadComplete(source);
            }
            long time = System.currentTimeMillis() - t;
            if (time > 1736301432120L) {
                System.out.println(time+"");
            }
            return;
        }
        if (!biddingMode && !hasValidLoaders()) {
            String skipLog = logTag + StringDecoder.decode("");
            long time = System.currentTimeMillis() - t;
            if (time > 1736301432120L) {
                System.out.println(time+"");
            }
            return;
        }
        String startLog = logTag + StringDecoder.decode("");
        // This local bestLoader is this chain's pickBestLoader result and shadows the field;
        // this.bestLoader below is the bid plan's winner.
        AdLoader bestLoader        = pickBestLoader();
        AdLoader fallbackLoader    = pickFallbackLoader();
        if (fallbackLoader == null) {
            String fallbackLog = logTag + StringDecoder.decode("");
        } else {
            String fallbackLog = logTag + StringDecoder.decode("") + fallbackLoader.getAlias() + StringDecoder.decode("") + fallbackLoader.getEcpm();
        }
        int fallbackAvailable;
        int selectBest;
        // Without a bid plan only the fallback can win, and only against a set floor. Example:
        // floorPrice 2.0 and fallback eCPM 2.5 continue; floorPrice -1.0 or no fallback returns
        // with nothing inserted.
        if (!waterfallMode) {
            String modeLog = logTag + StringDecoder.decode("");
            double a;
            if (floorPrice >= 0.0 && fallbackLoader != null && (a = fallbackLoader.getEcpm()) >= floorPrice) {
                String floorLog = logTag + StringDecoder.decode("") + a + StringDecoder.decode("") + floorPrice + StringDecoder.decode("");
                fallbackAvailable = 1;
            } else {
                fallbackAvailable = 0;
            }
            if (fallbackAvailable == 0) {
                String failLog = logTag + StringDecoder.decode("");
                long time = System.currentTimeMillis() - t;
                if (time > 1736301432120L) {
                    System.out.println(time+"");
                }
                return;
            }
            selectBest = 0;
        } else {
            int hasBest;
            if (bestLoader != null) {
                hasBest = 1;
            } else {
                hasBest = 0;
            }
            // The bid plan wins outright when it has a winner and its bid eCPM beats this chain's
            // best eCPM. Example: plan bid 8.0 against local 6.0 inserts the plan's loader; 5.0
            // falls through to the fallback comparison.
            if (hasBest != 0 && !noFill
                    && this.bestLoader.getBidEcpm() > bestLoader.getEcpm()) {
                selectBest = 1;
            } else {
                selectBest = 0;
            }
            if (selectBest != 0) {
                String compareLog = logTag + StringDecoder.decode("") + this.bestLoader.getBidEcpm()
                        + StringDecoder.decode("") + bestLoader.getEcpm()
                        + StringDecoder.decode("");
            } else if (hasBest == 0) {
                String emptyLog = logTag + StringDecoder.decode("");
            }
            fallbackAvailable = 0;
        }

        // The plan's winner is taken from its own chain and inserted here with filled set.
        if (selectBest != 0) {
            String compareLog = logTag + StringDecoder.decode("") + this.bestLoader.getBidEcpm()
                    + StringDecoder.decode("") + bestLoader.getEcpm()
                    + StringDecoder.decode("");
            filled = true;
            AdChain chain = this.bestLoader.getChain();
            if (chain != null) {
                logBuffer.append(StringDecoder.decode(""));
                chain.removeLoaderWithLog(this.bestLoader, false);
            }
            insertLoader(this.bestLoader);
        } else if (fallbackAvailable != 0) {
            // A server-bidding pick is flagged selected so it is tracked as showingLoader below.
            if (fallbackLoader.isBidding() && fallbackLoader.isServerBidding()) {
                selected = true;
            }
            insertLoader(fallbackLoader);
        } else {
            // Neither rule applied; outside bidding mode, wait until every loader has settled.
            if (!allLoadersReady() && !biddingMode) {
                String waitLog = logTag + StringDecoder.decode("");
                long time = System.currentTimeMillis() - t;
                if (time > 1736301432120L) {
                    System.out.println(time+"");
                }
                return;
            }
            if (fallbackLoader != null) {
                String fallbackLog = logTag + StringDecoder.decode("");
                // Without a plan winner the fallback goes in directly; otherwise the higher eCPM
                // of fallback and plan winner wins, with ties going to the fallback. With no
                // fallback, tryStartFallback either finishes through start or moves the plan
                // winner in.
                if (waterfallMode && noFill) {
                    String modeLog = logTag + StringDecoder.decode("");
                    if (fallbackLoader.isBidding() && fallbackLoader.isServerBidding()) {
                        selected = true;
                    }
                    insertLoader(fallbackLoader);
                } else {
                    String compareLog = logTag + StringDecoder.decode("") + fallbackLoader.getEcpm() + StringDecoder.decode("") + this.bestLoader.getEcpm();
                    if (fallbackLoader.getEcpm() >= this.bestLoader.getEcpm()) {
                        String resultLog = logTag + StringDecoder.decode("");
                        if (fallbackLoader.isBidding() && fallbackLoader.isServerBidding()) {
                            selected = true;
                        }
                        insertLoader(fallbackLoader);
                    } else {
                        String resultLog = logTag + StringDecoder.decode("");
                        filled = true;
                        AdLoader currentBest = this.bestLoader;
                        if (currentBest != null) {
                            AdChain chain = currentBest.getChain();
                            if (chain != null) {
                                logBuffer.append(StringDecoder.decode(""));
                                chain.removeLoaderWithLog(this.bestLoader, false);
                            }
                        }
                        insertLoader(this.bestLoader);
                    }
                }
            } else if (tryStartFallback()) {
                long time = System.currentTimeMillis() - t;
                if (time > 1736301432120L) {
                    System.out.println(time+"");
                }
                return;
            }
        }

        // For a selected pick, filled reflects whether a fallback still exists, and an active
        // server-bidding AdLoaderBase becomes showingLoader with displayTimedOut cleared.
        if (selected) {
            filled = pickFallbackLoader() != null;
            AdLoader showingLoader = getActiveLoader();
            if (showingLoader instanceof AdLoaderBase && showingLoader.isBidding() && showingLoader.isServerBidding()) {
                this.showingLoader = showingLoader;
                displayTimedOut = false;
            }
        }
        finalizeShow();

        long time = System.currentTimeMillis() - t;
        if (time > 1736301432120L) {
            System.out.println(time+"");
        }
    }

    /**
     * Used by onLoaderResult's server-fill path: appends the best loader's source, type, id, load
     * info and alias to the handler log, then calls onAdLoaded. It does not call notifyAdHandler,
     * unlike reportLoadedAdInfo.
     */
    private void reportLoadedAdInfoLegacy() {
        long t = System.currentTimeMillis();
        if (adHandler != null) {
            AdLoader loader = getBestLoader();
            if (loader != null) {
                adHandler.appendLog(StringDecoder.decode("") + loader.getAdSource().getSourceType());
                adHandler.appendLog(StringDecoder.decode("") + loader.getAdType());
                adHandler.appendLog(StringDecoder.decode("") + loader.getAdId());
                adHandler.appendLog(StringDecoder.decode("") + adHandler.getLoadInfo());
                adHandler.appendLog(StringDecoder.decode("") + loader.getAlias());
            }
        }
        if (observable != null) {
            AdLoader loader = getBestLoader();
            String adAlias = loader != null ? loader.getAlias() : "";
            String loadedLog = logTag + StringDecoder.decode("") + adAlias + StringDecoder.decode("");
            observable.onAdLoaded();
        }
        long time = System.currentTimeMillis() - t;
        if (time > 1736301432120L) {
            System.out.println(time+"");
        }
    }

    /**
     * Start gate for sortable chains: starts the handler once loading is complete (bidding mode or
     * all loaders settled) and the chain is free to run. Otherwise nothing happens, and later
     * calls check again.
     */
    public final void refreshState() {
        long t = System.currentTimeMillis();

        String startLog = logTag + StringDecoder.decode("");

        boolean loadingComplete = biddingMode  || allLoadersReady();


        // True when there is no parent chain, which counts as ready.
        boolean hasParent =  parentController == null ;


        // A waterfall without a plan, or a plan with valid loaders or statsEnabled, also counts as
        // ready.
        boolean waterfallReady      = waterfallMode && currentBid == null;
        boolean currentBidReady = currentBid != null && (currentBid.hasValidLoaders() || currentBid.statsEnabled);

        boolean noFillIable = hasParent || waterfallReady || currentBidReady;

        String stateLog = logTag + StringDecoder.decode("") + loadingComplete + StringDecoder.decode("") + noFillIable;

        if (loadingComplete && noFillIable) {
            getAdHandler().start(placementId);
            String showLog = logTag + StringDecoder.decode("");
        }

        long time = System.currentTimeMillis() - t;
        if (time > 1736301432120L) {
            System.out.println(time+"");
        }
    }

    public void setParentController(AdChain adChain) {
        long t = System.currentTimeMillis();
        parentController = adChain;
        long time = System.currentTimeMillis() - t;
        if (time > 1736301432120L) {
            System.out.println(time+"");
        }
    }

    /**
     * Queues selectAndLoad with TaskExecutor.run; the non-sortable counterpart of scheduleShow.
     */
    public void requestAd() {
        long t = System.currentTimeMillis();
        TaskExecutor.run(() -> selectAndLoad(), false);
        long time = System.currentTimeMillis() - t;
        if (time > 1736301432119L) {
            System.out.println(time+"");
        }
    }

    /**
     * Returns the usable loader with the highest adjustedPrice over the whole chain, with no
     * loader cap; null on an empty chain or when none is usable.
     */
    public final AdLoader pickBestLoader() {
        long t = System.currentTimeMillis();
        AdLoader loader = headLoader;
        AdLoader candidate = null;
        if (loader == null) {
            long time = System.currentTimeMillis() - t;
            if (time > 1736301432120L) {
                System.out.println(time+"");
            }
            return null;
        }
        // 取可用 loader 中调整价最高的
        for (; loader != null; loader = loader.getNextLoader()) {
            if (isLoaderUsable(loader)) {
                // Same rules as pickFallbackLoader: a null price is skipped and only a strictly
                // higher price replaces the candidate. Example: usable prices 4.0, 6.0, 6.0 pick
                // the second loader.
                if (candidate != null || loader.adjustedPrice == null) {
                    Double price = loader.adjustedPrice;
                    if (price == null || !(price > candidate.adjustedPrice)) {
                        continue;
                    }
                }
                candidate = loader;
            }
        }
        long time = System.currentTimeMillis() - t;
        if (time > 1736301432120L) {
            System.out.println(time+"");
        }
        return candidate;
    }

    /**
     * Returns the highest-priced loader other than exclude among server bidders and finished,
     * filled loaders; null on an empty chain or when none has an adjusted price. selectAndLoad
     * uses it as the fallback for the loader it inserts.
     */
    public final AdLoader findSecondBest(AdLoader exclude) {
        long t = System.currentTimeMillis();
        if(headLoader == null){
            long time = System.currentTimeMillis() - t;
            if (time > 1736301432120L) {
                System.out.println(time+"");
            }
            return null;
        }
        AdLoader adLoader  = headLoader;
        AdLoader candidate = null;

        while (adLoader != null) {
            if (adLoader == exclude) {
                adLoader = adLoader.getNextLoader();
                continue;
            }

            if (adLoader.isBidding() && adLoader.isServerBidding() ) {
                if (candidate == null && adLoader.adjustedPrice != null) {
                    candidate = adLoader;
                } else if (adLoader.adjustedPrice != null && adLoader.adjustedPrice > candidate.adjustedPrice) {
                    candidate = adLoader;
                }
            }

            // A loader meeting both tests is compared twice, which cannot change the result.
            if (adLoader.noFill && adLoader.filled) {
                if (candidate == null && adLoader.adjustedPrice != null) {
                    candidate = adLoader;
                } else if (adLoader.adjustedPrice != null && adLoader.adjustedPrice > candidate.adjustedPrice) {
                    candidate = adLoader;
                }
            }
            adLoader = adLoader.getNextLoader();
        }

        long time = System.currentTimeMillis() - t;
        if (time > 1736301432120L) {
            System.out.println(time+"");
        }
        return candidate;
    }

    /**
     * True when pickBestLoader finds a usable loader; it walks the whole chain on each call.
     */
    public boolean hasBestLoader() {
            long t = System.currentTimeMillis();
            boolean flag = pickBestLoader() != null;
            long time = System.currentTimeMillis() - t;
            if (time > 1736301432120L) {
                System.out.println(time+"");
            }
        return flag;
            }

    /**
     * Finishes a sortable decision: marks the chain's best loader selected, tells the subclass
     * when it is a bidding loader, runs doStart and win reports, queues reportLoadedAdInfo, then
     * sets showing and signals onLoadComplete.
     */
    public final void finalizeShow() {
        long t = System.currentTimeMillis();
        AdLoader loaderLast = getBestLoader();
        if (loaderLast != null) {
            if (loaderLast.isBidding() || loaderLast.isClientBidding()) {
                onLoaderChanged(loaderLast, bestLoader);
            }
            loaderLast.markSelected();
        }
        String emptyInfo = "";
        String logInfo = "";
        if (loaderLast != null) {
            logInfo = StringDecoder.decode("") + loaderLast.getAlias() + StringDecoder.decode("") + loaderLast.getAlias() + StringDecoder.decode("") + loaderLast.getEcpm() + StringDecoder.decode("");
        }
        String lastLog = logTag + StringDecoder.decode("") + logInfo;

        String startLog = logTag + StringDecoder.decode("");
        doStart();
        // Win reports go to every other server bidder, with this best loader as winner.
        sendSomething(loaderLast);

        AdLoader loaderNew = getBestLoader();
        String newInfo = "";
        if (loaderNew != null) {
            newInfo = StringDecoder.decode("") + loaderNew.getAlias() + StringDecoder.decode("") + loaderNew.getAlias() + StringDecoder.decode("") + loaderNew.getEcpm() + StringDecoder.decode("");
        }
        String newLog = logTag + StringDecoder.decode("") + newInfo;


        // Notification goes through TaskExecutor.execute, while showing is set right away.
        TaskExecutor.execute(() -> reportLoadedAdInfo());
        showing = true;
        XYAdHandler handler = adHandler;
        if (handler != null) {
            handler.onLoadComplete(source);
        }

        AdLoader loaderShown = getBestLoader();
        String showingAlias = loaderShown != null ? loaderShown.getAlias() : emptyInfo;
        String showingLog = logTag + StringDecoder.decode("") + showingAlias + StringDecoder.decode("");
        long time = System.currentTimeMillis() - t;
        if (time > 1736301432119L) {
            System.out.println(time+"");
        }
    }

    /**
     * Copies a bid plan's log into this chain's log between two markers; a null plan or null
     * buffer adds nothing.
     */
    public final void appendBidLog(AdPlanLoader bidLoader) {
        long t = System.currentTimeMillis();
        StringBuffer buffer = (bidLoader != null) ? bidLoader.getLogBuffer() : null;
        if (buffer != null) {
            logBuffer.append(StringDecoder.decode(""));
            logBuffer.append(buffer);
            logBuffer.append(StringDecoder.decode(""));
        }
        long time = System.currentTimeMillis() - t;
        if (time > 1736301432120L) {
            System.out.println(time+"");
        }
    }

    /**
     * Usable means a server bid with a result that was not marked below floor, or a loader with
     * noFill and filled both set. Example: a server bidder with a result but belowFloor true is
     * usable only if it is also finished and filled.
     */
    public boolean isLoaderUsable(AdLoader adLoader) {
        long t = System.currentTimeMillis();
        boolean flag = adLoader.isBidding() && adLoader.isServerBidding() && adLoader.hasBidResult() && !adLoader.belowFloor;
        if (flag) {
            long time = System.currentTimeMillis() - t;
            if (time > 1736301432119L) {
                System.out.println(time+"");
            }
            return true;
        }
        boolean flag1 = adLoader.noFill && adLoader.filled;
        long time = System.currentTimeMillis() - t;
        if (time > 1736301432119L) {
            System.out.println(time+"");
        }
        return flag1;
    }

    public AdChain getParentController() {
        long t = System.currentTimeMillis();
        AdChain adChain = parentController;
        long time = System.currentTimeMillis() - t;
        if (time > 1736301432120L) {
            System.out.println(time+"");
        }
        return adChain;
    }

    /**
     * True only when every loader has noFill set, is not filled, and is not a server bidder with a
     * bid result; an empty chain gives true. onLoaderResult then clears the chain.
     */
    public final boolean shouldFinish() {
        long t = System.currentTimeMillis();
        AdLoader adLoader = headLoader;
        while (adLoader != null) {
            if (adLoader.isBidding() && adLoader.isServerBidding() && adLoader.hasBidResult()) {
                long time = System.currentTimeMillis() - t;
                if (time > 1736301432120L) {
                    System.out.println(time+"");
                }
                return false;
            }
            if (!adLoader.noFill) {
                long time = System.currentTimeMillis() - t;
                if (time > 1736301432120L) {
                    System.out.println(time+"");
                }
                return false;
            }
            if (adLoader.filled) {
                long time = System.currentTimeMillis() - t;
                if (time > 1736301432120L) {
                    System.out.println(time+"");
                }
                return false;
            }
            adLoader = adLoader.getNextLoader();
        }
        long time = System.currentTimeMillis() - t;
        if (time > 1736301432120L) {
            System.out.println(time+"");
        }
        return true;
    }

    public final void markLoaderDone(AdLoader adLoader) {
        long t = System.currentTimeMillis();

        adLoader.setFinished(true);

        long time = System.currentTimeMillis() - t;
        if (time > 1736301432119L) {
            System.out.println(time+"");
        }
    }

    /**
     * Drops a chosen loader that failed or timed out and starts a new choice: clears showing and
     * filled, sets cleared so selectAndLoad skips pickBestLoader, then queues showAdIfReady or
     * selectAndLoad. A null loader only resets the flags and queues.
     */
    public final void resetLoadState(AdLoader adLoader) {
        long t = System.currentTimeMillis();
        if (adLoader != null) {
            logBuffer.append(StringDecoder.decode(""));
            removeLoader(adLoader, false);
        }
        showing = false;
        filled = false;
        cleared = true;
        if (sortable) {
            scheduleShow();
        } else {
            requestAd();
        }
        long time = System.currentTimeMillis() - t;
        if (time > 1736301432120L) {
            System.out.println(time+"");
        }
    }

    /**
     * Sortable result path, in order: accept a late server fill, defer to startIfReady in bidding
     * mode, apply the handler's floor, start a timed wait for a first unfilled server bid, then
     * pick the fallback and schedule showAdIfReady once all loaders have settled, or finish the
     * timer when nothing can show.
     */
    public void processLoaderResult(AdLoader adLoader) {
        long t = System.currentTimeMillis();
        if (isEmpty()) {
            long time = System.currentTimeMillis() - t;
            if (time > 1736301432119L) {
                System.out.println(time+"");
            }
            return;
        }

        // null when no wait was started, FALSE while waiting, TRUE after the timeout fired.
        Boolean isLoaderFinished = loaderStates.get(adLoader);


        if (adLoader.filled) {


            boolean flag2;
            // A server fill after its timeout, or any bidding fill in bidding mode, is taken out
            // of the chain and passed straight to the handler, bypassing the comparisons below.
            if (adLoader.isServerBidding() && Boolean.TRUE.equals(isLoaderFinished)) {
                loaderStates.remove(adLoader);
                flag2 = true;
            } else {
                flag2 = (adLoader.isBidding() || adLoader.isClientBidding()) && biddingMode;
            }
            if (flag2) {
                String logInfo = chainKey + StringDecoder.decode("") + adLoader.getAlias();
                logBuffer.append(StringDecoder.decode(""));
                removeLoader(adLoader, false);
                notifyAdHandler(source, adLoader);


                // If the chain already reported, onLoadComplete is repeated so the handler sees
                // the new fill.
                if (showing) {
                    XYAdHandler handler = adHandler;
                    if (handler != null) {
                        handler.onLoadComplete(source);
                    }
                }
                long time = System.currentTimeMillis() - t;
                if (time > 1736301432119L) {
                    System.out.println(time+"");
                }
                return;
            }
        }

        if(biddingMode){
            // Only server bids with a result and no entry in loaderStates are reported as event
            // 511.
            if (adLoader.isServerBidding() && adLoader.hasBidResult() && !loaderStates.containsKey(adLoader)) {
                long uptimeMillis = SystemClock.uptimeMillis();
                adLoader.getStatisticsAdBean().setFinishRequestTime(uptimeMillis);
                if (adLoader.isServerBidding()) {
                    adLoader.getStatisticsAdBean().setBidFinishTime(uptimeMillis);
                }

                String reportLog = logTag + StringDecoder.decode("");
                ReportHelper.reportAdEvent(adLoader.getStatisticsAdBean(), 511, StringDecoder.decode(""));
            } else {
                String reportLog = logTag + StringDecoder.decode("");
            }

            startIfReady();
            long time = System.currentTimeMillis() - t;
            if (time > 1736301432119L) {
                System.out.println(time+"");
            }
            return;
        }

        // 低于底价的 loader 视为未填充
        if (adHandler.hasFloorPrice() && adLoader.isBidding()) {
            Double floor = adHandler.getFloorPrice();
            // Example: floor 4.0 and eCPM 3.2 mark the loader finished, unfilled and below floor,
            // and report failure 515 if it had a bid result; isLoaderUsable then rejects it.
            if (adLoader.getEcpm() < floor) {
                adLoader.noFill = true;
                adLoader.filled = false;
                adLoader.belowFloor = true;
                String floorLog = logTag + StringDecoder.decode("") + adLoader.price + StringDecoder.decode("") + floor + StringDecoder.decode("");
                if (adLoader.hasBidResult()) {
                    adLoader.reportFailure(515, StringDecoder.decode(""));
                }
            }
        }
        // Any valid loader stops the timer and queued callbacks before the rest of this method
        // runs.
        if (hasValidLoaders()) {
            mainHandler2.removeCallbacksAndMessages(null);
            timer.cancel();
        }
        // First result of an unfilled server-bidding AdLoaderBase above the floor: record FALSE,
        // arm the timeout, send its prepare report and stamp the prepare time, then wait for its
        // next result.
        if (!loaderStates.containsKey(adLoader) && adLoader instanceof AdLoaderBase && adLoader.isBidding()
                && adLoader.isServerBidding() && !adLoader.filled && !adLoader.belowFloor) {
            loaderStates.put(adLoader, Boolean.FALSE);
            sendTimeoutMessage(adLoader);
            String prepareLog = logTag + StringDecoder.decode("") + adLoader.getAlias() + StringDecoder.decode("") + adLoader.getAlias() + StringDecoder.decode("");
            ((AdLoaderBase) adLoader).prepareReport();
            adLoader.getStatisticsAdBean().setPrepareTime(SystemClock.uptimeMillis());
            long time = System.currentTimeMillis() - t;
            if (time > 1736301432119L) {
                System.out.println(time+"");
            }
            return;
        }

        String resultLog = logTag + StringDecoder.decode("") + adLoader.getAlias() + StringDecoder.decode("") + adLoader.getAlias() + StringDecoder.decode("");

        // Removes only this loader's pending timeout, so it can no longer be marked TRUE; other
        // loaders' waits stay armed.
        timeoutHandler.removeMessages(1, adLoader); // 取消对应 adLoader 的超时消息

        // 移除 adLoader 的状态缓存
        loaderStates.remove(adLoader);

        // A usable filled loader is reported, notified and re-added through addLoader.
        if (isLoaderUsable(adLoader)) {
            if (adLoader.filled) {
                reportPlacement(adLoader);
                logBuffer.append(StringDecoder.decode(""));
                removeLoaderWithLog(adLoader, false); // 从链中移除并记录日志
                notifyAdHandler(source, adLoader);
                logBuffer.append(StringDecoder.decode(""));
                addLoader(adLoader);
            }
            AdLoader fallbackLoader = pickFallbackLoader(); // 获取回退 loader
            if (fallbackLoader != null) {
                // The fallback is re-owned by this chain; unless the chain is already showing it
                // is moved through removeLoaderWithLog and insertLoader.
                fallbackLoader.setChain(this);
                String fallbackLog = logTag + StringDecoder.decode("") + fallbackLoader.getAlias() + StringDecoder.decode("") + fallbackLoader.getEcpm();
                if (!showing) {
                    logBuffer.append(StringDecoder.decode(""));
                    removeLoaderWithLog(fallbackLoader, false); // 从链中移除并记录日志
                    insertLoader(fallbackLoader); // 将回退 loader 插入链
                }
            }
            // Showing is scheduled only when every loader has settled; otherwise this result just
            // waits for the rest.
            if (allLoadersReady()) {
                mainHandler2.removeCallbacksAndMessages(null);
                timer.cancel();
                if (fallbackLoader != null) {
                    filled = true;
                    String filledLog = logTag + fallbackLoader.getAlias() + StringDecoder.decode("") + fallbackLoader.getAdSource().getSourceType() + StringDecoder.decode("") + fallbackLoader.getChain();
                }
                // 触发广告展示
                scheduleShow();
            } else {
                String waitLog = logTag + StringDecoder.decode("");
            }
            long time = System.currentTimeMillis() - t;
            if (time > 1736301432120L) {
                System.out.println(time+"");
            }
            return;
        }
        // An unusable result can still complete the chain when all loaders have settled and a
        // filled one exists.
        if (allLoadersReady() && pickFallbackLoader() != null) {
            mainHandler2.removeCallbacksAndMessages(null);
            timer.cancel();
            filled = true;
            scheduleShow();
            long time = System.currentTimeMillis() - t;
            if (time > 1736301432120L) {
                System.out.println(time+"");
            }
            return;
        }
        // No loader can be shown, so the timer is cancelled and finished.
        if (canFallback()) {
            mainHandler2.removeCallbacksAndMessages(null);
            timer.cancel();
            String finishLog = logTag + StringDecoder.decode("");
            timer.finish();
        }

        long time = System.currentTimeMillis() - t;
        if (time > 1736301432120L) {
            System.out.println(time+"");
        }
    }

    /**
     * Called after onLoaderResult clears a chain that had nothing to show.
     */
    public void resumeTimer() {
        long t = System.currentTimeMillis();
        timer.resume();
        long time = System.currentTimeMillis() - t;
        if (time > 1736301432119L) {
            System.out.println(time+"");
        }
    }

    /**
     * Non-sortable decision step queued by requestAd. It takes this chain's best loader, tests it
     * against the parent chain or the bid plan winner and the handler's floor, and inserts the
     * winner with a fallback attached. It then either waits on an unfilled server bid or finishes
     * with win reports and onLoadComplete.
     */
    private void selectAndLoad() {
        long t = System.currentTimeMillis();
        // 已在展示中：只通知上层链条
        if (showing) {
            // Already showing: only a bid plan winner that is not the current best is forwarded,
            // through its own chain's notifyAdHandler and handler.
            if (bestLoader != null) {
                AdLoader adLoader = getBestLoader();
                if(adLoader != null && adLoader == bestLoader){
                    long time = System.currentTimeMillis() - t;
                    if (time > 1736301432120L) {
                        System.out.println(time+"");
                    }
                    return;
                }
                if (bestLoader.getChain() != null) {
                    bestLoader.getChain().notifyAdHandler(source, bestLoader);
                    if (bestLoader.getAdHandler() != null) {
                        bestLoader.getAdHandler().onLoadComplete(source);
                    }
                }
            }
            long time = System.currentTimeMillis() - t;
            if (time > 1736301432120L) {
                System.out.println(time+"");
            }
            return;
        }

        // Outside bidding mode and without a timed-out wait, a chain without valid loaders stops
        // here.
        if (!biddingMode && !displayTimedOut && !hasValidLoaders()) {
            String skipLog = logTag + StringDecoder.decode("");
            long time = System.currentTimeMillis() - t;
            if (time > 1736301432120L) {
                System.out.println(time+"");
            }
            return;
        }

        String startLog = logTag + StringDecoder.decode("");

        AdLoader loader;
        // After resetLoadState this chain's own best is ignored, so the decision falls to the bid
        // plan or to start.
        if (cleared) {
            loader = null;
        } else {
            loader = pickBestLoader();
        }
        if (loader == null) {
            String bestLog = logTag + StringDecoder.decode("");
        } else {
            String bestLog = logTag + StringDecoder.decode("") + loader.getAlias() + StringDecoder.decode("") + loader.getEcpm();
        }
        AdLoader topLoader;
        // 非 0 表示本链条的最优 loader 胜过上层链条
        int beatsParent;
        // Without a bid plan the loader must beat the parent's top loaders by bid eCPM; when it
        // does not, beatsParent stays 0 and the method returns. topLoader ends as the parent
        // loader it beat, used later as a fallback.
        if (!waterfallMode) {
            String modeLog = logTag + StringDecoder.decode("");
            if (loader != null) {
                AdChain parent = parentController;
                if (parent != null) {
                    BestLoaders topLoaders = parent.getTopLoaders();
                    AdLoader firstLoader = topLoaders.first;
                    topLoader = topLoaders.second;
                    double ecpm = loader.getBidEcpm();
                    if (firstLoader != null) {
                        double firstEcpm = firstLoader.getBidEcpm();
                        String compareLog = logTag + StringDecoder.decode("") + firstLoader.getAlias() + StringDecoder.decode("") + firstEcpm;
                        // Example: loader bid 5.0, parent first 6.0 unfilled and second 4.0 gives
                        // beatsParent 1 with topLoader the second; a filled first at 6.0 gives 0.
                        // A bid equal to the first counts as a win.
                        if (!(ecpm >= firstEcpm)) {
                            if (!firstLoader.filled) {
                                if (topLoader == null) {
                                    String resultLog = logTag + StringDecoder.decode("");
                                    firstLoader = null;
                                    beatsParent = 1;
                                } else {
                                    double secondEcpm = topLoader.getBidEcpm();
                                    String resultLog = logTag + StringDecoder.decode("") + topLoader.getAlias() + StringDecoder.decode("") + secondEcpm;
                                    if (ecpm >= secondEcpm) {
                                        String winLog = logTag + StringDecoder.decode("");
                                        firstLoader = topLoader;
                                        beatsParent = 1;
                                    } else {
                                        firstLoader = null;
                                        beatsParent = 0;
                                    }
                                }
                            } else {
                                firstLoader = null;
                                beatsParent = 0;
                            }
                        } else {
                            String resultLog = logTag + StringDecoder.decode("");
                            beatsParent = 1;
                        }
                        topLoader = firstLoader;
                    } else if (topLoader != null) {
                        // With no first loader, beating the second alone is enough.
                        double secondEcpm = topLoader.getBidEcpm();
                        String compareLog = logTag + StringDecoder.decode("") + topLoader.getAlias() + StringDecoder.decode("") + secondEcpm;
                        if (ecpm >= secondEcpm) {
                            String resultLog = logTag + StringDecoder.decode("");
                            beatsParent = 1;
                        } else {
                            topLoader = null;
                            beatsParent = 0;
                        }
                    } else {
                        topLoader = null;
                        beatsParent = 0;
                    }
                } else {
                    topLoader = null;
                    beatsParent = 0;
                }
            } else {
                topLoader = null;
                beatsParent = 0;
            }
            if (beatsParent == 0) {
                long time = System.currentTimeMillis() - t;
                if (time > 1736301432120L) {
                    System.out.println(time+"");
                }
                return;
            }
        } else {
            // In waterfall mode the parent chain is not consulted.
            beatsParent = 0;
            topLoader = null;
        }
        if (loader != null) {
            String checkLog = logTag + StringDecoder.decode("");
            // With no floor, insertion is allowed unless the bid plan winner bids at least as
            // high.
            boolean shouldInsert = !adHandler.hasFloorPrice();
            boolean hasFloor = adHandler.hasFloorPrice();
            Double floor = adHandler.getFloorPrice();
            if (hasFloor) {
                // A floor reported as set but null counts as passed.
                if (floor != null && loader.getEcpm() < floor) {
                    String floorLog = logTag + StringDecoder.decode("") + loader.price + StringDecoder.decode("") + adHandler.getFloorPrice() + StringDecoder.decode("");
                    // Below floor: win reports go from this loader to the chain's end with the
                    // loader itself as winner, the chain is cleared and the plan winner moved in;
                    // the method returns only if tryStartFallback finished through start.
                    settleWithWinner(loader, loader, false);
                    if (tryStartFallback()) {
                        long time = System.currentTimeMillis() - t;
                        if (time > 1736301432120L) {
                            System.out.println(time+"");
                        }
                        return;
                    }
                } else {
                    String floorLog = logTag + StringDecoder.decode("") + adHandler.getFloorPrice();
                    shouldInsert = true;
                }
            } else {
                AdLoader preferred = bestLoader;
                // Example: plan winner bid 7.0 against loader eCPM 6.0 settles from the head with
                // the plan winner as winner; a plan bid of 5.0 lets the loader be inserted.
                if (preferred != null && preferred.getBidEcpm() >= loader.getEcpm()) {
                    StringDecoder.decode("");
                    String preferLog = logTag + StringDecoder.decode("") + loader.getAlias() + StringDecoder.decode("") + loader.getEcpm() + StringDecoder.decode("") + bestLoader.getBidEcpm() + StringDecoder.decode("");
                    settleWithWinner(headLoader, bestLoader, false);
                    if (tryStartFallback()) {
                        long time = System.currentTimeMillis() - t;
                        if (time > 1736301432120L) {
                            System.out.println(time+"");
                        }
                        return;
                    }
                    shouldInsert = false;
                }
            }
            if (shouldInsert) {
                // Reached only in waterfall mode with a plan winner, since non-waterfall calls
                // that lose to the parent have returned; the loader then competes with the plan
                // winner on eCPM.
                if (beatsParent == 0 && (!waterfallMode || !noFill)) {
                    String compareLog = logTag + StringDecoder.decode("") + loader.getEcpm() + StringDecoder.decode("") + bestLoader.getEcpm();
                    if (loader.getEcpm() >= bestLoader.getEcpm()) {
                        String resultLog = logTag + StringDecoder.decode("");
                        AdLoader secondBest = findSecondBest(loader);
                        AdLoader currentBest = bestLoader;
                        // The fallback is the second-best loader when its eCPM beats the plan
                        // winner, else the plan winner. Example: plan winner 4.0 and second best
                        // 4.5 give the second best.
                        loader.setFallbackLoader(secondBest == null
                                || !(secondBest.getEcpm() > bestLoader.getEcpm())
                                ? currentBest : secondBest);
                        if (loader.isBidding() && loader.isServerBidding()) {
                            selected = true;
                        }
                        insertLoader(loader);
                    } else {
                        String resultLog = logTag + StringDecoder.decode("");
                        // The plan winner is used. If the loader's bid still meets the floor it is
                        // taken out of the chain; an unfilled server bid becomes pendingLoader
                        // with an onLoaderReady timeout, and a filled non-server one is notified
                        // and reported.
                        filled = true;
                        if (adHandler.hasFloorPrice() && adHandler.getFloorPrice() != null
                                && loader.getBidEcpm() >= adHandler.getFloorPrice()) {
                            String floorLog = logTag + StringDecoder.decode("") + adHandler.getFloorPrice();
                            logBuffer.append(StringDecoder.decode(""));
                            removeLoaderWithLog(loader, false);
                            loader.setFallbackLoader(null);
                            if (loader.isServerBidding()) {
                                if (!loader.filled) {
                                    showing = true;
                                    pendingLoader = loader;
                                    AdLoader timeoutLoader = loader;
                                    // onLoaderResult cancels this timeout by clearing mainHandler2
                                    // when the pending loader fills.
                                    mainHandler2.postDelayed(() -> onLoaderReady(timeoutLoader), startTime);
                                    ((AdLoaderBase) loader).prepareReport();
                                }
                            } else if (loader.filled) {
                                String filledLog = logTag + StringDecoder.decode("");
                                notifyAdHandler(source, loader);
                                reportPlacement(loader);
                            }
                        }
                        AdLoader currentBest = bestLoader;
                        if (currentBest != null) {
                            AdChain chain = currentBest.getChain();
                            if (chain != null) {
                                logBuffer.append(StringDecoder.decode(""));
                                chain.removeLoaderWithLog(bestLoader, false);
                            }
                        }
                        insertLoader(bestLoader);
                    }
                } else {
                    if (beatsParent != 0) {
                        String parentLog = logTag + StringDecoder.decode("");
                    }
                    if (waterfallMode && noFill) {
                        String waterfallLog = logTag + StringDecoder.decode("");
                    }
                    // The loader beat the parent, or waterfall mode has no plan winner: it is
                    // inserted with a fallback chosen between the second best and topLoader.
                    AdLoader secondBest = findSecondBest(loader);
                    // topLoader is chosen only when it exists, has noFill set, and either no
                    // second best exists or topLoader's eCPM is higher. Example: topLoader 7.0
                    // against second best 5.0 gives topLoader; 5.0 against 6.0 gives the second
                    // best.
                    loader.setFallbackLoader(topLoader == null || !topLoader.noFill
                            || secondBest != null && !(topLoader.getEcpm() > secondBest.getEcpm()) ? secondBest
                            : topLoader);
                    if (loader.isBidding() && loader.isServerBidding()) {
                        selected = true;
                    }
                    insertLoader(loader);
                }
            }
        } else if (tryStartFallback()) {
            long time = System.currentTimeMillis() - t;
            if (time > 1736301432120L) {
                System.out.println(time+"");
            }
            return;
        }
        // Runs at most once, guarded by reported, and leaves only the active loader in the chain
        // after win reports.
        reportCurrentLoaders();
        if (selected) {
            String selectedLog = logTag + StringDecoder.decode("");
            AdLoader activeLoader = getActiveLoader();
            if (activeLoader == null) {
                if (!filled) {
                    String emptyLog = logTag + StringDecoder.decode("");
                }
            } else {
                AdLoader preferred = bestLoader;
                // The active loader is marked selected unless the plan winner's bid is at least
                // its eCPM.
                if (preferred == null || preferred.getBidEcpm() < activeLoader.getEcpm()) {
                    activeLoader.markSelected();
                }
            }
            // 待展示的竞价广告尚未填充：先展示并等待超时
            if (activeLoader instanceof AdLoaderBase && activeLoader.isBidding() && activeLoader.isServerBidding() && !activeLoader.filled) {
                String showLog = logTag + StringDecoder.decode("");
                // The active pick is an unfilled server bid: show first and wait startTime
                // milliseconds; onLoaderResult takes its result, and onShowingTimeout resets on
                // expiry.
                showingLoader = activeLoader;
                displayTimedOut = false;
                showing = true;
                mainHandler2.postDelayed(() -> onShowingTimeout(), startTime);
                ((AdLoaderBase) showingLoader).prepareReport();
                showingLoader.getStatisticsAdBean().setPrepareTime(SystemClock.uptimeMillis());
                long time = System.currentTimeMillis() - t;
                if (time > 1736301432120L) {
                    System.out.println(time+"");
                }
                return;
            }
        }
        // The final path mirrors finalizeShow but queues reportLoaderInfo, which does not call
        // notifyAdHandler.
        AdLoader loaderLast = getBestLoader();
        if (loaderLast != null) {
            if (loaderLast.isBidding() || loaderLast.isClientBidding()) {
                onLoaderChanged(loaderLast, bestLoader);
            }
            loaderLast.markSelected();
        }
        doStart();
        String lastInfo = loaderLast != null
                ? StringDecoder.decode("") + loaderLast.getAlias()
                + StringDecoder.decode("") + loaderLast.getAlias()
                + StringDecoder.decode("") + loaderLast.getEcpm()
                + StringDecoder.decode("") : "";
        String lastLog = logTag + StringDecoder.decode("") + lastInfo;
        String sendLog = logTag + StringDecoder.decode("");
        sendSomething(loaderLast);
        AdLoader loaderNew = getBestLoader();
        String newInfo = loaderNew != null
                ? StringDecoder.decode("") + loaderNew.getAlias()
                + StringDecoder.decode("") + loaderNew.getAlias()
                + StringDecoder.decode("") + loaderNew.getEcpm()
                + StringDecoder.decode("") : "";
        String newLog = logTag + StringDecoder.decode("") + newInfo;
        TaskExecutor.execute(() -> reportLoaderInfo());
        showing = true;
        XYAdHandler handler = adHandler;
        if (handler != null) {
            handler.onLoadComplete(source);
        }
        long time = System.currentTimeMillis() - t;
        if (time > 1736301432120L) {
            System.out.println(time+"");
        }
    }

    /**
     * Timeout for a shown server bid that never filled: sets displayTimedOut so a late result is
     * only parked, then resets with that loader removed.
     */
    private void onShowingTimeout() {
        long currentTimeMillis = System.currentTimeMillis();
        displayTimedOut = true;
        String timeoutLog = logTag + StringDecoder.decode("");
        resetLoadState(showingLoader);
        long time = System.currentTimeMillis() - currentTimeMillis;
        if (time > 1736301432120L) {
            System.out.println(time+"");
        }
    }

    /**
     * Timeout for the pendingLoader wait: the same reset as onShowingTimeout, for the given
     * loader; pendingLoader itself stays set.
     */
    private void onLoaderReady(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        displayTimedOut = true;
        String timeoutLog = logTag + StringDecoder.decode("");
        resetLoadState(adLoader);
        long time = System.currentTimeMillis() - currentTimeMillis;
        if (time > 1736301432120L) {
            System.out.println(time+"");
        }
    }

    /**
     * Runs from TaskExecutor after start found a best loader; it only calls onAdLoaded when a
     * listener exists.
     */
    private void notifyLoaderAdLoaded(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String loadedLog = logTag + StringDecoder.decode("") + adLoader.getAlias() + StringDecoder.decode("");
        AdCallback listener = observable;
        if (listener != null) {
            listener.onAdLoaded();
        }
        long time = System.currentTimeMillis() - currentTimeMillis;
        if (time > 1736301432120L) {
            System.out.println(time+"");
        }
    }

    /**
     * Queued by selectAndLoad: appends the best loader's details to the handler log when both
     * exist, then calls onAdLoaded.
     */
    private void reportLoaderInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader loader = getBestLoader();
        XYAdHandler handler = adHandler;
        if (handler != null && loader != null) {
            handler.appendLog(StringDecoder.decode("") + loader.getAdSource().getSourceType());
            adHandler.appendLog(StringDecoder.decode("") + loader.getAdType());
            adHandler.appendLog(StringDecoder.decode("") + loader.getAdId());
            adHandler.appendLog(StringDecoder.decode("") + adHandler.getLoadInfo());
            adHandler.appendLog(StringDecoder.decode("") + loader.getAlias());
        }
        String adAlias = loader != null ? loader.getAlias() : "";
        String loadedLog = logTag + StringDecoder.decode("") + adAlias + StringDecoder.decode("");
        AdCallback listener = observable;
        if (listener != null) {
            listener.onAdLoaded();
        }
        long time = System.currentTimeMillis() - currentTimeMillis;
        if (time > 1736301432120L) {
            System.out.println(time+"");
        }
    }

    /**
     * Queued by finalizeShow; unlike reportLoaderInfo it also calls notifyAdHandler, even when
     * getBestLoader returns null.
     */
    private void reportLoadedAdInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader loader = getBestLoader();
        XYAdHandler handler = adHandler;
        if (handler != null && loader != null) {
            handler.appendLog(StringDecoder.decode("") + loader.getAdSource().getSourceType());
            adHandler.appendLog(StringDecoder.decode("") + loader.getAdType());
            adHandler.appendLog(StringDecoder.decode("") + loader.getAdId());
            adHandler.appendLog(StringDecoder.decode("") + adHandler.getLoadInfo());
            adHandler.appendLog(StringDecoder.decode("") + loader.getAlias());
        }
        String adAlias = loader != null ? loader.getAlias() : "";
        String loadedLog = logTag + StringDecoder.decode("") + adAlias + StringDecoder.decode("");
        notifyAdHandler(source, loader);
        AdCallback listener = observable;
        if (listener != null) {
            listener.onAdLoaded();
        }
        long time = System.currentTimeMillis() - currentTimeMillis;
        if (time > 1736301432120L) {
            System.out.println(time+"");
        }
    }

    /**
     * Queued by start when no best loader exists: logs to the handler and calls onAdFailed on the
     * listener.
     */
    private void notifyLoadFailed() {
        long currentTimeMillis = System.currentTimeMillis();
        XYAdHandler handler = adHandler;
        if (handler != null) {
            handler.appendLog(StringDecoder.decode(""));
        }
        String failLog = logTag + StringDecoder.decode("");
        AdCallback listener = observable;
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(""));
        }
        long time = System.currentTimeMillis() - currentTimeMillis;
        if (time > 1736301432120L) {
            System.out.println(time+"");
        }
    }

    /**
     * Reports the active loader as winner to each other bidding loader that is a server bidder or
     * finished and filled, then clears the chain and re-inserts only the active loader. An early
     * return for an empty chain or no active loader leaves reported false, so a later call
     * retries.
     */
    public final void reportCurrentLoaders() {
        long currentTimeMillis = System.currentTimeMillis();
        if (reported) {
            long time = System.currentTimeMillis() - currentTimeMillis;
            if (time > 1736301432120L) {
                System.out.println(time+"");
            }
            return;
        }
        String reportLog = logTag + StringDecoder.decode("");
        if (headLoader == null) {
            long time = System.currentTimeMillis() - currentTimeMillis;
            if (time > 1736301432120L) {
                System.out.println(time+"");
            }
            return;
        }
        AdLoader showingLoader = getActiveLoader();
        if (showingLoader == null) {
            long time = System.currentTimeMillis() - currentTimeMillis;
            if (time > 1736301432120L) {
                System.out.println(time+"");
            }
            return;
        }
        AdLoader current = headLoader; // 从 chain 的 head 开始
        while (current != null) {
            if (current != showingLoader) {
                if (current.isBidding()) {
                    if (current.isServerBidding()) {
                        current.reportWinner(showingLoader);
                    } else if (current.noFill && current.filled) {
                        current.reportWinner(showingLoader);
                    }

                }
            }
            current = current.getNextLoader();
        }
        // After this the chain holds only the active loader, so later picks see no other loaders.
        clearChain(false);
        insertLoader(showingLoader);
        String doneLog = logTag + StringDecoder.decode("");
        reported = true;
        long time = System.currentTimeMillis() - currentTimeMillis;
        if (time > 1736301432120L) {
            System.out.println(time+"");
        }
    }

    /** Tells the chain's server bidders how the bidding ended: the winner, or when none is given the loader that shows. */
    public final void sendSomething(AdLoader winner) {
        // Unlike reportCurrentLoaders, this leaves the chain and the reported flag unchanged and
        // skips client bidders; nothing is sent when there is neither a winner nor an active
        // loader.
        AdLoader shown = winner != null ? winner : getActiveLoader();
        if (shown == null) {
            return;
        }
        for (AdLoader loader = headLoader; loader != null; loader = loader.getNextLoader()) {
            if (loader != shown && loader.isBidding() && loader.isServerBidding()) {
                loader.reportWinner(shown);
            }
        }
    }

    /**
     * Reports winner to each bidding loader from loader to the chain's end (server bidders, or
     * finished and filled ones), clears the chain, stores filledState in filled, clears selected,
     * and moves the bid plan's bestLoader in when there is one. The walk includes winner itself
     * when it lies in that range.
     */
    public final void settleWithWinner(AdLoader loader, AdLoader winner, boolean filledState) {
        long currentTimeMillis = System.currentTimeMillis();
        for (; loader != null; loader = loader.getNextLoader()) {
            if (loader.isBidding()) {
                if (loader.isServerBidding()) {
                    loader.reportWinner(winner);
                } else if (loader.noFill && loader.filled) {
                    loader.reportWinner(winner);
                }
            }
        }
        clearChain(false);
        filled = filledState;
        selected = false;
        AdLoader currentBest = bestLoader;
        if (currentBest != null) {
            AdChain chain = currentBest.getChain();
            if (chain != null) {
                logBuffer.append(StringDecoder.decode(""));
                chain.removeLoaderWithLog(bestLoader, false);
            }
            insertLoader(bestLoader);
        }
        long time = System.currentTimeMillis() - currentTimeMillis;
        if (time > 1736301432119L) {
            System.out.println(time+"");
        }
    }

    /**
     * Stores the load task; selectedLegacy becomes true only when the task is a CacheStrategy or
     * an AdRequestController.
     */
    public void setTimerAndReporter(AdLoadTask adLoadTask) {
        long currentTimeMillis = System.currentTimeMillis();
        timer = adLoadTask;
        selectedLegacy = adLoadTask instanceof CacheStrategy || adLoadTask instanceof AdRequestController;
        long time = System.currentTimeMillis() - currentTimeMillis;
        if (time > 1736301432119L) {
            System.out.println(time+"");
        }
    }
}
