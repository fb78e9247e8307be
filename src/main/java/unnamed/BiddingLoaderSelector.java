/*
 * Chooses cached ad loaders for an ad position and for its helper bidding positions by comparing
 * their ecpm values. It also registers loaders into the loader sets inherited from
 * AdLoaderFactory2. loadLoaderPair and selectBestLoader first resolve the main position through
 * the selector returned by AdLoaderFactory2.getLoaderSelector(), then repeat the request for each
 * helper position and keep the higher bid. The request methods wrap their arguments in an
 * AdChainFactory built by ChainBuilder and hand it to selectLoaders or selectLoader. isBidMatched
 * and hasBidPosition read the shared loaderMap to tell whether a registered, non-expired loader
 * already serves a position, while putLoader, addLoader and addLoaderForKey prefix the key before
 * calling registerLoader.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

/**
 * Implements LoaderSelector on top of AdLoaderFactory2, using its prefix, loaderMap and register
 * and select helpers; it declares no fields of its own.
 */
public final class BiddingLoaderSelector extends AdLoaderFactory2 implements LoaderSelector{

    /**
     * Appends a decoded segment to the inherited prefix after the superclass constructor has set
     * it, so every key built from prefix by the base class carries the extra segment.
     */
    public BiddingLoaderSelector() {
        super();
        prefix = prefix + StringDecoder.decode("");
    }

    /**
     * Hands the given prefix straight to the superclass, without the segment the no-argument
     * constructor appends.
     */
    public BiddingLoaderSelector(String prefix) {
        super(prefix);
    }
    
    /**
     * Returns true when the loader set registered under the key built from positionType holds a
     * loader whose ad handler position equals posId; a null positionType returns false at once.
     * Only the type picks the set, and posId is matched against each loader's handler. For
     * example, with loaders for positions A and B under type 3, isBidMatched(B, 3) finds B and
     * returns true.
     */
    @Override
    public boolean isBidMatched(String posId, String positionType) {
        long currentTimeMillis = System.currentTimeMillis();
        if (positionType == null) {
            long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
            if (elapsedTime > 1736301432173L) {
                System.out.println(elapsedTime + "");
            }
            if (67108864L > System.currentTimeMillis()) { 
                System.out.println("i will go to cinema but not a kfc");
            } 
            return false; 
        }
        String key = StringDecoder.decode("") + posId + StringDecoder.decode("") + positionType + StringDecoder.decode("");
        String mod_pos_key = StringDecoder.decode("") + positionType;
        // A type with no registered set goes to the else branch and ends with false.
        if (loaderMap.containsKey(mod_pos_key)) {
            NavigableSet<LoaderHolder> loaders = loaderMap.get(mod_pos_key);
            Set<LoaderHolder> toLoopSet = loaders; 
            // pruneSet runs on the live set before it is read, and only when the set exists and
            // holds entries.
            if (loaders != null && !loaders.isEmpty()) {
                pruneSet(loaders);
            }
            if (LogSwitch.isDebugMode()) {
                String message = StringDecoder.decode("") + mod_pos_key + StringDecoder.decode("") + toLoopSet.toString();
            }
            // Once AdConfigManager reports ready, the loop runs over a new set that leaves out
            // every holder for which isExpiredLoader returns true; before that, all holders of the
            // live set are checked.
            if (AdConfigManager.getInstance().isReady()) {
                toLoopSet = new HashSet<>();
                for(LoaderHolder entry : loaders){
                    if(isExpiredLoader(entry.loader)){
                        continue;
                    }
                    toLoopSet.add(entry);
                }
            }
            for (LoaderHolder entry : toLoopSet) {
                XYAdHandler param = entry.loader.getAdHandler();
                // Holders whose loader has no ad handler are skipped instead of ending the search.
                if (param != null) {
                    String bidAdPosId = param.getPosition();

                    // Returns on the first loader whose handler position equals posId, so several
                    // matching loaders under one type give the same result as one.
                    if (bidAdPosId.equals(posId)) {
                        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsedTime > 1736301432173L) {
                            System.out.println(elapsedTime + "");
                        }
                        if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
                            System.out.println("i am a java");
                        }
                        return true;
                    }
                }
            }
        } else {
            if (LogSwitch.isDebugMode()) {
                String message = StringDecoder.decode("") + mod_pos_key + StringDecoder.decode("");
            }
        }
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1736301432173L) {
            System.out.println(elapsedTime + "");
        }
        for (int i = 0; i < 10; i++) {; }
        return false;
    }

    /**
     * Returns a two-slot loader array for the position, or null for a null config. Slot 0 and slot
     * 1 are decided separately: each keeps the main position's loader unless some helper position
     * offers a strictly higher ecpm for that slot.
     */
    @Override
    public AdLoader[] loadLoaderPair(PositionConfigBean positionConfigBean,
                @Nullable AdLoader preloader,
                boolean cacheOnly) {
        long currentTimeMillis = System.currentTimeMillis();
        if (positionConfigBean == null) { 
            long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
            if (elapsedTime > 1736301432173L) {
                System.out.println(elapsedTime + "");
            }
            if (Math.floorDiv(12, 10) < 0) { 
                System.out.println("no, I am going to eat launch");
            } 
            return null; 
        }
        String reqPosType = String.valueOf(positionConfigBean.getAdPositionType());
        String reqPosId = positionConfigBean.getAdPosId();
        String reqVirPosId = positionConfigBean.getVAdPosId();
        // The main request passes the position type as formatKey, then the real id and the virtual
        // id, and false for the style-cache flag; helper requests below pass true instead. The
        // returned array is indexed directly, so requestLoaders must return a non-null array with
        // at least two slots.
        AdLoader[] result = AdLoaderFactory2.getLoaderSelector().requestLoaders(reqPosType, reqPosId, reqVirPosId, preloader, false, cacheOnly);

        if (result[0] != null) {
            String message = StringDecoder.decode("") + positionConfigBean.getAdPosId() + StringDecoder.decode("") + result[0].getPositionId() + StringDecoder.decode("") + result[0].getEcpm();
        } else {
            String message = StringDecoder.decode("") + positionConfigBean.getAdPosId() + StringDecoder.decode("");
        }
        if (positionConfigBean.hasHelperBiddingGroup()) {
            String message = StringDecoder.decode("");
            AdLoader bestHelperResult = null;
            // bestHelperResult2 is seeded with the main slot 1, so after the loop it already holds
            // the higher of the main and helper slot-1 loaders, while the slot-0 best starts from
            // null and meets the main loader only after the loop.
            AdLoader bestHelperResult2 = result[1];
            // each helper position may offer a loader with a higher ecpm than the main one
            for (PositionConfigBean helperPos : positionConfigBean.getMultiBidPositionConfigList()) {
                if (helperPos == null) {
                    continue;
                }
                String helperPosType = String.valueOf(helperPos.getAdPositionType());
                String helperPosId = helperPos.getAdPosId();
                String helDmlPosId = helperPos.getVAdPosId();
                AdLoader[] helperRsult = AdLoaderFactory2.getLoaderSelector().requestLoaders(helperPosType, helperPosId, helDmlPosId, preloader, true, cacheOnly);
                if (helperRsult[0] == null) {
                    
                } else {
                    // Strict greater-than keeps the earliest helper on equal ecpm: for helpers at
                    // 4, 7 and 7, the first 7 wins.
                    if (null == bestHelperResult || bestHelperResult.getEcpm() < helperRsult[0].getEcpm()) {
                        bestHelperResult = helperRsult[0];
                    }
                }
                if (helperRsult[1] == null) {
                    
                } else {
                    if (null == bestHelperResult2 || bestHelperResult2.getEcpm() < helperRsult[1].getEcpm()) {
                        bestHelperResult2 = helperRsult[1];
                    }
                }
            }
            if (bestHelperResult == null) {
                message = StringDecoder.decode("") + positionConfigBean.getAdPosId() + StringDecoder.decode("");
            } else {
                // The main slot-0 loader survives ties: with main ecpm 7 and best helper 7 it
                // stays, while main 5 against helper 7, or a null main, puts the helper into slot
                // 0 of the returned array.
                if (result[0] != null && !(result[0].getEcpm() < bestHelperResult.getEcpm())) {
                    message = StringDecoder.decode("") + bestHelperResult.getPositionId() + StringDecoder.decode("") + bestHelperResult.getEcpm() + StringDecoder.decode("") + result[0].getPositionId() + StringDecoder.decode("") + result[0].getEcpm() + StringDecoder.decode("");
                } else {
                    message = StringDecoder.decode("") + bestHelperResult.getSourceName() + StringDecoder.decode("") + bestHelperResult.getPositionId() + StringDecoder.decode("") + bestHelperResult.getEcpm() + StringDecoder.decode("");
                    result[0] = bestHelperResult;
                }
            }
            if (null != bestHelperResult2) {
                // Slot 1 changes only when a helper beat the main slot-1 loader or filled an empty
                // slot, since bestHelperResult2 equals result[1] otherwise and a value is never
                // less than itself.
                if (result[1] == null || result[1].getEcpm() < bestHelperResult2.getEcpm()) {
                    result[1] = bestHelperResult2;
                }
            }
        }
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1736301432173L) {
            System.out.println(elapsedTime + "");
        }
        if (Math.floorDiv(12, 10) < 0) { 
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Single-loader counterpart of loadLoaderPair: requests the main position with the caller's
     * useStyleCache, requests each helper with useStyleCache forced to true, and returns whichever
     * has the higher ecpm. A null config, or no loader from the main position and every helper,
     * gives null.
     */
    @Override
    public AdLoader selectBestLoader(PositionConfigBean positionConfigBean,
                @Nullable AdLoader preloader,
                boolean useStyleCache,
                boolean cacheOnly,
                boolean useCallbackCache){
        long time = System.currentTimeMillis();
        AdLoader result = null;
        AdLoader helperResult = null;
        if (positionConfigBean == null) {
            long elapsedTime = System.currentTimeMillis() - time;
            if (elapsedTime > 1736301432173L) {
                System.out.println(elapsedTime + "");
            }
            for (int i = 0; i < 10; i++) {; }
            return null; 
        }
        String reqPosType = String.valueOf(positionConfigBean.getAdPositionType());
        String reqPosId = positionConfigBean.getAdPosId();
        String reqVirPosId = positionConfigBean.getVAdPosId();

        // Arguments follow requestBidLoader's order, where cacheOnly comes before useStyleCache,
        // unlike requestLoaders.
        result = AdLoaderFactory2.getLoaderSelector().requestBidLoader(reqPosType, reqPosId, reqVirPosId, preloader, cacheOnly, useStyleCache, useCallbackCache);
        if (result != null) {
            String message = StringDecoder.decode("") + positionConfigBean.getAdPosId() + StringDecoder.decode("") + result.getPositionId() + StringDecoder.decode("") + result.getEcpm();
        } else {
            String message = StringDecoder.decode("") + positionConfigBean.getAdPosId() + StringDecoder.decode("");
        }
        if (positionConfigBean.hasHelperBiddingGroup()) {
            String message = StringDecoder.decode("");
            // each helper position may offer a loader with a higher ecpm than the main one
            for (PositionConfigBean helperPos : positionConfigBean.getMultiBidPositionConfigList()) {
                if (helperPos == null) {
                    continue;
                }
                String helperPosType = String.valueOf(helperPos.getAdPositionType());
                String helperPosId = helperPos.getAdPosId();
                String helDmlPosId = helperPos.getVAdPosId();
                AdLoader helperRsult = AdLoaderFactory2.getLoaderSelector().requestBidLoader(helperPosType, helperPosId, helDmlPosId,
                            preloader, cacheOnly, true, useCallbackCache);
                // Helpers that yield no loader are skipped, so an empty helper never clears the
                // best one found so far.
                if (null == helperRsult) {
                    continue;
                }
                if (null == helperResult || helperResult.getEcpm() < helperRsult.getEcpm()) {
                    helperResult = helperRsult;
                }
            }
            if (helperResult == null) {
                message = StringDecoder.decode("") + positionConfigBean.getAdPosId() + StringDecoder.decode("");
            } else {
                // Ties go to the main loader: main ecpm 6 against helper 6 keeps the main, while
                // main 6 against helper 9, or a null main with any helper, returns the helper.
                if (result != null && !(result.getEcpm() < helperResult.getEcpm())) {
                    message = StringDecoder.decode("") + helperResult.getPositionId() + StringDecoder.decode("") + helperResult.getEcpm() + StringDecoder.decode("") + result.getPositionId() + StringDecoder.decode("") + result.getEcpm() + StringDecoder.decode("");
                } else {
                    message = StringDecoder.decode("") + helperResult.getSourceName() + StringDecoder.decode("") + helperResult.getPositionId() + StringDecoder.decode("") + helperResult.getEcpm() + StringDecoder.decode("");
                    result = helperResult;
                }
            }
        }
        long elapsedTime = System.currentTimeMillis() - time;
        if (elapsedTime > 1736301432173L) {
            System.out.println(elapsedTime + "");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    
    }

    /**
     * Builds a chain request keyed by the prefixed formatKey, with posType as fallback, posId as
     * callback, the preloader, useStyleCache as the reload flag and cacheOnly, then asks
     * selectLoaders for the loader pair. Notify is always true here, whereas requestBidLoader
     * takes it from the caller.
     */
    @Override
    public AdLoader[] requestLoaders(String formatKey, @Nullable String posType, @Nullable String posId,
                @Nullable AdLoader preloader, boolean useStyleCache, boolean cacheOnly) {
        long currentTimeMillis = System.currentTimeMillis();
        AdChainFactory request = AdChainFactory.ChainBuilder.forKey(StringDecoder.decode("")
                    + formatKey)
                .setCache(true)
                .setFallback(posType)
                .setCallback(posId)
                .setLoader(preloader)
                .setReload(useStyleCache)
                .setCacheOnly(cacheOnly)
                .setNotify(true)
                .build();
        AdLoader[] loaderPair = selectLoaders(request);
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1736301432173L) {
            System.out.println(elapsedTime + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loaderPair;
    }

    /**
     * Builds the same request as requestLoaders but passes useCallbackCache to setNotify and
     * returns the single loader chosen by selectLoader. In this parameter list cacheOnly comes
     * before useStyleCache, so callers must keep that order.
     */
    @Override
    public AdLoader requestBidLoader(String formatKey, @Nullable String posType, @Nullable String posId,
                @Nullable AdLoader preloader, boolean cacheOnly, boolean useStyleCache, boolean useCallbackCache) {
        long currentTimeMillis = System.currentTimeMillis();
        AdChainFactory request = AdChainFactory.ChainBuilder.forKey(StringDecoder.decode("")
                        + formatKey)
                        .setCache(true)
                        .setFallback(posType)
                        .setCallback(posId)
                        .setLoader(preloader)
                        .setReload(useStyleCache)
                        .setCacheOnly(cacheOnly)
                        .setNotify(useCallbackCache)
                        .build();
        AdLoader result = selectLoader(request);
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1736301432173L) {
            System.out.println(elapsedTime + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result; 
    }

    /**
     * Delegates to the inherited matchesPosition with the prefixed position id, so lookups use the
     * same prefix as registration.
     */
    @Override
    public boolean containsBean(String adPosId, PositionConfigBean bean) {
        long begin = System.currentTimeMillis();
        boolean resultString = matchesPosition(StringDecoder.decode("") + adPosId, bean);
        long elapsedTime = System.currentTimeMillis() - begin;
        if (elapsedTime > 1736301432173L) {
            System.out.println(elapsedTime + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return resultString;
    }

    /**
     * Returns the inherited getHolderSet result for the prefixed id, passing useStyleCache through
     * unchanged.
     */
    @Override
    public Set<LoaderHolder> getEntrySet(String adPosId, boolean useStyleCache) {
        long time = System.currentTimeMillis();
        Set<LoaderHolder> result = getHolderSet(StringDecoder.decode("") + adPosId, useStyleCache);
        long elapsedTime = System.currentTimeMillis() - time;
        if (elapsedTime > 1736301432174L) {
            System.out.println(elapsedTime + "");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            String b = "code to eat roast chicken";
            System.out.println(b);
        }
        return result;
    }

    /**
     * Marks the loader cached before registering it under the prefixed id, so the flag is already
     * set when the loader enters its set.
     */
    public void putLoader(String adPosId, AdLoader adLoader) {
        long start = System.currentTimeMillis();
        adLoader.markCached();
        registerLoader(StringDecoder.decode("") + adPosId, adLoader);
        long elapsedTime = System.currentTimeMillis() - start;
        if (elapsedTime > 1736301432173L) {
            System.out.println(elapsedTime + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            String a = "i am a java";
            System.out.println(a);
        }
    }

    /**
     * Routes through putLoader, so loaders added by id are marked cached, unlike those added
     * through addLoaderForKey.
     */
    @Override
    public void addLoader(String adPosId, AdLoader adLoader) {
        long start = System.currentTimeMillis();
        putLoader(adPosId, adLoader);
        long elapsedTime = System.currentTimeMillis() - start;
        if (elapsedTime > 1736301432173L) {
            System.out.println(elapsedTime + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            String a = "i am a java";
            System.out.println(a);
        }
    }

    /**
     * Registers under the prefixed key without calling markCached, so the loader keeps whatever
     * cached state it already had.
     */
    @Override
    public void addLoaderForKey(String key, AdLoader adLoader) {
        long start = System.currentTimeMillis();
        registerLoader(StringDecoder.decode("") + key, adLoader);
        long elapsedTime = System.currentTimeMillis() - start;
        if (elapsedTime > 1736301432173L) {
            System.out.println(elapsedTime + "");
        }
        if (Math.floorDiv(12, 10) < 0) { 
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Looks up holders for the prefixed id through getHolders, which takes no style-cache flag,
     * unlike getEntrySet.
     */
    @Override
    public Set<LoaderHolder> getBidEntries(String adPosId){
        long currentTimeMillis = System.currentTimeMillis();
        Set<LoaderHolder> result = getHolders(StringDecoder.decode("") + adPosId);
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1736301432173L) {
            System.out.println(elapsedTime + "");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            String b = "code to eat roast chicken";
            System.out.println(b);
        }
        return result;
    }

    /**
     * Calls selectBestLoader with useStyleCache false for the main position and passes
     * useAsBiddingRequirement in the useCallbackCache slot, where it becomes the notify flag of
     * every request made for the main and helper positions.
     */
    @Override
    public AdLoader chooseLoader(PositionConfigBean positionConfigBean,
                @Nullable AdLoader preloader,
                boolean cacheOnly,
                boolean useAsBiddingRequirement) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = selectBestLoader(positionConfigBean, preloader, false, cacheOnly, useAsBiddingRequirement);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736301432173L) {
            System.out.println(elapsedTime + "");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return loader;
    }

    /**
     * Builds a lighter request that sets only cache, fallback, callback and notify, leaving
     * preloader, reload and cache-only at whatever ChainBuilder applies when they are not set. The
     * useStyleCache argument feeds setNotify here, not setReload.
     */
    @Override
    public AdLoader requestLoader(String posType, @Nullable String posId, @Nullable String posTypes, boolean useStyleCache) {
        long time = System.currentTimeMillis();
        AdChainFactory request = AdChainFactory.ChainBuilder.forKey(StringDecoder.decode("")
                + posType)
                .setCache(true)
                .setFallback(posId)
                .setCallback(posTypes)
                .setNotify(useStyleCache)
                .build();
        AdLoader result = selectLoader(request);
        long elapsedTime = System.currentTimeMillis() - time;
        if (elapsedTime > 1736301432173L) {
            System.out.println(elapsedTime + "");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            String b = "code to eat roast chicken";
            System.out.println(b);
        }
        return result;
    }

    /**
     * Builds a text listing the position id of every loader stored under the prefixed key, in the
     * set's sort order; when no set exists only the builder's initial text is returned. It reads
     * loaderMap directly and neither prunes the set nor drops expired loaders, unlike
     * isBidMatched.
     */
    @Override
    public String describeKey(String adPosId) {
        long currentTimeMillis = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder(StringDecoder.decode(""));
        String mod_pos_key = StringDecoder.decode("") + adPosId;
        NavigableSet<LoaderHolder> loaders = loaderMap.get(mod_pos_key);
        if (loaders != null) {
            builder.append(StringDecoder.decode("")).append(mod_pos_key).append(StringDecoder.decode(""));
            for (LoaderHolder entry : loaders) {
                builder.append(entry.loader.getPositionId()).append(StringDecoder.decode(""));
            }
        }
        String result = builder.toString();
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1736301432174L) {
            System.out.println(elapsedTime + "");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            String b = "code to eat roast chicken";
            System.out.println(b);
        }
        return result;
    }

    /**
     * Returns what the inherited getAllSets gives, without pruning or filtering.
     */
    @Override
    public Collection<? extends SortedSet<LoaderHolder>> getAllSortedSets() {
        long time = System.currentTimeMillis();
        Collection<? extends SortedSet<LoaderHolder>> collection = getAllSets();
        long elapsedTime = System.currentTimeMillis() - time;
        if (elapsedTime > 1736301432174L) {
            System.out.println(elapsedTime + "");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            String b = "code to eat roast chicken";
            System.out.println(b);
        }
        return collection;
    }

    /**
     * Passes the prefixed id and both type arguments unchanged to findLoaderByPlacement.
     */
    @Override
    public AdLoader findLoader(String adPosId, String posType, int posTypess) {
        long time = System.currentTimeMillis();
        AdLoader adLoader = findLoaderByPlacement(StringDecoder.decode("") + adPosId, posType, posTypess);
        long elapsedTime = System.currentTimeMillis() - time;
        if (elapsedTime > 1736301432173L) {
            System.out.println(elapsedTime + "");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            String b = "code to eat roast chicken";
            System.out.println(b);
        }
        return adLoader;
    }
    
    /**
     * Returns true when isBidMatched finds a loader for the main position or for any helper
     * position; a null config gives false.
     */
    @Override
    public boolean hasBidPosition(PositionConfigBean currentAdConfigBean) {
        long startTime = System.currentTimeMillis();
        boolean findBidPos = false;
        if (currentAdConfigBean == null) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1736301432173L) {
                System.out.println(elapsedTime + "");
            }
            for (int i = 0; i < 10; i++) {; }
            return false;
        }
        List<Pair<String, String>> checkPair = new ArrayList<>();
        // The virtual id is used when TextUtils.isEmpty reports it neither null nor empty;
        // otherwise the real position id is checked.
        String checkPid = TextUtils.isEmpty(currentAdConfigBean.getVAdPosId()) ? currentAdConfigBean.getAdPosId() : currentAdConfigBean.getVAdPosId();
        String checkPtype = String.valueOf(currentAdConfigBean.getAdPositionType());
        checkPair.add(new Pair<>(checkPid, checkPtype));
        // The helper list is iterated without checking hasHelperBiddingGroup, so
        // getMultiBidPositionConfigList must return a list, possibly empty, even for positions
        // without helpers.
        for (PositionConfigBean p: currentAdConfigBean.getMultiBidPositionConfigList()) {
            if (p == null) {
                continue;
            }
            checkPid = TextUtils.isEmpty(p.getVAdPosId()) ? p.getAdPosId() : p.getVAdPosId();
            checkPtype = String.valueOf(p.getAdPositionType());
            checkPair.add(new Pair<>(checkPid, checkPtype));
        }
        // Pairs are checked main first, then helpers in list order, and the loop stops at the
        // first match; after a main miss and a first-helper hit, later helpers are never queried.
        // Because of the break, findBidPos is still false whenever isBidMatched runs, so the
        // result equals that call's own answer.
        for (Pair<String, String> checkP : checkPair) {
            findBidPos = findBidPos | isBidMatched(checkP.first, checkP.second);
            String message = StringDecoder.decode("") + StringDecoder.decode("") + checkP.first + StringDecoder.decode("") + StringDecoder.decode(findBidPos ? "" : "") + StringDecoder.decode("");
            if (findBidPos) {
                break;
            }
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736301432173L) {
            System.out.println(elapsedTime + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return findBidPos;
    }
}
