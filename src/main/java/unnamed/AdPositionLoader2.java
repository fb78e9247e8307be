/*
 * Loads the ads configured for one placement and hands the usable ones to a callback. requestAds
 * posts loadAdsInBackground to TaskExecutor, which makes one AdItem per configured entry, sorts
 * them by descending eCPM, gives them dense ranks, and passes them to processAds. processAds asks
 * AdWaterfallLoader for a loader per item, keeps only the items that got one, and registers those
 * loaders with a new AdLoaderGroup and the host AdChain. The host chain supplies context, handler
 * and slot data, while positionConfig must be set before requestAds runs, since buildItems reads
 * it without a null check.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressWarnings("unchecked")
public class AdPositionLoader2 implements AdPositionListener{

    /**
     * Builds the request shared by every item in one processAds pass: scene id, context, handler,
     * request and expiry come from the host chain, useCache comes from the constructor flag, and
     * config is whatever positionConfig holds at call time.
     */
    public AdWaterfallLoader.LoadParams buildRequest() {
        long startTime = System.currentTimeMillis();
        AdWaterfallLoader.LoadParams param = new AdWaterfallLoader.LoadParams();
        param.sceneId = loaderHost.placementId;
        param.useCache = enabled;
        param.context = loaderHost.context;
        param.config = positionConfig;
        param.handler = loaderHost.adHandler;
        param.request = loaderHost.slot.getRequest();
        param.timeout = loaderHost.slot.getExpireTime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432166L) {
            System.out.println(elapsed + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return param;
    }

    /**
     * Delegates to AdWaterfallLoader.tryLoad and returns its result whether or not a loader came
     * back, so the caller can still read bidWon on a failed attempt; a null loader is the failure
     * signal, with failReason optionally explaining it.
     */
    public AdWaterfallLoader.LoadResult requestAd(PositionConfigBean.PositionConfigItem config,
                                                  AdConfig3.PositionResult prodConfig,
                                                  AdWaterfallLoader.LoadParams request,
                                                  @Nullable AdBidFilter filter) {
        long startTime = System.currentTimeMillis();
        AdWaterfallLoader.LoadResult result = AdWaterfallLoader.tryLoad(request, config, prodConfig, filter);
        if (result.loader == null) {
            if (!TextUtils.isEmpty(result.failReason)) {
                String message = tag + result.failReason;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301432166L) {
                System.out.println(elapsed + "ms)");
            }
            for (int i = 0; i < 10; i++) {}
            return result;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432166L) {
            System.out.println(elapsed + "ms)");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * Copies the item's rank onto the loader before linking it to the item; processAds calls this
     * before adding the loader to the group and host, so they receive an already ranked loader.
     */
    public void bindLoader(AdItem item, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        loader.rank = item.rank;
        item.loader = loader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432166L) {
            System.out.println(elapsed + "ms)");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void reportAds(List<AdItem> response) {
        long startTime = System.currentTimeMillis();
        String message = tag + StringDecoder.decode("");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432166L) {
            System.out.println(elapsed + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Prefix for messages; null until configure runs, which string concatenation tolerates.
     */
    public String tag;
    /**
     * Passed to the load request as useCache.
     */
    public boolean enabled;
    /**
     * Written by configure together with tag.
     */
    public String placementId;
    public AdSettings adConfigHolder;
    public AdChain loaderHost;
    public PositionConfigBean positionConfig;

    /**
     * Leaves tag and placementId unset; configure fills them.
     */
    public AdPositionLoader2(
            AdChain config,
            PositionConfigBean position, AdSettings configHolder, boolean useCache
    ) {
        enabled = useCache;
        positionConfig = position;
        loaderHost = config;
        adConfigHolder = configHolder;
    }

    @Override
    public void configure(String placement, String tag) {
        long startTime = System.currentTimeMillis();
        this.tag = tag;
        placementId = placement;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432166L) {
            System.out.println(elapsed + "ms)");
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void setPositionConfig(PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        this.positionConfig = config;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432166L) {
            System.out.println(elapsed + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void requestAds(@MainThread final AdResultCallback<List<AdItem>> callback) {
        long startTime = System.currentTimeMillis();
        TaskExecutor.post(() -> loadAdsInBackground(callback));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432166L) {
            System.out.println(elapsed + "ms)");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Runs the whole pipeline in order: build, sort, rank, then load. Ranking must follow sorting
     * because rankItems only compares each item with its predecessor.
     */
    private void loadAdsInBackground(final AdResultCallback<List<AdItem>> callback) {
        long startTime = System.currentTimeMillis();
        String message = tag + StringDecoder.decode("");
        List<AdItem> items = rankItems(sortByEcpm(buildItems(), new EcpmComparator()));
        String sizeMessage = tag + StringDecoder.decode("") + items.size();
        final List<AdItem> response = processAds(items);
        // deliver the result through the executor's other dispatch path
        TaskExecutor.execute(() -> {
            long callbackStart = System.currentTimeMillis();
            callback.onResult(response);
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1736301432166L) {
                System.out.println(callbackElapsed + "ms)");
            }
            for (int i = 0; i < 10; i++) {}
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432166L) {
            System.out.println(elapsed + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Makes one AdItem per config entry, in config order; a null or empty config list yields an
     * empty list, and later steps then deliver an empty response.
     */
    public List<AdItem> buildItems() {
        long startTime = System.currentTimeMillis();
        List<AdItem> items = new ArrayList<>();
        ArrayList<PositionConfigBean.PositionConfigItem> adConfig = positionConfig.getAdConfig();
        if (adConfig != null && adConfig.size() > 0) {
            for (PositionConfigBean.PositionConfigItem config : adConfig) {
                AdItem adItem = new AdItem();
                adItem.positionItem = config;
                items.add(adItem);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432166L) {
            System.out.println(elapsed + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return items;
    }

    /**
     * Sorts the list in place with a new EcpmComparator and returns the same list.
     * Collections.sort is stable, so entries with equal prices keep their config order.
     */
    public List<AdItem> sortByEcpm(List<AdItem> items, Comparator<AdItem> comparator) {
        long startTime = System.currentTimeMillis();
        Collections.sort(items, new EcpmComparator());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432166L) {
            System.out.println(elapsed + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return items;
    }

    // Items with the same eCPM share a rank; the rank grows with each new price.
    public List<AdItem> rankItems(List<AdItem> items) {
        long startTime = System.currentTimeMillis();
        int rank = 0;
        double lastEcpm = -999;
        for (AdItem item : items) {
            double adPrice = item.positionItem.getEcpmPrice();
            if (lastEcpm != adPrice) {
                rank++;
            }
            item.rank = rank;
            if (LogSwitch.isDebugMode()) {
                String message = tag + StringDecoder.decode("")
                        + item.positionItem.getAdId()
                        + StringDecoder.decode("") + adPrice
                        + StringDecoder.decode("") + rank;
            }
            lastEcpm = adPrice;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432166L) {
            System.out.println(elapsed + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return items;
    }

    /**
     * Loads each ranked item in sorted order and returns an unmodifiable list of only the items
     * that received a loader, still in rank order.
     */
    public List<AdItem> processAds(List<AdItem> items) {
        long startTime = System.currentTimeMillis();
        String message = tag + StringDecoder.decode("");
        List<AdItem> toBePreloaded = new ArrayList<>();
        // Looked up once by the host's priority and reused for every item.
        AdConfig3.PositionResult prodConfig = AdConfigManager.getInstance().getProdConfig(
                loaderHost.getPriority()
        );
        // A bid filter exists only once AppBootstrap2 is initialized; otherwise null is passed,
        // which requestAd accepts.
        AdBidFilter timer = AppBootstrap2.isInitialized() ? new AdBidFilterImpl() : null;
        AdLoaderGroup loaderGroup = new AdLoaderGroup(loaderHost.getSourceName());
        // One request object is built and reused for all items rather than rebuilt per item.
        AdWaterfallLoader.LoadParams request = buildRequest();
        boolean sigMogUsed = false;
        for (AdItem item : items) {
            AdWaterfallLoader.LoadResult result = requestAd(item.positionItem, prodConfig, request, timer);
            // Accumulates bidWon across every attempt, including failed ones, so one win anywhere
            // sets the flag.
            sigMogUsed |= result.bidWon;
            AdLoader loader = result.loader;
            // Items whose load failed are dropped here and never reach the group, the host or the
            // response. With three items where the middle one fails, the response holds the first
            // and third with their original ranks.
            if (loader == null) {continue;}
            bindLoader(item, loader);
            toBePreloaded.add(item);
            loaderGroup.add(loader);
            loaderHost.addLoader(loader);
        }

        // Fires the event at most once per pass, after all items have been tried, no matter how
        // many bids won.
        if (sigMogUsed) {
            AppBootstrap2.trackEvent(
                    StringDecoder.decode(""), AppBootstrap2.getAppId()
            );
        }

        if (LogSwitch.isDebugMode() && toBePreloaded.size() > 0) {
            for (AdItem item : toBePreloaded) {
                String itemMessage = tag
                        + StringDecoder.decode("")
                        + item.positionItem.getAdId()
                        + StringDecoder.decode("")
                        + item.loader.getAlias()
                        + StringDecoder.decode("")
                        + item.loader.rank
                        + StringDecoder.decode("");
            }
        }
        // The caller gets a read-only view, so the callback cannot alter the list that reportAds
        // also received.
        final List<AdItem> response = Collections.unmodifiableList(toBePreloaded);
        reportAds(response);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432166L) {
            System.out.println(elapsed + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return response;
    }

    /**
     * Raw Comparator that casts both arguments to AdItem; any other element type throws
     * ClassCastException.
     */
    public static final class EcpmComparator implements Comparator {

        @Override
        public int compare(Object left, Object right) {
            long startTime = System.currentTimeMillis();
            AdItem leftItem = (AdItem) left;
            AdItem rightItem = (AdItem) right;
            int ret = compareItems(leftItem, rightItem);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301432166L) {
                System.out.println(elapsed + "ms)");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return ret;
        }

        // Higher eCPM sorts first.
        public int compareItems(AdItem leftItem, AdItem rightItem) {
            long startTime = System.currentTimeMillis();
            double leftPrice = leftItem.positionItem.getEcpmPrice();
            double rightPrice = rightItem.positionItem.getEcpmPrice();
            // The same instance on both sides counts as equal without comparing prices.
            if (leftItem == rightItem) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736301432166L) {
                    System.out.println(elapsed + "ms)");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return 0;
            }
            int ret = leftPrice > rightPrice ? -1 : (leftPrice < rightPrice ? 1 : 0);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301432166L) {
                System.out.println(elapsed + "ms)");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return ret;
        }
    }
}
