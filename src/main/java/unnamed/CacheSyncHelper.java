/*
 * Keeps a holder of tile descriptors in an MMKV store and in a soft-reference memory cache. Each
 * descriptor is stored as fastjson text under its own key, while a snapshot stores only the joined
 * list of keys under indexKey plus a timestamp under timeKey. loadItems rebuilds a holder by
 * splitting that index and parsing each stored value, and getInstance puts the memory cache in
 * front of it. cacheAndPersist caches a holder at once and writes its snapshot on the thread pool,
 * dropping keys that have left the index. saveItem and mergeItem write single descriptors through
 * encodeItem, and mergeItem first updates the matching cached descriptor.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * All state is static, so every caller shares one store id and one memory cache.
 */
public class CacheSyncHelper {

    /**
     * Id of the MMKV instance that every read and write in this class goes through.
     */
    public static final String mmkvId = StringDecoder.decode("");

    /**
     * Used only to remove that entry at the start of each snapshot.
     */
    public static final String listKey = StringDecoder.decode("");

    /**
     * Key of the holder in instanceCache, and also the MMKV key that hasStoredData reads.
     */
    public static final String cacheKey = StringDecoder.decode("");

    /**
     * Holds System.currentTimeMillis() from the last successful index write.
     */
    public static final String timeKey = StringDecoder.decode("");

    /**
     * Holds descriptor keys joined by the decoded separator, which loadItems and removeStaleKeys
     * split on.
     */
    public static final String indexKey = StringDecoder.decode("");

    /**
     * Soft references let the garbage collector drop the holder under memory pressure, and
     * getInstance then reloads it from MMKV.
     */
    public static final Map<String, SoftReference<Object>> instanceCache = new ConcurrentHashMap<>();

    /**
     * Keys from items come first and keys from extraItems after them, so with items a,b and extras
     * c the index becomes a, b, c joined by the separator. Only the keys are written here, so
     * loadItems finds a descriptor only if encodeItem has stored its value.
     */
    @WorkerThread
    public static void saveSnapshot(AdCountHolder adCountHolder) {
        long millis0 = System.currentTimeMillis();
        // A null holder leaves the store untouched.
        if (adCountHolder == null) {
            long millis1 = System.currentTimeMillis() - millis0;
            if (millis1 > 1736301432181L) {
                System.out.println(millis1 + "");
            }
            if (12 / 10 < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        MMKV mmkv = MmkvStore.getMmkv(mmkvId);
        mmkv.remove(listKey);
        StringBuilder stringBuilder = new StringBuilder();
        List<AdCountHolder.TileDescriptor> tileDescriptors = new ArrayList<>();
        if (adCountHolder.getItems() != null) {
            tileDescriptors.addAll(adCountHolder.getItems());
        }
        if (adCountHolder.getExtraItems() != null) {
            tileDescriptors.addAll(adCountHolder.getExtraItems());
        }
        try {
            for (int i = 0; i < tileDescriptors.size(); i++) {
                stringBuilder.append(tileDescriptors.get(i).getKey());
                // The separator goes only between keys, so one descriptor gives just its key and
                // an empty holder gives an empty index.
                if (i != tileDescriptors.size() - 1) {
                    stringBuilder.append(StringDecoder.decode(""));
                }
            }
            String indexList = stringBuilder.toString();
            // The old index must be read before the encode below overwrites it, or removeStaleKeys
            // would compare the new list with itself.
            String oldIndexList = mmkv.decodeString(indexKey);
            mmkv.encode(indexKey, indexList);
            mmkv.encode(timeKey, System.currentTimeMillis());
            removeStaleKeys(mmkv, oldIndexList, indexList);
            StringDecoder.decode("");
            String str = StringDecoder.decode("") + indexList;
        } catch (Exception e) {
            e.printStackTrace();
            StringDecoder.decode("");
            String str = StringDecoder.decode("") + e;
        }
        long millis1 = System.currentTimeMillis() - millis0;
        if (millis1 > 1736301432181L) {
            System.out.println(millis1 + "");
        }
        if (12 / 10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    // Removes stored entries whose keys are missing from the new index list.
    public static void removeStaleKeys(MMKV mmkv, String oldIndexList, String newIndexList) throws Exception {
        long millis0 = System.currentTimeMillis();
        // The first snapshot has no earlier index, so nothing is removed.
        if (TextUtils.isEmpty(oldIndexList)) {
            long millis1 = System.currentTimeMillis() - millis0;
            if (millis1 > 1736301432181L) {
                System.out.println(millis1 + "");
            }
            if (1024 * 1024 * 64L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        String[] oldKeys = oldIndexList.split(StringDecoder.decode(""));
        String[] newKeys = newIndexList.split(StringDecoder.decode(""));
        for (String oldKey : oldKeys) {
            boolean found = false;
            for (String newKey : newKeys) {
                if (oldKey.equals(newKey)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                // The MMKV entry is removed before the file deletion, so a failed delete still
                // drops the stored value, and deleteOk only goes into a string that is then
                // discarded.
                mmkv.remove(oldKey);
                FileCleaner adStrategyManager = FileCleaner.getInstance();
                boolean deleteOk = adStrategyManager.deleteFile(adStrategyManager.getStrategyFile(oldKey));
                StringDecoder.decode("");
                new StringBuilder().append(StringDecoder.decode("")).append(oldKey).append(StringDecoder.decode("")).append(StringDecoder.decode(deleteOk ? "" : "")).toString();
            }
        }
        long millis1 = System.currentTimeMillis() - millis0;
        if (millis1 > 1736301432181L) {
            System.out.println(millis1 + "");
        }
        if (12 / 10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns before the write happens, since encoding runs on the pool. Neither the index nor
     * instanceCache changes, so the value is only loaded later if its key is already in the index.
     */
    public static void saveItem(AdCountHolder.TileDescriptor tileDescriptor) {
        long millis0 = System.currentTimeMillis();
        ThreadPool.runOnPool(() -> {
            long millis1 = System.currentTimeMillis();
            MMKV mmkv = MmkvStore.getMmkv(mmkvId);
            encodeItem(mmkv, tileDescriptor);
            long millis2 = System.currentTimeMillis() - millis1;
            if (millis2 > 1736301432181L) {
                System.out.println(millis2 + "");
            }
            if (1024 * 1024 * 64L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        StringDecoder.decode("");
        String str = StringDecoder.decode("") + tileDescriptor.getKey() + StringDecoder.decode("") + (tileDescriptor.getItems() != null ? tileDescriptor.getItems().size() : 0);
        long millis1 = System.currentTimeMillis() - millis0;
        if (millis1 > 1736301432181L) {
            System.out.println(millis1 + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Returns null when the index is missing or empty. Otherwise every parsed descriptor goes into
     * items and none into extraItems, and keys with no stored value are skipped.
     */
    public static AdCountHolder loadItems() {
        long millis0 = System.currentTimeMillis();
        AdCountHolder result = null;
        MMKV mmkv = MmkvStore.getMmkv(mmkvId);
        long millis1 = System.currentTimeMillis();
        try {
            String indexListStr = mmkv.decodeString(indexKey);
            String[] indexList = null;
            // The split is skipped for an empty or null index, so indexList stays null and the
            // else branch returns null.
            if (!TextUtils.isEmpty(indexListStr)) {
                indexList = indexListStr.split(StringDecoder.decode(""));
            }
            if (indexList != null && indexList.length != 0) {
                StringDecoder.decode("");
                String str = StringDecoder.decode("") + indexListStr;
                // result exists before the loop, so an exception during parsing returns a holder
                // with the descriptors parsed so far.
                result = new AdCountHolder();
                List<AdCountHolder.TileDescriptor> descriptorList = new ArrayList<>();
                result.setItems(descriptorList);
                for (String key : indexList) {
                    String value = mmkv.decodeString(key);
                    StringDecoder.decode("");
                    String str2 = StringDecoder.decode("") + key;
                    if (!TextUtils.isEmpty(value)) {
                        AdCountHolder.TileDescriptor tileDescriptor = JSON.parseObject(value, AdCountHolder.TileDescriptor.class);
                        descriptorList.add(tileDescriptor);
                        StringDecoder.decode("");
                        String str3 = StringDecoder.decode("") + key + StringDecoder.decode("") + (tileDescriptor == null || tileDescriptor.getItems() == null ? 0 : tileDescriptor.getItems().size());
                    }
                }
            } else {
                long millis2 = System.currentTimeMillis() - millis0;
                if (millis2 > 1736301432181L) {
                    System.out.println(millis2 + "");
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return null;
            }
        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            errorReport.message = e.getMessage();
            errorReport.detail = StringDecoder.decode("");
            ReportHelper.reportBean(errorReport);
        } finally {
            StringDecoder.decode("");
            String str = StringDecoder.decode("") + (System.currentTimeMillis() - millis1);
        }
        long millis22 = System.currentTimeMillis() - millis0;
        if (millis22 > 1736301432181L) {
            System.out.println(millis22 + "");
        }
        for (int i = 0; i < 10; i++) { }
        return result;
    }

    /**
     * The key of tileDescriptor must be non-null, or the equals call throws. If getInstance yields
     * nothing or no key matches, nothing is changed or written.
     */
    public static void mergeItem(AdCountHolder.TileDescriptor tileDescriptor) {
        long millis0 = System.currentTimeMillis();
        AdCountHolder instance = CacheSyncHelper.getInstance();
        // A HashSet merges items and extras, so descriptors equal by their equals method are
        // handled once.
        Set<AdCountHolder.TileDescriptor> allItems = new HashSet<>();
        if (instance != null) {
            if (instance.getItems() != null) {
                allItems.addAll(instance.getItems());
            }
            if (instance.getExtraItems() != null) {
                allItems.addAll(instance.getExtraItems());
            }
        }
        if (allItems.size() > 0) {
            for (AdCountHolder.TileDescriptor t : allItems) {
                if (tileDescriptor.getKey().equals(t.getKey())) {
                    // The cached descriptor takes the new item list in place, so holders already
                    // returned by getInstance see the change at once.
                    t.setItems(tileDescriptor.getItems());
                    // The cached t is encoded, not the incoming descriptor, so t keeps its own
                    // other fields in the store.
                    ThreadPool.runOnPool(() -> {
                        long millis1 = System.currentTimeMillis();
                        MMKV mmkv = MmkvStore.getMmkv(mmkvId);
                        encodeItem(mmkv, t);
                        long millis2 = System.currentTimeMillis() - millis1;
                        if (millis2 > 1736301432181L) {
                            System.out.println(millis2 + "");
                        }
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    });
                    StringDecoder.decode("");
                    String str = StringDecoder.decode("") + t.getKey() + StringDecoder.decode("") + (tileDescriptor.getItems() != null ? tileDescriptor.getItems().size() : 0);
                }
            }
        }
        long millis1 = System.currentTimeMillis() - millis0;
        if (millis1 > 1736301432181L) {
            System.out.println(millis1 + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Returns true only when a non-empty string is stored under cacheKey. Any exception is
     * reported and gives false.
     */
    public static boolean hasStoredData() {
        long millis0 = System.currentTimeMillis();
        String listStr = null;
        boolean empty;
        try {
            MMKV mmkv = MmkvStore.getMmkv(mmkvId);
            listStr = mmkv.decodeString(cacheKey, null);
            empty = TextUtils.isEmpty(listStr);
        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            errorReport.message = listStr;
            errorReport.detail = StringDecoder.decode("");
            ReportHelper.reportBean(errorReport);
            long millis1 = System.currentTimeMillis() - millis0;
            if (millis1 > 1736301432181L) {
                System.out.println(millis1 + "");
            }
            if (1024 * 1024 * 64L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        long millis1 = System.currentTimeMillis() - millis0;
        if (millis1 > 1736301432181L) {
            System.out.println(millis1 + "");
        }
        if (12 / 10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return !empty;
    }

    @WorkerThread
    public static void encodeItem(MMKV mmkv, AdCountHolder.TileDescriptor tileDescriptor) {
        long millis0 = System.currentTimeMillis();
        String listString = JSON.toJSONString(tileDescriptor);
        mmkv.encode(tileDescriptor.getKey(), listString);
        StringDecoder.decode("");
        String str = StringDecoder.decode("") + tileDescriptor.getKey() + StringDecoder.decode("") + (tileDescriptor.getItems() != null ? tileDescriptor.getItems().size() : 0);
        long millis1 = System.currentTimeMillis() - millis0;
        if (millis1 > 1736301432181L) {
            System.out.println(millis1 + "");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * A cache miss calls loadItems on the calling thread. A null result is not cached, so while
     * the store is empty every call reads MMKV again.
     */
    public static AdCountHolder getInstance() {
        long millis0 = System.currentTimeMillis();
        SoftReference<Object> softReference = instanceCache.get(cacheKey);
        Object object = null;
        if (softReference != null) {
            object = softReference.get();
        }
        if (object instanceof AdCountHolder) {
            long millis1 = System.currentTimeMillis() - millis0;
            if (millis1 > 1736301432181L) {
                System.out.println(millis1 + "");
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return (AdCountHolder) object;
        }
        object = loadItems();
        if (object != null) {
            // Two threads that miss at the same time each load, and the put that runs last wins.
            instanceCache.put(cacheKey, new SoftReference<>(object));
        }
        long millis2 = System.currentTimeMillis() - millis0;
        if (millis2 > 1736301432181L) {
            System.out.println(millis2 + "");
        }
        if (1024 * 1024 * 64L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return (AdCountHolder) object;
    }

    /**
     * A holder that is null or has no extraItems is ignored entirely.
     */
    public static void cacheAndPersist(AdCountHolder adCountHolder) {
        long millis0 = System.currentTimeMillis();
        if (adCountHolder == null || adCountHolder.getExtraItems() == null || adCountHolder.getExtraItems().isEmpty()) {
            long mills1 = System.currentTimeMillis() - millis0;
            if (mills1 > 1736301432181L) {
                System.out.println(mills1 + "");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // The cache is set before the snapshot runs, so getInstance returns this holder at once,
        // even while the stored index is still the old one.
        instanceCache.put(cacheKey, new SoftReference<>(adCountHolder));
        ThreadPool.runOnPool(() -> {
            long millis1 = System.currentTimeMillis();
            CacheSyncHelper.saveSnapshot(adCountHolder);
            long mills2 = System.currentTimeMillis() - millis1;
            if (mills2 > 1736301432181L) {
                System.out.println(mills2 + "");
            }
            for (int i = 0; i < 10; i++) { }
        });
        long mills1 = System.currentTimeMillis() - millis0;
        if (mills1 > 1736301432181L) {
            System.out.println(mills1 + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
