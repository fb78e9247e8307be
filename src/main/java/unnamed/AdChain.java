/*
 * Keeps an ordered doubly linked list of ad loaders for one ad placement, built from an AdSettings
 * snapshot, and gives subclasses the shared operations that add, insert, move and remove loaders.
 * These operations keep headLoader, tailLoader, each loader's prev/next links, its owning chain
 * and its stored position in step. Ordering comes from compare, which ranks by eCPM, then weight,
 * then level; pickBestLoader and getTopLoaders scan the list with similar keys. Subclasses supply
 * starting, selection, showing and the per-loader started/filled callbacks. tryLoad can replace
 * the chain's contents with a cached or fallback loader taken from outside, and applyBids turns a
 * map of bid prices into floor tiles that go to the loaders and up the parent chains, which must
 * be of the same concrete class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

/**
 * Doubly linked chain of ad loaders with bid floor helpers.
 */
public abstract class AdChain {

    public final String sourceName;//数据源名称
    public final String source;
    public final String unitId;
    public final XYAdHandler adHandler;

    /**
     * Receives failures through notifyFailure; destroy sets it to null, so no error is delivered
     * after the chain is destroyed.
     */
    @Nullable
    public AdCallback observable;
    /**
     * headLoader being null is what isEmpty reports; every link edit in this class goes through
     * these two ends plus the loaders' own prev/next links.
     */
    public AdLoader headLoader;
    public AdLoader tailLoader;
    public String logTag;
    /**
     * Set by moveToHead, markFilled and both success paths of tryLoad; cleared only by reset.
     */
    public boolean filled;  // 是否已有填充广告
    public boolean sticky;
    public boolean started;
    public long startTime;
    public String placementId;
    public final AdContainer loadStrategy;//广告加载策略
    public final Context context;
    /**
     * Filled from the settings' timeout value and passed to TileCacheUtils.findTile as one of the
     * tile lookup keys in applyBids.
     */
    public final int priority;
    /**
     * Filled from the settings' cache size; 0 makes applyBids hand a tile to every loader, and 1
     * turns on the log line in updateHighestLoader.
     */
    public final int strategy;
    /**
     * Set only through setParentChain; destroy recurses up this link and applyBids walks it from
     * finalChain.
     */
    public AdChain parent;
    /**
     * Filled from the settings' retry count and used as a tile lookup key in applyBids.
     */
    public final int maxLoaders;
    public boolean errorFlag;
    public AdSettings.RequestParams slot;
    public boolean initialized;
    public String chainKey;
    public List<AdLoader> loaderList;  // 所有广告加载器列表
    public boolean sortByPrice;
    public boolean sortable;
    /**
     * Trace of chain edits built by the add, remove and move methods; hasValidLoaders uploads it
     * through ChainLogger when it finds a cycle.
     */
    public StringBuffer logBuffer;
    /**
     * Bound to the main looper so the chain can be built on any thread; destroy drops every
     * callback still queued on it.
     */
    public final Handler mainHandler;
    public boolean paused;
    /**
     * Tile per bid key from the last applyBids, or null when that call got an empty price map; the
     * same map is also stored in finalChain and each of its parents.
     */
    public Map<String, TileCacheUtils.Tile> bidResults;
    public boolean destroyed;//是否已销毁
    /**
     * Replaced only by a strictly higher eCPM, so among equal prices the first loader seen stays.
     */
    public AdLoader highestLoader;//价格最大的加载器
    public boolean statsEnabled;
    public boolean loaded;  // the chain's load ended with an ad
    public int splitMode;   // the slot index of the chain's loaders in the position's cache
    @Nullable
    public final String groupId;

    public AdChain(AdSettings settings) {
        // The handler must be non-null, since source and chainKey are read from it a few lines
        // below.
        adHandler = settings.getAdHandler();
        placementId = settings.getMessage();
        strategy = settings.getCacheSize();
        sourceName = settings.getTitle();
        unitId = settings.getName();
        source = adHandler.getSource();
        observable = settings.getAdSlot();
        loadStrategy = settings.getAdConfig();
        context = settings.getContext();
        priority = settings.getTimeout();
        slot = settings.getRequestParams();
        initialized = false;
        chainKey = adHandler.getSessionId() + StringDecoder.decode("");
        loaderList = new ArrayList<>();
        // A snapshot of AdConfigManager readiness at construction; it is not refreshed later.
        sortable = AdConfigManager.getInstance().isReady();
        logBuffer = new StringBuffer();
        sticky = settings.isVisible();
        sortByPrice = settings.isEnabled();
        groupId = settings.getAdUnitId();
        maxLoaders = settings.getRetryCount();
        started = false;

        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 将单个加载器添加到链尾.
     */
    public void addLoader(AdLoader loader) {
        // The tail is captured before the empty check because a non-empty chain links the new
        // loader after it.
        AdLoader tail = tailLoader;//结尾节点
        logBuffer.append(StringDecoder.decode("")).append(loader.getSourceName()).append(StringDecoder.decode(""))
                .append(loader.getLevel()).append(StringDecoder.decode(""));
        // On an empty chain the loader becomes both head and tail; its own prev/next links are
        // left as they are, which is why insertLoader detaches a loader before it gets here.
        if (headLoader == null) {
            headLoader = loader;//开始节点
        } else {
            tail.setNextLoader(loader);//结尾节点的下一个是这个加载器
            loader.setPrevLoader(tail);//新加载器的上一个是结尾节点
        }
        tailLoader = loader;
        loader.setChain(this);
        // The loader is the tail, so its position is the number of loaders before it; for a chain
        // A, B, adding C stores position 2.
        int position = indexOfLoader(loader);
        loader.setPosition(position);
    }

    /** Inserts a loader before the first loader that does not rank above it (compare), else at the tail. */
    public void insertLoader(AdLoader loader) {
        if (loader == null) { // the controllers insert their best loader, which may be none
            return;
        }
        // Detaches the loader without destroying it, whether it sits in this chain or another one
        // (removeLoader delegates to the owning chain), so it cannot be linked twice.
        removeLoader(loader, false); // a loader of the chain moves to its place
        AdLoader next = headLoader;
        // compare returns -1 on a full tie, so the walk stops at the first equal-ranked loader and
        // the new one goes before it; with eCPMs 5, 3, 3 and a new loader equal to the 3s, it
        // lands between 5 and the first 3.
        while (next != null && compare(next, loader) > 0) {
            next = next.getNextLoader();
        }
        // Every loader ranks above the new one, so it is appended; addLoader also sets its chain
        // and position.
        if (next == null) {
            addLoader(loader);
            return;
        }
        AdLoader prev = next.getPrevLoader();
        loader.setPrevLoader(prev);
        loader.setNextLoader(next);
        next.setPrevLoader(loader);
        // No predecessor means the walk stopped at the head, so the new loader takes the head's
        // place.
        if (prev == null) {
            headLoader = loader;
        } else {
            prev.setNextLoader(loader);
        }
        loader.setChain(this);
        loader.setPosition(indexOfLoader(loader));
    }

    /**
     * 初始化加载器.
     */
    private void initLoader(AdLoader loader) {
        // The handled flag makes prepare and onLoaderStarted run at most once per loader, and
        // reportLoaded checks the same flag, so whichever of the two runs first for a loader is
        // the only one that acts.
        if (loader.handled) {//已处理
            return;
        }
        loader.prepare();
        loader.handled = true;
        onLoaderStarted(loader);
    }

    /**
     * 加载器填充后处理并按需上报统计.
     */
    private void reportLoaded(AdLoader loader) {
        // Shares the handled flag with initLoader: after initLoader ran for this loader, no filled
        // callback and no load statistic are produced.
        if (loader.handled) {
            return;
        }
        loader.prepare();
        loader.handled = true;
        onLoaderFilled(loader);
        // The controller is looked up again for the call, since getSourceInfo returns null
        // whenever the handler has none.
        if (getSourceInfo() != null) {
            getSourceInfo().onLoaderFilled(loader);
        }
        if (statsEnabled) {
            StatsReporter.getInstance()
                    .reportLoad(false, loader.getStatisticsAdBean().getPositionId(), loader.getAdType(),
                            loader.getStatisticsAdBean().getSourceId(),
                            loader.getSourceName(), loader.getAdPlatform(),
                            loader.getStatisticsAdBean().getStrategyId(),
                            loader.getStatisticsAdBean().getSessionId(), false, System.currentTimeMillis());
        }
    }

    /**
     * 检查排在指定加载器之前（层级不高于它）的加载器是否都已结束请求，且成功的都已被使用.
     */
    public boolean precedingLoadersReady(AdLoader loader) {
        // If the target is the head the loop body never runs and the result is true.
        AdLoader current = headLoader;
        while (current != loader) {
            // A loader still requesting, or one that loaded but whose ad was not consumed yet,
            // blocks the target.
            if (!current.requestFinished) {
                return false;
            }
            if (current.loadSucceeded && !current.consumed) {
                return false;
            }
            current = current.getNextLoader();
            // Stops before the first loader whose level is above the target's; for levels 1, 3
            // ahead of a level-2 target, only the level-1 loader is checked.
            if (current == null || current.getLevel() > loader.getLevel()) {
                break;
            }
        }
        return true;
    }

    /**
     * 通过任务执行器初始化加载器.
     */
    public void postInitLoader(AdLoader loader) {
        // Runs initLoader through TaskExecutor, so the handled check and prepare happen where that
        // executor places the task.
        Runnable task = () -> initLoader(loader);
        TaskExecutor.run(task, false);
    }

    /**
     * 加载器填充后上报.
     */
    public void postLoad(AdLoader loader) {
        Runnable task = () -> reportLoaded(loader);
        TaskExecutor.run(task, false);
    }

    /**
     * 如果条件满足则启动链.
     */
    public void startIfReady() {
        // Only a root chain starts; hasValidLoaders also cuts any cycle it finds, and it returns
        // true for an empty chain, so an empty root chain still reaches doStart.
        if (parent == null && hasValidLoaders()) {
            String logMsg = logTag + StringDecoder.decode("");
            doStart();
        }
    }

    /**
     * 从链中移除指定加载器并销毁它.
     */
    public void removeLoader(AdLoader loader) {
        removeLoaderWithLog(loader, true);
    }

    /**
     * 记录日志后移除加载器，可选地销毁它.
     */
    public void removeLoaderWithLog(AdLoader loader, boolean destroy) {
        logBuffer.append(StringDecoder.decode("")).append(loader.getSourceName())
                .append(StringDecoder.decode("")).append(loader.getLevel()).append(StringDecoder.decode(""));
        removeLoader(loader, destroy);
    }

    /**
     * 创建新的加载器.
     */
    public AdLoader createLoader(String sourceType, int index) {
        return adHandler.createLoader(sourceType, placementId, index);
    }

    /**
     * 在列表中选出未过期且加载成功的最优加载器.
     */
    public AdLoader pickBestLoader(List<AdLoader> list) {
        AdLoader best = null;
        if (list != null && list.size() != 0) {
            for (AdLoader candidate : list) {
                // Expired or unsuccessful loaders are never picked; among the rest the key order
                // is eCPM, weight, then level, each compared strictly, so in a full tie the
                // earlier list entry stays. For A(eCPM 2, weight 1) and B(eCPM 2, weight 3), B
                // wins.
                if (!candidate.isExpired() && candidate.loadSucceeded && (best == null
                        || best.getEcpm() < candidate.getEcpm()
                        || best.getEcpm() == candidate.getEcpm()
                        && (best.getWeight() < candidate.getWeight()
                        || best.getWeight() == candidate.getWeight()
                        && best.getLevel() < candidate.getLevel()))) {
                    best = candidate;
                }
            }
            return best;
        }
        // A null or empty list gives null, as does a list where no loader qualifies.
        return null;
    }

    /**
     * 更新当前价格最高的加载器.
     */
    public void updateHighestLoader(AdLoader loader) {
        if (loader == null) {
            return;
        }
        double price = loader.getEcpm();//永远存最高的
        if (highestLoader == null || highestLoader.getEcpm() < price) {
            highestLoader = loader;
        }
        // Only builds a log message; the selection above does not depend on the strategy.
        if (strategy == 1) {
            StringDecoder.decode("");
            String logMsg = StringDecoder.decode("") + getSourceName()
                    + StringDecoder.decode("") + highestLoader.getEcpm();
        }
    }

    /**
     * 返回链的策略.
     */
    public int getStrategy() {
        return strategy;
    }

    public final void removeLoader(AdLoader loader, boolean destroy) {
        if (loader == null) {
            return;
        }
        // The loader's own chain decides the path: this chain unlinks it, another chain is asked
        // to do it, and an unowned loader is only logged.
        AdChain chain = loader.getChain();
        if (chain == this) {
            AdLoader cur = headLoader;
            // After this walk cur is either the loader or null when the loader is not linked into
            // this list.
            if (loader != cur) {//loader不是头节点 遍历找到loader
                while (cur != null && cur != loader) {
                    cur = cur.getNextLoader();
                }
                if (cur == headLoader) {
                    cur = null;
                }
            }
            // A loader not found in the list is not unlinked, but the destroy flag below still
            // applies to it.
            if (cur != null) {
                // Removing the head promotes its successor and clears that successor's back link.
                if (cur == headLoader) {
                    headLoader = cur.getNextLoader();
                    if (headLoader != null) {
                        headLoader.setPrevLoader(null);
                    }
                } else if (cur == tailLoader) {
                    tailLoader = cur.getPrevLoader();
                    if (cur.getPrevLoader() != null) {
                        cur.getPrevLoader().setNextLoader(null);
                    }
                } else {
                    if (cur.getPrevLoader() != null) {
                        cur.getPrevLoader().setNextLoader(cur.getNextLoader());
                    }
                    if (cur.getNextLoader() != null) {
                        cur.getNextLoader().setPrevLoader(cur.getPrevLoader());
                    }
                }
                // The removed loader is left with no links, so it can be inserted again elsewhere.
                cur.setPrevLoader(null);
                cur.setNextLoader(null);
            }
            if (destroy) {
                loader.destroy();
            }
        } else if (chain != null) {
            // Delegates so that the owning chain updates its own head and tail.
            chain.removeLoader(loader, destroy);
        } else if (loader.getPrevLoader() != null || loader.getNextLoader() != null) {
            logBuffer.append(StringDecoder.decode(""));
            logBuffer.append(StringDecoder.decode(""));
        }
    }

    /**
     * 记录链的开始时间.
     */
    public void setStartTime(long time) {
        this.startTime = time;
    }

    /**
     * 释放链引用的资源，并销毁父链.
     */
    public void destroy() {
        // The flag and the cleared observer take effect before the parent is destroyed; loaders of
        // this chain are not destroyed here.
        destroyed = true;
        observable = null;
        if (parent != null) {
            parent.destroy();
        }
        mainHandler.removeCallbacksAndMessages(null);
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isEmpty() {
        return headLoader == null;
    }

    /**
     * 遍历链查找第一个尚未结束请求的加载器.
     */
    public AdLoader findPendingLoader() {
        // Returns the first loader in chain order whose request has not finished, or null when all
        // have finished or the chain is empty.
        AdLoader current = headLoader;
        while (current != null) {
            if (current.requestFinished) {
                current = current.getNextLoader();
                continue;
            }
            return current;
        }
        return null;
    }

    /**
     * 移动加载器到链头.
     */
    public void moveToHead(AdLoader loader) {
        logBuffer.append(StringDecoder.decode("")).append(loader.getSourceName())
                .append(StringDecoder.decode("")).append(loader.getLevel()).append(StringDecoder.decode(""));
        // A loader that is already the head returns here, so filled is not set in that case.
        if (loader == headLoader) {
            return;
        }
        logBuffer.append(StringDecoder.decode(""));
        // Detaches without destroying, so the same loader object is relinked at the front.
        removeLoaderWithLog(loader, false);
        AdLoader head = headLoader;
        if (head != null) {
            head.setPrevLoader(loader);
            loader.setNextLoader(headLoader);
            // If the remaining head has no successor it is the only other loader and becomes the
            // tail; for X, Y moving Y, the result is Y, X with X as tail.
            if (headLoader.getNextLoader() == null) {
                tailLoader = headLoader;
            }
        } else {
            // The chain emptied on removal, so the loader is both head and tail.
            loader.setPrevLoader(null);
            loader.setNextLoader(null);
            tailLoader = loader;
        }
        headLoader = loader;
        // Moving a loader to the front marks the chain as having an ad.
        filled = true;
        loader.setChain(this);
        loader.setPosition(indexOfLoader(loader));
    }

    /**
     * 返回链的数据源名称.
     */
    public String getSourceName() {
        return sourceName;
    }

    /**
     * 清空链头，可选地释放链上的加载器.
     */
    public void clearChain(boolean release) {
        AdLoader node = headLoader;
        if (node == null) {
            return;
        }
        // destroyAll is called on the head only; what it reaches past the head is up to the
        // loader.
        if (release) {
            node.destroyAll();
        }
        // Only the head reference is cleared, which is enough for isEmpty to report true.
        headLoader = null;
    }

    /**
     * 选择合适的加载器.
     */
    public abstract AdLoader selectLoader(boolean compareWithCurrent);

    /**
     * 从指定加载器开始选择下一个加载器.
     */
    public AdLoader selectNextLoader(AdLoader loader, boolean compareWithCurrent) {
        return AdLoaderSelector.selectBestLoaderOnce(sourceName, adHandler, loader, compareWithCurrent);
    }

    /**
     * 标记链已有填充.
     */
    public void markFilled() {
        filled = true;
    }

    /** Drops the chain's loaded state: the next show looks for a loader anew. */
    public void reset() {
        filled = false;
    }

    /**
     * 最后填充的广告的错误信息.
     */
    public AdErrorInfo2 getErrorInfo() {
        // 当前实现没有维护此数据
        return null;
    }

    public abstract boolean canShow();

    public String getPlacementId() {
        return placementId;
    }

    public AdLoader getNewLoader(boolean includeFallback) {
        return getLoader(includeFallback, false);
    }

    /**
     * 通过广告处理器获取加载器.
     */
    public AdLoader getLoader(boolean withFallback, boolean retry) {
        return adHandler.findLoader(withFallback, retry);
    }

    public void notifyFailure(AdError2 error) {
        if (observable != null) {
            observable.onAdError(error);
        }
    }

    public void reportPlacement(AdLoader loader) {
        getAdHandler().reportPlacement(placementId);
    }

    public boolean isPlacementValid() {
        // False when there is no handler; otherwise the handler decides whether it knows this
        // placement.
        return getAdHandler() != null && getAdHandler().hasPlacement(placementId);
    }

    @Nullable
    public AdController getSourceInfo() {
        return getAdHandler() != null ? getAdHandler().getAdController() : null;
    }

    /**
     * 按广告源标签检查加载器是否应被跳过.
     */
    public boolean checkAndRetry(AdLoader loader) {
        // The loader's own block tag is the default; an empty tag means the loader is never
        // skipped.
        String initCode = loader.getAdSource().getBlockTag();
        // In debug builds a global source tag overrides the loader's tag and is written back into
        // its source.
        if (AppBootstrap2.isDebug() && !TextUtils.isEmpty(AdLoadManager.sourceTag)) {
            loader.getAdSource().setBlockTag(AdLoadManager.sourceTag);
            initCode = AdLoadManager.sourceTag;
        }
        if (!TextUtils.isEmpty(initCode)) {
            StringDecoder.decode("");
            String logMsg = StringDecoder.decode("")
                    + loader.getAlias() + StringDecoder.decode("") + loader.getSourceName()
                    + StringDecoder.decode("");
            // When the manager reports this source as enabled under the tag, the loader gets
            // status 8 and the skipped mark; createError maps status 8 to code 605.
            boolean enabled = AdLoadManager.isEnabled(loader.getSourceName(), initCode);
            if (enabled) {
                String skipMsg = StringDecoder.decode("")
                        + loader.getSourceName() + StringDecoder.decode("") + initCode
                        + StringDecoder.decode("");
                loader.setStatus(8);
                loader.setSkipped(true);
                return true;
            }
            StringDecoder.decode("");
            String keepMsg = StringDecoder.decode("")
                    + initCode + StringDecoder.decode("");
        }
        return false;
    }

    public boolean hasReadyLoader() {
        // True only with a handler, a controller and a controller that is not blocked; tryLoad
        // passes this to requestBidLoader.
        return getAdHandler() != null && getAdHandler().getAdController() != null
                && !getAdHandler().getAdController().isBlocked();
    }

    /**
     * 链上所有加载器都已结束请求且都未加载成功时返回true.
     */
    public boolean isChainReady() {
        // An empty chain returns true; any unfinished loader or any successful one returns false,
        // so two finished failures give true.
        AdLoader node = headLoader;
        while (node != null) {
            if (node.requestFinished) {
                if (node.loadSucceeded) {
                    return false;
                }
                node = node.getNextLoader();
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取链中的加载器数量.
     */
    public int getLoaderCount() {
        AdLoader node = headLoader;
        int count = 0;
        while (node != null) {
            count++;
            node = node.getNextLoader();
        }
        return count;
    }

    /**
     * 查找给定加载器在链中的位置，空链返回-1.
     */
    public int indexOfLoader(AdLoader target) {
        // An empty chain gives -1; otherwise the count of loaders before the target, which becomes
        // the chain length when the target is absent.
        AdLoader current = headLoader;
        int index = 0;
        if (current == null) {
            return -1;
        }
        while (current != null) {
            if (current == target) {
                break;
            }
            current = current.getNextLoader();
            index++;
        }
        return index;
    }

    public void notifyAdHandler(String source, AdLoader loader) {
        adHandler.notifyLoader(source, loader);
    }

    public int getMaxLoaders() {
        return maxLoaders;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isPaused() {
        return paused;
    }

    public abstract void doStart();

    /** Starts loading the loaders of this chain; a chain without loaders hands on to the next one. */
    public abstract void loadChain();

    public abstract void showAd(Activity activity, int id);

    public abstract void onLoaderStarted(AdLoader loader);

    public abstract void onLoaderFilled(AdLoader loader);

    /**
     * 检查给定加载器是否为当前选中的加载器.
     */
    public boolean isTopLoader(AdLoader loader) {
        // Compared by identity against the subclass's choice without comparing to the current
        // loader.
        AdLoader top = selectLoader(false);
        return top != null && top == loader;
    }

    /**
     * 重新加载属于本广告位且尚未加载的加载器.
     */
    public void retryLoader(@Nullable AdLoader loader) {
        // Only a loader of this same placement whose status is 0 is loaded, and only while the
        // handler is active; the placement id must be non-null for equals.
        if (loader != null
                && getPlacementId().equals(loader.getPlacementId())
                && loader.getStatus() == 0) {
            XYAdHandler handler = adHandler;
            if (handler != null && handler.isActive()) {
                loader.load();
            }
        }
    }

    /**
     * 检查链中所有加载器是否有效，发现成环时断开并上报.
     */
    public boolean hasValidLoaders() {
        AdLoader node = headLoader;
        Set<AdLoader> seen = new HashSet<>();
        while (node != null) {
            // Validity is checked before the cycle test, so an invalid loader returns false even
            // inside a cycle.
            if (!isLoaderReady(node)) {
                return false;
            }
            // A loader seen twice means the links form a loop: the names from the head to it are
            // logged, the link into it from its predecessor is cut, the log is uploaded and the
            // walk ends with true.
            if (seen.contains(node)) {
                logBuffer.append(StringDecoder.decode(""));
                logLoaders(headLoader, node);
                logBuffer.append(StringDecoder.decode(""));
                AdLoader prev = node.getPrevLoader();
                if (prev != null) {
                    prev.setNextLoader(null);
                }
                ChainLogger.upload(1, logBuffer.toString());
                node = null;
                continue;
            }
            seen.add(node);
            node = node.getNextLoader();
        }
        return true;
    }

    public boolean isLoaderReady(AdLoader loader) {
        return loader.isValid();
    }

    /**
     * 记录链中加载器信息.
     */
    public void logLoaders(AdLoader start, AdLoader end) {
        // The end loader's name is included; when end is not reached the walk goes on to the tail.
        AdLoader cur = start;
        while (cur != null) {
            logBuffer.append(cur.getSourceName());
            logBuffer.append(StringDecoder.decode(""));
            if (cur == end) {
                cur = null;
                continue;
            }
            cur = cur.getNextLoader();
        }
    }

    /**
     * 尝试从缓存或兜底加载器中取得可用加载器并作为链头.
     */
    public boolean tryLoad(AdLoader readyLoader) {
        if (adHandler == null) {
            return false;
        }
        // An inactive handler never takes a cached or fallback loader.
        if (!adHandler.isActive()) {
            String inactiveMsg = logTag + StringDecoder.decode("");
            return false;
        }
        // Asks the shared selector for a cached bid loader matching this handler's cache key,
        // position and style.
        AdLoader candidate = AdLoaderFactory2.getLoaderSelector().requestBidLoader(
                adHandler.getCacheKey(),
                adHandler.getPosition(),// 视图key
                adHandler.getAdStyle(),
                null,
                false,
                hasReadyLoader(),
                false
        );
        if (candidate != null) {
            // A cached loader that belongs to this same handler is refused.
            if (candidate.getAdHandler() == adHandler) {
                String sameHandlerMsg = logTag + StringDecoder.decode("");
                return false;
            }
            String candidateMsg = logTag + StringDecoder.decode("");
            boolean replace = false;
            // With a ready loader the cached one must have a strictly higher eCPM: ready 3.0
            // against cached 3.0 returns false, against 4.0 it replaces.
            if (readyLoader != null) {
                replace = readyLoader.getEcpm() < candidate.getEcpm();//将ready的价格和缓存的价格比较
                if (!replace) {
                    return false;
                }
            }
            // The cached loader is loaded before the chain is relinked to it.
            candidate.load();
            if (replace) {//原加载器被替换，移除
                String replaceMsg = logTag + StringDecoder.decode("");
                logBuffer.append(StringDecoder.decode(""));
                // The replaced loader is destroyed and unlinked; the handler is told if it had not
                // finished, and its own handler gets onLoaderReplaced.
                removeLoader(readyLoader);
                if (!readyLoader.isDone()) {
                    notifyAdHandler(source, readyLoader);
                }
                if (readyLoader.getAdHandler() != null) {
                    readyLoader.getAdHandler().onLoaderReplaced(readyLoader.getPlacementId(), readyLoader);
                }
            } else {
                String keepMsg = logTag + StringDecoder.decode("");
            }
            logBuffer.append(StringDecoder.decode(""));
            // The cached loader becomes the chain's only linked loader, both head and tail.
            setHeadLoader(candidate);
            filled = true;
            return true;
        }
        String missMsg = logTag + StringDecoder.decode("");
        boolean fallbackEnabled = AdPolicyProvider.getInstance()
                .isFallbackEnabled(adHandler.getPosition(),
                        AdPositionCache.getPositionType(adHandler.getPosition()));
        // A fallback loader is taken only when there was no ready loader and the policy allows
        // fallback for this position and its type.
        if (readyLoader == null && fallbackEnabled) {
            String fallbackMsg = logTag + StringDecoder.decode("");
            AdLoader fallback = AdLoaderFactory2.getPolicyProvider().takeLoader(adHandler.getPositionConfig());
            if (fallback != null) {
                String foundMsg = logTag + StringDecoder.decode("")
                        + fallback.getSourceName() + StringDecoder.decode("")
                        + fallback.getAdId();
                logBuffer.append(StringDecoder.decode(""));
                setHeadLoader(fallback);
                filled = true;
                return true;
            }
        } else if (!fallbackEnabled) {
            String disabledMsg = StringDecoder.decode("")
                    + adHandler.getPosition() + StringDecoder.decode("");
        }
        return false;
    }

    /**
     * 根据加载器状态生成错误信息.
     */
    public AdError2 createError(AdLoader loader, boolean usedCached, boolean hasCached) {
        String message = usedCached
                ? loader.hasStatus(8)
                ? StringDecoder.decode("")
                : StringDecoder.decode("")
                : StringDecoder.decode("");
        // Status 8 always gives 605; otherwise a call that neither used nor had a cached ad gives
        // -500 and every other case 503, so usedCached false with hasCached true gives 503.
        int errorCode = loader.hasStatus(8) ? 605 : (!usedCached && !hasCached) ? -500 : 503;
        return new AdError2(errorCode, message);
    }

    public void addObserver(Observer observer) {
    }

    /**
     * 从指定加载器开始选择加载器.
     */
    public AdLoader[] selectLoaders(AdLoader head, boolean excludeHead) {
        return AdLoaderSelector.selectLoaders(sourceName, adHandler, head, excludeHead, false);
    }

    /**
     * 设置链头，加载器不属于任何链时将其归入本链.
     */
    public void setHeadLoader(AdLoader loader) {
        logBuffer.append(StringDecoder.decode(""));
        // Head and tail both point to this loader, so loaders linked before are no longer reached
        // from this chain; they are not destroyed here.
        headLoader = loader;
        tailLoader = loader;
        // For an unowned loader removeLoader only logs stray links, then the loader is adopted; a
        // loader owned by another chain keeps that owner.
        if (loader.getChain() == null) {
            logBuffer.append(StringDecoder.decode(""));
            removeLoader(loader);
            headLoader = loader;
            tailLoader = loader;
            loader.setChain(this);
        }
    }

    /**
     * 应用竞价结果，生成底价瓦片并传递给各级父链.
     */
    public void applyBids(Map<String, Double> bidPrices, AdChain finalChain) {
        // Ends up as the highest non-negative price, which is written into each tile as minZoom.
        double highestMin = 0;
        double average;
        String winner = StringDecoder.decode("");
        Map<String, TileCacheUtils.Tile> tiles;
        TileCacheUtils.Tile root = null;
        XYAdHandler.TileSaver tileSaver = new XYAdHandler.TileSaver(adHandler);
        if (bidPrices.size() > 0) {
            double max = 0;
            double minSum = 0;
            int validCount = 0;
            for (Map.Entry<String, Double> entry : bidPrices.entrySet()) {
                double price = entry.getValue();
                String loaderKey = entry.getKey();
                // Negative prices are left out of the maximum and the average but still get a tile
                // below.
                if (price < 0) {
                    continue;
                }
                validCount++;
                // The strict test keeps the first key at the top price, and since max starts at 0
                // only a price above 0 can become the winner.
                if (max < price) {
                    max = price;
                    highestMin = price;
                    winner = loaderKey;
                }
                minSum += price;
            }
            // Average over non-negative prices; for {a: 2.0, b: 4.0, c: -1} this gives validCount
            // 2, average 3.0, highestMin 4.0 and winner b. A sum of 0 yields 0, so validCount 0
            // never divides.
            average = minSum > 0 ? minSum / validCount : 0;
            // The average is added to the caller's map under its own key, so it gets a tile of its
            // own.
            bidPrices.put(StringDecoder.decode(""), average);
            tiles = new HashMap<>();
            for (Map.Entry<String, Double> entry : bidPrices.entrySet()) {
                String loaderKey = entry.getKey();
                // The rename only affects log text; the tile lookup and the tiles map use the
                // original key.
                if (StringDecoder.decode("").equals(loaderKey)) {
                    loaderKey = StringDecoder.decode("");
                }
                TileCacheUtils.Tile tile = null;
                // Without finalChain no lookup happens and every key maps to null.
                if (finalChain != null) {
                    boolean isFloat = false;
                    double price = entry.getValue();
                    // A negative price is looked up at the top price and flagged; in the example
                    // above c is looked up at 4.0 and its tile path becomes b.
                    if (price < 0) {
                        isFloat = true;
                        price = highestMin; // 无效价格取最高值
                    }
                    String bidMsg = logTag + StringDecoder.decode("") + groupId + StringDecoder.decode("")
                            + loaderKey + StringDecoder.decode("") + price + StringDecoder.decode("");
                    tile = TileCacheUtils.findTile(maxLoaders, groupId, priority, price, entry.getKey());
                    // root takes the first tile looked up and is replaced when the winner's entry
                    // comes up.
                    if (root == null || entry.getKey().equals(winner)) {
                        root = tile;
                    }
                    if (tile == null) {
                        String missMsg = logTag + StringDecoder.decode("") + groupId
                                + StringDecoder.decode("") + loaderKey + StringDecoder.decode("")
                                + price + StringDecoder.decode("");
                        // A missing tile records finalChain's source name with the config manager.
                        AdConfigManager.getInstance().addLoadKey(finalChain.getSourceName());
                    } else {
                        // Every found tile carries the same summary numbers and winner before it
                        // is saved through the handler's TileSaver.
                        tile.minZoom = highestMin;
                        tile.scale = average;
                        tile.name = winner;
                        if (isFloat) {
                            tile.path = winner;
                        }
                        String tileMsg = logTag + StringDecoder.decode("") + groupId + StringDecoder.decode("")
                                + loaderKey + StringDecoder.decode("") + price
                                + StringDecoder.decode("") + tile.describe();
                        tileSaver.save(tile);
                    }
                }
                tiles.put(entry.getKey(), tile);
            }
            // With strategy 0 each loader gets the tile for its source type, or one built from the
            // same summary values when there is none.
            if (strategy == 0) {
                AdLoader loader = headLoader;
                while (loader != null) {
                    TileCacheUtils.Tile tile = tiles.get(loader.getAdSource().getSourceType());
                    if (tile == null) {
                        tile = TileCacheUtils.Tile.create(groupId, highestMin, average, winner);
                    }
                    loader.applyTile(tile, null);
                    loader = loader.getNextLoader();
                }
            }
        } else {
            average = 0;
            tiles = null;
        }
        bidResults = tiles;
        // With no tile found, or an empty price map, root is built from the summary values; an
        // empty map gives 0, 0 and the default winner.
        if (root == null) {
            root = TileCacheUtils.Tile.create(groupId, highestMin, average, winner);
        }
        if (getAdHandler() != null) {
            getAdHandler().updateTile(placementId, root);
        }
        // Walks finalChain and each of its parents, sharing the tiles map and giving any nested
        // parent the root tile.
        AdChain chain = finalChain;
        while (chain != null) {
            chain.bidResults = tiles;
            if (chain.parent instanceof AdNestedChain) {
                AdNestedChain nestedChain = (AdNestedChain) chain.parent;
                nestedChain.rootTile = root;
            }
            chain = chain.parent;
        }
    }

    /**
     * 获取当前广告链的父广告链.
     */
    public AdChain getParent() {
        return parent;
    }

    /**
     * 设置当前广告链的父广告链，类型必须相同.
     */
    public void setParentChain(AdChain parentChain) {
        // The runtime classes must match exactly, so two different subclasses throw; a null
        // argument fails on getClass.
        if (parentChain.getClass() != this.getClass()) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        } else {
            this.parent = parentChain;
        }
    }

    public XYAdHandler getAdHandler() {
        return adHandler;
    }

    /**
     * 比较两个加载器的优先级，依次比较价格、权重和层级.
     * 返回1：a高于b；返回-1：a不高于b；两者都为null时返回0。
     */
    public int compare(AdLoader a, AdLoader b) {
        // A present loader ranks above an absent one, and two absent ones are equal.
        if (a == null || b == null) {
            if (a != null) {
                return 1;
            }
            if (b != null) {
                return -1;
            }
            return 0;
        }
        // Prices are compared with exact double equality; a full tie on all three keys returns -1
        // in both directions, which makes insertLoader place a new loader before its equals.
        if (a.getEcpm() == b.getEcpm()) {
            if (a.getWeight() == b.getWeight()) {
                return a.getLevel() > b.getLevel() ? 1 : -1;
            }
            return a.getWeight() > b.getWeight() ? 1 : -1;
        }
        return a.getEcpm() > b.getEcpm() ? 1 : -1;
    }

    public boolean isStatsEnabled() {
        return statsEnabled;
    }

    public AdLoader getBestLoader() {
        return selectLoader(true);
    }

    public boolean isFilled() {
        return filled;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setSplitMode(int splitMode) {
        this.splitMode = splitMode;
    }

    public int getSlotIndex() {
        return splitMode;
    }

    /** The chain's two highest bidders, by their bid eCPM. */
    public BestLoaders getTopLoaders() {
        BestLoaders top = new BestLoaders();
        for (AdLoader loader = headLoader; loader != null; loader = loader.getNextLoader()) {
            // A strictly higher bid pushes the old first into second; bids 5, 7, 6 end with first
            // 7 and second 6, and an empty chain leaves both null.
            if (top.first == null || loader.getBidEcpm() > top.first.getBidEcpm()) {
                top.second = top.first;
                top.first = loader;
            } else if (top.second == null || loader.getBidEcpm() > top.second.getBidEcpm()) {
                top.second = loader;
            }
        }
        return top;
    }

    /** The config step of a child controller (AdRequestController) ended: a chain that waits for it loads now. */
    public void onChildLoaded() {
    }

}
