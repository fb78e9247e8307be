/*
 * Accumulates per-day ad revenue in one shared tracker. Each eCPM enters through trackAdRevenue or
 * recordRevenue, becomes a BigDecimal and reaches updateAmount. Under a write lock, updateAmount
 * resets the counters when the cached date is not today and adds the amount. It then derives a
 * three-decimal daily average and, when isShownToday agrees and the average changed, notifies the
 * StatsCallback. The count, sum, average and date are written as JSON into MMKV, and the
 * constructor restores those four values from a stored JSON entry.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告收益统计
 *  单例类
 */
public class AdRevenueTracker implements AdStatsListener {

    //解决多线程数据的问题
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    public static final String ecpmKey = StringDecoder.decode("");

    /**
     * This formatter's pattern sets the day boundary: isDateToday and isShownToday compare strings
     * it produces, and cacheDate is written with it.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
    public static final String lastDateKey = StringDecoder.decode("");
    public final static String storageKey = StringDecoder.decode("");
    //本地化存储统计信息的key
    public final static String statsKey = StringDecoder.decode("");

    public static AdRevenueTracker getInstance() {
        return SharedInstanceHolder.getInstance();
    }

    public interface RevenueCallback {
        void onRevenue(BigDecimal gainRevenue);
    }

    /**
     * The JSONField names are the keys in stored JSON, so renaming them stops existing entries
     * from mapping back onto these fields.
     */
    public static class AdStatsBean {
        @JSONField(name = "currentAdShowCount")
        public int adShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "cacheDayARPU")
        public String cacheDayARPU;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeARPU;

        /** 将属性进行序列化 */
        public static String serialize(int adShowCount, String accumulativeEcpm,
                                String accumulativeARPU, String cacheDayARPU) {
            AdStatsBean bean = new AdStatsBean();
            bean.adShowCount = adShowCount;
            bean.accumulativeEcpm = accumulativeEcpm;
            bean.accumulativeARPU = accumulativeARPU;
            bean.cacheDayARPU = cacheDayARPU;
            return JSON.toJSONString(bean);
        }
    }

    /**
     * 静态内部类实现单例模式
     */
    public static class SharedInstanceHolder {
        /**
         * The JVM initializes this holder once, on first access, so getInstance builds the tracker
         * lazily and reuses it.
         */
        public static final AdRevenueTracker INSTANCE = new AdRevenueTracker();

        public static AdRevenueTracker getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 将金额转换为BigDecimal后交给回调
     */
    public void recordAmount(double decimal, RevenueCallback callback) {
        // BigDecimal.valueOf goes through Double.toString, so 0.1 stays exactly 0.1; the callback
        // runs synchronously on the caller's thread.
        callback.onRevenue(BigDecimal.valueOf(decimal));
    }

    @Override
    public int getMaxShowCount() {
        // Fixed limit; no shown code compares showCount against it.
        return 10;
    }

    @Override
    public void onAdShown(StatsCallback callback) {
        //不做处理
    }

    /**
     * 日期是否为今天
     */
    public final boolean isDateToday(String lastDate) {
        // Null or empty input counts as not today, so a tracker with no cached date resets its
        // counters on its first update.
        if (TextUtils.isEmpty(lastDate)) {
            return false;
        }
        return lastDate.equals(dateFormat.format(System.currentTimeMillis()));
    }

    /**
     * 更新广告金额
     */
    private void updateAmount(String tagName, StatsCallback callback, BigDecimal decimal) {
        // Reset, add, compare and persist run under the write lock so two concurrent shows cannot
        // read the same sum and lose an increment.
        lock.writeLock().lock();
        try {
            String appStandard = StringDecoder.decode("") + tagName;
            String adRevenue = StringDecoder.decode("") + decimal;

            //不是当天的数据则清空
            if (!isDateToday(cacheDate)) {
                // Runs when cacheDate is from another day or absent; count, sum and cached average
                // restart from zero before the new amount is added.
                showCount = 0;
                accumulativeAmount = new BigDecimal(0);
                cacheDayAmount = new BigDecimal(0);
            }

            String showCountLog = StringDecoder.decode("") + showCount;
            String totalAmount = StringDecoder.decode("") + accumulativeAmount.toString();
            String cacheAmount = StringDecoder.decode("") + cacheDayAmount.toString();

            //次数+1
            showCount += 1;
            //累计金额加上本次金额
            accumulativeAmount = accumulativeAmount.add(decimal);
            showCountLog = StringDecoder.decode("") + showCount;
            totalAmount = StringDecoder.decode("") + accumulativeAmount.toString();

            //乘100除1000，精度三位小数，三位之后向上取整
            BigDecimal dayUserAverageEcpmDecimal = accumulativeAmount.multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            String dailyArpu = StringDecoder.decode("") + dayUserAverageEcpmDecimal.toString();
            // Example: shows of 5.0 and 7.55 sum to 12.55; times 100 is 1255.00, divided by 1000
            // gives 1.255; a sum of 12.3456 gives 1.23456, rounded up to 1.235.
            String dayUserAverageEcpm = dayUserAverageEcpmDecimal.toString();
            // isShownToday also stores today's date, so it returns false only for the first update
            // of a new day, and that update never fires the callback.
            if (isShownToday()) {
                String cacheArpu = StringDecoder.decode("");
                // compareTo ignores scale, so 1.250 equals 1.25; after a daily reset
                // cacheDayAmount is zero, so any positive average triggers the callback.
                if (dayUserAverageEcpmDecimal.compareTo(cacheDayAmount) == 0) {
                    /** 如果相同，则不触发回调 */
                } else {
                    /** 不同则触发回调 */
                    String updateLog = StringDecoder.decode("");
                    if (callback != null) {
                        // Receives the new average as a string such as "1.255"; a null callback
                        // just skips notification.
                        callback.onUpdate(dayUserAverageEcpm);
                    }
                }
            } else {
                /** 上次加载不是今天 */
                String notTodayLog = StringDecoder.decode("");
            }
            String cache = StringDecoder.decode("");
            /** 更新成当前的average_ecpm */
            cacheDayAmount = dayUserAverageEcpmDecimal;
            // Set only after the reset check, so later updates the same day keep accumulating.
            cacheDate = dateFormat.format(System.currentTimeMillis());
            // 本地化存储：缓存
            String storageCache = AdStatsBean.serialize(showCount, accumulativeAmount.toString(),
                    cacheDayAmount.toString(), cacheDate);
            // The serialize arguments put cacheDayAmount into accumulativeARPU and cacheDate into
            // cacheDayARPU, and the constructor reads them back the same way, so both sides must
            // change together.
            kvStore.putString(statsKey, storageCache);
        } finally {
            lock.writeLock().unlock();
        }
    }

    //上一次广告加载时间为当天： true-是，false-否
    public final boolean isShownToday() {
        //上次广告加载日期
        String lastDate = kvStore.getString(lastDateKey, null);
        // No stored date means no earlier update; today's date is stored and the call reports
        // true.
        if (TextUtils.isEmpty(lastDate)) {
            //如果为空，就说明之前没有加载这个广告
            kvStore.putString(lastDateKey, dateFormat.format(System.currentTimeMillis()));
            return true;
        } else if (lastDate.equals(dateFormat.format(System.currentTimeMillis()))) {
            return true;
        } else {
            // A stale date is overwritten, so later calls the same day return true.
            kvStore.putString(lastDateKey, dateFormat.format(System.currentTimeMillis()));
            return false;
        }
    }

    /**
     * Field initializers, including kvStore declared further down, run before this body, so
     * kvStore is ready here.
     */
    public AdRevenueTracker() {
        //读取本地
        String cache = kvStore.getString(StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(cache)) {
            AdStatsBean bean = JSON.parseObject(cache, AdStatsBean.class);
            // Stored amounts must be numeric strings: new BigDecimal throws on null or non-numeric
            // text.
            if (bean != null) {
                showCount = bean.adShowCount;
                accumulativeAmount = new BigDecimal(bean.accumulativeEcpm);
                cacheDayAmount = new BigDecimal(bean.accumulativeARPU);
                cacheDate = bean.cacheDayARPU;
            }
        }
        // 如果为null,重新赋值
        if (accumulativeAmount == null) {
            // Without a stored entry the sums start at zero, so updateAmount can always call add
            // and compareTo.
            accumulativeAmount = new BigDecimal(0);
        }
        if (cacheDayAmount == null) {
            cacheDayAmount = new BigDecimal(0);
        }
    }

    @Override
    public void trackAdRevenue(AdLoader adLoader, StatsCallback callback) {
        // A null loader is ignored; nothing is counted or stored.
        if (adLoader == null) {
            return;
        }
        String adUnit = adLoader.getPositionId();

        double revenue = adLoader.getEcpm();
        recordRevenue(adUnit, revenue, callback);
    }

    public final void recordRevenue(String adUnit, double revenue, StatsCallback callback) {
        // recordAmount wraps the double and its callback passes it straight to updateAmount with
        // the ad unit and stats callback.
        recordAmount(revenue, decimal -> {
            updateAmount(adUnit, callback, decimal);
        });
    }

    /**
     * Named MMKV instance holding the serialized stats and the last-shown date.
     */
    public final MMKV kvStore = MmkvStore.getMmkv(StringDecoder.decode(""));
    /** 上次更新的日期 */
    public String cacheDate;
    //当日累计金额
    public BigDecimal accumulativeAmount;
    /**
     * Holds the last derived daily average, not a raw sum; the next update compares against it.
     */
    public BigDecimal cacheDayAmount;
    /**
     * 当天展示次数
     */
    public int showCount = 0;

}
