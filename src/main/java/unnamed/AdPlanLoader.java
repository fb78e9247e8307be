/*
 * Runs one tier of a chain of ad loaders and decides which filled loader is used or whether the
 * load moves up to the parent chain. loadChain goes through the loader list, starting each loader
 * whose eCPM beats the highest loader and dropping the rest, either inline or one loader per
 * main-thread message. Start and fill callbacks both go to handleLoader. It takes the first filled
 * loader that is allowed, keeps the highest-weight other fill as pendingLoader, and on a failure
 * tries that pending loader. startLoading runs startTime ms after loadChain unless a loader was
 * taken first, and it creates a loader or borrows one from an enclosing chain. notifyPrice runs
 * once per chain, guarded by headSet, and either restarts the parent chain or, at the root,
 * finishes the load; registered observers get events in place of the direct start and finish
 * actions.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.Observer;

public abstract class AdPlanLoader extends AdChain {
    /**
     * Holds the loader to blame for this chain and a fallback loader; updateErrorInfo refreshes it
     * and findErrorInfo may return an ancestor's record in its place.
     */
    public final AdErrorInfo2 errorInfo = new AdErrorInfo2();
    /**
     * Posts to the main looper and holds only the delayed startLoading, so each
     * removeCallbacksAndMessages(null) below cancels that pending start.
     */
    public final Handler delayHandler = new Handler(Looper.getMainLooper());
    /**
     * Best filled loader by weight that could not be taken at once; tryBackupLoader starts it
     * after a later failure.
     */
    public AdLoader pendingLoader;
    /**
     * Becomes true when a loader is taken or when notifyPrice hands on; after that handleLoader
     * only passes on late, unexpired fills.
     */
    public boolean headSet;
    /**
     * eCPM of the last loader reached in the list walk; -1 means unset, and notifyPrice sends a
     * price event only when it is 0 or more.
     */
    public double pendingPrice = -1;
    public AdObservable adObservable;
    public volatile boolean loading = false;

    public AdPlanLoader(AdSettings adSettings) {
        super(adSettings);
    }

    @Override
    public void addObserver(Observer observer) {
        // The observable is created on the first observer, so hasObservers stays false until one
        // is added.
        if (adObservable == null) {
            adObservable = new AdObservable();
        }
        adObservable.addObserver(observer);
    }

    /**
     * The recursion asks the ancestors first, so the outermost AdPlanLoader ancestor whose record
     * names a loader wins; if none does, this chain's own record is returned.
     */
    public AdErrorInfo2 findErrorInfo() {
        if (parent instanceof AdPlanLoader) {
            AdPlanLoader planLoader = (AdPlanLoader) this.parent;
            AdErrorInfo2 errorInfo = planLoader.findErrorInfo();
            if (errorInfo.loader != null) {
                return errorInfo;
            }
        }
        return this.errorInfo;
    }

    @Override
    public void loadChain() {
        // Clears entries that addToPending collected in an earlier pass before the chain runs
        // again.
        loaderList.clear();
        // An empty chain has nothing to try, so it hands on at once.
        if (isEmpty()) {
            notifyPrice();
            return;
        }

        // In async mode only the first step is posted, so the isEmpty check below sees the list
        // before any loader is skipped.
        if (AppBootstrap2.getInstance().isAsyncMode()) {
            mainHandler.post(this::loadFromHead);
        } else {
            AdLoader loader = this.headLoader;
            while (loader != null) {
                String message = logTag + StringDecoder.decode("") + loader.getTag() + StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode("") + loader.getAdSource().getSourceType() + StringDecoder.decode("");
                logBuffer.append(StringDecoder.decode("")).append(getMaxLoaders()).append(StringDecoder.decode(""));
                double singlePrice = loader.getEcpm();
                // A loader is loaded only if its eCPM is strictly above highestLoader's: with a
                // highest of 5.0, a 5.0 loader is removed unloaded and a 5.1 loader is loaded.
                if (this.highestLoader != null && !(this.highestLoader.getEcpm() < singlePrice)) {
                    StringDecoder.decode("");
                    String filterMessage = logTag + StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode("") + singlePrice + StringDecoder.decode("") + highestLoader.getEcpm() + StringDecoder.decode("");
                    // The successor is read before removal, so the walk continues from the removed
                    // loader's next one.
                    AdLoader nextLoader = loader.getNextLoader();
                    removeLoader(loader, false);
                    loader = nextLoader;
                } else {
                    loader.load();
                    getAdHandler().setPlacementId(this.placementId);
                    loader = loader.getNextLoader();
                }
                // pendingPrice ends as the eCPM of the last loader in the list, whether that
                // loader was loaded or skipped.
                if (loader == null) {
                    this.pendingPrice = singlePrice;
                }
            }
        }
        // If every loader was skipped the chain hands on; otherwise the timeout is armed and the
        // head becomes the fallback.
        if (isEmpty()) {
            notifyPrice();
        } else {
            scheduleStart();
            errorInfo.fallbackLoader = headLoader;
        }
    }

    private void loadFromHead() {
        loadOrSkipLoader(this.headLoader);
    }

    private void loadNextLoader(AdLoader loader) {
        loadOrSkipLoader(loader);
    }

    // Skips a loader priced no higher than the highest loader, otherwise starts it,
    // then continues with the next loader on the main thread.
    public final void loadOrSkipLoader(AdLoader loader) {
        String message = logTag + StringDecoder.decode("") + loader.getTag() + StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode("") + loader.getAdSource().getSourceType() + StringDecoder.decode("");
        logBuffer.append(StringDecoder.decode("")).append(getMaxLoaders()).append(StringDecoder.decode(""));
        double singlePrice = loader.getEcpm();
        AdLoader nextLoader;
        if (this.highestLoader != null && !(this.highestLoader.getEcpm() < singlePrice)) {
            StringDecoder.decode("");
            String filterMessage = logTag + StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode("") + singlePrice + StringDecoder.decode("") + highestLoader.getEcpm() + StringDecoder.decode("");
            nextLoader = loader.getNextLoader();
            removeLoader(loader, false);
        } else {
            loader.load();
            getAdHandler().setPlacementId(this.placementId);
            nextLoader = loader.getNextLoader();
        }
        // Each later loader is started in its own main-thread message; after destroy the walk
        // stops without setting pendingPrice.
        if (nextLoader != null && !destroyed) {
            AdLoader postedLoader = nextLoader;
            mainHandler.post(() -> loadNextLoader(postedLoader));
        } else if (nextLoader == null) {
            this.pendingPrice = singlePrice;
        }
    }

    public void scheduleStart() {
        // startTime is the delay in milliseconds; a loader taken in handleLoader or
        // tryBackupLoader cancels this callback.
        delayHandler.postDelayed(this::startLoading, startTime);
    }

    public StringBuffer getLogBuffer() {
        return logBuffer;
    }

    public void handleLoader(AdLoader loader) {
        // Once the chain has handed on, a result only matters if it filled and has not expired; it
        // then goes straight to the ad handler.
        if (isEmpty() && headSet) {
            String message = logTag + StringDecoder.decode("");
            if (loader.filled && !loader.isExpired()) {
                removeLoader(loader, false);
                notifyAdHandler(source, loader);
                if (isPlacementValid())
                    adHandler.onSourceFinished(source);
            }
            return;
        }
        updateErrorInfo();
        logBuffer.append(StringDecoder.decode(""));
        logBuffer.append(loader.getAdId());
        logBuffer.append(StringDecoder.decode(""));
        logBuffer.append(loader.getWeight());
        logBuffer.append(StringDecoder.decode(""));
        if (loader.filled) {
            reportPlacement(loader);
            // statsEnabled is set by startLoading, so after the timeout every fill is collected by
            // addToPending rather than chosen here.
            if (statsEnabled) {
                addToPending(loader);
                return;
            }
            boolean ready = precedingLoadersReady(loader);

            // The first allowed fill wins: the timeout is cancelled, the loader is moved back into
            // the chain with insertLoader and started, and headSet blocks any second pick.
            if (!headSet && ready) {
                delayHandler.removeCallbacksAndMessages(null);
                filled = true;
                logBuffer.append(StringDecoder.decode(""));
                removeLoader(loader, false);
                notifyAdHandler(source, loader);
                insertLoader(loader);
                String message = logTag + StringDecoder.decode("") + loader.getTag() + StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode("") + loader.getAdId();
                pendingLoader = loader;
                startLoader(loader);
                headSet = true;
            } else {
                // The comparison is strict, so with equal weights (3 and 3) the loader that filled
                // first stays pending.
                if(pendingLoader == null || isBetterLoader(loader, pendingLoader)) {
                    pendingLoader = loader;
                }
                String message = logTag + StringDecoder.decode("") + loader.getTag() + StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode("") + loader.getAdId();
                logBuffer.append(StringDecoder.decode(""));
                removeLoader(loader, false);
                notifyAdHandler(source, loader);
            }
        } else {
            String message = logTag + StringDecoder.decode("") + loader.getTag() + StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode("") + loader.getAdId();
            // After the timeout a failure only waits for the remaining loaders; before it, the
            // pending fill gets a chance.
            if (statsEnabled) {
                String waitMessage = logTag + StringDecoder.decode("");
                return;
            }

            tryBackupLoader(loader);
        }
    }

    /**
     * Strictly greater weight counts as better, so ties keep the current loader.
     */
    public boolean isBetterLoader(AdLoader loader, AdLoader compareLoader) {
        return loader.getWeight() > compareLoader.getWeight();
    }

    public void tryBackupLoader(AdLoader loader) {
        // Works on pendingLoader rather than the loader passed in; the failed loader only led
        // here.
        loader = this.pendingLoader;
        if (loader != null && !headSet && precedingLoadersReady(loader)) {
            delayHandler.removeCallbacksAndMessages(null);
            filled = true;
            String message = logTag + StringDecoder.decode("") + pendingLoader.getTag() + StringDecoder.decode("") + pendingLoader.getAdId() + StringDecoder.decode("") + pendingLoader.getAdId();
            insertLoader(this.pendingLoader);
            startLoader(this.pendingLoader);
            headSet = true;
            return;
        } else if (isChainReady() && pendingLoader == null) {
            delayHandler.removeCallbacksAndMessages(null);
            filled = false;
            resetLog();
            clearChain(true);
            if (!statsEnabled) {
                String message = logTag + StringDecoder.decode("");
                notifyPrice();
            }
        }
        // Every path except taking the pending loader, which returns early, goes on to the queue
        // hook.
        handleLoaderQueue();
    }

    public void addToPending(AdLoader loader) {
        if (loader != null) {
            String message = logTag + StringDecoder.decode("") + loader.getTag() + StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode("") + loader.getAdId();
            logBuffer.append(StringDecoder.decode(""));
            removeLoader(loader, false);
            notifyAdHandler(source, loader);
            logBuffer.append(StringDecoder.decode(""));
            // The filled loader is re-added and also kept in loaderList, where a root chain's
            // startLoading can later pick it up.
            addLoader(loader);
            paused = true;
            loaderList.add(loader);
            if (isPlacementValid())
                adHandler.onSourceFinished(source);
        } else {
            String message = logTag + StringDecoder.decode("");
        }
        handleLoaderQueue();
    }

    public void startLoader(AdLoader loader) {
        // With observers the event carries this chain as listener and the observer decides;
        // otherwise the best loader is marked, tried, and reported off the main thread.
        if (hasObservers()) {
            ConstantsHolder event = new ConstantsHolder(StringDecoder.decode(""));
            event.listener = AdPlanLoader.this;
            adObservable.notifyObservers(event);
        } else {
            AdLoader bestLoader = getBestLoader();
            if (bestLoader != null) {
                bestLoader.markSelected();
            }
            tryLoad(bestLoader);
            String message = logTag + StringDecoder.decode("");
            TaskExecutor.execute(() -> notifyLoaded());

            XYAdHandler adHandler = this.adHandler;
            if (adHandler != null) adHandler.onSourceFinished(source);
        }
        // Runs on both branches.
        notifyIdle();
    }

    private void startLoading() {
        // Set first so that loader results arriving from now on are collected rather than picked.
        statsEnabled = true;
        filled = false;
        AdLoader loader = createLoader(source, 0);
        if (loader != null) {
            String message = logTag + StringDecoder.decode("") + loader.getAdId();
            insertLoader(loader);
            filled = true;
            startLoader(loader);
            String startMessage = logTag + StringDecoder.decode("");
            doStart();
        } else {
            String message = logTag + StringDecoder.decode("");
            // Only the root chain borrows: it walks from the ad handler's chain up through its
            // parents and starts the first loader pickLoader returns.
            if (parent == null) {
                AdChain chain = getAdHandler().getAdChain();
                while (chain != null) {
                    if (chain.loaderList.size() > 0) {
                        AdLoader loader2 = pickBestLoader(chain.loaderList);
                        if (loader2 != null) {
                            String pickMessage = logTag + StringDecoder.decode("") + loader2.getAdId();
                            insertLoader(loader2);
                            filled = true;
                            // This chain's own collected loaders are dropped once a borrowed
                            // loader is started.
                            loaderList.clear();
                            startLoader(loader2);
                            break;
                        }
                    }
                    chain = chain.getParent();
                }
                String startMessage = logTag + StringDecoder.decode("");
                doStart();
            }
            // A chain that found no loader of its own still hands on, even after starting a
            // borrowed one.
            notifyPrice();
        }
    }

    @Override
    public void onLoaderStarted(AdLoader loader) {
        String message = logTag + StringDecoder.decode("") + loader.getTag() + StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode("");
        logBuffer.append(StringDecoder.decode("")).append(loader.getStatus()).append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(loader.getAdId()).append(StringDecoder.decode("")).append(loader.getWeight()).append(StringDecoder.decode(""));
        handleLoader(loader);
        doStart();
    }

    @Override
    public void onLoaderFilled(AdLoader loader) {
        String message = logTag + StringDecoder.decode("") + loader.getTag() + StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode("") + loader.getEcpm();
        logBuffer.append(StringDecoder.decode("")).append(loader.getStatus()).append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(loader.getAdId()).append(StringDecoder.decode("")).append(loader.getWeight()).append(StringDecoder.decode(""));
        handleLoader(loader);
        doStart();
    }

    @Override
    public AdLoader selectLoader(boolean strictMode) {
        AdLoader loader = findLoader(strictMode);
        if (loader != null) {
            return loader;
        } else if (parent != null) {
            return parent.selectLoader(strictMode);
        } else {
            return null;
        }
    }

    public AdLoader findLoader(boolean strictMode) {
        // Only a chain marked filled can supply a loader; without a head loader, non-strict mode
        // gives null and strict mode tries getNewLoader and searches again.
        if (filled) {
            if (headLoader != null) {
                return headLoader.getAvailableLoader();
            } else if (!strictMode) {
                return null;
            }

            AdLoader loader = getNewLoader(false);
            if (loader != null) {
                String message = logTag + StringDecoder.decode("") + loader.getAdId();
                filled = true;
                insertLoader(loader);
                return findLoader(strictMode);
            }
        }

        return null;
    }

    @Override
    public void doStart() {
        if (hasObservers()) {
            ConstantsHolder event = new ConstantsHolder(StringDecoder.decode(""));
            adObservable.notifyObservers(event);
            return;
        }
        if (isChainReady()) {
            if (parent == null) {
                getAdHandler().start(placementId);
            }
            return;
        }
        if (hasValidLoaders() && !filled) {
            if (parent == null) {
                getAdHandler().start(placementId);
            }
            return;
        }
        // After the timeout a best loader starts the handler from any chain, and with none only
        // the root starts it.
        if (statsEnabled) {
            AdLoader loader = getBestLoader();
            if (loader != null) {
                getAdHandler().start(placementId);
                return;
            } else if (parent == null) {
                getAdHandler().start(placementId);
                return;
            }
        }

        // Last case: any chain with valid loaders starts the handler.
        if (hasValidLoaders()) {
            getAdHandler().start(placementId);
        }
    }

    public boolean hasObservers() {
        return adObservable != null && adObservable.countObservers() > 0;
    }

    /**
     * Runs on TaskExecutor after startLoader and writes the best loader's source type, strategy,
     * weight, handler state and ad id to the handler log before the loaded callback.
     */
    public void notifyLoaded() {

        if (adHandler != null) {
            AdLoader loader = getBestLoader();
            if (loader != null) {
                adHandler.appendLog(StringDecoder.decode("") + loader.getAdSource().getSourceType());
                adHandler.appendLog(StringDecoder.decode("") + strategy);
                adHandler.appendLog(StringDecoder.decode("") + loader.getWeight());
                adHandler.appendLog(StringDecoder.decode("") + adHandler.getState());
                adHandler.appendLog(StringDecoder.decode("") + loader.getAdId());
            }
        }

        AdLoader loader = getBestLoader();
        String tag = loader != null ? loader.getAdId() : "";
        String topMessage = logTag + StringDecoder.decode("") + tag + StringDecoder.decode("");
        // Gets the best loader even when it is null.
        retryLoader(loader);

        if (observable != null) observable.onAdLoaded();
    }

    private void notifyLoaderLoaded(AdLoader loader) {
        String topMessage = logTag + StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode("");

        if (observable != null) observable.onAdLoaded();
    }

    /**
     * Reached from finishLoad when no best loader exists; it logs and reports the failure to the
     * observable.
     */
    private void notifyFailed() {
        XYAdHandler adHandler = this.adHandler;
        if (adHandler != null) {
            adHandler.appendLog(StringDecoder.decode(""));
        }
        String topMessage = logTag + StringDecoder.decode("");

        if (observable != null) observable.onAdFailed(StringDecoder.decode(""));
    }

    @Override
    public void destroy() {
        // Cancels the delayed startLoading and drops observers before the base teardown, so
        // neither runs against a destroyed chain.
        delayHandler.removeCallbacksAndMessages(null);
        if(adObservable != null) adObservable.deleteObservers();
        super.destroy();
    }

    public void notifyPrice() {
        synchronized (this) { // a chain hands on (or ends the load) once: later results of its loaders go to the request
            if (headSet) return;
            headSet = true;
        }
        // For example, if the walk ended on a loader with eCPM 2.5, observers get amount 2.5; with
        // the initial -1 they get no price event.
        if (hasObservers() && pendingPrice >= 0) {
            ConstantsHolder event = new ConstantsHolder(StringDecoder.decode(""));
            event.amount = pendingPrice;
            adObservable.notifyObservers(event);
        }
        if (parent != null) {
            String message = logTag + StringDecoder.decode("");
            // The log is cleared before the parent reloads, so the parent's pass starts a new log.
            logBuffer.setLength(0);
            parent.loadChain();
        } else {
            String message = logTag + StringDecoder.decode("");
            finishLoad();
            headSet = true;
        }
    }

    /**
     * Success is judged by getBestLoader after tryLoad(null); loaded and filled are set before the
     * result is delivered on TaskExecutor.
     */
    public void finishLoad() {
        if (hasObservers()) {
            ConstantsHolder event = new ConstantsHolder(StringDecoder.decode(""));
            adObservable.notifyObservers(event);
        } else {
            if (tryLoad(null)) {
                filled = true;
            }
            AdLoader loader = getBestLoader();
            if (loader != null) {
                loaded = true;
                filled = true;
                String message = logTag + StringDecoder.decode("");
                TaskExecutor.execute(() -> notifyLoaderLoaded(loader));
            } else {
                String message = logTag + StringDecoder.decode("");
                TaskExecutor.execute(() -> notifyFailed());
            }
            XYAdHandler adHandler = this.adHandler;
            if (adHandler != null) adHandler.onSourceFinished(source);
        }
        notifyIdle();
    }

    /**
     * Empty here.
     */
    public void resetLog() {
    }

    /**
     * Walks from the head while loaders have finished their requests and stops at the first
     * unfinished one. The first finished loader is recorded, and a later finished, non-failed
     * loader replaces it while the recorded one is unfilled. Example: A failed, then B finished
     * and not failed, so B is recorded.
     */
    public void updateErrorInfo() {
        AdLoader headerLoader = this.headLoader;
        while (headerLoader != null && headerLoader.requestFinished) {
            if (errorInfo.loader != null) {
                if (!errorInfo.loader.filled && !headerLoader.isFailed()) {
                    errorInfo.loader = headerLoader;
                }
            } else {
                errorInfo.loader = headerLoader;
            }
            headerLoader = headerLoader.getNextLoader();
        }
        // The fallback is the pending fill if there is one, else the loader after the recorded
        // one, else the parent chain's head.
        if (errorInfo.loader != null) {
            if (pendingLoader != null) {
                errorInfo.fallbackLoader = pendingLoader;
            } else {
                headerLoader = errorInfo.loader.getNextLoader();
                if (headerLoader != null) {
                    errorInfo.fallbackLoader = headerLoader;
                } else if (parent != null && parent.headLoader != null) {
                    errorInfo.fallbackLoader = parent.headLoader;
                }
            }
        }
    }

    @Override
    public AdErrorInfo2 getErrorInfo() {
        return findErrorInfo();
    }

    /**
     * Empty here; startLoader and finishLoad call it after their other work.
     */
    public void notifyIdle() {

    }

    /** A loader's result was taken: a chain that queues its loaders starts the next one. */
    public void handleLoaderQueue() {
    }

}
