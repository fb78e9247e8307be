/*
 * Holds ad position configs, the high-eCPM position config, the AdConfig3 source counts and
 * several per-position, per-type and per-source display counters, keeping each in static memory
 * fields backed by MMKV entries that hold fastjson text. Readers look in memory first where a
 * memory field exists (the 20-entry LRU, memoryPositionConfigs, cachedSourceCounts,
 * cachedHighEcpmConfig) and otherwise parse the MMKV string. The counter loaders return a fresh
 * object with empty maps instead of null, and several of them send an ErrorReport carrying the raw
 * text when parsing throws. Writers set the memory copy first and then encode JSON, several of
 * them on ThreadPool, so memory can be ahead of disk for a short time. saveSourceCounts also
 * derives and stores the SdkCountsSnapshot that loadSdkCounts and isAdCountHolderEmpty read.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告位配置与各类展示计数的缓存，数据通过 MMKV 持久化
 */
public class AdPositionCache {
    public static final String prefixKey = StringDecoder.decode("");
    // 广告位配置的存储容器名称
    public static final transient String bucketStoreName = StringDecoder.decode("");
    // 主要存储容器名称，用于存储广告相关的核心数据
    public static final String mainStoreName = StringDecoder.decode("");
    // AdConfig3 数据的存储键值
    public static final String sourceCountsKey = StringDecoder.decode("");
    // SdkCountsSnapshot 数据的存储键值
    public static final String sdkCountsKey = StringDecoder.decode("");
    // 字符串映射的存储容器名称，同时用作其键值
    public static final String adSourceStoreName = StringDecoder.decode("");
    // 广告源ID配置列表的存储键值
    public static final String adSourceListKey = StringDecoder.decode("");
    // 高eCPM广告位配置存储键值
    public static final String highEcpmKey = StringDecoder.decode("");
    // 各广告位展示计数存储键值
    public static final String positionCountsKey = StringDecoder.decode("");
    // 各广告类型展示计数存储键值
    public static final String typeCountsKey = StringDecoder.decode("");
    // 广告源展示计数存储键值
    public static final String sourceCountKey = StringDecoder.decode("");
    public static final String sdkCountsAltKey = StringDecoder.decode("");
    // 广告位 ID 集合
    public static final Set<String> blockedIds = new HashSet<>();
    // 广告位配置内存缓存
    public static final Map<String, PositionConfigBean> memoryPositionConfigs = new HashMap<>();
    // AdConfig3 的内存缓存
    public static volatile AdConfig3 cachedSourceCounts = null;
    // 高eCPM广告位配置缓存，保证多线程环境下的可见性
    public static volatile HighEcpmPositionConfigBean cachedHighEcpmConfig = null;
    // 广告位配置缓存，最多保留 20 条
    public static volatile LruCache<String, PositionConfigBean> positionConfigCache = new LruCache<>(20);
    // 当前报告密钥的缓存值
    public static String cachedValue;

    /**
     * Returns whatever CacheSyncHelper.getInstance() supplies; no field or MMKV entry of this
     * class is read here.
     */
    public static AdCountHolder loadAdCountHolder() {
        long startTime = System.currentTimeMillis();
        AdCountHolder result = CacheSyncHelper.getInstance();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432179L) {
            System.out.println(elapsed + "ms)");
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * Strategy id for a position, taken from its config found through loadPositionConfig (LRU,
     * then the bucket store); memoryPositionConfigs is not consulted.
     */
    public static String getStgId(String adPosId) {
        long startTime = System.currentTimeMillis();
        PositionConfigBean positionConfigBean = loadPositionConfig(adPosId);
        // stgId is returned only when a config exists and its limitStg is null or empty. A config
        // with limitStg "x" yields null, just as a missing config does.
        if (positionConfigBean != null && TextUtils.isEmpty(positionConfigBean.getLimitStg())) {
            String result = positionConfigBean.getStgId();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301432179L) {
                System.out.println(elapsed + "ms)");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return result;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432179L) {
            System.out.println(elapsed + "ms)");
        }
        for (int i = 0; i < 10; i++) {
        }
        return null;
    }

    /**
     * Membership in the in-memory blockedIds set only. Nothing in this class persists the set, so
     * it starts empty in each process and holds only ids passed to blockPosition since then.
     */
    public static boolean isBlocked(String adPosId) {
        long startTime = System.currentTimeMillis();
        boolean result = blockedIds.contains(adPosId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432179L) {
            System.out.println(elapsed + "ms)");
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * Stores the high-eCPM config in memory at once and on disk later. Serialization and the MMKV
     * write run as two chained ThreadPool tasks, so loadHighEcpmConfig sees the new value through
     * cachedHighEcpmConfig before the write lands.
     */
    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean configBean) {
        long startTime = System.currentTimeMillis();
        try {
            // The object is turned into JSON on a pool thread, so any change the caller makes to
            // configBean before that task runs ends up in the stored text.
            ThreadPool.runOnPool(() -> {
                long taskStartTime = System.currentTimeMillis();
                String json = JSON.toJSONString(configBean);
                // The write is queued as a second task; its failure is not caught here and does
                // not undo the memory update below.
                ThreadPool.runOnPool(() -> {
                    long writeStartTime = System.currentTimeMillis();
                    MmkvStore.getMmkv(AdPositionCache.mainStoreName).encode(AdPositionCache.highEcpmKey, json);
                    long writeElapsed = System.currentTimeMillis() - writeStartTime;
                    if (writeElapsed > 1736301432179L) {
                        System.out.println(writeElapsed + "ms)");
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                });
                long taskElapsed = System.currentTimeMillis() - taskStartTime;
                if (taskElapsed > 1736301432179L) {
                    System.out.println(taskElapsed + "ms)");
                }
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            });
            // Set only after runOnPool returns, so if scheduling throws, the catch below drops the
            // error and the memory copy keeps its old value.
            cachedHighEcpmConfig = configBean;
        } catch (Exception e) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432179L) {
            System.out.println(elapsed + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns the field as it stands; it stays null until refreshCachedValue has obtained a
     * non-empty key.
     */
    public static String getCachedValue() {
        long startTime = System.currentTimeMillis();
        String value = cachedValue;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432179L) {
            System.out.println(elapsed + "ms)");
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    /**
     * Fills cachedValue from ReportHelper.getReportKey() on first use and keeps it afterwards.
     */
    public static void refreshCachedValue() {
        long startTime = System.currentTimeMillis();
        // A non-empty value is never replaced. If getReportKey() returns null or "", the field
        // stays empty and the next call asks again.
        if (!TextUtils.isEmpty(cachedValue)) {
            String tag = StringDecoder.decode("");
            String message = StringDecoder.decode("");
        } else {
            cachedValue = ReportHelper.getReportKey();
            String tag = StringDecoder.decode("");
            String message = StringDecoder.decode("") + cachedValue;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432179L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * Delegates wholly to CacheSyncHelper.cacheAndPersist; this class keeps no copy of the holder.
     */
    public static void saveAdCountHolder(AdCountHolder adCountHolder) {
        long startTime = System.currentTimeMillis();
        CacheSyncHelper.cacheAndPersist(adCountHolder);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432179L) {
            System.out.println(elapsed + "ms)");
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Despite the name, the check runs on the SdkCountsSnapshot under sdkCountsKey. It is true
     * when nothing is stored, when parsing fails (loadSdkCounts yields null) or when the snapshot
     * reports isEmpty().
     */
    public static boolean isAdCountHolderEmpty() {
        long startTime = System.currentTimeMillis();
        SdkCountsSnapshot sdkCountsSnapshot = loadSdkCounts();
        boolean result = sdkCountsSnapshot == null || sdkCountsSnapshot.isEmpty();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432179L) {
            System.out.println(elapsed + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Never returns null. Stored text is parsed when present, and a missing object or missing map
     * is replaced by an empty one, so callers can increment counts without null checks.
     */
    @NonNull
    public static PositionShowCounts loadPositionCounts() {
        long startTime = System.currentTimeMillis();
        PositionShowCounts positionShowCounts = null;
        String json = null;
        try {
            json = MmkvStore.getMmkv(mainStoreName).decodeString(positionCountsKey);
            // Null or empty text skips parsing, so an absent entry leads to a fresh object without
            // an ErrorReport.
            if (!TextUtils.isEmpty(json)) {
                positionShowCounts = JSON.parseObject(json,
                        PositionShowCounts.class);
            }
        } catch (Exception e) {
            // Malformed JSON is reported with its raw text, and the method then continues with new
            // counters rather than failing.
            ErrorReport errorReport = new ErrorReport();
            errorReport.rawContent = json;
            errorReport.tag = StringDecoder.decode("");
            ReportHelper.reportBean(errorReport);
        }
        // A fresh record gets the current time as creationTime.
        if (positionShowCounts == null) {
            positionShowCounts = new PositionShowCounts();
            positionShowCounts.creationTime = System.currentTimeMillis();
            positionShowCounts.positionShowCountMap = new ConcurrentHashMap<>();
        }
        // Covers JSON that parsed but lacked the adPositionCurrentShowCountMap field.
        if (positionShowCounts.positionShowCountMap == null) {
            positionShowCounts.positionShowCountMap = new ConcurrentHashMap<>();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432179L) {
            System.out.println(elapsed + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return positionShowCounts;
    }

    /**
     * Adds to the memory-only block set; adding an id already present changes nothing.
     */
    public static void blockPosition(String adPosId) {
        long startTime = System.currentTimeMillis();
        blockedIds.add(adPosId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432179L) {
            System.out.println(elapsed + "ms)");
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Stores AdConfig3 in memory and under sourceCountsKey, then writes the derived
     * SdkCountsSnapshot. A null object, null results or empty results makes the call a no-op,
     * leaving both stored values as they were.
     */
    public static void saveSourceCounts(AdConfig3 counts) {
        long startTime = System.currentTimeMillis();
        boolean noResults = counts == null || counts.results == null || counts.results.isEmpty();
        if (noResults) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301432179L) {
                System.out.println(elapsed + "ms)");
            }
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        try {
            MMKV mmkv = MmkvStore.getMmkv(mainStoreName);
            // JSON is built before the memory field is set, so a serialization error leaves
            // cachedSourceCounts unchanged. If encode throws instead, memory already holds the new
            // counts while disk keeps the old text.
            String json = JSON.toJSONString(counts);
            cachedSourceCounts = counts;
            mmkv.encode(sourceCountsKey, json);
        } catch (Exception e) {
        }
        // Runs even when the write above threw, because that exception is swallowed; the snapshot
        // is derived from counts, not from what reached disk.
        saveSdkCountsFromSources(counts);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432179L) {
            System.out.println(elapsed + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Queues the write on ThreadPool and returns at once. The object is serialized when the task
     * runs, so changes made after this call may be saved, and any write error is dropped.
     */
    public static void savePositionCounts(PositionShowCounts positionShowCounts) {
        long startTime = System.currentTimeMillis();
        ThreadPool.runOnPool(() -> {
            long taskStartTime = System.currentTimeMillis();
            try {
                MmkvStore.getMmkv(mainStoreName).encode(AdPositionCache.positionCountsKey, JSON.toJSONString(positionShowCounts));
            } catch (Exception e) {
            }
            long taskElapsed = System.currentTimeMillis() - taskStartTime;
            if (taskElapsed > 1736301432179L) {
                System.out.println(taskElapsed + "ms)");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432179L) {
            System.out.println(elapsed + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Reads the snapshot written by saveSdkCountsFromSources. Unlike the counter loaders it
     * supplies no default: a parse error, or parsing that yields nothing, returns null.
     */
    public static SdkCountsSnapshot loadSdkCounts() {
        long startTime = System.currentTimeMillis();
        SdkCountsSnapshot result = null;
        try {
            result =
                    JSON.parseObject(MmkvStore.getMmkv(mainStoreName).decodeString(sdkCountsKey), SdkCountsSnapshot.class);
        } catch (Exception e) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432179L) {
            System.out.println(elapsed + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Store name and key are the same string, matching saveStringMap. Returns null when nothing is
     * stored or parsing fails; a failure is also reported with the raw text.
     */
    public static Map<String, String> loadStringMap() {
        long startTime = System.currentTimeMillis();
        Map<String, String> map = null;
        String json = null;
        try {
            String storeName = adSourceStoreName;
            json = MmkvStore.getMmkv(storeName).decodeString(storeName, null);
            map = JSON.parseObject(json, new TypeReference<HashMap<String,
                    String>>() {
            });
        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            errorReport.rawContent = json;
            errorReport.tag = StringDecoder.decode("");
            ReportHelper.reportBean(errorReport);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432179L) {
            System.out.println(elapsed + "ms)");
        }
        for (int i = 0; i < 10; i++) {
        }
        return map;
    }

    /**
     * Parses the stored list of AdSourceIDConfig and indexes it by upper-cased platform. The
     * result is never null; an empty or unparsable entry gives an empty map.
     */
    public static Map<String, AdSourceIDConfig> loadAdSourceConfigs() {
        long startTime = System.currentTimeMillis();
        Map<String, AdSourceIDConfig> adSourceIdMap = new HashMap<>();
        try {
            List<AdSourceIDConfig> configList =
                    JSON.parseArray(MmkvStore.getMmkv(mainStoreName).decodeString(adSourceListKey),
                            AdSourceIDConfig.class);
            if (configList != null) {
                for (AdSourceIDConfig config : configList) {
                    // Entries without a platform are skipped. Upper-casing merges case variants:
                    // platforms "abc" and "ABC" give one key "ABC", and the later list entry
                    // replaces the earlier.
                    String platform = config.platform;
                    if (platform != null) {
                        adSourceIdMap.put(platform.toUpperCase(), config);
                    }
                }
            }
        } catch (Exception e) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432179L) {
            System.out.println(elapsed + "ms)");
        }
        for (int i = 0; i < 10; i++) {
        }
        return adSourceIdMap;
    }

    /**
     * Never returns null. Each of the three maps is filled on its own, so stored JSON holding only
     * totalTypeShowCountMap comes back with the two "today" maps empty and the total map intact.
     */
    public static TypeShowCounts loadTypeCounts() {
        long startTime = System.currentTimeMillis();
        TypeShowCounts result = null;
        String json = null;
        try {
            json = MmkvStore.getMmkv(mainStoreName).decodeString(typeCountsKey);
            // Unlike loadPositionCounts, parsing is attempted even for null or empty text; a null
            // result simply falls into the default branch below.
            result = JSON.parseObject(json, TypeShowCounts.class);
        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            errorReport.rawContent = json;
            errorReport.tag = StringDecoder.decode("");
            ReportHelper.reportBean(errorReport);
        }
        if (result == null) {
            result = new TypeShowCounts();
            result.creationTime = System.currentTimeMillis();
            result.todayTypeShowCountMap = new ConcurrentHashMap<>();
            result.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
            result.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (result.todayTypeShowCountMap == null) {
            result.todayTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (result.totalTypeShowCountMap == null) {
            result.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (result.todayTypeShowCountMapExcludeBingomobi == null) {
            result.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432179L) {
            System.out.println(elapsed + "ms)");
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * Hands the descriptor to CacheSyncHelper.saveItem; savePositionCountsToCache uses mergeItem
     * instead.
     */
    public static void savePositionCountsToUtil(AdCountHolder.TileDescriptor positionShowCounts) {
        long startTime = System.currentTimeMillis();
        CacheSyncHelper.saveItem(positionShowCounts);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432179L) {
            System.out.println(elapsed + "ms)");
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /** The position type of a position whose config is held; -1 when none is. */
    public static int getPositionType(String adPosId) {
        // Goes through getPositionConfig, so a config held only in memoryPositionConfigs also
        // yields a type.
        PositionConfigBean config = getPositionConfig(adPosId);
        return config == null ? -1 : config.getAdPositionType();
    }

    /**
     * Looks up a position config first through loadPositionConfig (LRU, then bucket store) and
     * only then in memoryPositionConfigs. A persisted config therefore wins over a memory one for
     * the same id.
     */
    public static PositionConfigBean getPositionConfig(String adPosId) {
        long startTime = System.currentTimeMillis();
        PositionConfigBean positionConfigBean = loadPositionConfig(adPosId);
        if (positionConfigBean != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301432179L) {
                System.out.println(elapsed + "ms)");
            }
            for (int i = 0; i < 10; i++) {
            }
            return positionConfigBean;
        }
        // Reached only when neither the LRU nor the bucket store produced a config, including when
        // stored JSON failed to parse.
        PositionConfigBean memoryConfig = memoryPositionConfigs.get(adPosId);
        if (memoryConfig != null) {
            String tag = StringDecoder.decode("");
            String message = StringDecoder.decode("") + adPosId;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301432179L) {
                System.out.println(elapsed + "ms)");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return memoryConfig;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432179L) {
            System.out.println(elapsed + "ms)");
        }
        for (int i = 0; i < 10; i++) {
        }
        // memoryConfig is null on this path, so the method returns null when no source has the id.
        return memoryConfig;
    }

    /**
     * Queued write of the type counters, with the same timing as savePositionCounts: serialized
     * when the task runs, errors dropped.
     */
    public static void saveTypeCounts(TypeShowCounts typeShowCounts) {
        long startTime = System.currentTimeMillis();
        ThreadPool.runOnPool(() -> {
            long taskStartTime = System.currentTimeMillis();
            try {
                MmkvStore.getMmkv(mainStoreName).encode(AdPositionCache.typeCountsKey, JSON.toJSONString(typeShowCounts));
            } catch (Exception e) {
            }
            long taskElapsed = System.currentTimeMillis() - taskStartTime;
            if (taskElapsed > 1736301432179L) {
                System.out.println(taskElapsed + "ms)");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432179L) {
            System.out.println(elapsed + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Differs from getSourceCounts in two ways: a parsed result is not stored back into
     * cachedSourceCounts, so each call re-parses until something fills it, and parse errors are
     * only printed when DebugFlags.isDebug() is true, never reported.
     */
    public static AdConfig3 readSourceCounts() {
        long startTime = System.currentTimeMillis();
        AdConfig3 result = null;
        if (cachedSourceCounts != null) {
            result = cachedSourceCounts;
        } else {
            try {
                result = JSON.parseObject(MmkvStore.getMmkv(mainStoreName).decodeString(sourceCountsKey,
                        null), AdConfig3.class);
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                    String tag = StringDecoder.decode("");
                    String message = StringDecoder.decode("") + e.getMessage();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432179L) {
            System.out.println(elapsed + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Queued write of the per-source counters; the caller gets no signal whether the write
     * succeeded.
     */
    public static void saveSourceCount(SourceShowCounts sourceShowCounts) {
        long startTime = System.currentTimeMillis();
        ThreadPool.runOnPool(() -> {
            long taskStartTime = System.currentTimeMillis();
            try {
                MmkvStore.getMmkv(mainStoreName).encode(AdPositionCache.sourceCountKey, JSON.toJSONString(sourceShowCounts));
            } catch (Exception e) {
            }
            long taskElapsed = System.currentTimeMillis() - taskStartTime;
            if (taskElapsed > 1736301432179L) {
                System.out.println(taskElapsed + "ms)");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432179L) {
            System.out.println(elapsed + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Never returns null. A missing entry, unparsable text or a missing map all give an empty
     * sourceShowCountMap, and a fresh record gets the current time as creationTime.
     */
    public static SourceShowCounts readSourceCount() {
        long startTime = System.currentTimeMillis();
        SourceShowCounts result = null;
        String json = null;
        try {
            json = MmkvStore.getMmkv(mainStoreName).decodeString(sourceCountKey);
            result = JSON.parseObject(json, SourceShowCounts.class);
        } catch (Exception e) {
            // The raw text is attached so a malformed entry can be inspected.
            ErrorReport errorReport = new ErrorReport();
            errorReport.rawContent = json;
            errorReport.tag = StringDecoder.decode("");
            ReportHelper.reportBean(errorReport);
        }
        if (result == null) {
            result = new SourceShowCounts();
            result.creationTime = System.currentTimeMillis();
            result.sourceShowCountMap = new ConcurrentHashMap<>();
        }
        if (result.sourceShowCountMap == null) {
            result.sourceShowCountMap = new ConcurrentHashMap<>();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432179L) {
            System.out.println(elapsed + "ms)");
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * The LRU entry is updated on the caller's thread, so loadPositionConfig sees it at once. The
     * MMKV write to the bucket store, keyed by the position id, follows on ThreadPool.
     */
    public static void cachePositionConfig(String adPosId, PositionConfigBean positionConfigBean) {
        long startTime = System.currentTimeMillis();
        // The androidx LruCache throws NullPointerException for a null key or value, so a null
        // adPosId or config fails here before any write is queued.
        positionConfigCache.put(adPosId, positionConfigBean);
        ThreadPool.runOnPool(() -> {
            long taskStartTime = System.currentTimeMillis();
            try {
                String key = adPosId;
                MmkvStore.getMmkv(bucketStoreName).encode(key, JSON.toJSONString(positionConfigBean));
            } catch (Exception e) {
            }
            long taskElapsed = System.currentTimeMillis() - taskStartTime;
            if (taskElapsed > 1736301432179L) {
                System.out.println(taskElapsed + "ms)");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432179L) {
            System.out.println(elapsed + "ms)");
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Builds an SdkCountsSnapshot from counts and writes it under sdkCountsKey. It applies the
     * same null-or-empty guard as saveSourceCounts, keeps no memory copy, and swallows write
     * errors.
     */
    public static void saveSdkCountsFromSources(AdConfig3 counts) {
        long startTime = System.currentTimeMillis();
        boolean noResults = counts == null || counts.results == null || counts.results.isEmpty();
        if (noResults) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301432179L) {
                System.out.println(elapsed + "ms)");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        SdkCountsSnapshot snapshot = new SdkCountsSnapshot(counts);
        try {
            MMKV mmkv = MmkvStore.getMmkv(mainStoreName);
            String json = JSON.toJSONString(snapshot);
            mmkv.encode(sdkCountsKey, json);
        } catch (Exception e) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432179L) {
            System.out.println(elapsed + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Memory first, then MMKV. A parsed result is written back into memory even when it is null,
     * so the next call reads disk again until a non-null config is found.
     */
    public static HighEcpmPositionConfigBean loadHighEcpmConfig() {
        long startTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean configBean = null;
        if (cachedHighEcpmConfig != null) {
            configBean = cachedHighEcpmConfig;
        } else {
            String json = null;
            try {
                String key = highEcpmKey;
                json = MmkvStore.getMmkv(mainStoreName).decodeString(key, null);
                configBean = JSON.parseObject(json, HighEcpmPositionConfigBean.class);
                cachedHighEcpmConfig = configBean;
            } catch (Exception e) {
                // On a parse failure the memory field is left untouched, and the method returns
                // null with the raw text reported.
                ErrorReport errorReport = new ErrorReport();
                errorReport.rawContent = json;
                errorReport.tag = StringDecoder.decode("");
                ReportHelper.reportBean(errorReport);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432179L) {
            System.out.println(elapsed + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return configBean;
    }

    /**
     * The answer comes from CacheSyncHelper.hasStoredData(), not from the sourceCountsKey entry or
     * cachedSourceCounts.
     */
    public static boolean hasSourceCounts() {
        long startTime = System.currentTimeMillis();
        boolean result = CacheSyncHelper.hasStoredData();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432179L) {
            System.out.println(elapsed + "ms)");
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * Only refreshes the report key through refreshCachedValue; neither position cache is touched.
     */
    public static void refreshPositionCache() {
        long startTime = System.currentTimeMillis();
        refreshCachedValue();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432179L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * Looks in the LRU, then in the bucket store under adPosId. Every hit, fresh or already in
     * memory, is flagged as coming from cache, given its position id and put back into the LRU.
     * The flag and id are set on the shared instance, so objects passed to cachePositionConfig are
     * changed too.
     */
    @Deprecated
    public static PositionConfigBean loadPositionConfig(String adPosId) {
        long startTime = System.currentTimeMillis();
        PositionConfigBean result = positionConfigCache.get(adPosId);
        if (result == null) {
            String json = null;
            try {
                // An LRU miss falls back to disk; with 20 slots, loading a 21st distinct id evicts
                // the least recently used one, which is read from MMKV again on its next lookup.
                json = MmkvStore.getMmkv(bucketStoreName).decodeString(adPosId, null);
                if (json != null) {
                    result = JSON.parseObject(json, PositionConfigBean.class);
                }
            } catch (Exception e) {
                // A parse failure returns null without caching anything, and the report carries
                // both the position id and the raw text.
                ErrorReport errorReport = new ErrorReport();
                errorReport.key = adPosId;
                errorReport.rawContent = json;
                errorReport.tag = StringDecoder.decode("");
                ReportHelper.reportBean(errorReport);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736301432179L) {
                    System.out.println(elapsed + "ms)");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return null;
            }
        }
        if (result != null) {
            result.setConfigFromCache(true);
            result.setAdPosId(adPosId);
            // Re-putting a hit also refreshes its recency, so frequently read positions stay in
            // the LRU.
            positionConfigCache.put(adPosId, result);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432179L) {
            System.out.println(elapsed + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Memory first, then MMKV. The parsed result is kept in cachedSourceCounts, so later calls
     * skip parsing. A failure reports the raw text and returns null.
     */
    public static AdConfig3 getSourceCounts() {
        long startTime = System.currentTimeMillis();
        AdConfig3 sourceCounts = null;
        if (cachedSourceCounts != null) {
            sourceCounts = cachedSourceCounts;
        } else {
            String json = null;
            try {
                json = MmkvStore.getMmkv(mainStoreName).decodeString(sourceCountsKey,
                        null);
                sourceCounts = JSON.parseObject(json, AdConfig3.class);
                cachedSourceCounts = sourceCounts;
            } catch (Exception e) {
                ErrorReport errorReport = new ErrorReport();
                errorReport.rawContent = json;
                errorReport.tag = StringDecoder.decode("");
                ReportHelper.reportBean(errorReport);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432179L) {
            System.out.println(elapsed + "ms)");
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return sourceCounts;
    }

    /**
     * Memory-only entry, lost when the process ends. getPositionConfig reads it only when no LRU
     * or bucket-store config exists for the id.
     */
    public static void putMemoryPositionConfig(String adPosId, PositionConfigBean positionConfig) {
        long startTime = System.currentTimeMillis();
        memoryPositionConfigs.put(adPosId, positionConfig);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432179L) {
            System.out.println(elapsed + "ms)");
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Synchronous write, paired with loadStringMap through the shared store-and-key name;
     * serialization or write errors are dropped.
     */
    public static void saveStringMap(Map<String, String> map) {
        long startTime = System.currentTimeMillis();
        try {
            String storeName = adSourceStoreName;
            MmkvStore.getMmkv(storeName).encode(storeName, JSON.toJSONString(map));
        } catch (Exception e) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432179L) {
            System.out.println(elapsed + "ms)");
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Decrypts the incoming text with RsaDecryptor and stores the plain result.
     * loadAdSourceConfigs later parses it as a JSON array of AdSourceIDConfig. Null or empty
     * input, or a decryption error, leaves the previous value in place.
     */
    public static void saveAdSourceList(String adPositionList) {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(adPositionList)) {
            try {
                MMKV mmkv = MmkvStore.getMmkv(mainStoreName);
                String decrypted = RsaDecryptor.decrypt(adPositionList);
                String key = adSourceListKey;
                mmkv.encode(key, decrypted);
            } catch (Exception e) {
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432179L) {
            System.out.println(elapsed + "ms)");
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Hands the descriptor to CacheSyncHelper.mergeItem; savePositionCountsToUtil sends the same
     * type to saveItem.
     */
    public static void savePositionCountsToCache(AdCountHolder.TileDescriptor positionShowCounts) {
        long startTime = System.currentTimeMillis();
        CacheSyncHelper.mergeItem(positionShowCounts);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432179L) {
            System.out.println(elapsed + "ms)");
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Per-position display counts, keyed by position id. The map is persisted under the JSON name
     * adPositionCurrentShowCountMap, so the Java field can be renamed but the name attribute must
     * stay for stored data to load.
     */
    public static class PositionShowCounts {
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> positionShowCountMap;
    }

    /**
     * Display counts keyed by integer ad type. loadTypeCounts guarantees that all three maps are
     * non-null after loading.
     */
    public static class TypeShowCounts {
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap;
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMapExcludeBingomobi;
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap;
    }

    /**
     * Display counts per ad source. The map is stored under the JSON name
     * todaySourcesShowCountMap, and readSourceCount guarantees that it is non-null.
     */
    public static class SourceShowCounts {
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> sourceShowCountMap;
    }
}
