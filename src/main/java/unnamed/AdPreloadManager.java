/*
 * Preloads ads and keeps one loader per ad key, counting it as fresh for refreshInterval after it
 * loads. loadAdCore turns away a request if its key is already cached and fresh or already
 * loading. It starts at most five loads at once and queues the rest. Each load's listener stores
 * the result, frees the key's slot, drains the queue and then may reload stale entries. The loader
 * map, load-time map, active set and queue are shared state on the single instance.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告预加载管理器
 * 负责广告预加载的统筹和调度
 */
public class AdPreloadManager {

    public static final String logPrefix = StringDecoder.decode("");

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a manager that is
     * only partly built.
     */
    public static volatile AdPreloadManager instance;
    
    // 广告加载器缓存
    public ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    
    // 广告加载时间缓存
    public ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();
    
    // 活跃的广告请求
    public volatile Set<XYAdRequest> activeRequests = new HashSet<>();
    
    // 读写锁，用于线程安全的访问activeRequests
    public ReadWriteLock lock = new ReentrantReadWriteLock();
    
    // 待处理请求队列
    public Queue<XYAdRequest> pendingQueue = new LinkedBlockingQueue<>();
    
    // 最大并发预加载数
    private static final int MAX_CONCURRENT_LOADS = 5;
    
    // 预加载广告的刷新间隔
    public static long refreshInterval = TimeUnit.MINUTES.toMillis(45);
    
    // 上次检查过期缓存的时间
    public volatile long lastEvictTime;

    /**
     * Lazily creates the one manager. The second null check inside the lock stops two threads that
     * both saw null from each building one.
     */
    public static AdPreloadManager getInstance() {
        if (instance == null) {
            synchronized (AdPreloadManager.class) {
                if (instance == null) {
                    instance = new AdPreloadManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * 加载广告
     *
     * @param activity 当前Activity
     * @param request 广告请求
     */
    public void loadAd(Activity activity, XYAdRequest request) {
        loadAdCore(activity, request, false);
    }
    
    /**
     * 核心广告加载逻辑
     *
     * @param activity 当前Activity
     * @param request 广告请求
     * @param silent 是否静默加载
     */
    public void loadAdCore(Activity activity, XYAdRequest request, boolean silent) {
        // Drops the request without queuing it, so nothing retries it later.
        if (activity == null || activity.getApplicationContext() == null) {
            StringDecoder.decode("");
            return;
        }
        
        // The ad key is the identity used for the cache, the active check and removal. Two request
        // objects with equal keys count as the same load.
        String adKey = request.getAdKey();
        
        // 检查是否已有有效缓存
        if (loaders.get(adKey) != null && !isExpired(adKey)) {
            StringDecoder.decode("");
            return;
        }
        
        // 检查请求是否已在处理中
        if (isActive(request)) {
            StringDecoder.decode("");
            return;
        }
        
        // 检查并发限制
        if (activeRequests.size() >= MAX_CONCURRENT_LOADS) {
            // The active count is read here without the lock. Queued requests start only when a
            // later load callback calls processQueue.
            enqueue(request);
            StringDecoder.decode("");
            return;
        }
        
        StringDecoder.decode("");
        
        // 创建广告容器
        AdContainer adContainer = new AdContainer();
        
        // 设置为预加载模式
        adContainer.setPreload(true);
        adContainer.setSilent(silent);
        
        // 创建广告处理器
        final XYAdHandler handler = new XYAdHandler(activity, request, adContainer);
        
        // 设置监听器
        handler.setAdLoadListener(new AdLoadListener3() {
            @Override
            public void onAdLoaded() {
                // 获取加载的广告
                AdLoader loader = handler.getAdLoader();
                
                // A null loader stores nothing, but the request is still cleared below, so the
                // next loadAd for this key starts a fresh load.
                if (loader != null) {
                    // 保存广告加载器
                    AdPreloadManager.getLoaders(AdPreloadManager.this).put(adKey, loader.getAvailableLoader());
                    
                    // 记录加载时间
                    AdPreloadManager.getLoadTimes(AdPreloadManager.this).put(adKey, System.currentTimeMillis());
                }
                
                StringDecoder.decode("");
                StringDecoder.decode("");
                
                // 移除活跃请求并处理待加载队列
                AdPreloadManager.clearRequests(AdPreloadManager.this, adKey);
                // The key is cleared before the queue is drained, so the freed slot is counted and
                // a queued request with the same key is not rejected as already loading.
                AdPreloadManager.runProcessQueue(AdPreloadManager.this);
                
                // 检查缓存过期
                AdPreloadManager.evictStale(AdPreloadManager.this);
            }
            
            // Failure writes no cache entry, so a later loadAd for this key will try again.
            @Override
            public void onAdFailed(String errorMsg) {
                // 移除请求
                AdPreloadManager.clearRequests(AdPreloadManager.this, adKey);
                
                // 处理待加载队列
                AdPreloadManager.runProcessQueue(AdPreloadManager.this);
                
                StringDecoder.decode("");
                StringDecoder.decode("");
                
                // 检查缓存过期
                AdPreloadManager.evictStale(AdPreloadManager.this);
            }
        });
        
        // 标记为活跃请求
        markActive(request);
        
        // 开始加载
        handler.load();
    }
    
    /**
     * 判断广告缓存是否过期
     *
     * @param adKey 广告键
     * @return 是否过期
     */
    public final boolean isExpired(String adKey) {
        Long loadTime = loadTimes.get(adKey);
        if (loadTime == null) {
            return true;
        }
        
        // With the default 45 minutes (2,700,000 ms), a loader stored at time t is fresh at t+44
        // min and expired from t+45 min on. A key that was never loaded counts as expired.
        return System.currentTimeMillis() - loadTime >= refreshInterval;
    }
    
    /**
     * 标记请求为活跃状态
     *
     * @param request 广告请求
     */
    public final void markActive(XYAdRequest request) {
        lock.writeLock().lock();
        try {
            activeRequests.add(request);
        } finally {
            lock.writeLock().unlock();
        }
    }
    
    /**
     * 判断请求是否在活跃状态
     *
     * @param request 广告请求
     * @return 是否活跃
     */
    public final boolean isActive(XYAdRequest request) {
        lock.readLock().lock();
        try {
            for (XYAdRequest r : activeRequests) {
                // Keys are compared rather than the requests themselves, so a different request
                // object with the same key is still reported active.
                if (r.getAdKey().equals(request.getAdKey())) {
                    return true;
                }
            }
        } finally {
            lock.readLock().unlock();
        }
        return false;
    }
    
    /**
     * 移除指定key的请求
     *
     * @param adKey 广告键
     */
    public final void removeRequestsByKey(String adKey) {
        lock.writeLock().lock();
        try {
            // Matches are collected first and removed after the loop, because removing from the
            // set while iterating it would fail.
            List<XYAdRequest> toRemove = new ArrayList<>();
            for (XYAdRequest r : activeRequests) {
                if (r.getAdKey().equals(adKey)) {
                    toRemove.add(r);
                }
            }
            
            activeRequests.removeAll(toRemove);
        } finally {
            lock.writeLock().unlock();
        }
    }
    
    /**
     * 添加请求到等待队列
     *
     * @param request 广告请求
     */
    public final void enqueue(XYAdRequest request) {
        // There is no duplicate check, so one key may be queued more than once. Later copies find
        // the cache fresh or the key active and start nothing.
        pendingQueue.add(request);
    }

    /**
     * Tries each request that was queued at entry at most once. It stops as soon as one of them
     * starts a load, which is seen as the active count changing. For example, with three queued
     * requests where the first is already cached, the first is skipped and the second starts a
     * load. The loop then ends and the third waits for the next callback.
     */
    public final void processQueue() {
        Activity activity = AppBootstrap2.getTopActivity();
        
        if (activity != null) {
            // a request that is cached or loading already starts no load: go on to the next
            for (int left = pendingQueue.size(), active = activeRequests.size(); left > 0 && activeRequests.size() == active; left--) {
                XYAdRequest request = pendingQueue.poll();
                if (request != null && !TextUtils.isEmpty(request.getAdKey())) {
                    loadAd(activity, request);
                }
            }
        }
    }
    
    /**
     * 重新预加载过期的广告缓存
     */
    public final void evictExpired() {
        long currentTime = System.currentTimeMillis();
        
        // 按刷新间隔检查一次
        if (currentTime - lastEvictTime < refreshInterval) {
            return;
        }
        
        // 如果没有活跃请求和等待请求，重新加载过期缓存
        if (activeRequests.size() == 0 && pendingQueue.size() == 0) {
            StringDecoder.decode("");
            lastEvictTime = currentTime;
            
            // 遍历缓存
            for (String adKey : loaders.keySet()) {
                AdLoader loader = loaders.get(adKey);
                
                // 如果缓存已过期或无效，重新预加载
                if (loader == null || isExpired(adKey)) {
                    Activity activity = AppBootstrap2.getTopActivity();
                    if (activity != null) {
                        AdLoader adLoader = loaders.get(adKey);
                        if (adLoader != null) {
                            // Reloads with the request stored on the loader itself. Because that
                            // key is expired, loadAd starts a new load for it, or queues it once
                            // five are active.
                            loadAd(activity, adLoader.getRequest());
                        }
                    }
                }
            }
        }
    }
    
    /**
     * These static helpers let the anonymous listener call into the outer instance.
     */
    public static void clearRequests(AdPreloadManager manager, String adKey) {
        manager.removeRequestsByKey(adKey);
    }
    
    public static void runProcessQueue(AdPreloadManager manager) {
        manager.processQueue();
    }
    
    public static void evictStale(AdPreloadManager manager) {
        manager.evictExpired();
    }
    
    public void setRefreshInterval(int minutes) {
        // Static, so the new value changes both expiry and the eviction throttle. For example, 30
        // becomes 1,800,000 ms.
        refreshInterval = TimeUnit.MINUTES.toMillis(minutes);
    }
    
    /**
     * Returns the live raw map, not a copy, so a put through it updates the cache directly.
     */
    public static ConcurrentMap getLoaders(AdPreloadManager manager) {
        return manager.loaders;
    }
    
    public static ConcurrentMap getLoadTimes(AdPreloadManager manager) {
        return manager.loadTimes;
    }
}
