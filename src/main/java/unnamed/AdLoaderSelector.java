/*
 * Chooses which ad loader should serve an ad position by gathering candidates from up to four
 * sources (a cache, a regular strategy, a server strategy and a bidding strategy), each gated by
 * its own enable check. Both selection paths first look up a cached position config and fall back
 * to the handler for the factory entry ids when none exists. selectLoaders ranks whole arrays of
 * candidates in a TreeSet and returns a pair holding a loader to switch to and a backup.
 * selectBestLoader instead takes one loader per source and reduces them with pickHigherEcpm. Both
 * then compare the winner with the current loader by eCPM and, on a tie, by priorityRank, and mark
 * a loader only when switching. collectLoaders wraps every loader the enabled sources hold into
 * AdItem3 items and sorts them.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * Holds only static methods and no fields, so calls share no state of their own beyond the
 * singletons and caches they query.
 */
public class AdLoaderSelector {
    
    /**
     * Appends one AdItem3 per holder, wrapping holder.loader, in the set's iteration order; unlike
     * addRankedLoaders, loaders are not checked for null here.
     */
    public static void addWrappers(List<AdItem3> list,Set<LoaderHolder> holders){
        long tic = System.currentTimeMillis();
        // A null or empty set leaves the list unchanged, so list may be left untouched; it must be
        // non-null whenever holders has elements.
        if(holders==null ||holders.size()==0){
            long tii = System.currentTimeMillis() - tic;
            if (tii > 1736301432168L) {
                System.out.println("" + tii);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        for(LoaderHolder holder:holders){
            list.add(new AdItem3(holder.loader));
        }
        long t = System.currentTimeMillis() - tic;
        if (t > 1736301432168L) {
            System.out.println("" + t);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
    
    /**
     * Wraps each non-null loader in a RankedLoader. A null varargs array, as passed when a source
     * returned nothing, is ignored. With a TreeSet as the target, a RankedLoader that compares
     * equal to one already present is not added.
     */
    public static void addRankedLoaders(Collection<RankedLoader> ranks, AdLoader... loaders) {
        long tic = System.currentTimeMillis();
        if (loaders != null) {
            for (AdLoader loader : loaders) {
                if (loader != null) {
                    ranks.add(new RankedLoader(loader));
                }
            }
        }
        long t = System.currentTimeMillis() - tic;
        if (t > 1736301432168L) {
            System.out.println("" + t);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    /**
     * Returns a two-element array: index 0 is the loader to switch to, or null to keep the current
     * one; index 1 is a backup loader or null. Any combination of the two can be null.
     */
    public static AdLoader[] selectLoaders(
            String adPosId,
            XYAdHandler adHandler,
            AdLoader currentLoader,
            boolean isPreviewMode,
            boolean shouldMark) {
        
        long tic = System.currentTimeMillis();
        
        // 提取当前eCPM
        double currentEcpm = currentLoader != null ? currentLoader.getEcpm() : -1;
        
        // 获取配置
        PositionConfigBean positionConfig = AdPositionCache.getPositionConfig(adPosId);
        String normalFactoryEntryId;
        String positionKey;
        String serverFactoryEntryId;
        
        // With a cached config, both factory entry ids come from its position type, so the regular
        // and server lookups query the same entry; otherwise the handler supplies the two ids
        // separately.
        if (positionConfig != null) {
            if (TextUtils.isEmpty(positionConfig.getVAdPosId())) {
                positionConfig.getAdPosId();
            }
            normalFactoryEntryId = String.valueOf(positionConfig.getAdPositionType());
            // positionKey is derived from adPosId and is consumed only by the same-source checks
            // in AdLoadCoordinator further down.
            positionKey = StringDecoder.decode("") + adPosId;
            serverFactoryEntryId = normalFactoryEntryId;
        } else {
            // 从 handler 获取配置
            adHandler.parseConfig();
            
            // Reached only when no cached config exists, so adHandler must be non-null in that
            // case; parseConfig has already run before these getters are read.
            normalFactoryEntryId = adHandler.getAdPositionType();
            serverFactoryEntryId = adHandler.getServerPositionType();
            positionKey = adHandler.getPositionKey();
        }
        
        // ===== 步骤1: 从各个来源获取候选加载器 =====
        
        AdLoader[] normalLoaders = null;
        // Each array stays null when its source is disabled or returns nothing; addRankedLoaders
        // accepts null arrays, so no guard is needed before ranking.
        AdLoader[] bidLoaders = null;
        AdLoader[] cacheLoaders = null;
        AdLoader[] serverLoaders = null;
        
        // 从常规策略获取
        if (AdPositionManager.getInstance().isAllowedOnPosition(adPosId, positionConfig)) {
            StringDecoder.decode("");
            normalLoaders = AdLoaderFactory2.getSharedKeyBase().obtainLoaders(normalFactoryEntryId, currentLoader, isPreviewMode);
            
            if (normalLoaders != null && normalLoaders[0] != null) {
                AdLoader firstNormal = normalLoaders[0];
                String positionLog = StringDecoder.decode("") + firstNormal.getPositionId();
                String ecpmLog = StringDecoder.decode("") + firstNormal.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }
        
        // 从竞价策略获取
        if (AdConfigManager.isBidEnabled()) {
            StringDecoder.decode("");
            // Bidding is gated only by a global switch, not by the position, yet it still receives
            // the possibly null position config.
            bidLoaders = AdLoaderFactory2.getLoaderSelector().loadLoaderPair(positionConfig, currentLoader, isPreviewMode);
            
            if (bidLoaders != null && bidLoaders[0] != null) {
                AdLoader firstBid = bidLoaders[0];
                String positionLog = StringDecoder.decode("") + firstBid.getPositionId();
                String ecpmLog = StringDecoder.decode("") + firstBid.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }
        
        // 从缓存策略获取
        if (positionConfig != null && positionConfig.isEnableCache()) {
            StringDecoder.decode("");
            // The cache source needs a non-null config with caching enabled, so it is skipped
            // whenever the config lookup failed.
            cacheLoaders = AdLoaderFactory2.getAdManagerCallback().selectLoaders(positionConfig, currentLoader, isPreviewMode);
            
            if (cacheLoaders != null && cacheLoaders[0] != null) {
                AdLoader firstCache = cacheLoaders[0];
                String positionLog = StringDecoder.decode("") + firstCache.getPositionId();
                String ecpmLog = StringDecoder.decode("") + firstCache.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }
        
        // 从服务端策略获取
        if (AdPolicyProvider.getInstance().isPositionAllowed(adPosId, positionConfig)) {
            StringDecoder.decode("");
            // The server source uses serverFactoryEntryId, which equals the regular entry id
            // whenever a cached config was found.
            serverLoaders = AdLoaderFactory2.getPolicyProvider().fetchLoaders(serverFactoryEntryId, currentLoader, isPreviewMode);
            
            if (serverLoaders != null && serverLoaders[0] != null) {
                AdLoader firstServer = serverLoaders[0];
                String positionLog = StringDecoder.decode("") + firstServer.getPositionId();
                String ecpmLog = StringDecoder.decode("") + firstServer.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }
        
        // ===== 步骤2: 收集所有候选加载器并选择最优 =====
        
        // 使用 TreeSet 按 RankedLoader 的自然顺序存储候选加载器
        NavigableSet<RankedLoader> allCandidates = new TreeSet<>();
        
        // 添加所有候选加载器（会自动过滤null值）
        addRankedLoaders(allCandidates, cacheLoaders);
        // Insertion order matters on ties: TreeSet.add keeps the element already present when a
        // new one compares equal. Cache candidates therefore win over regular, server and bid ones
        // that rank the same, and those equal-ranking later ones are dropped.
        addRankedLoaders(allCandidates, normalLoaders);
        addRankedLoaders(allCandidates, serverLoaders);
        addRankedLoaders(allCandidates, bidLoaders);
        
        // 选择排序后的第一个
        RankedLoader topCandidateRank = null;
        AdLoader selectedLoader = null;
        
        // first() is the lowest element under RankedLoader's natural ordering, which is not
        // necessarily the highest eCPM; the backup loop below relies on that.
        if (!allCandidates.isEmpty()) {
            topCandidateRank = allCandidates.first();
        }
        
        if (topCandidateRank != null) {
            selectedLoader = topCandidateRank.loader;
        }
        
        // 准备返回的数组
        AdLoader[] result = new AdLoader[2];
        
        // 将当前加载器也加入候选
        addRankedLoaders(allCandidates, currentLoader);
        // currentLoader has been inserted only after the top pick was read, so it can become the
        // backup but never the selection through this set; a null current is ignored. A source may
        // still return currentLoader itself, which step 3 catches by identity.
        result[1] = null;
        
        // 如果有多个候选加载器，选择一个作为备用加载器
        if (topCandidateRank != null && allCandidates.size() > 1) {
            // Walks candidates in sorted order and takes the first one that passes the skip test,
            // so the backup is the best-ranked acceptable loader other than the top pick.
            for (RankedLoader candidate : allCandidates) {
                if (candidate != null && !topCandidateRank.equals(candidate)) {
                    // 跳过 eCPM 更高或命中同源检查的候选
                    boolean shouldSkip = (topCandidateRank.loader != null && candidate.loader != null &&
                        topCandidateRank.loader.getEcpm() < candidate.loader.getEcpm()) ||
                        AdLoadCoordinator.isSameSourceValid(positionKey, topCandidateRank.loader, candidate.loader);
                    
                    // Example: top pick eCPM 4.0, later candidates 5.0 then 3.0. The 5.0 one is
                    // skipped for out-earning the top pick, and the 3.0 one becomes the backup
                    // unless isSameSourceValid reports it as the same source.
                    if (!shouldSkip) {
                        result[1] = candidate.loader;
                        break;
                    }
                }
            }
        }
        
        // ===== 步骤3: 最终决策判断 =====

        result[0] = null;

        
        // result[0] stays null unless control reaches the end of this block; every earlier return
        // means keep the current loader.
        if (selectedLoader != null) {
            // 检查是否与当前加载器相同
            if (selectedLoader == currentLoader) {
                // The chosen loader is the very instance already in use, so nothing is switched.
                // The backup found in step 2 is still returned.
                StringDecoder.decode("");
                
                long t = System.currentTimeMillis() - tic;
                if (t > 1736301432168L) {
                    System.out.println("" + t);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return result;
            }
            
            // 比较eCPM
            double bestEcpm = selectedLoader.getEcpm();
            String selectedLog = StringDecoder.decode("") +
                              selectedLoader.getSourceName() +
                              StringDecoder.decode("") +
                              selectedLoader.getPositionId() +
                              StringDecoder.decode("") +
                              bestEcpm;
            
            // In preview mode, a current loader that AdLoaderCache reports as recently loaded
            // skips both eCPM comparisons, so the switch happens even to a lower eCPM.
            if (isPreviewMode && currentLoader != null && AdLoaderCache.isRecentlyLoaded(currentLoader)) {
                String skipLog = StringDecoder.decode("") + bestEcpm;
            } else {
                // eCPM低于当前，不换量
                if (bestEcpm < currentEcpm) {
                    String lowerLog = StringDecoder.decode("") +
                                      bestEcpm +
                                      StringDecoder.decode("") +
                                      currentEcpm +
                                      StringDecoder.decode("");
                    
                    // 未命中同源检查时，将最佳加载器作为备用加载器
                    if (!AdLoadCoordinator.isSameSourceValid(positionKey, currentLoader, selectedLoader)) {
                        // A lower-eCPM pick replaces any backup chosen in step 2 unless it shares
                        // a source with the current loader. Example: best 3.0 against current 5.0
                        // keeps current and offers best as backup. With no current loader
                        // currentEcpm is -1, so this branch needs a negative best eCPM.
                        result[1] = selectedLoader;
                    }
                    
                    long t = System.currentTimeMillis() - tic;
                    if (t > 1736301432168L) {
                        System.out.println("" + t);
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return result;
                }
                
                // eCPM相同且当前加载器排名不低于最佳加载器
                if (bestEcpm == currentEcpm) {
                    // Equal eCPM falls back to priorityRank. With currentLoader null, a tie needs
                    // best eCPM of -1, and priorityRank(null) returns -1, below every rank of a
                    // non-null loader (0 or 6 to 10). The switch then proceeds, so currentLoader
                    // is never dereferenced in the branch below.
                    int bestPriority = priorityRank(selectedLoader);
                    int currentPriority = priorityRank(currentLoader);
                    // Example: current not ready (10) against best filled (8) keeps current;
                    // current filled (8) against best idle-ready (9) goes on to switch.
                    if (currentPriority >= bestPriority) {
                        String equalLog = StringDecoder.decode("") +
                                          bestEcpm +
                                          StringDecoder.decode("") +
                                          selectedLoader.getPositionId() +
                                          StringDecoder.decode("") +
                                          currentLoader.getPositionId() +
                                          StringDecoder.decode("");
                        
                        // 未命中同源检查时，将最佳加载器作为备用加载器
                        if (!AdLoadCoordinator.isSameSourceValid(positionKey, currentLoader, selectedLoader)) {
                            // Same backup rule as the lower-eCPM branch: the tied pick is offered
                            // as backup unless it shares a source with the current loader.
                            result[1] = selectedLoader;
                        }
                        
                        long t = System.currentTimeMillis() - tic;
                        if (t > 1736301432168L) {
                            System.out.println("" + t);
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return result;
                    }
                }
            }
            
            // shouldMark 为 false 时标记为使用中
            if (!shouldMark) {
                // markUsed runs only when shouldMark is false and only on the switch path;
                // outcomes that keep the current loader never mark anything.
                selectedLoader.markUsed();
            }
            
            // Reached only when switching, so result[0] is non-null exactly when the caller should
            // replace the current loader.
            result[0] = selectedLoader;
        }
        
        long t = System.currentTimeMillis() - tic;
        if (t > 1736301432168L) {
            System.out.println("" + t);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }
    
    /**
     * 简化选择最优加载器方法
     * 返回eCPM最高的有效加载器
     */
    public static AdLoader selectBestLoader(
            String adPosId,
            XYAdHandler adHandler,
            AdLoader currentLoader,
            boolean isPreviewMode,
            boolean shouldMark) {
        
        long tic = System.currentTimeMillis();
        
        // 提取当前eCPM
        double currentEcpm = currentLoader != null ? currentLoader.getEcpm() : -1;
        
        // 获取配置
        PositionConfigBean positionConfig = AdPositionCache.getPositionConfig(adPosId);
        String normalFactoryEntryId;
        String serverFactoryEntryId;
        
        // Entry ids are derived as in selectLoaders, but this path makes no same-source checks, so
        // the position key is not kept.
        if (positionConfig != null) {
            normalFactoryEntryId = String.valueOf(positionConfig.getAdPositionType());
            String positionKey = StringDecoder.decode("") + adPosId;
            serverFactoryEntryId = normalFactoryEntryId;
        } else {
            // 从 handler 获取配置
            normalFactoryEntryId = adHandler.getAdPositionType();
            // As in selectLoaders, adHandler must be non-null whenever no cached config exists.
            serverFactoryEntryId = adHandler.getServerPositionType();
            adHandler.getPositionKey();
        }
        
        // ===== 步骤1: 从各个来源获取候选加载器（调用 fetchLoader）=====
        
        AdLoader normalLoader = null;
        // The four results are combined by nested pickHigherEcpm calls, innermost first: server
        // against bid, then regular against that, then cache against that. Ties go to the outer
        // argument, so on equal eCPM cache beats regular, which beats server, which beats bid.
        // Example: cache 2.0, regular 3.0, server 3.0, bid 1.0 gives server, then regular on the
        // tie, then regular.
        AdLoader bidLoader = null;
        AdLoader cacheLoader = null;
        AdLoader serverLoader = null;
        
        // 从常规策略获取
        if (AdPositionManager.getInstance().isAllowedOnPosition(adPosId, positionConfig)) {
            StringDecoder.decode("");
            // Each source here returns a single loader rather than an array, and gets the same
            // current loader and preview flag.
            normalLoader = AdLoaderFactory2.getSharedKeyBase().obtainLoader(normalFactoryEntryId, currentLoader, isPreviewMode, true);
            
            if (normalLoader != null) {
                String positionLog = StringDecoder.decode("") + normalLoader.getPositionId();
                String ecpmLog = StringDecoder.decode("") + normalLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }
        
        // 从竞价策略获取
        if (AdConfigManager.isBidEnabled()) {
            StringDecoder.decode("");
            bidLoader = AdLoaderFactory2.getLoaderSelector().chooseLoader(positionConfig, currentLoader, isPreviewMode, true);
            
            if (bidLoader != null) {
                String positionLog = StringDecoder.decode("") + bidLoader.getPositionId();
                String ecpmLog = StringDecoder.decode("") + bidLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }
        
        // 从缓存策略获取
        if (positionConfig != null && positionConfig.isEnableCache()) {
            StringDecoder.decode("");
            cacheLoader = AdLoaderFactory2.getAdManagerCallback().selectBestLoader(positionConfig, currentLoader, isPreviewMode, true);
            
            if (cacheLoader != null) {
                String positionLog = StringDecoder.decode("") + cacheLoader.getPositionId();
                String ecpmLog = StringDecoder.decode("") + cacheLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }
        
        // 从服务端策略获取
        if (AdPolicyProvider.getInstance().isPositionAllowed(adPosId, positionConfig)) {
            StringDecoder.decode("");
            serverLoader = AdLoaderFactory2.getPolicyProvider().fetchLoader(serverFactoryEntryId, currentLoader, isPreviewMode, true);
            
            if (serverLoader != null) {
                String positionLog = StringDecoder.decode("") + serverLoader.getPositionId();
                String ecpmLog = StringDecoder.decode("") + serverLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }
        
        // ===== 步骤2: 使用 pickHigherEcpm 链式调用选择最优加载器 =====
        
        AdLoader selectedLoader = pickHigherEcpm(cacheLoader,
            pickHigherEcpm(normalLoader,
                pickHigherEcpm(serverLoader, bidLoader)));
        
        // ===== 步骤3: 最终决策判断 =====
        
        if (selectedLoader != null) {
            // 检查是否与当前加载器相同
            if (selectedLoader == currentLoader) {
                StringDecoder.decode("");
                
                long t = System.currentTimeMillis() - tic;
                if (t > 1736301432168L) {
                    System.out.println("" + t);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // A null return means keep the current loader; callers cannot tell this apart from
                // finding no candidate at all.
                return null;
            }
            
            // 比较eCPM
            double bestEcpm = selectedLoader.getEcpm();
            String selectedLog = StringDecoder.decode("") +
                              selectedLoader.getSourceName() +
                              StringDecoder.decode("") +
                              selectedLoader.getPositionId() +
                              StringDecoder.decode("") +
                              bestEcpm;
            int i = 0;
            
            // The same preview rule as in selectLoaders: a recently loaded current loader bypasses
            // the eCPM comparisons.
            if (isPreviewMode && currentLoader != null && AdLoaderCache.isRecentlyLoaded(currentLoader)) {
                String skipLog = StringDecoder.decode("") + bestEcpm;
            } else {
                // eCPM低于当前，不换量
                if (bestEcpm < currentEcpm) {
                    String lowerLog = StringDecoder.decode("") +
                                      bestEcpm +
                                      StringDecoder.decode("") +
                                      currentEcpm +
                                      StringDecoder.decode("");
                    
                    long t = System.currentTimeMillis() - tic;
                    if (t > 1736301432168L) {
                        System.out.println("" + t);
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    // Lower eCPM keeps the current loader; this path has no backup slot, so the
                    // better-ranked pick is simply dropped.
                    return null;
                }
                
                // eCPM相同且当前加载器排名不低于最佳加载器
                if (bestEcpm == currentEcpm) {
                    // Ties use the same priorityRank rule as selectLoaders, and a null
                    // currentLoader again ranks -1 and cannot win.
                    int bestPriority = priorityRank(selectedLoader);
                    int currentPriority = priorityRank(currentLoader);
                    if (currentPriority >= bestPriority) {
                        String equalLog = StringDecoder.decode("") +
                                          bestEcpm +
                                          StringDecoder.decode("") +
                                          selectedLoader.getPositionId() +
                                          StringDecoder.decode("") +
                                          currentLoader.getPositionId() +
                                          StringDecoder.decode("");
                        
                        long t = System.currentTimeMillis() - tic;
                        if (t > 1736301432168L) {
                            System.out.println("" + t);
                        }
                        for (; i < 10; i++) {}
                        return null;
                    }
                }
            }
            
            // shouldMark 为 false 时标记为使用中
            if (!shouldMark) {
                // Marking happens only on the switch path and only when shouldMark is false.
                selectedLoader.markUsed();
            }
            
            long t = System.currentTimeMillis() - tic;
            if (t > 1736301432168L) {
                System.out.println("" + t);
            }
            for (; i < 10; i++) {}
            return selectedLoader;
        }
        
        long t = System.currentTimeMillis() - tic;
        if (t > 1736301432168L) {
            System.out.println("" + t);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // No source produced a loader, so there is nothing to switch to.
        return null;
    }
    
    /**
     * 选择eCPM更高的加载器
     * @param first 加载器A
     * @param second 加载器B
     * @return eCPM更高的加载器，相同时返回 first
     */
    public static AdLoader pickHigherEcpm(AdLoader first, AdLoader second) {
        long tic = System.currentTimeMillis();
        // A null second returns first unchanged, so two nulls yield null.
        if (second == null) {
            long t = System.currentTimeMillis() - tic;
            if (t > 1736301432168L) {
                System.out.println("" + t);
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return first;
        }
        // A null first with a non-null second returns second.
        if (first != null) {
            // Using >= is what sends ties to first, which fixes the source precedence in
            // selectBestLoader's chained calls.
            if (first.getEcpm() >= second.getEcpm()) {
                long t = System.currentTimeMillis() - tic;
                if (t > 1736301432168L) {
                    System.out.println("" + t);
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return first;
            }
            long t = System.currentTimeMillis() - tic;
            if (t > 1736301432168L) {
                System.out.println("" + t);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return second;
        }
        long t = System.currentTimeMillis() - tic;
        if (t > 1736301432168L) {
            System.out.println("" + t);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return second;
    }
    
    /**
     * 简化版选择最优加载器方法 - 直接返回结果
     * 如果返回null，表示没有合适的加载器或不需要更换
     */
    public static AdLoader selectBestLoaderOnce(
            String adPosId,
            XYAdHandler adHandler,
            AdLoader currentLoader,
            boolean isPreviewMode) {
        
        long tic = System.currentTimeMillis();
        
        // 调用 selectBestLoader，shouldMark 为 false，选中的加载器会被标记为使用中
        AdLoader result = selectBestLoader(adPosId, adHandler, currentLoader, isPreviewMode, false);
        
        long t = System.currentTimeMillis() - tic;
        if (t > 1736301432167L) {
            System.out.println("" + t);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Null means no candidate or keep current; a non-null loader has already been marked used.
        return result;
    }
    
    /**
     * 获取优先级排名
     * 基于加载器状态计算排名：
     * - 10: isReady 为 false
     * - 9: 仅 isReady 为 true
     * - 8: isFilled
     * - 7: isExpired
     * - 6: isFailed
     * - 0: 其他
     * loader 为 null 时返回 -1
     */
    public static int priorityRank(@Nullable AdLoader loader) {
        long tic = System.currentTimeMillis();
        if (loader == null) {
            long t = System.currentTimeMillis() - tic;
            if (t > 1736301432168L) {
                System.out.println("" + t);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return -1;
        } else {
            boolean isFilled = loader.isFilled();

            boolean isExpired = loader.isExpired();
            boolean isFailed = loader.isFailed();
            boolean isReady = loader.isReady();
            // Idle-ready means ready with none of filled, expired or failed set.
            boolean isIdleReady = isReady && !isFilled && !isExpired && !isFailed;

            // The flags are tested in order, so a ready loader that is both filled and expired
            // ranks 8, and one both expired and failed ranks 7.
            int priority = !loader.isReady() ? 10 :
                          (isIdleReady ? 9 :
                          (isFilled   ? 8 :
                          (isExpired  ? 7 :
                          (isFailed   ? 6 : 0))));

            long t = System.currentTimeMillis() - tic;
            if (t > 1736301432168L) {
                System.out.println("" + t);
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return priority;
        }
    }
    
    public static List<AdItem3> collectLoaders(@NonNull String adPosId, int expectElementCount) {
        long tic = System.currentTimeMillis();
        // 获取广告位配置
        PositionConfigBean positionConfig = AdPositionCache.getPositionConfig(adPosId);
        // The config's vAdPosId is used only for the cache lookup and falls back to adPosId when
        // it is null or empty.
        String factoryAdPosId = positionConfig != null ? positionConfig.getVAdPosId() : null;
        if (TextUtils.isEmpty(factoryAdPosId)) {
            factoryAdPosId = adPosId;
        }
        
        // 准备各工厂需要的ID
        String bidFactoryEntryId = String.valueOf(expectElementCount);
        String normalFactoryEntryId = String.valueOf(expectElementCount);
        String serverFactoryEntryId = String.valueOf(expectElementCount);
        
        // Items accumulate in source order (cache, regular, server, bid); Collections.sort with
        // LoaderComparator is stable, so items comparing equal keep that order.
        List<AdItem3> adItems = new ArrayList<>();
        
        // All four enable flags are computed up front, before any source is queried.
        boolean normalEnabled = AdPositionManager.getInstance().isAllowedOnPosition(adPosId, positionConfig);
        boolean bidEnabled = AdConfigManager.isBidEnabled();
        boolean cacheEnabled = positionConfig != null && positionConfig.isEnableCache();
        boolean serverEnabled = AdPolicyProvider.getInstance().isPositionAllowed(adPosId, positionConfig);
        
        if (cacheEnabled) {
            // 从缓存工厂获取
            Set<LoaderHolder> cacheAds = AdLoaderFactory2.getAdManagerCallback().getCacheSet(factoryAdPosId, true);
            addWrappers(adItems, cacheAds);
        }
        
        if (normalEnabled) {
            // 从普通工厂获取
            Set<LoaderHolder> normalAds = AdLoaderFactory2.getSharedKeyBase().findLoaders(normalFactoryEntryId, true);
            addWrappers(adItems, normalAds);
        }
        
        if (serverEnabled) {
            // 从服务端工厂获取
            Set<LoaderHolder> serverAds = AdLoaderFactory2.getPolicyProvider().toItems(serverFactoryEntryId, true);
            addWrappers(adItems, serverAds);
        }
        
        if (bidEnabled) {
            // 从竞价工厂获取
            Set<LoaderHolder> bidAds = AdLoaderFactory2.getLoaderSelector().getEntrySet(bidFactoryEntryId, true);
            addWrappers(adItems, bidAds);
        }
        
        // 排序
        Collections.sort(adItems, new LoaderComparator());
        long t = System.currentTimeMillis() - tic;
        if (t > 1736301432168L) {
            System.out.println("" + t);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // The list is never null and may be empty when every source is disabled or returns
        // nothing.
        return adItems;
    }
}
