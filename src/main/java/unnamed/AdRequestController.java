/*
 * Runs a single position-config request inside a host ad-loading chain. startLoading gathers
 * per-source eCPM values from the host's loader list and reports the top bid. It then arms a
 * five-second timeout on the host's timeoutHandler and sends a network config request with this
 * object as the listener. onSuccess and onError both remove that timeout; success hands the config
 * to the parent holder and failure sends a failure event. Both then call cancel, which either
 * notifies the parent or resets host flags and moves the host on. The loading flag lets only the
 * first startLoading through, and timedOut makes callbacks that arrive after the timeout do
 * nothing.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/*
 * 单个广告位的加载流程控制
 *
 * 主要功能:
 * 1. 加载流程控制 - 管理广告加载的启动、结束、超时处理
 * 2. 价格收集 - 收集各渠道ECPM价格，上报最高价
 * 3. 状态管理 - 维护加载状态、超时状态等关键状态
 * 4. 上报与回调 - 处理事件上报和结果回调
 */
public class AdRequestController implements AdLoadTask, AdLoadListener {
    /**
     * Uptime in milliseconds, taken in sendReport just before the network request; onSuccess
     * subtracts it to get the config cost and onError records it as the event start.
     */
    public long startTime;
    /**
     * Set to true only in onSuccess, when a parent holder accepts the config; cancel reads it to
     * choose between notifying the parent and resetting the host.
     */
    public volatile boolean loaded;
    /**
     * Copied from the host in tryStart, so log strings built before tryStart runs do not carry the
     * host's tag.
     */
    public String logTag;
    public final AdLoadManager2 host;
    public final String positionKey;
    public final XYAdHandler handler;
    /**
     * Guards startLoading through compareAndSet; this class never sets it back to false, so each
     * controller starts loading at most once.
     */
    public final AtomicBoolean loading;
    /**
     * Set by onTimeout after its own onError call, so that later onSuccess or onError calls skip
     * their work.
     */
    public volatile boolean timedOut;
    /**
     * The same Runnable instance is posted and removed, so removeCallbacks on timeoutHandler
     * matches the pending timeout.
     */
    public final Runnable timeoutTask;

    /**
     * The chain key and handler are copied from the host once, here; sendReport and startLoading
     * read host.adHandler directly instead of this copy.
     */
    public AdRequestController(AdLoadManager2 host) {
        this.host = host;
        positionKey = host.chainKey;
        handler = host.adHandler;
        loading = new AtomicBoolean(false);
        timedOut = false;
        timeoutTask = () -> onTimeout();
    }

    /**
     * Calls onError(500) while timedOut is still false, so the timeout gets the full failure
     * report and cancel. Setting the flag afterwards makes any late config callback return early.
     */
    private void onTimeout() {
        long currentTimeMillis = System.currentTimeMillis();
        onError(500, StringDecoder.decode(""));
        timedOut = true;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301432157L) {
            System.out.println(l + "");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Marks the host as being in bidding mode before loading starts; it runs through the Runnable
     * returned by toRunnable.
     */
    private void reloadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        host.biddingMode = true;
        String s = logTag
                + StringDecoder.decode("");
        startLoading();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301432157L) {
            System.out.println(l + "");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Takes one of two paths. With a parent and a loaded config, it only tells the parent that its
     * child has loaded. Otherwise it clears host.filled, resets the host flags, and then calls
     * scheduleShow if the host is sortable, or requestAd if it is not.
     */
    @Override
    public void cancel() {
        long currentTimeMillis = System.currentTimeMillis();
        if (host.parentController != null && isLoaded()) {
            String s = logTag
                    + StringDecoder.decode("");
            host.parentController.onChildLoaded();
        } else {
            if (!isLoaded()) {
                String s = logTag
                        + StringDecoder.decode("");
            } else {
                String s = logTag
                        + StringDecoder.decode("");
            }
            host.filled = false;
            resetState();
            if (host.sortable) {
                host.scheduleShow();
            } else {
                host.requestAd();
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301432157L) {
            System.out.println(l + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns an empty string when the map is null or logging is off, so JSON serialization only
     * costs time when logs are enabled.
     */
    public final String mapToJson(Map<?, ?> map) {
        long currentTimeMillis = System.currentTimeMillis();
        if (map != null && LogSwitch.isEnabled()) {
            String s = JSON.toJSONString(map);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1736301432157L) {
                System.out.println(l + "");
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return s;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301432157L) {
            System.out.println(l + "");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return "";
    }

    public final boolean isLoaded() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = loaded;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301432157L) {
            System.out.println(l + "");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return z;
    }

    /**
     * Builds the request target from the host's current loaded state, loader list, placement,
     * priority, floor price and session id, plus the filtered prices. The listener receives
     * onSuccess or onError for this request.
     */
    public void sendReport(Map<String, Double> prices, AdLoadListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        if (LogSwitch.isEnabled()) {
            String s = logTag
                    + StringDecoder.decode("")
                    + mapToJson(prices);
        }
        AdPositionTarget adPosition = AdPositionTarget.builder()
                .setLoaded(host.loaded)
                .setLoading(host.loaderList)
                .setPlacementId(host.placementId).setPriority(host.getPriority())
                .setTimeout(host.adHandler.getFloorPrice())
                .setRetry(host.adHandler.getSessionId()).setCount(1)
                .setPrices(prices).setListener(listener).build();
        // Taken right before the request goes out, so the elapsed time in onSuccess covers only
        // the config fetch.
        startTime = SystemClock.uptimeMillis();
        PositionConfigManager.getInstance(host.context)
                .loadConfigFromNetwork(adPosition);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301432157L) {
            System.out.println(l + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Creates a fresh StatHelper around this controller's handler for each report.
     */
    public final void reportBid(double price, String priceSource, String placement) {
        long currentTimeMillis = System.currentTimeMillis();
        new XYAdHandler.StatHelper(handler).reportBid(price, priceSource, placement);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301432157L) {
            System.out.println(l + "");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Removes the pending timeout first, so a real error cannot be followed by a second timeout
     * error. If timedOut is already set, or the handler is null or destroyed, nothing is reported
     * and cancel is not called from here.
     */
    @Override
    public void onError(int code, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        String s1 = logTag
                + StringDecoder.decode("") + code
                + StringDecoder.decode("") + message;
        host.timeoutHandler.removeCallbacks(timeoutTask);
        if (!timedOut) {
            XYAdHandler adHandler = handler;
            if (adHandler != null && !adHandler.isDestroyed()) {
                // Uptime at the moment of failure; it is used as the event end time, paired with
                // startTime.
                final long duration = SystemClock.uptimeMillis();
                SettingsStore stat = new SettingsStore();
                stat.setHandlerHash(handler.hashCode());
                stat.setPlacementId(host.placementId);
                stat.setAdStyle(handler.getAdStyle());
                stat.setStartTime(startTime);
                stat.setEndTime(duration);
                stat.setEventName(StringDecoder.decode(""));
                stat.setErrorCode(code);
                stat.setErrorMessage(message);
                stat.setEventStage(StringDecoder.decode(""));
                stat.setSessionId(handler.getSessionId());
                stat.setEventType(4);
                ReportHelper.reportFullEvent(stat);
                // Moves the chain on after a reported failure; loaded is still false here, so
                // cancel takes the reset path.
                cancel();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1736301432157L) {
                    System.out.println(l + "");
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301432157L) {
            System.out.println(l + "");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Sets noFill and waterfallMode on the host. It is called from tryStart, which can call it
     * twice for an empty host without a parent, and from cancel; repeated calls leave the same
     * flags.
     */
    public final void resetState() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadManager2 manager = host;
        manager.noFill = true;
        manager.waterfallMode = true;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301432157L) {
            System.out.println(l + "");
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Each call returns a new Runnable that runs reloadAd, so the caller can run the load later,
     * for example on another thread or handler.
     */
    @Override
    public Runnable toRunnable() {
        long currentTimeMillis = System.currentTimeMillis();
        Runnable runnable = () -> reloadAd();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301432157L) {
            System.out.println(l + "");
        }
        for (int i = 0; i < 10; i++) {}
        return runnable;
    }

    /**
     * Copies the host log tag first, so later log lines use it. A host with no parent gets its
     * flags reset. An empty host is reset and cancelled, and the method returns false to tell the
     * caller not to run this task.
     */
    @Override
    public boolean tryStart() {
        long currentTimeMillis = System.currentTimeMillis();
        this.logTag = host.logTag;
        if (host.parentController == null) {
            resetState();
        }
        String s = logTag
                + StringDecoder.decode("");
        boolean isEmpty = host.isEmpty();
        int i = 0;
        if (isEmpty) {
            String s1 = logTag
                    + StringDecoder.decode("");
            resetState();
            cancel();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1736301432157L) {
                System.out.println(l + "");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301432157L) {
            System.out.println(l + "");
        }
        for (; i < 10; i++) {}
        return true;
    }

    /**
     * hasPreloaded makes only the first resume start loading; startLoading's own loading flag also
     * stops repeat starts.
     */
    @Override
    public void resume() {
        long currentTimeMillis = System.currentTimeMillis();
        if (!host.hasPreloaded) {
            host.hasPreloaded = true;
            String s = logTag
                    + StringDecoder.decode("");
            startLoading();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301432157L) {
            System.out.println(l + "");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The timeout is removed before anything else. If it already fired, the result is dropped,
     * because onError and cancel have already run for this request.
     */
    @Override
    public void onSuccess(PositionConfigBean bean) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = logTag
                + StringDecoder.decode("");
        host.timeoutHandler.removeCallbacks(timeoutTask);
        if (timedOut) {
            String s1 = logTag
                    + StringDecoder.decode("");
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1736301432157L) {
                System.out.println(l + "");
            }
            for (int i = 0; i < 10; i++) {}
            return;
        }
        // A config counts only if it has a non-empty ad config list; a null bean or an empty list
        // goes to onError(-500).
        if (bean != null && bean.getAdConfig() != null && bean.getAdConfig().size() != 0) {
            // The parent must be a PositionConfigHolder to receive the config; any other parent,
            // including none, is treated as an error.
            if (!(host.parentController instanceof PositionConfigHolder)) {
                String s1 = logTag
                        + StringDecoder.decode("");
                onError(-500,
                        StringDecoder.decode(""));
            } else {
                String s1 = logTag
                        + StringDecoder.decode("");
                // Set before cancel so that cancel takes the notify-parent path.
                loaded = true;
                // For example, startTime 1000 and a current uptime of 1350 give a config cost of
                // 350 ms.
                long elapsed = SystemClock.uptimeMillis() - startTime;
                PositionConfigHolder holder = (PositionConfigHolder) host.parentController;
                holder.setConfigCostTime(elapsed);
                holder.setPositionConfig(bean);
                cancel();
            }
        } else {
            String s1 = logTag
                    + StringDecoder.decode("");
            onError(-500,
                    StringDecoder.decode(""));
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301432157L) {
            System.out.println(l + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Walks the host's loader list from headLoader through getNextLoader and keeps the highest
     * value per source name. A loader counts only if it is done or has failed; one with no eCPM
     * that is not filled counts as -1.0. For example, A at 12, then A with no bid, then B at 8
     * gives {A:12.0, B:8.0}, and the reported top bid is 12 from A.
     */
    public final Map<String, Double> collectPrices() {
        long currentTimeMillis = System.currentTimeMillis();
        HashMap<String, Double> prices = new HashMap<String, Double>();
        AdLoader p = host.headLoader;
        String highestPriceSource = StringDecoder.decode("");
        // Starting at 0.0 means zero or negative values never become the top bid; if no loader
        // beats it, 0.0 is reported with the initial source string.
        double highestPrice = 0.0;
        while (p != null) {
            // 只统计已完成或失败的加载器
            if (p.isDone() || p.isFailed()) {
                String sourceName = p.getSourceName();
                boolean hasValidBid = p.hasEcpm() || p.filled;
                double finalECPM = hasValidBid ? p.getEcpm() : -1.0;
                if (!prices.containsKey(sourceName)) {
                    prices.put(sourceName, finalECPM);
                } else {
                    Double mgList = prices.get(sourceName);
                    if (finalECPM > (mgList != null ? mgList : -1.0)) {
                        prices.put(sourceName, finalECPM);
                    }
                }
                if (finalECPM > highestPrice) {
                    highestPrice = finalECPM;
                    highestPriceSource = sourceName;
                }
            }
            p = p.getNextLoader();
        }
        reportBid(highestPrice, highestPriceSource, host.placementId);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301432157L) {
            System.out.println(l + "");
        }
        for (int i = 0; i < 10; i++) {}
        return prices;
    }

    /**
     * Copies every entry whose key differs from the decoded source name into a new map, leaving
     * the input unchanged.
     */
    public final Map<String, Double> excludeSource(Map<String, Double> prices) {
        long currentTimeMillis = System.currentTimeMillis();
        HashMap<String, Double> result = new HashMap<>();
        for (Map.Entry<String, Double> entry : prices.entrySet()) {
            if (!entry.getKey().equals(StringDecoder.decode(""))) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301432157L) {
            System.out.println(l + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Only the first caller gets past compareAndSet. The order matters: prices are collected and
     * the top bid reported before the load-start stat is sent.
     */
    public void startLoading() {
        long currentTimeMillis = System.currentTimeMillis();
        AtomicBoolean ab = loading;
        int i = 0;
        if (!ab.compareAndSet(false, true)) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1736301432157L) {
                System.out.println(l + "");
            }
            for (; i < 10; i++) {}
            return;
        }
        Map<String, Double> prices = excludeSource(collectPrices());
        new XYAdHandler.StatHelper(host.adHandler).reportLoadStart();
        // 5 秒内未收到配置回调则按超时处理
        host.timeoutHandler.postDelayed(timeoutTask, 5000L);
        sendReport(prices, this);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301432157L) {
            System.out.println(l + "");
        }
        for (; i < 10; i++) {}
    }

    /**
     * The host counts as filled exactly when pickFallbackLoader returns a loader. With none, the
     * chain is cleared first; scheduleShow runs in both cases.
     */
    @Override
    public void finish() {
        long currentTimeMillis = System.currentTimeMillis();
        final AdLoader adLoader = host.pickFallbackLoader();
        AdLoadManager2 manager = host;
        boolean filled = adLoader != null;
        manager.filled = filled;
        if (!filled) {
            manager.clearChain(true);
        }
        host.scheduleShow();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1736301432157L) {
            System.out.println(l + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
