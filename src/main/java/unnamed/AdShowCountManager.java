/*
 * Keeps ad display counters keyed by ad position id, by source type string and by free string key,
 * held in three count objects from AdPositionCache. Each getter (getSlotStats, getStringStats,
 * getStringMap) loads its object on first use and keeps it in a field. When TimeUtils2.isSameDay
 * says the stored creation time is not today, the getter swaps in empty today maps. recordAdLoad
 * and incrementKey read a counter, add one, put it back and save the whole object through
 * AdPositionCache. getSlotCount, getLoadCount and getKeyCount read the same maps and fall back to
 * 0, and a shared instance is reached through getInstance.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.NonNull;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The counts live in the three fields below, so every caller of the shared instance sees the same
 * maps; an instance made with the public constructor starts with nothing loaded and keeps its own
 * copies.
 */
public class AdShowCountManager {
    /**
     * Position-id counters holding a today map, a second today map that leaves out one source
     * type, and a total map; null until getSlotStats loads it.
     */
    public AdPositionCache.TypeShowCounts slotStats;
    /**
     * Per-source-type counters handed out by getStringStats, null until first loaded there.
     */
    public AdPositionCache.SourceShowCounts stringStats;
    /**
     * String-key counters used by getStringMap and incrementKey; incrementKey saves this field, so
     * getStringMap must have loaded it first.
     */
    public AdPositionCache.PositionShowCounts holder = null;

    /**
     * The JVM builds instance when InstanceHolder is first initialized, which here is the first
     * obtain call, and class initialization runs once even if several threads arrive together.
     */
    public static class InstanceHolder{
        public static final AdShowCountManager instance = new AdShowCountManager();

        public static AdShowCountManager obtain(){
            long startTime = System.currentTimeMillis();
            AdShowCountManager temp = instance;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1736301432153l) {
                System.out.println(endTime + "");
            }
            for (int i = 0;i < 10; i++){

            }
            return temp;
        }
    }
    public AdShowCountManager(){}
    /**
     * Every call returns the same object kept in InstanceHolder.
     */
    public static AdShowCountManager getInstance(){
        long startTime = System.currentTimeMillis();
        AdShowCountManager temp = InstanceHolder.obtain();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1736301432153l) {
            System.out.println(endTime + "");
        }
        for (int i = 0;i < 10; i++){

        }
        return temp;
    }
    /**
     * 获取指定广告位今日展示次数
     * @param positionId 广告位ID
     */
    public int getSlotCount(int positionId){

        long startTime = System.currentTimeMillis();
        // Reads today's count for positionId after getSlotStats applies any day reset; the local
        // name holder hides the field of the same name. Example: a today map of {5=3} gives 3 for
        // id 5 and 0 for id 6, and an empty map or a null value also gives 0.
        AdPositionCache.TypeShowCounts holder = getSlotStats();


        ConcurrentHashMap<Integer,Integer> todayTypeCount =  holder.todayTypeShowCountMap;
        if (!todayTypeCount.isEmpty()) {

            if (todayTypeCount.containsKey(positionId)){
                Integer countInteger = todayTypeCount.get(positionId);
                if (countInteger != null) {
                    int value = countInteger;




                    long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 1736301432154l) {
                        System.out.println(endTime + "");
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("i am a java");
                    }
                    return value;
                }
            }
        }

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1736301432154l) {
            System.out.println(endTime + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return 0;
    }

    /**
     * Reads today's count for key through getStringMap, so a key not incremented since the last
     * day reset yields 0.
     */
    public int getKeyCount(String key){

        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<String,Integer> stringStats = getStringMap();
        if (!stringStats.isEmpty()){
            if (stringStats.containsKey(key)){
                Integer countInteger = stringStats.get(key);
                if (countInteger != null) {
                    int value = countInteger;



                    long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 1736301432154l) {
                        System.out.println(endTime + "");
                    }
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                    return value;
                }
            }
        }

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1736301432154l) {
            System.out.println(endTime + "");
        }
        if (0x4000000l > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return 0;
    }


    /**
     * Returns the string-key map, never null. On a day change it sets creationTime to now and
     * installs an empty map, so yesterday's {a=4} becomes {} today. This reset stays in memory
     * only until incrementKey next saves holder.
     */
    @NonNull
    public final ConcurrentHashMap<String,Integer> getStringMap() {
        long startTime = System.currentTimeMillis();
        if (holder == null) {
            holder = AdPositionCache.loadPositionCounts();
        }
        long savedCreationTime = holder.creationTime;
        if (!TimeUtils2.isSameDay(System.currentTimeMillis(), savedCreationTime)) {
            // 重置次数为空表
            holder.creationTime = System.currentTimeMillis();
            holder.positionShowCountMap = new ConcurrentHashMap<>();


            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        // A loaded object may carry no map, so one is created here to honour the @NonNull return.
        if (holder.positionShowCountMap == null) {
            holder.positionShowCountMap = new ConcurrentHashMap<>();
        }

        ConcurrentHashMap<String,Integer> todayTypeCount = holder.positionShowCountMap;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1736301432154l) {
            System.out.println(endTime + "");
        }
        for (int i = 0;i < 10; i++){

        }
        return todayTypeCount;
    }

    /**
     * Adds one to today's count for key and persists holder; a null key returns early and changes
     * nothing.
     */
    public  void incrementKey(String key) {
        long startTime = System.currentTimeMillis();
        if (key == null) {

            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1736301432154l) {
                System.out.println(endTime + "");
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // getStringMap must run before the save below, because it is what loads holder and applies
        // the day reset.
        ConcurrentHashMap<String,Integer> stringStats = getStringMap();
        // Starts at 1 so a key absent today is stored as 1, while an existing 4 becomes 5.
        int newCtr = 1;
        if (!stringStats.isEmpty()) {
            if (stringStats.containsKey(key)){
                Integer countInteger = stringStats.get(key);
                if (countInteger != null) {
                    newCtr = countInteger + 1;
                }
            }
        }

        stringStats.put(key, newCtr);

        StringDecoder.decode("");

        String sourceKey = key + StringDecoder.decode("") + newCtr;
        // Writes the whole holder, creationTime included, so a day reset made in getStringMap is
        // stored together with the new count.
        AdPositionCache.savePositionCounts(holder);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1736301432154l) {
            System.out.println(endTime + "");
        }
        if (Math.floorDiv(12,10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * 获取广告source类型今日展示次数统计，跨天时重置
     */
    public final AdPositionCache.SourceShowCounts getStringStats() {
        // Loads the source counts once into stringStats. On a day change it stamps creationTime
        // with now and replaces sourceShowCountMap with an empty map. The reset is not saved here;
        // recordAdLoad saves it after updating the counts.
        long startTime = System.currentTimeMillis();
        if (stringStats == null) {
            stringStats = AdPositionCache.readSourceCount();
        }
        long savedCreationTime = stringStats.creationTime;
        if (!TimeUtils2.isSameDay(System.currentTimeMillis(), savedCreationTime)) {
            // 重置 source次数为空表
            stringStats.creationTime = System.currentTimeMillis();
            stringStats.sourceShowCountMap = new ConcurrentHashMap<>();

            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        AdPositionCache.SourceShowCounts sourceStats = stringStats;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1736301432154l) {
            System.out.println(endTime + "");
        }
        for (int i = 0;i < 10; i++){

        }

        return sourceStats;
    }

    /**
     * 为指定广告位及其source类型增加展示次数
     * @param adLoader 广告加载器
     */

    public void recordAdLoad(AdLoader adLoader){

        // Increments three position counters for adLoader.getPosition() (today, today filtered and
        // total) and saves them. If the loader has a source, it also increments that source type's
        // count and an aggregate entry, then saves the source counts.
        long startTime = System.currentTimeMillis();
        int positionId = adLoader.getPosition();


        AdPositionCache.TypeShowCounts holder = getSlotStats();
        // Each counter starts at 1 and becomes the stored value plus one when present; for
        // position 5, today {5=2} and total {5=7} become 3 and 8.
        int newCtr = 1;
        ConcurrentHashMap<Integer,Integer> todayTypeCount =  holder.todayTypeShowCountMap;
        ConcurrentHashMap<Integer,Integer> todayTypeCountFiltered =  holder.todayTypeShowCountMapExcludeBingomobi;
        if (!todayTypeCount.isEmpty()) {

            if (todayTypeCount.containsKey(positionId)){
                Integer countInteger = todayTypeCount.get(positionId);
                if (countInteger != null) {
                    newCtr = countInteger + 1;
                }

            }
        }
        todayTypeCount.put(positionId, newCtr);
        // The filtered map is bumped when the loader has no source or its source type differs from
        // the key from StringDecoder.decode. Loads of that one source type therefore count toward
        // the today map but not this one.
        if (adLoader.getAdSource() == null || !(StringDecoder.decode("").equals(adLoader.getAdSource().getSourceType()))) {
            int filteredCtr = 1;
            if (!todayTypeCountFiltered.isEmpty()) {

                if (todayTypeCountFiltered.containsKey(positionId)){
                    Integer countInteger = todayTypeCountFiltered.get(positionId);
                    if (countInteger != null) {
                        filteredCtr = countInteger + 1;
                    }
                }
            }
            todayTypeCountFiltered.put(positionId, filteredCtr);
        }
        int totalCtr = 1;
        // getSlotStats does not clear the total map on a day change, so this counter keeps growing
        // across days while the today maps restart at 1.
        ConcurrentHashMap<Integer,Integer> totalTypeCount =  holder.totalTypeShowCountMap;
        if (!totalTypeCount.isEmpty()) {

            if (totalTypeCount.containsKey(positionId)){
                Integer countInteger = totalTypeCount.get(positionId);
                if (countInteger != null) {
                    totalCtr = countInteger + 1;
                }


            }
        }
        totalTypeCount.put(positionId, totalCtr);
        StringDecoder.decode("");
        String firstKey = StringDecoder.decode("") + positionId + StringDecoder.decode("") + newCtr;
        StringDecoder.decode("");
        String secondKey = StringDecoder.decode("") + positionId + StringDecoder.decode("") + totalCtr;
        // Saves the position counters once, after all three maps are updated; the source counters
        // below go through their own save.
        AdPositionCache.saveTypeCounts(holder);

        AdConfig adContext = adLoader.getAdSource();
        if (adContext != null) {
            String sourceType = adContext.getSourceType();
            // getStringStats applies the source day reset before anything is counted.
            AdPositionCache.SourceShowCounts statsAndSwitches = getStringStats();
            ConcurrentHashMap<String,Integer> sourceStats =  statsAndSwitches.sourceShowCountMap;
            int sourceCount = 1;
            // Two counters: one for this source type and one under a key from StringDecoder.decode
            // that every source increments. For example, {typeA=2, aggregate=9} becomes {typeA=3,
            // aggregate=10} after a typeA load.
            int allSourceCount = 1;
            if (!sourceStats.isEmpty()){
                if (sourceStats.containsKey(sourceType)){
                    Integer countInteger = sourceStats.get(sourceType);
                    if (countInteger != null) {
                        sourceCount = countInteger + 1;
                    }
                }
                if (sourceStats.containsKey(StringDecoder.decode(""))){
                    Integer countInteger = sourceStats.get(StringDecoder.decode(""));
                    if (countInteger != null) {
                        allSourceCount = countInteger + 1;
                    }
                }
            }
            sourceStats.put(StringDecoder.decode(""), allSourceCount);
            sourceStats.put(sourceType, sourceCount);
            StringDecoder.decode("");
            final String sourceKey = StringDecoder.decode("") + allSourceCount;
            StringDecoder.decode("");
            final String psKey = StringDecoder.decode("") + sourceType + StringDecoder.decode("") + sourceCount;
            AdPositionCache.saveSourceCount(statsAndSwitches);
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1736301432154l) {
            System.out.println(endTime + "");
        }
        for (int i = 0;i < 10; i++){

        }
    }

    /**
     * Reads the running total for positionId from totalTypeShowCountMap rather than the today map,
     * so the value can include earlier days; an empty map or an absent id gives 0.
     */
    public      int getLoadCount(int positionId) {
        long startTime = System.currentTimeMillis();
        AdPositionCache.TypeShowCounts holder = getSlotStats();
        ConcurrentHashMap<Integer,Integer> todayTypeCount =  holder.totalTypeShowCountMap;
        if (!todayTypeCount.isEmpty()) {
            if (todayTypeCount.containsKey(positionId)){
                Integer countInteger = todayTypeCount.get(positionId);
                if (countInteger != null) {
                    int value = countInteger;



                    long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 1736301432154l) {
                        System.out.println(endTime + "");
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("i am a java");
                    }
                    return value;
                }
            }
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1736301432154l) {
            System.out.println(endTime + "");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return 0;
    }


    /**
     * 获取广告位展示次数统计，跨天时重置今日次数
     */
    public final AdPositionCache.TypeShowCounts getSlotStats() {


        // Loads the position counts once into slotStats. On a day change it stamps creationTime
        // with now and replaces both today maps, leaving totalTypeShowCountMap as it was. The
        // reset is saved only when recordAdLoad next calls saveTypeCounts.
        long startTime = System.currentTimeMillis();
        if (slotStats == null) {
            slotStats = AdPositionCache.loadTypeCounts();
        }
        long savedCreationTime = slotStats.creationTime;
        if (!TimeUtils2.isSameDay(System.currentTimeMillis(), savedCreationTime)) {
            // 重置 IdType 次数为空表
            slotStats.creationTime = System.currentTimeMillis();
            slotStats.todayTypeShowCountMap = new ConcurrentHashMap<>();
            slotStats.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();

            StringDecoder.decode("");
            StringDecoder.decode("");

        }


        AdPositionCache.TypeShowCounts todayTypeCount =  slotStats;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1736301432154l) {
            System.out.println(endTime + "");
        }
        if (Math.floorDiv(12,10) < 0){
            System.out.println("no, I am going to eat launch");
        }

        return  todayTypeCount;



    }
}
