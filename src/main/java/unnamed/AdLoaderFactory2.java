/*
 * Keeps, for each ad-position key, a concurrent sorted set of LoaderHolder wrappers around
 * AdLoader objects, and offers registration, bulk insertion, pruning, capacity trimming, selection
 * and removal over those sets. Insertion paths (registerLoader, addHolders and putHolders) add
 * holders to loaderMap and then call sortAndTrim, which caps the sortable part of a set at the
 * configured getMaxRetry value. Read paths (selectLoader, selectLoaders, countLoaders,
 * hasUsableLoader) first call pruneSet to drop dropped, flagged or hidden loaders and report them,
 * then walk the set in its own order; pickBest reorders equal-eCPM peers by group, subgroup and
 * time. The nested RequestBuilder2 holds four static shared instances handed out by static
 * getters, two of which getInstance and getSecondaryFactory cast to this class. loaderMap is the
 * state shared across calls, and replaceHolder can swap the set stored under a key.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableSet;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 广告加载器管理类
 * 按广告位保存广告加载器集合，负责注册、选择、修剪和移除
 */
public abstract class AdLoaderFactory2 {

    // 持有共享的选择器、回调、管理器和策略实例
    public static class RequestBuilder2 {
        // 共享的竞价选择器实例
        public static final LoaderSelector selector = new BiddingLoaderSelector();

        // 共享的多竞价回调实例
        public static final AdManagerCallback multiBid = new MultiBidAdSelector();
        // 共享的加载管理器实例
        public static final KeyBase manager = new AdLoaderManager();
        // 共享的策略实例
        public static final PolicyProvider digestKey = new DigestKey();

        // 获取共享的策略实例
        public static PolicyProvider getPolicy() {
            long start = System.currentTimeMillis();
            // Hands back the one DigestKey built when RequestBuilder2 is initialised, so
            // getPolicyProvider and getSecondaryFactory both see this same object rather than a
            // new one per call.
            PolicyProvider policy = digestKey;
            long end = System.currentTimeMillis();
            if (end - start > 1736301432174L) {
                System.out.println(end - start + "");
            }

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return policy;
        }

        // 获取共享的多竞价回调实例
        public static AdManagerCallback getSorter() {
            long start = System.currentTimeMillis();
            // Returns the shared MultiBidAdSelector made with its no-argument constructor;
            // newAdManagerCallback builds separate named instances instead of touching this one.
            AdManagerCallback callback = multiBid;
            long end = System.currentTimeMillis();
            if (end - start > 1736301432174L) {
                System.out.println(end - start + "");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return callback;
        }

        /**
         * 获取共享的加载管理器
         *
         * @return 加载器管理器实例
         */
        public static KeyBase getKeyBase() {
            long start = System.currentTimeMillis();
            // The shared AdLoaderManager; getInstance and getSharedKeyBase both reach this object
            // through this getter, so state kept in it is seen by every caller of either method.
            KeyBase keyBase = manager;
            long end = System.currentTimeMillis();
            if (end - start > 1736301432174L) {
                System.out.println(end - start + "");
            }

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return keyBase;
        }

        /**
         * 获取共享的竞价选择器
         *
         * @return 竞价选择器实例
         */
        public static LoaderSelector getSelector() {
            long start = System.currentTimeMillis();
            // The shared BiddingLoaderSelector made with its no-argument constructor;
            // newLoaderSelector creates fresh, named selectors and leaves this one untouched.
            LoaderSelector loaderSelector = selector;
            long end = System.currentTimeMillis();
            if (end - start > 1736301432174L) {
                System.out.println(end - start + "");
            }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return loaderSelector;
        }
    }


    // 管理器的标识前缀，用于区分不同的管理器实例
    public String prefix = StringDecoder.decode("");

    // 为true时跳过排序修剪
    public boolean disabled = false;

    // 按广告位保存加载器集合
    public final Map<String, NavigableSet<LoaderHolder>> loaderMap = new ConcurrentHashMap<>();

    // 无参构造函数
    public AdLoaderFactory2() {
    }

    // 带prefix参数的构造函数 - 在默认前缀后追加
    public AdLoaderFactory2(String prefix) {
        // The new prefix is the default prefix, a decoded separator and then the argument, in that
        // order; a null argument is appended as the text "null" by string concatenation. The
        // result is later passed to AdLoadCoordinator.isSameSourceValid in selectLoaders when
        // deciding whether a loader may join the first one picked.
        this.prefix = this.prefix + StringDecoder.decode("") + prefix;
    }

    // 返回共享的竞价选择器
    public static LoaderSelector getLoaderSelector() {
        long start = System.currentTimeMillis();
        // Delegates to RequestBuilder2.getSelector, so repeated calls return the same shared
        // selector, unlike newLoaderSelector below.
        LoaderSelector selector = RequestBuilder2.getSelector();
        long end = System.currentTimeMillis();
        if (end - start > 1736301432175L) {
            System.out.println(end - start + "");
        }
        return selector;
    }

    // 返回共享的策略实例
    public static PolicyProvider getPolicyProvider() {
        long start = System.currentTimeMillis();
        // Returns the shared DigestKey from RequestBuilder2; it is the same object
        // getSecondaryFactory casts.
        PolicyProvider policy = RequestBuilder2.getPolicy();
        long end = System.currentTimeMillis();
        if (end - start > 1736301432175L) {
            System.out.println(end - start + "");
        }
        return policy;
    }

    // 创建新的竞价选择器
    public static LoaderSelector newLoaderSelector(String suffix) {
        long start = System.currentTimeMillis();
        // Builds a new BiddingLoaderSelector per call, named by a decoded prefix followed by
        // suffix; nothing is cached, so two calls with the same suffix give two distinct objects.
        LoaderSelector selector = new BiddingLoaderSelector(StringDecoder.decode("")
                + suffix);
        long end = System.currentTimeMillis();
        if (end - start > 1736301432175L) {
            System.out.println(end - start + "");
        }
        return selector;
    }

    // 创建新的策略实例
    public static PolicyProvider newPolicyProvider(String suffix) {
        long start = System.currentTimeMillis();
        // Creates a new DigestKey per call, named by a decoded prefix followed by suffix; the
        // shared instance in RequestBuilder2 is not affected.
        PolicyProvider policy = new DigestKey(StringDecoder.decode("")
                + suffix);
        long end = System.currentTimeMillis();
        if (end - start > 1736301432175L) {
            System.out.println(end - start + "");
        }
        return policy;
    }

    // 返回共享的多竞价回调
    public static AdManagerCallback getAdManagerCallback() {
        long start = System.currentTimeMillis();
        // Delegates to RequestBuilder2.getSorter and so returns the one shared MultiBidAdSelector.
        AdManagerCallback callback = RequestBuilder2.getSorter();
        long end = System.currentTimeMillis();
        if (end - start > 1736301432175L) {
            System.out.println(end - start + "");
        }
        return callback;
    }

    // 创建新的多竞价回调
    public static AdManagerCallback newAdManagerCallback(String name) {
        long start = System.currentTimeMillis();
        // Unlike the shared instance, this selector is built with the caller's name and a true
        // flag; a new object is returned on each call.
        AdManagerCallback callback = new MultiBidAdSelector(name,
                true);
        long end = System.currentTimeMillis();
        if (end - start > 1736301432175L) {
            System.out.println(end - start + "");
        }
        return callback;
    }

    // 返回共享的加载管理器（常规广告池）
    public static AdLoaderFactory2 getInstance() {
        // The shared KeyBase object is cast to this class; by Java rules the cast throws
        // ClassCastException unless that object is an AdLoaderFactory2 subclass.
        return (AdLoaderFactory2) RequestBuilder2.getKeyBase();
    }

    // 返回共享的兜底广告池
    public static AdLoaderFactory2 getSecondaryFactory() {
        // Casts the shared PolicyProvider object, the same one getPolicyProvider returns, to this
        // class; the cast succeeds only if that object extends AdLoaderFactory2.
        return (AdLoaderFactory2) RequestBuilder2.getPolicy();
    }

    // 返回共享的加载管理器
    public static KeyBase getSharedKeyBase() {
        long start = System.currentTimeMillis();
        // Returns the shared KeyBase without a cast, so callers needing only the KeyBase type
        // avoid the cast done in getInstance.
        KeyBase keyBase = RequestBuilder2.getKeyBase();
        long end = System.currentTimeMillis();
        if (end - start > 1736301432175L) {
            System.out.println(end - start + "");
        }
        return keyBase;
    }

    /**
     * 添加一组广告对象列表
     *
     * @param key     广告位标识
     * @param newLoad 要添加的广告加载器集合
     */
    public void addHolders(String key, Set<LoaderHolder> newLoad) {
        long start = System.currentTimeMillis();
        // Passing null as the exclusion set makes putHolders add every holder from newLoad;
        // putHolders clears newLoad afterwards, so the caller's set is emptied by this call.
        putHolders(key, newLoad, null);
        long end = System.currentTimeMillis();
        if (end - start > 1736301432175L) {
            System.out.println(end - start + "");
        }
    }

    /**
     * 注册广告加载器到指定广告位
     * 包含加载器状态检查、排序和修剪逻辑
     *
     * @param key    广告位唯一标识
     * @param loader 广告加载器对象
     */
    public void registerLoader(String key, AdLoader loader) {
        long start = System.currentTimeMillis();
        // A null loader leaves loaderMap untouched and returns at once.
        if (loader == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1736301432175L) {
                System.out.println(end - start + "");
            }
            return;
        }

        // Starts as true so that a preload loader whose handler is null is still passed to
        // sortAndTrim; only the reusable and finished handler states below turn trimming off.
        boolean needsTrim = true;
        // 检查加载器是否处于预加载挂载状态
        if (loader.isPreload()) {
            // 检查加载器是否被隐藏
            if (loader.isHidden()) {
                if (LogSwitch.isDebugMode()) {
                    String sb = StringDecoder.decode("") +
                            key +
                            StringDecoder.decode("") +
                            loader.getAdId() +
                            StringDecoder.decode("") +
                            (loader.getAdHandler() != null ? loader.getAdHandler().getSessionId() : "") +
                            StringDecoder.decode("");
                }
                long end = System.currentTimeMillis();
                if (end - start > 1736301432175L) {
                    System.out.println(end - start + "");
                }
                // A hidden preload loader is returned on here before any set is looked up, so it
                // is never stored under key.
                return;
            }

            // 根据处理器状态决定是否需要修剪
            XYAdHandler handlers = loader.getAdHandler();
            // The branches are tested in order, so a handler that is both paused and reusable
            // takes the first branch. Disabled or paused marks the loader done and keeps trimming
            // on; reusable resets the loader and skips trimming; finished clears its flag and
            // skips trimming; any other state trims. Example: a paused handler gives markDone and
            // then sortAndTrim at the trim step.
            if (handlers != null) {
                if (handlers.isDisabled() || handlers.isPaused()) {
                    // 标记加载器完成
                    loader.markDone();
                    needsTrim = true;
                } else if (handlers.isReusable()) {
                    // 执行重置
                    loader.resetState();
                    needsTrim = false;
                } else if (handlers.isFinished()) {
                    loader.clearFlag();
                    needsTrim = false;
                } else {
                    needsTrim = true;
                }
            }

            // The stored holder wraps the base loader, not necessarily the object passed in; the
            // original loader is still the one handed to sortAndTrim as the comparison candidate
            // and checked for extra data below.
            AdLoader baseLoader = loader.getBaseLoader();
            // 获取或创建指定key的集合
            NavigableSet<LoaderHolder> loaderSet;
            // ConcurrentHashMap cannot hold null values, so get can return null here only if
            // another thread removed the key after containsKey; the fresh set made then is stored
            // by the put near the end of this branch.
            if (loaderMap.containsKey(key)) {
                loaderSet = loaderMap.get(key);
                if (loaderSet == null) {
                    // 创建支持线程安全和自然排序的集合
                    loaderSet = new ConcurrentSkipListSet<>();
                }
            } else {
                loaderSet = new ConcurrentSkipListSet<>();
                // The new set is published at once, so other threads can see it before the holder
                // is added.
                loaderMap.put(key, loaderSet);
            }
            // ConcurrentSkipListSet decides membership through ordering, so a holder that compares
            // equal to one already present is not added again.
            loaderSet.add(LoaderHolder.of(baseLoader));

            if (LogSwitch.isDebugMode()) {
                String sb = StringDecoder.decode("") +
                        key +
                        StringDecoder.decode("") +
                        baseLoader.getAdId() +
                        StringDecoder.decode("") +
                        (baseLoader.getAdHandler() == null ? "" : baseLoader.getAdHandler().getSessionId()) +
                        StringDecoder.decode("");
            }

            // 排序并修剪加载器集合
            if (needsTrim) {
                // The original loader is the candidate, so its handler's accepts decides which
                // overflow loaders sortAndTrim keeps beyond the cap.
                sortAndTrim(loaderSet, loader);
            }

            // 处理器要求刷新且存在额外数据时，位置索引从1开始
            boolean flagging = false;
            // Positions start at 1 only when the handler asks for refresh and the loader carries
            // extra data; with a null handler they start at 0. Example: three holders get
            // positions 1, 2, 3 in the first case and 0, 1, 2 otherwise.
            if (handlers != null && handlers.shouldRefresh()
                    && loader.getExtraData() != null) {
                flagging = true;
            }
            // 设置所有加载器的位置索引
            setHolderIndexes(loaderSet, flagging ? 1 : 0);

            if (LogSwitch.isDebugMode()) {
                String sb = StringDecoder.decode("") +
                        key +
                        StringDecoder.decode("") +
                        baseLoader.getAdId() +
                        StringDecoder.decode("") +
                        baseLoader.getEcpm() +
                        StringDecoder.decode("") +
                        (baseLoader.getAdHandler() != null ? baseLoader.getAdHandler().getSessionId() : "") +
                        StringDecoder.decode("");
            }

            // Storing the set again covers the case where it was created in the null branch above
            // and has not been put into loaderMap yet.
            loaderMap.put(key, loaderSet);


            if (LogSwitch.isDebugMode()) {
                String sb = StringDecoder.decode("") +
                        key +
                        StringDecoder.decode("") +
                        loaderSet.toString();
            }

        } else {
            // A loader that is not in preload state is not stored in any set; this branch makes no
            // change to loaderMap.
            if (LogSwitch.isDebugMode()) {
                String sb = StringDecoder.decode("") +
                        key +
                        StringDecoder.decode("") +
                        loader.getAdId() +
                        StringDecoder.decode("") +
                        (loader.getAdHandler() != null ? loader.getAdHandler().getSessionId() : "") +
                        StringDecoder.decode("");
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1736301432175L) {
            System.out.println(end - start + "");
        }
    }

    /**
     * 从指定广告位的集合中移除指定加载器
     *
     * @param key   广告位标识
     * @param rm_sp 需要移除的广告加载器
     */
    public void removeLoader(String key, AdLoader rm_sp) {
        long start = System.currentTimeMillis();
        String sb = StringDecoder.decode("") +
                key;
        // ConcurrentHashMap rejects null keys with a NullPointerException, so a null key must
        // return before containsKey is reached.
        if (key == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1736301432175L) {
                System.out.println(end - start + "");
            }
            return;
        }

        // 根据key获取对应的加载器集合
        if (loaderMap.containsKey(key)) {
            // Another thread can remove the key between containsKey and get; the checks below
            // assume the set is still present.
            NavigableSet<LoaderHolder> loaderSet = loaderMap.get(key);
            if (LogSwitch.isDebugMode()) {
                String sb1 = StringDecoder.decode("") +
                        key +
                        StringDecoder.decode("") +
                        loaderSet.toString();
            }
            // 检查集合是否为空
            if (!loaderSet.isEmpty()) {
                // A fresh holder for rm_sp is built only to locate the stored one, since the set
                // finds elements by comparison, not by identity.
                LoaderHolder holder = LoaderHolder.of(rm_sp);
                // When the stored holder no longer compares equal to this lookup holder, remove
                // returns false and the identity-based scan in replaceHolder is used instead.
                boolean removed = loaderSet.remove(holder);
                String sb3 = StringDecoder.decode("") +
                        removed;

                // 检查是否成功移除加载器
                if (removed) {
                    String sb1 = StringDecoder.decode("") +
                            key +
                            StringDecoder.decode("") +
                            rm_sp.getAdId() +
                            StringDecoder.decode("") +
                            (rm_sp.getAdHandler() == null ? "" : rm_sp.getAdHandler().getSessionId()) +
                            StringDecoder.decode("");
                    if (LogSwitch.isDebugMode()) {
                        String sb2 = StringDecoder.decode("") +
                                key +
                                StringDecoder.decode("") +
                                loaderSet.toString();
                    }
                } else {
                    // replaceHolder puts a new set without the loader into loaderMap; the local
                    // loaderSet still refers to the previous set object, and that object is what
                    // the dispatch call below receives.
                    replaceHolder(key, loaderSet, holder);
                    if (LogSwitch.isDebugMode()) {
                        String sb2 = StringDecoder.decode("") +
                                key +
                                StringDecoder.decode("") +
                                loaderMap.get(key).toString();
                    }
                }
                // Dispatch runs whenever the set was non-empty, whether or not a holder was
                // removed; this path passes false, while putHolders passes true.
                AdLoadCoordinator.dispatchLoaders(loaderSet, false);
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1736301432175L) {
            System.out.println(end - start + "");
        }
    }

    /**
     * 判断加载器是否处于未加载状态且未受限
     *
     * @param spAdData 广告加载器对象
     * @return 满足条件返回true，否则返回false
     */
    public boolean isExpiredLoader(AdLoader spAdData) {
        long start = System.currentTimeMillis();
        // True only for a non-null loader with status 0 that is not restricted; a null loader
        // yields false. Example: status 0 and restricted false gives true, status 1 gives false.
        // Selection, counting and availability checks skip such loaders.
        boolean expired = spAdData != null && spAdData.getStatus() == 0 && !spAdData.isRestricted();
        long end = System.currentTimeMillis();
        if (end - start > 1736301432175L) {
            System.out.println(end - start + "");
        }
        return expired;
    }

    /**
     * 获取指定广告位是否还有可选广告
     *
     * @param key 广告位标识
     * @return 如果还有可用加载器返回true，否则返回false
     */
    public boolean hasLoader(String key) {
        long start = System.currentTimeMillis();
        // No group or subgroup filter is given, and force is true until the config is ready, so
        // before readiness any non-empty set for key counts as available.
        boolean has = hasUsableLoader(key, null, null, !isInitialized(), false);
        long end = System.currentTimeMillis();
        if (end - start > 1736301432175L) {
            System.out.println(end - start + "");
        }
        return has;
    }

    /**
     * 获取指定广告位的所有加载器对象
     *
     * @param key 广告位标识
     * @return 加载器的集合，如果不存在返回null
     */
    public Set<LoaderHolder> getHolders(String key) {
        long start = System.currentTimeMillis();
        // Returns the set stored in loaderMap itself, not a copy, so callers see later changes and
        // their own changes reach the map; no pruning is done.
        Set<LoaderHolder> holders = getHolderSet(key, false);
        long end = System.currentTimeMillis();
        if (end - start > 1736301432175L) {
            System.out.println(end - start + "");
        }
        return holders;
    }

    /**
     * 获取指定广告位的加载器集合，可选择是否修剪集合
     *
     * @param key  广告位标识
     * @param trim 当 true 时，修剪集合移除无效条目
     * @return 加载器集合
     */
    public Set<LoaderHolder> getHolderSet(String key, boolean trim) {
        long start = System.currentTimeMillis();
        // A null key must be handled here because ConcurrentHashMap.containsKey throws
        // NullPointerException for null.
        if (key == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1736301432175L) {
                System.out.println(end - start + "");
            }
            return null;
        }

        if (loaderMap.containsKey(key)) {
            NavigableSet<LoaderHolder> loaderSet = loaderMap.get(key);
            // Pruning runs only when asked for and the set has entries, so getHolders, which
            // passes false, returns dropped or hidden holders too.
            if (trim && loaderSet != null && loaderSet.size() > 0) {
                // 如果指定trim为true，则修剪集合
                pruneSet(loaderSet);
            }
            long end = System.currentTimeMillis();
            if (end - start > 1736301432175L) {
                System.out.println(end - start + "");
            }
            // This is the live set and can be null if the key was removed between containsKey and
            // get.
            return loaderSet;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1736301432175L) {
            System.out.println(end - start + "");
        }
        return null;
    }

    /**
     * 清理指定广告位集合中的无效项
     * 移除已丢弃、带有指定标记或被隐藏的加载器
     *
     * @param loaderSet 需要修剪的加载器集合
     */
    public void pruneSet(NavigableSet<LoaderHolder> loaderSet) {
        long start = System.currentTimeMillis();
        // A null set is ignored without reporting or dispatch.
        if (loaderSet == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1736301432175L) {
                System.out.println(end - start + "");
            }
            return;
        }

        // Holds the priority of the last holder visited, removed or not; if the set ends up empty
        // it is passed to trimCache.
        int lastValue = -1;
        boolean faultModified = false;
        // 遍历集合中的所有加载器，检查其有效性
        for (LoaderHolder loaderHolder : loaderSet) {
            AdLoader currentLoader = loaderHolder.loader;
            // Priority is read before any removal so the value survives even when this holder is
            // then taken out.
            lastValue = currentLoader.getPriority();
            // Removing the current element inside the for-each is allowed because
            // ConcurrentSkipListSet iterators are weakly consistent and do not throw
            // ConcurrentModificationException.
            if (loaderHolder.isDropped()) {
                // 会改变集合
                boolean removed = loaderSet.remove(loaderHolder);
                StringDecoder.decode("");
                String sb1 = StringDecoder.decode("") +
                        currentLoader.getGroupId() +
                        StringDecoder.decode("") +
                        currentLoader.getAdId() +
                        StringDecoder.decode("") +
                        currentLoader.getEcpm() +
                        StringDecoder.decode("") + removed;
                // If another thread already removed this holder, reporting and the modified flag
                // are skipped, so one drop is reported by one caller.
                if (!removed) {
                    continue;
                }
                // The best alternative from the sets tied to this loader's handler, or null,
                // becomes the backup passed to reportLoadError.
                LoaderHolder holders = findAlternative(loaderHolder);
                AdLoader loaderToreplace = holders != null ? holders.loader : null;
                reportLoadError(loaderHolder.loader, loaderToreplace);
                // Event type 1 marks a dropped holder; its stop condition is 0.
                reportEvent(currentLoader, 1, 0);
            } else if (currentLoader.hasStatus(4)) {
                reportEvent(currentLoader, 3, 4);
                loaderSet.remove(loaderHolder);
                StringDecoder.decode("");
                String sb1 = StringDecoder.decode("") +
                        currentLoader.getGroupId() +
                        StringDecoder.decode("") +
                        currentLoader.getAdId() +
                        StringDecoder.decode("") +
                        currentLoader.getEcpm() +
                        StringDecoder.decode("");
            } else if (currentLoader.hasStatus(8)) {
                reportEvent(currentLoader, 3, 8);
                loaderSet.remove(loaderHolder);
                StringDecoder.decode("");
                String sb1 = StringDecoder.decode("") +
                        currentLoader.getGroupId() +
                        StringDecoder.decode("") +
                        currentLoader.getAdId() +
                        StringDecoder.decode("") +
                        currentLoader.getEcpm() +
                        StringDecoder.decode("");
            } else if (currentLoader.hasStatus(2)) {
                reportEvent(currentLoader, 3, 2);
                loaderSet.remove(loaderHolder);
                StringDecoder.decode("");
                String sb1 = StringDecoder.decode("") +
                        currentLoader.getGroupId() +
                        StringDecoder.decode("") +
                        currentLoader.getAdId() +
                        StringDecoder.decode("") +
                        currentLoader.getEcpm() +
                        StringDecoder.decode("");
            } else if (currentLoader.hasStatus(16)) {
                reportEvent(currentLoader, 3, 16);
                loaderSet.remove(loaderHolder);
                StringDecoder.decode("");
                String sb1 = StringDecoder.decode("") +
                        currentLoader.getGroupId() +
                        StringDecoder.decode("") +
                        currentLoader.getAdId() +
                        StringDecoder.decode("") +
                        currentLoader.getEcpm() +
                        StringDecoder.decode("");
            } else {
                // 被隐藏且成功移除的加载器才记录
                if (!currentLoader.isHidden() || !loaderSet.remove(loaderHolder)) {
                    // A loader that is not hidden stays in place and does not set the modified
                    // flag; because of short-circuiting, remove is attempted only for hidden
                    // loaders, and a failed remove is not reported.
                    continue;
                }
                // Event type 2 marks a hidden loader taken out of the set.
                reportEvent(currentLoader, 2, 0);
                StringDecoder.decode("");
                String sb1 = StringDecoder.decode("") +
                        currentLoader.getGroupId() +
                        StringDecoder.decode("") +
                        currentLoader.getAdId() +
                        StringDecoder.decode("") +
                        currentLoader.getEcpm() +
                        StringDecoder.decode("");
            }
            // Reached after a dropped removal or after a flagged or hidden removal; the flagged
            // branches set this even if their remove call found nothing.
            faultModified = true;
        }

        // Dispatch runs only when something was removed, so a set with only healthy loaders is
        // left as is.
        if (faultModified) {
            if (loaderSet.size() == 0) {
                // trimCache receives the priority of the last holder visited; the base version
                // does nothing, but a subclass can react to an emptied set.
                trimCache(lastValue);
            }

            AdLoadCoordinator.dispatchLoaders(loaderSet, false);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1736301432175L) {
            System.out.println(end - start + "");
        }
    }

    /**
     * 选择最多两个加载器
     *
     * @param adRequest 广告请求对象
     * @return 长度为2的加载器数组，未选中的位置为null
     */
    public AdLoader[] selectLoaders(AdChainFactory adRequest) {
        long start = System.currentTimeMillis();
        // The request supplies the position key, force flag, group id, subgroup id, preferred
        // loader and a frequency-capping switch, all read once before the scan.
        String key = adRequest.getPositionKey();
        boolean aIsForce = adRequest.isForce();
        String sourceId = adRequest.getSecondaryKey();
        String sub_source_id = adRequest.getTertiaryKey();
        AdLoader candidate = adRequest.getPreferredLoader();
        boolean frequencyCapping = adRequest.isSecondary();

        // Slot 0 and slot 1 stay null when nothing fits; the array is returned as is for an
        // unknown key or an emptied set.
        AdLoader[] expiredLoaders = new AdLoader[2];
        if (!loaderMap.containsKey(key)) {
            long end = System.currentTimeMillis();
            if (end - start > 1736301432175L) {
                System.out.println(end - start + "");
            }
            return expiredLoaders;
        }
        NavigableSet<LoaderHolder> loaderSet = loaderMap.get(key);
        LoaderHolder holders = null;
        int expiredLoadersCount = 0;
        if (loaderSet != null && !loaderSet.isEmpty()) {
            // 修剪集合，移除无效的加载器
            pruneSet(loaderSet);

            // 再次检查集合是否为空，因为pruneSet可能移除了所有加载器
            if (loaderSet.isEmpty()) {
                long end = System.currentTimeMillis();
                if (end - start > 1736301432175L) {
                    System.out.println(end - start + "");
                }
                return expiredLoaders;
            }

            Iterator<LoaderHolder> it = loaderSet.iterator();
            StringDecoder.decode("");
            // Holders are visited in the set's order and the scan stops once two loaders are
            // chosen or the set runs out.
            while (it.hasNext() && expiredLoadersCount < 2) {
                String sb = StringDecoder.decode("") +
                        expiredLoadersCount;
                LoaderHolder holder = it.next();
                AdLoader loader = holder.loader;

                // 首个位置只接受分组或子分组匹配的加载器
                if ((adRequest.isExclusive() || checkAllowed(key, sourceId)) && expiredLoadersCount == 0) {
                    // When the request is exclusive or checkAllowed holds, the first slot accepts
                    // only a loader whose group id equals sourceId or subgroup id equals
                    // sub_source_id; the second slot has no such filter. Example: exclusive
                    // request, sourceId g1, holders in order g2, g1, g3: g2 is skipped, g1 fills
                    // slot 0, and g3 may fill slot 1.
                    String groudId = loader.getGroupId();
                    String subGroudId = loader.getSubGroupId();
                    boolean match = (!TextUtils.isEmpty(groudId) && groudId.equals(sourceId)) || (!TextUtils.isEmpty(subGroudId) && subGroudId.equals(sub_source_id));
                    if (!match) {
                        continue;
                    }
                }
                // With frequency capping on, a recently loaded loader is skipped; its position
                // event is reported unless it is the request's preferred loader.
                if (frequencyCapping && AdLoaderCache.isRecentlyLoaded(loader)) {
                    String sb2 = StringDecoder.decode("") +
                            key +
                            StringDecoder.decode("") +
                            loader.getAdId() +
                            StringDecoder.decode("") +
                            loader.getPriority() +
                            StringDecoder.decode("") +
                            loader.getPlacementId() +
                            StringDecoder.decode("");
                    if (candidate != null && loader == candidate) {
                        StringDecoder.decode("");
                        String sb3 = StringDecoder.decode("") +
                                loader.getGroupId() +
                                StringDecoder.decode("") +
                                loader.getAdId() +
                                StringDecoder.decode("");
                    } else {
                        ReportHelper.reportPositionEvent(loader.getStatisticsAdBean(), 1);
                    }
                } else {
                    if (LogSwitch.isDebugMode()) {
                        if (aIsForce) {
                            String sb2 = StringDecoder.decode("") +
                                    key +
                                    StringDecoder.decode("") +
                                    loader.getAdId() +
                                    StringDecoder.decode("") +
                                    (loader.getAdHandler() == null ? "" : loader.getAdHandler().getSessionId()) +
                                    StringDecoder.decode("");
                        } else {
                            String sb2 = StringDecoder.decode("") +
                                    key +
                                    StringDecoder.decode("") +
                                    loader.getAdId() +
                                    StringDecoder.decode("") +
                                    (loader.getAdHandler() == null ? "" : loader.getAdHandler().getSessionId()) +
                                    StringDecoder.decode("");
                        }
                    }


                    if (LogSwitch.isDebugMode()) {
                        String sb2 = StringDecoder.decode("") +
                                key +
                                StringDecoder.decode("") +
                                loaderSet.toString();
                    }
                    // The check sees the loader already in slot 0, which is null while slot 0 is
                    // empty; only when it returns false is this loader taken. Its weight2 is set
                    // to -1 and its holder is remembered as the reference for pickBest.
                    if (!AdLoadCoordinator.isSameSourceValid(prefix, expiredLoaders[0], loader)) {
                        loader.getStatisticsAdBean().setWeight2(-1.0);
                        expiredLoaders[expiredLoadersCount++] = loader;
                        holders = holder;
                    }
                }
            }

        }
        // The adjustment runs only when something was chosen and the request carries a group or
        // subgroup id; without them pickBest would just return the reference holder.
        if (expiredLoadersCount > 0 && (!TextUtils.isEmpty(sourceId) || !TextUtils.isEmpty(sub_source_id))) {
            // holders is non-null here because a chosen count above zero means at least one holder
            // was recorded in the loop.
            AdLoader candidateLoader = pickBest(adRequest, holders, loaderSet).loader;

            // If the best loader is neither pick and both picks share an eCPM, it leads and the
            // old slot 0 moves to slot 1; if their eCPMs differ it replaces slot 1. Example: eCPMs
            // 5 and 5 with best X give [X, old0]; eCPMs 8 and 5 give [old0, X].
            if (expiredLoadersCount == 2) {
                AdLoader expiredLoader1 = expiredLoaders[0];
                AdLoader expiredLoader2 = expiredLoaders[1];

                if (candidateLoader != expiredLoader1 && candidateLoader != expiredLoader2) {
                    // 最佳加载器不在已选的加载器中
                    if (expiredLoader1.getEcpm() == expiredLoader2.getEcpm()) {
                        // 价格相等，将最佳加载器放在slot 0，原slot 0的加载器放在slot 1
                        expiredLoaders[0] = candidateLoader;
                        expiredLoaders[1] = expiredLoader1;
                    } else {
                        expiredLoaders[1] = candidateLoader;
                    }
                } else if (expiredLoader1.getEcpm() == expiredLoader2.getEcpm()) {
                    if (expiredLoader2 == candidateLoader) {
                        // 交换两个位置
                        AdLoader loader = expiredLoaders[0];
                        expiredLoaders[0] = expiredLoaders[1];
                        expiredLoaders[1] = loader;
                    }
                }
            } else {
                // With one pick, slot 0 becomes the best loader, which may be the same loader.
                expiredLoaders[0] = candidateLoader;
            }
        }
        // 非强制模式下刷新选中的加载器
        if (!aIsForce) {
            // Without force, each non-null chosen loader is refreshed before it is returned.
            for (AdLoader loader : expiredLoaders) {
                if (loader != null) {
                    loader.refresh();
                }
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1736301432175L) {
            System.out.println(end - start + "");
        }
        return expiredLoaders;
    }

    /**
     * 选择下一个可用的加载器用于广告展示
     *
     * @param adRequest 广告请求对象
     * @return 选中的加载器，如果没有返回null
     */
    public AdLoader selectLoader(AdChainFactory adRequest) {
        long start = System.currentTimeMillis();
        String key = adRequest.getPositionKey();
        boolean aIsForce = adRequest.isForce();
        String source_id = adRequest.getSecondaryKey();
        String sub_source_id = adRequest.getTertiaryKey();
        AdLoader candidate = adRequest.getPreferredLoader();
        boolean frequencyCapping = adRequest.isSecondary();
        // Strict mode turns off the expiry filter in the loop below and in pickBest.
        boolean b = adRequest.isStrict();

        if (!loaderMap.containsKey(key)) {
            long end = System.currentTimeMillis();
            if (end - start > 1736301432175L) {
                System.out.println(end - start + "");
            }
            return null;
        }
        NavigableSet<LoaderHolder> loaderSet = loaderMap.get(key);
        if (loaderSet != null && !loaderSet.isEmpty()) {
            // The size calls have no effect on the set; pruning below is what changes it.
            loaderSet.size();
            // 修剪集合，移除无效的加载器
            pruneSet(loaderSet);

            // 再次检查集合是否为空，因为pruneSet可能移除了所有加载器
            if (loaderSet.isEmpty()) {
                long end = System.currentTimeMillis();
                if (end - start > 1736301432175L) {
                    System.out.println(end - start + "");
                }
                return null;
            }
            // Computed once for the key and group id and reused for each holder.
            boolean match = checkAllowed(key, source_id);
            loaderSet.size();
            // 候选加载器被频次控制跳过后置为true
            boolean candidateSkipped = false;
            // Becomes true when the preferred loader was picked but skipped by frequency capping;
            // its position event is then reported only if a different loader is later returned.
            for (LoaderHolder holders : loaderSet) {
                AdLoader cache = holders.loader;
                // Since && binds tighter than ||, a holder is considered when the request is
                // neither exclusive nor allowed, or when its group id equals source_id, or its
                // subgroup id equals sub_source_id. Example: a non-exclusive request for a key
                // where checkAllowed is false considers every holder.
                if (!adRequest.isExclusive() && !match
                        || (!TextUtils.isEmpty(cache.getGroupId()) && cache.getGroupId().equals(source_id))
                        || (!TextUtils.isEmpty(cache.getSubGroupId()) && cache.getSubGroupId().equals(sub_source_id))) {
                    cache.getPriority();
                    String sb1 = StringDecoder.decode("") +
                            source_id +
                            StringDecoder.decode("") +
                            sub_source_id;
                    String sb2 = "";
                    // 检查加载器是否过期
                    if (!b && isInitialized() && isExpiredLoader(cache)) {
                        String sb3 = StringDecoder.decode("") +
                                key +
                                StringDecoder.decode("") +
                                cache.getAdId() +
                                StringDecoder.decode("") +
                                cache.getEcpm() +
                                StringDecoder.decode("") +
                                (cache.getAdHandler() == null ? sb2 : cache.getAdHandler().getSessionId()) +
                                StringDecoder.decode("");
                    } else {
                        // pickBest may swap this holder for an equal-eCPM peer ranked higher by
                        // group, subgroup or age, so the loader returned can differ from the
                        // holder reached in this loop.
                        AdLoader new_cache = pickBest(adRequest, holders, loaderSet).loader;

                        // The pick is accepted when capping is off or it was not loaded recently;
                        // the first accepted pick ends the method.
                        if (!frequencyCapping || !AdLoaderCache.isRecentlyLoaded(new_cache)) {
                            // The preferred loader's position event was held back when it was
                            // skipped; it is reported here once another loader wins.
                            if (candidateSkipped && new_cache != candidate) {
                                ReportHelper.reportPositionEvent(candidate.getStatisticsAdBean(), 1);
                            }
                            if (LogSwitch.isDebugMode()) {
                                if (aIsForce) {
                                    String sb4 = StringDecoder.decode("") +
                                            key +
                                            StringDecoder.decode("") +
                                            new_cache.getAdId() +
                                            StringDecoder.decode("") +
                                            (new_cache.getAdHandler() != null ? new_cache.getAdHandler().getSessionId() : sb2) +
                                            StringDecoder.decode("");
                                } else {
                                    String sb4 = StringDecoder.decode("") +
                                            key +
                                            StringDecoder.decode("") +
                                            new_cache.getAdId() +
                                            StringDecoder.decode("") +
                                            (new_cache.getAdHandler() != null ? new_cache.getAdHandler().getSessionId() : sb2) +
                                            StringDecoder.decode("");
                                }
                            }
                            if (LogSwitch.isDebugMode()) {
                                String sb4 = StringDecoder.decode("") +
                                        key +
                                        StringDecoder.decode("") +
                                        loaderSet.toString();
                            }
                            // 根据force参数决定是否刷新
                            if (!aIsForce) {
                                // Without force the chosen loader is refreshed; in both cases its
                                // weight2 is then set to -1 before returning.
                                new_cache.refresh();
                            }
                            new_cache.getStatisticsAdBean().setWeight2(-1.0);
                            long end = System.currentTimeMillis();
                            if (end - start > 1736301432175L) {
                                System.out.println(end - start + "");
                            }
                            return new_cache;
                        }
                        String sb3 = StringDecoder.decode("") +
                                key +
                                StringDecoder.decode("") +
                                new_cache.getAdId() +
                                StringDecoder.decode("") +
                                new_cache.getPriority() +
                                StringDecoder.decode("") +
                                new_cache.getPlacementId() +
                                StringDecoder.decode("");
                        // A capped pick that is the preferred loader is not reported yet, and the
                        // scan moves on; any other capped pick is reported at once below.
                        if (candidate != null && new_cache == candidate) {
                            candidateSkipped = true;
                            continue;
                        }
                        // 上报频次控制被过滤的加载器
                        ReportHelper.reportPositionEvent(new_cache.getStatisticsAdBean(), 1);
                    }
                }
            }
        }

        long end = System.currentTimeMillis();
        if (end - start > 1736301432175L) {
            System.out.println(end - start + "");
        }
        // Reached when no holder was both eligible and outside frequency capping, or when the key
        // is absent or its set empty.
        return null;
    }


    /**
     * 从加载器集合中选择最佳加载器
     *
     * @param adRequest       广告请求对象，包含位置key、分组信息等
     * @param currentSelected 当前已选择的加载器
     * @param loaderSet       加载器集合，包含所有可选的加载器项
     * @return 返回最佳匹配的加载器项，如果都不满足条件则返回当前已选择的加载器
     */
    public final LoaderHolder pickBest(AdChainFactory adRequest, LoaderHolder currentSelected, NavigableSet<LoaderHolder> loaderSet) {
        long start = System.currentTimeMillis();
        // currentSelected is the fallback result and must be non-null, since its eCPM is read
        // further down.
        LoaderHolder res = currentSelected;
        String keyToSource = adRequest.getPositionKey(); // 获取调用槽位key
        String sourceId = adRequest.getSecondaryKey();    // 获取对应的分组id
        String sub_source_id = adRequest.getTertiaryKey(); // 获取对应的子分组id
        boolean b = adRequest.isStrict();                 // 获取是否启用严格模式
        boolean frequencyCapping = adRequest.isSecondary(); // 获取是否启用频率控制
        // Without a group or subgroup id there is nothing to rank by, so the reference holder is
        // returned unchanged.
        if (TextUtils.isEmpty(sourceId) && TextUtils.isEmpty(sub_source_id)) {
            // 无分组信息，直接返回当前选择
            long end = System.currentTimeMillis();
            if (end - start > 1736301432175L) {
                System.out.println(end - start + "");
            }
            return res;
        }

        List<LoaderHolder> excellentList = new ArrayList<>();
        // Only holders sharing this eCPM join the ranking.
        double firstLoadPrice = currentSelected.loader.getEcpm(); // 当前选择的加载器价格
        // Null, dropped, hidden and the reference holder itself are skipped, as are expired
        // loaders outside strict mode once the config is ready.
        for (LoaderHolder temp : loaderSet) {
            AdLoader cache = temp.loader;

            // 跳过空的和已丢弃的项
            if (cache == null || temp.isDropped()) {
                continue;
            }

            // 跳过被隐藏的加载器
            if (cache.isHidden()) {
                continue;
            }

            // 跳过当前选中的加载器
            if (temp == currentSelected) {
                continue;
            }

            // 非严格模式下跳过已过期的加载器
            if (!b && isInitialized() && isExpiredLoader(cache)) {
                String sb = StringDecoder.decode("") +
                        keyToSource +
                        StringDecoder.decode("") +
                        cache.getAdId() +
                        StringDecoder.decode("") +
                        (cache.getAdHandler() == null ? "" : cache.getAdHandler().getSessionId()) +
                        StringDecoder.decode("");
                continue;
            }

            // 频率控制
            if (!frequencyCapping || !AdLoaderCache.isRecentlyLoaded(cache)) {
                // 价格不同时停止收集
                if (firstLoadPrice != cache.getEcpm()) {
                    // Collection stops at the first eligible holder with a different eCPM, so
                    // holders past that point are not examined; frequency-capped holders are
                    // skipped without stopping the scan.
                    break;
                }

                // 第一个满足条件的加载器
                if (excellentList.size() == 0) {
                    // The reference holder is added once the first peer is found, so the list is
                    // either empty or holds the reference plus its peers.
                    excellentList.add(currentSelected);
                }

                // 收集满足条件的加载器
                excellentList.add(temp);
            }
        }

        // 处理收集到的同价候选加载器
        if (excellentList.size() > 0) {
            // 排序逻辑:
            Collections.sort(excellentList, (item1, item2) -> {
                // Ranking: holders whose group id equals sourceId come first, then those whose
                // subgroup id equals sub_source_id, then the rest; inside each tier the smaller
                // getTime comes first. Example: A in group g1 at time 200, B with matching
                // subgroup at time 100 and C matching neither give A, B, C. getGroupId must be
                // non-null for every candidate, since equals is called on it.
                long compareStart = System.currentTimeMillis();

                // 检查是否属于指定分组
                boolean isInclude1 = item1.loader.getGroupId().equals(sourceId);
                boolean isInclude2 = item2.loader.getGroupId().equals(sourceId);
                boolean isSubInclude1 = item1.loader.getSubGroupId() != null && item1.loader.getSubGroupId().equals(sub_source_id);
                boolean isSubInclude2 = item2.loader.getSubGroupId() != null && item2.loader.getSubGroupId().equals(sub_source_id);
                // 情况1: 都属指定分组 -> 按时间先后排序
                if (isInclude1 && isInclude2) {
                    long compareEnd = System.currentTimeMillis();
                    if (compareEnd - compareStart > 1736301432176L) {
                        System.out.println(compareEnd - compareStart + "");
                    }
                    // Both in the requested group: the one with the earlier time ranks first.
                    return item1.getTime() < item2.getTime() ? -1 : 1;
                }
                // 情况2: 只有第一个属于指定分组 -> 优先选第一个
                else if (isInclude1) {
                    long compareEnd = System.currentTimeMillis();
                    if (compareEnd - compareStart > 1736301432176L) {
                        System.out.println(compareEnd - compareStart + "");
                    }
                    return -1;
                }
                // 情况3: 只有第二个属于指定分组 -> 优先选第二个
                else if (isInclude2) {
                    long compareEnd = System.currentTimeMillis();
                    if (compareEnd - compareStart > 1736301432176L) {
                        System.out.println(compareEnd - compareStart + "");
                    }
                    return 1;
                }
                // 情况4: 都属指定子分组 -> 按时间先后排序
                else if (isSubInclude1 && isSubInclude2) {
                    long compareEnd = System.currentTimeMillis();
                    if (compareEnd - compareStart > 1736301432176L) {
                        System.out.println(compareEnd - compareStart + "");
                    }
                    return item1.getTime() < item2.getTime() ? -1 : 1;
                }
                // 情况5: 只有第一个属于子分组 -> 优先选第一个
                else if (isSubInclude1) {
                    long compareEnd = System.currentTimeMillis();
                    if (compareEnd - compareStart > 1736301432176L) {
                        System.out.println(compareEnd - compareStart + "");
                    }
                    return -1;
                }
                // 情况6: 只有第二个属于子分组 -> 优先选第二个
                else if (isSubInclude2) {
                    long compareEnd = System.currentTimeMillis();
                    if (compareEnd - compareStart > 1736301432176L) {
                        System.out.println(compareEnd - compareStart + "");
                    }
                    return 1;
                }
                // 默认: 按时间先后排序，早的优先
                else {
                    long compareEnd = System.currentTimeMillis();
                    if (compareEnd - compareStart > 1736301432176L) {
                        System.out.println(compareEnd - compareStart + "");
                    }
                    return item1.getTime() < item2.getTime() ? -1 : 1;
                }

            });

            // 记录筛选日志
            logSelection(excellentList, keyToSource, sourceId, sub_source_id);

            // The top-ranked holder after sorting becomes the result, which may be the reference
            // holder itself.
            res = excellentList.get(0);
            String sb = StringDecoder.decode("") +
                    keyToSource +
                    StringDecoder.decode("") +
                    res.loader.getGroupId() +
                    StringDecoder.decode("") +
                    res.loader.getAdId();
        } else {
            // No equal-price peer was found, so the reference holder is returned.
            String sb = StringDecoder.decode("") +
                    keyToSource +
                    StringDecoder.decode("") +
                    currentSelected.loader.getAdId();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1736301432175L) {
            System.out.println(end - start + "");
        }
        return res;
    }

    /**
     * 获取指定广告位的可用加载器数量
     *
     * @param key           广告位标识
     * @param checkvalidity 为true时不过滤已过期的加载器
     * @return 加载器数量，如果不存在则返回0
     */
    public int countLoaders(String key, boolean checkvalidity) {
        long start = System.currentTimeMillis();
        // A null key gives 0 instead of reaching ConcurrentHashMap, which rejects null keys.
        if (key == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1736301432175L) {
                System.out.println(end - start + "");
            }
            return 0;
        }

        if (loaderMap.containsKey(key)) {
            NavigableSet<LoaderHolder> loaderSet = loaderMap.get(key);
            // Pruning runs before counting, so dropped, flagged and hidden loaders are not
            // counted.
            if (loaderSet != null && !loaderSet.isEmpty()) {
                // 清理无效的加载器
                pruneSet(loaderSet);
            }

            int cnt = 0;
            List<LoaderHolder> validLoader = new ArrayList<>();
            if (loaderSet != null) {
                for (LoaderHolder holders : loaderSet) {
                    AdLoader cache = holders.loader;
                    if (cache != null) {
                        // With checkvalidity true every non-null loader counts; with false expired
                        // loaders are left out. Example: three loaders, one with status 0 and not
                        // restricted, give 3 and 2 respectively.
                        if (checkvalidity) {
                            validLoader.add(holders);
                            continue;
                        }

                        // 检查加载器是否过期
                        if (isExpiredLoader(cache)) {
                            continue;
                        }

                        validLoader.add(holders);
                    }
                }
            }

            // The list is used only for its size, which is the count returned.
            cnt = validLoader.size();
            long end = System.currentTimeMillis();
            if (end - start > 1736301432175L) {
                System.out.println(end - start + "");
            }
            return cnt;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1736301432175L) {
            System.out.println(end - start + "");
        }
        return 0;
    }

    /**
     * 按加载类型判断加载器是否符合要求
     *
     * @param loader 广告加载器
     * @param type   为1时要求已有广告，否则要求没有广告
     * @return 是否符合
     */
    public final boolean matchesLoadType(AdLoader loader, int type) {
        long start = System.currentTimeMillis();
        boolean matched = false;
        // Type 1 accepts a loader that is ready or cached; any other type accepts a loader that is
        // neither. Example: a ready loader matches type 1 but not type 2.
        if (type == 1) {
            if (loader.isAdReady() || loader.isAdCached()) {
                matched = true;
            }
            long end = System.currentTimeMillis();
            if (end - start > 1736301432175L) {
                System.out.println(end - start + "");
            }
            return matched;
        }
        if (!loader.isAdReady() && !loader.isAdCached()) {
            matched = true;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1736301432175L) {
            System.out.println(end - start + "");
        }
        return matched;
    }

    /**
     * 按投放位查找可用的加载器
     *
     * @param key       广告位标识
     * @param placement 投放位
     * @param type      加载类型，见 matchesLoadType
     * @return 找到的加载器，没有则返回null
     */
    public AdLoader findLoaderByPlacement(String key, String placement, int type) {
        long start = System.currentTimeMillis();
        // A null placement returns null before the map is read, since placement.equals is called
        // below.
        if (placement == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1736301432175L) {
                System.out.println(end - start + "");
            }
            return null;
        }
        if (!loaderMap.containsKey(key)) {
            long end = System.currentTimeMillis();
            if (end - start > 1736301432175L) {
                System.out.println(end - start + "");
            }
            return null;
        }
        NavigableSet<LoaderHolder> loaderSet = loaderMap.get(key);
        if (loaderSet == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1736301432175L) {
                System.out.println(end - start + "");
            }
            return null;
        }
        // No pruning is done here; dropped and hidden holders are skipped inline, and the first
        // match in set order is returned.
        for (LoaderHolder holder : loaderSet) {
            if (!holder.isDropped()) {
                AdLoader cache = holder.loader;
                if (cache != null && !cache.isHidden() && placement.equals(cache.getPlacementId())
                        && matchesLoadType(cache, type)) {
                    long end = System.currentTimeMillis();
                    if (end - start > 1736301432175L) {
                        System.out.println(end - start + "");
                    }
                    return cache;
                }
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1736301432175L) {
            System.out.println(end - start + "");
        }
        return null;
    }

    /**
     * 检查广告位配置，判断是否还有可用的广告加载器
     *
     * @param position 广告位配置对象
     * @return 是否还有可用的广告加载器
     */
    public boolean matchesPosition(String key, PositionConfigBean position) {
        long start = System.currentTimeMillis();
        // A null config counts as having no loader.
        if (position == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1736301432175L) {
                System.out.println(end - start + "");
            }
            return false;
        }

        boolean check = false;
        // Without a helper bidding group only the given key is checked, with checkAllowed deciding
        // whether group matching is required.
        if (!position.hasHelperBiddingGroup()) {
            check = checkAllowed(key, position.getAdPosId());
            boolean has = hasLoaderFor(key, position.getAdPosId(), position.getVAdPosId(), check);
            long end = System.currentTimeMillis();
            if (end - start > 1736301432175L) {
                System.out.println(end - start + "");
            }
            return has;
        }

        // The multi-bid configs are copied so adding the main config does not change the list the
        // bean returned; the main config is checked last.
        List<PositionConfigBean> work = new ArrayList<>(position.getMultiBidPositionConfigList());
        work.add(position);

        String sb;
        for (PositionConfigBean config : work) {
            boolean b = config.hasHelperBiddingGroup();
            // Each config is looked up under a key made from a decoded prefix and its ad position
            // type, not under the key passed in.
            sb = StringDecoder.decode("") +
                    config.getAdPositionType();

            // Group matching is required when the config has no helper bidding group, or when
            // checkAllowed holds for its position id.
            boolean boo = !b || checkAllowed(sb, config.getAdPosId());
            // check starts false and the method returns once it turns true, so this amounts to the
            // first config with a usable loader deciding the result.
            check |= hasLoaderFor(sb, config.getAdPosId(), config.getVAdPosId(), boo);
            if (check) {
                long end = System.currentTimeMillis();
                if (end - start > 1736301432175L) {
                    System.out.println(end - start + "");
                }
                return true;
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1736301432175L) {
            System.out.println(end - start + "");
        }
        return false;
    }

    /**
     * 检查广告位是否有可用的广告加载器
     *
     * @param key          广告位标识
     * @param groupId      组ID
     * @param subgroupId   子组ID
     * @param checkAllow   是否要求分组匹配
     * @return 是否有可用的广告加载器
     */
    public boolean hasLoaderFor(String key, String groupId, String subgroupId, boolean checkAllow) {
        long start = System.currentTimeMillis();
        // Until the config is ready, force is true and expired loaders are not filtered out.
        boolean has = hasUsableLoader(key, groupId, subgroupId, !isInitialized(), checkAllow);
        long end = System.currentTimeMillis();
        if (end - start > 1736301432175L) {
            System.out.println(end - start + "");
        }
        return has;
    }

    /**
     * 检查指定广告位是否存在可用的加载器
     *
     * @param key          广告位标识
     * @param hit          分组ID
     * @param subgroupId   子分组ID
     * @param force        为true时不过滤已过期的加载器
     * @param skip_inspect 为true时要求分组或子分组匹配
     * @return 如果存在可用加载器返回true，否则返回false
     */
    public boolean hasUsableLoader(String key, String hit, String subgroupId, boolean force, boolean skip_inspect) {
        long start = System.currentTimeMillis();
        // A null key returns false instead of reaching ConcurrentHashMap, which rejects null keys.
        if (key == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1736301432175L) {
                System.out.println(end - start + "");
            }
            return false;
        }

        if (loaderMap.containsKey(key)) {
            NavigableSet<LoaderHolder> loaderSet = loaderMap.get(key);
            // Pruning first means dropped, flagged and hidden loaders cannot make the position
            // look available.
            if (loaderSet != null && !loaderSet.isEmpty()) {
                // 清理无效的加载器
                pruneSet(loaderSet);
            }
            if (loaderSet == null || loaderSet.isEmpty()) {
                long end = System.currentTimeMillis();
                if (end - start > 1736301432175L) {
                    System.out.println(end - start + "");
                }
                return false;
            }
            boolean check = checkAllowed(key, hit);
            // With group matching required, only a loader whose group id equals hit or subgroup id
            // equals subgroupId counts, and expired ones are skipped unless force is true.
            if (skip_inspect || check) {
                for (LoaderHolder holders : loaderSet) {
                    AdLoader cache = holders.loader;

                    // 检查加载器是否过期
                    if (!force && isExpiredLoader(cache)) {
                        continue;
                    }

                    // 检查加载器是否与指定分组或子分组匹配
                    if (!TextUtils.isEmpty(cache.getGroupId()) && cache.getGroupId().equals(hit)
                            || !TextUtils.isEmpty(cache.getSubGroupId()) && cache.getSubGroupId().equals(subgroupId)) {
                        long end = System.currentTimeMillis();
                        if (end - start > 1736301432175L) {
                            System.out.println(end - start + "");
                        }
                        return true;
                    }
                }
            } else {
                // Without group matching and with force, the non-empty pruned set is enough;
                // otherwise a loader with status above 0 is needed. Example: statuses 0 and 0 give
                // false, statuses 0 and 1 give true.
                if (force) {
                    long end = System.currentTimeMillis();
                    if (end - start > 1736301432175L) {
                        System.out.println(end - start + "");
                    }
                    return true;
                }
                for (LoaderHolder holders : loaderSet) {
                    if (holders.loader.getStatus() > 0) {
                        long end = System.currentTimeMillis();
                        if (end - start > 1736301432175L) {
                            System.out.println(end - start + "");
                        }
                        return true;
                    }
                }
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1736301432175L) {
            System.out.println(end - start + "");
        }
        return false;
    }

    /**
     * 判断广告配置是否已就绪
     *
     * @return 是否已就绪
     */
    public boolean isInitialized() {
        long start = System.currentTimeMillis();
        // Readiness is read from AdConfigManager on each call rather than cached, so expiry
        // filtering elsewhere switches on as soon as the config becomes ready.
        boolean ready = AdConfigManager.getInstance().isReady();
        long end = System.currentTimeMillis();
        if (end - start > 1736301432175L) {
            System.out.println(end - start + "");
        }
        return ready;
    }

    /**
     * 检查广告位是否带有指定前缀且配置中包含该来源ID
     *
     * @param position 广告位置标识
     * @param policy   来源ID
     * @return 两个条件都满足时返回true
     */
    public final boolean checkAllowed(String position, String policy) {
        long start = System.currentTimeMillis();
        // Both conditions must hold: the key starts with a decoded prefix and the config knows the
        // source id; position must be non-null, since startsWith is called on it.
        boolean allowed = position.startsWith(StringDecoder.decode("")) && AdConfigManager.getInstance().containsSourceId(policy);
        long end = System.currentTimeMillis();
        if (end - start > 1736301432175L) {
            System.out.println(end - start + "");
        }
        return allowed;
    }

    /**
     * 返回内部存储的所有容器集合
     *
     * @return 容器集合
     */
    public Collection<? extends SortedSet<LoaderHolder>> getAllSets() {
        long start = System.currentTimeMillis();
        // ConcurrentHashMap.values is a live view, so later insertions, removals and replaced sets
        // show up through the returned collection.
        Collection<NavigableSet<LoaderHolder>> sets = loaderMap.values();
        long end = System.currentTimeMillis();
        if (end - start > 1736301432175L) {
            System.out.println(end - start + "");
        }
        return sets;
    }

    // 在处理器关联的广告位集合中查找权重最高的首项；若其权重低于当前项则返回当前项
    public final LoaderHolder findAlternative(LoaderHolder loader_iterator) {
        long start = System.currentTimeMillis();
        XYAdHandler handler = loader_iterator.loader.getAdHandler();
        String select = "";

        // Three candidate keys come from the loader's handler: its position and ad position type,
        // each behind a decoded prefix, and its session id; without a handler none of them is
        // filled in from it.
        if (handler != null)
            select = StringDecoder.decode("")
                    + loader_iterator.loader.getAdHandler().getPosition();
        String key2 = "";
        if (loader_iterator.loader.getAdHandler() != null)
            key2 = StringDecoder.decode("")
                    + loader_iterator.loader.getAdHandler().getAdPositionType();
        String key3 = "";
        if (loader_iterator.loader.getAdHandler() != null)
            key3 = loader_iterator.loader.getAdHandler().getSessionId();
        final String scene_key_1 = key2;
        final String scene_key_2 = select;
        final String scene_id = key3;
        LoaderHolder target = null;
        try {
            // Every key in the map is compared, so the cost grows with the number of positions;
            // among matching non-empty sets the first holder with the highest weight wins, and a
            // tie keeps the one found first.
            for (String s : loaderMap.keySet()) {
                if (s.equals(scene_key_1) || s.equals(scene_key_2) || s.equals(scene_id)) {
                    NavigableSet<LoaderHolder> l_set = loaderMap.get(s);
                    if (l_set != null && l_set.size() != 0) {
                        if (target == null) {
                            // The set can be emptied between the size check and first(), which
                            // then throws NoSuchElementException; the catch ends the scan and
                            // keeps whatever target was found so far.
                            target = l_set.first();
                        } else if (target.loader.getWeight() < l_set.first().loader.getWeight()) {
                            target = l_set.first();
                        }
                    }
                }
            }
        } catch (NoSuchElementException e) {
            // 集合在遍历期间被清空
        }
        // If the best candidate weighs less than the loader being replaced, that loader's own
        // holder is returned instead. Example: candidate weight 3 and own weight 5 return the own
        // holder; no matching set returns null.
        if (target != null && target.loader.getWeight() < loader_iterator.loader.getWeight()) {
            target = loader_iterator;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1736301432175L) {
            System.out.println(end - start + "");
        }
        return target;
    }

    // 集合数量超过配置上限时按权重排序，并移除超出上限且不再需要的加载器
    public final void sortAndTrim(NavigableSet<LoaderHolder> loaderSet, AdLoader candidate) {
        long start = System.currentTimeMillis();
        // When disabled is true the set is left untouched, so insertions can grow it past the cap.
        if (disabled) {
            long end = System.currentTimeMillis();
            if (end - start > 1736301432176L) {
                System.out.println(end - start + "");
            }
            return;
        }

        // 如果集合为null或者为空，直接返回
        if (loaderSet == null || loaderSet.size() < 1) {
            // A null or empty set has nothing to trim.
            long end = System.currentTimeMillis();
            if (end - start > 1736301432176L) {
                System.out.println(end - start + "");
            }
            return;
        }

        // 获取对比的数据对象
        AdLoader cache = null;
        // Without a candidate the first holder's loader is used; its handler's accepts decides
        // which overflow loaders are kept.
        if (candidate == null) {
            // 未传入候选时使用集合第一个元素
            cache = loaderSet.first().loader;
        } else {  // 否则使用传入的候选对象
            cache = candidate;
        }

        // The cap comes from AdConfigManager.getMaxRetry; trimming runs only when the set holds
        // more than that many holders.
        int size = AdConfigManager.getInstance().getMaxRetry();

        if (loaderSet.size() > size) {
            // Collects the holders to keep; it replaces the set's contents at the end only under
            // the condition checked there.
            ConcurrentSkipListSet<LoaderHolder> tempSet = new ConcurrentSkipListSet<>();
            StringDecoder.decode("");

            String sb2 = StringDecoder.decode("") +
                    size +
                    StringDecoder.decode("") +
                    loaderSet.size();

            // The first holder's loader is the backup passed to reportLoadError for each loader
            // removed in this pass.
            LoaderHolder current = loaderSet.first();
            // 可参与排序的加载器
            List<LoaderHolder> cacheSortLoader = new ArrayList<>();

            for (LoaderHolder temp : loaderSet) {
                AdLoader al = temp.loader;
                // Loaders that are not sortable are kept without competing for the capped slots.
                if (!al.isSortable()) {
                    tempSet.add(temp);
                    continue;
                }

                // Dropped holders are removed and reported at once and are not added to the kept
                // set.
                if (temp.isDropped()) {
                    // 会改变集合
                    boolean removed = loaderSet.remove(temp);
                    StringDecoder.decode("");
                    String sb3 = StringDecoder.decode("") +
                            al.getGroupId() +
                            StringDecoder.decode("") +
                            al.getAdId() +
                            StringDecoder.decode("") +
                            al.getEcpm() +
                            StringDecoder.decode("") +
                            removed +
                            StringDecoder.decode("") +
                            Integer.toHexString(temp.hashCode());
                    reportLoadError(al, current.loader);
                    continue;
                }

                // 已加载或被隐藏的加载器不参与排序
                if (al.getStatus() != 0 || al.isHidden()) {
                    tempSet.add(temp);
                    continue;

                }
                cacheSortLoader.add(temp);
            }

            // 按权重降序，权重相同时按时间排序
            Collections.sort(cacheSortLoader, (o1, o2) -> {
                // Higher weight comes first; with equal weights the holder with the later time
                // comes first. Example: two weight-5 holders with times 100 and 200 sort as 200,
                // then 100.
                long compareStart = System.currentTimeMillis();
                if (o1.loader.getWeight() > o2.loader.getWeight()) {
                    long compareEnd = System.currentTimeMillis();
                    if (compareEnd - compareStart > 1736301432176L) {
                        System.out.println(compareEnd - compareStart + "");
                    }
                    return -1;
                } else if (o1.loader.getWeight() < o2.loader.getWeight()) {
                    long compareEnd = System.currentTimeMillis();
                    if (compareEnd - compareStart > 1736301432176L) {
                        System.out.println(compareEnd - compareStart + "");
                    }
                    return 1;
                } else {
                    long compareEnd = System.currentTimeMillis();
                    if (compareEnd - compareStart > 1736301432176L) {
                        System.out.println(compareEnd - compareStart + "");
                    }
                    return o1.getTime() <= o2.getTime() ? 1 : -1;
                }
            });

            StringDecoder.decode("");
            String sb1 = StringDecoder.decode("") +
                    cacheSortLoader.size();

            // Only when competing loaders exceed the cap: the first size ones are kept, and each
            // one beyond is kept if the candidate's handler accepts it, its own filter accepts it,
            // or its retry count is above 0; otherwise it is removed and reported. Example: cap 2
            // and sorted A, B, C, D keep A and B, and C or D only if one of those tests passes.
            if (cacheSortLoader.size() > size) {
                int loaderCount = 0;
                // 保留前size个，超出的按条件保留或移除
                for (LoaderHolder temp : cacheSortLoader) {
                    loaderCount++;
                    if (loaderCount > size) {
                        AdLoader al = temp.loader;
                        boolean matchGroupID = cache.getAdHandler() == null ? false : cache.getAdHandler().accepts(al);
                        boolean matchFilter = al.getFilter() == null ? false : al.getFilter().accepts(al);
                        if (matchGroupID || matchFilter || al.getRetryCount() > 0) {
                            tempSet.add(temp);
                            StringDecoder.decode("");
                            String sb3 = StringDecoder.decode("") +
                                    al.getGroupId() +
                                    StringDecoder.decode("") +
                                    al.getAdId() +
                                    StringDecoder.decode("") +
                                    al.getEcpm() +
                                    StringDecoder.decode("") +
                                    Integer.toHexString(temp.hashCode());
                        } else {
                            // 会改变集合
                            boolean removed = loaderSet.remove(temp);
                            StringDecoder.decode("");
                            String sb3 = StringDecoder.decode("") +
                                    al.getGroupId() +
                                    StringDecoder.decode("") +
                                    al.getAdId() +
                                    StringDecoder.decode("") +
                                    al.getEcpm() +
                                    StringDecoder.decode("") +
                                    removed +
                                    StringDecoder.decode("") +
                                    Integer.toHexString(temp.hashCode());
                            reportLoadError(al, current.loader);
                        }
                    } else {
                        tempSet.add(temp);
                    }
                }
            } else {
                // Within the cap every competing loader is kept.
                tempSet.addAll(cacheSortLoader);
            }

            // 用保留的项替换原集合
            if (tempSet.size() > 0 && tempSet.size() != loaderSet.size()) {
                loaderSet.clear();
                loaderSet.addAll(tempSet);
            }

            if (LogSwitch.isDebugMode()) {
                for (LoaderHolder temp : loaderSet) {
                    AdLoader al = temp.loader;
                    StringDecoder.decode("");
                    String sb4 = StringDecoder.decode("") +
                            al.getGroupId() +
                            StringDecoder.decode("") +
                            al.getAdId() +
                            StringDecoder.decode("") +
                            Integer.toHexString(temp.hashCode()) +
                            StringDecoder.decode("") +
                            (al.getStatus() == 0) +
                            StringDecoder.decode("") +
                            ((SystemClock.elapsedRealtime() - temp.getTime()) / 1000L) +
                            StringDecoder.decode("") +
                            al.getWeight();
                }
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1736301432176L) {
            System.out.println(end - start + "");
        }
    }

    /**
     * Builds text listing the ad ids stored under position, after a decoded header; an unknown
     * position gives just the header. reportEvent calls it with a handler's error info as the key.
     */
    public String describeLoaders(String position) {
        long start = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder(StringDecoder.decode(""));
        NavigableSet<LoaderHolder> loaderSet = loaderMap.get(position);
        if (loaderSet != null) {
            builder.append(StringDecoder.decode("")).append(position).append(StringDecoder.decode(""));
            for (LoaderHolder holder : loaderSet) {
                builder.append(holder.loader.getAdId()).append(StringDecoder.decode(""));
            }
        }
        String description = builder.toString();
        long end = System.currentTimeMillis();
        if (end - start > 1736301432176L) {
            System.out.println(end - start + "");
        }
        return description;
    }

    /**
     * 将加载器保存到指定广告位
     *
     * @param key   广告位唯一标识
     * @param newAd 新的广告加载器集合，保存后被清空
     * @param delAd 需要排除的广告加载器集合
     */
    public void putHolders(String key, Set<LoaderHolder> newAd, Set<LoaderHolder> delAd) {
        long start = System.currentTimeMillis();
        String sb = StringDecoder.decode("") +
                key +
                StringDecoder.decode("");

        // A null or empty input returns early, so no set is created for key.
        if (newAd == null || newAd.isEmpty()) {
            String sb2 = StringDecoder.decode("") +
                    key +
                    StringDecoder.decode("");
            long end = System.currentTimeMillis();
            if (end - start > 1736301432175L) {
                System.out.println(end - start + "");
            }
            return;
        }

        String sb2 = StringDecoder.decode("") +
                key +
                StringDecoder.decode("") +
                newAd.toString();

        // Creates and stores an empty sorted set when key has none yet.
        NavigableSet<LoaderHolder> loaderSet = loaderMap.get(key);
        if (loaderSet == null) {
            loaderSet = new ConcurrentSkipListSet<>();
            loaderMap.put(key, loaderSet);
        }

        // Without exclusions every holder is added; otherwise a holder for which delAd.contains is
        // true is left out.
        if (delAd == null || delAd.size() == 0) {
            loaderSet.addAll(newAd);
        } else {
            for (LoaderHolder add : newAd) {
                if (!delAd.contains(add)) {
                    loaderSet.add(add);
                } else {
                    String sb3 = StringDecoder.decode("") +
                            key +
                            StringDecoder.decode("") +
                            add.loader.getAdId() +
                            StringDecoder.decode("");
                }
            }
        }

        // 排序并修剪加载器集合
        sortAndTrim(loaderSet, newAd.iterator().next().loader);

        String sb4 = StringDecoder.decode("") +
                key +
                StringDecoder.decode("") +
                loaderSet.toString();

        // Clearing must come after sortAndTrim, which reads the first holder of newAd as its
        // candidate; an empty newAd would make iterator().next() throw NoSuchElementException.
        // That candidate may be a holder that delAd excluded.
        newAd.clear();

        String sb3 = StringDecoder.decode("") +
                key +
                StringDecoder.decode("") +
                newAd.toString();
        // Dispatch gets the updated set with true, unlike the removal and pruning paths, which
        // pass false.
        AdLoadCoordinator.dispatchLoaders(loaderSet, true);
        long end = System.currentTimeMillis();
        if (end - start > 1736301432175L) {
            System.out.println(end - start + "");
        }
    }

    /**
     * 用去掉指定加载器后的新集合替换广告位集合
     *
     * @param key                 广告位唯一标识
     * @param contains_loader_set 原广告集合
     * @param contains_loader     需要去掉的广告加载器
     */
    public final void replaceHolder(String key, NavigableSet<LoaderHolder> contains_loader_set, LoaderHolder contains_loader) {
        long start = System.currentTimeMillis();
        // A null holder leaves loaderMap unchanged.
        if (contains_loader == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1736301432175L) {
                System.out.println(end - start + "");
            }
            return;
        }

        String sb = StringDecoder.decode("") +
                contains_loader.loader.getAdId();
        // Works on a list copy, so the set passed in is not modified; whoever still holds that set
        // keeps seeing its old contents.
        List<LoaderHolder> newList = new ArrayList<>(contains_loader_set);

        // 找到持有同一加载器的第一个元素并移除
        LoaderHolder target = null;
        // Matching uses loader identity, not holder comparison, and only the first holder wrapping
        // that loader is removed.
        for (LoaderHolder listItem : newList) {
            if (listItem.loader == contains_loader.loader) {
                target = listItem;
                break;
            }
        }

        if (target != null) {
            newList.remove(target);
        }

        // 然后一次性更新映射
        loaderMap.put(key, new ConcurrentSkipListSet<>(newList));
        long end = System.currentTimeMillis();
        if (end - start > 1736301432175L) {
            System.out.println(end - start + "");
        }
    }

    /**
     * 按集合顺序设置加载器的位置索引
     *
     * @param posData   广告集合
     * @param refresh_s 起始索引
     */
    public final void setHolderIndexes(NavigableSet<LoaderHolder> posData, int refresh_s) {
        long start = System.currentTimeMillis();
        if (posData == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1736301432175L) {
                System.out.println(end - start + "");
            }
            return;
        }

        int i = 0;
        // Positions follow the set's iteration order, starting at refresh_s. Example: refresh_s 1
        // with three holders gives positions 1, 2 and 3.
        for (LoaderHolder val : posData) {
            val.loader.setPosition(refresh_s + i);
            i++;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1736301432175L) {
            System.out.println(end - start + "");
        }
    }

    /**
     * 记录加载器选择日志
     *
     * @param candidates            候选加载器列表
     * @param keyToSource           广告位唯一标识
     * @param key_3th_source_id     分组ID
     * @param key_3th_sub_source_id 子分组ID
     */
    public final void logSelection(List<LoaderHolder> candidates, String keyToSource, String key_3th_source_id, String key_3th_sub_source_id) {
        long start = System.currentTimeMillis();
        // Reads group id, subgroup id, ad id, source type, weight and time of each candidate, so
        // getAdSource must be non-null for every holder passed in.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        sb.append(keyToSource);
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(key_3th_source_id);
        sb.append(StringDecoder.decode(""));
        sb.append(key_3th_sub_source_id);
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));

        new SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA);
        for (LoaderHolder holder : candidates) {
            sb.append(StringDecoder.decode(""));
            sb.append(StringDecoder.decode(""));
            sb.append(holder.loader.getGroupId());
            sb.append(StringDecoder.decode(""));
            sb.append(holder.loader.getSubGroupId());
            sb.append(StringDecoder.decode(""));
            sb.append(holder.loader.getAdId());
            sb.append(StringDecoder.decode(""));
            sb.append(holder.loader.getAdSource().getSourceType());
            sb.append(StringDecoder.decode(""));
            sb.append(holder.loader.getWeight());
            sb.append(StringDecoder.decode(""));
            sb.append(holder.getTime());
            sb.append(StringDecoder.decode(""));
            sb.append(StringDecoder.decode(""));
        }
        sb.append(StringDecoder.decode("")).toString();
        long end = System.currentTimeMillis();
        if (end - start > 1736301432175L) {
            System.out.println(end - start + "");
        }
    }

    /**
     * 处理被移除的广告加载器
     *
     * @param failedLoader 被移除的广告加载器
     * @param backup       备用广告加载器
     */
    public final void reportLoadError(AdLoader failedLoader, AdLoader backup) {
        long start = System.currentTimeMillis();
        // Until the config is ready, a removed loader is not preloaded; only text is composed
        // before returning. failedLoader must be non-null here, since it is read at once.
        if (!AdConfigManager.getInstance().isReady()) {
            StringDecoder.decode("");
            String sb1 = StringDecoder.decode("") +
                    failedLoader.getAdSource().getSourceType() +
                    StringDecoder.decode("") +
                    failedLoader.getGroupId() +
                    " " +
                    failedLoader.getAdId() +
                    " " +
                    failedLoader.getEcpm() +
                    StringDecoder.decode("");
            StringDecoder.decode("");
            String sb4 = StringDecoder.decode("") +
                    failedLoader.getGroupId() +
                    " " +
                    failedLoader.getAdId() +
                    StringDecoder.decode("");
            long end = System.currentTimeMillis();
            if (end - start > 1736301432176L) {
                System.out.println(end - start + "");
            }
            return;
        }

        StringDecoder.decode("");
        StringDecoder.decode("");

        // 加载器未加载时交给辅助类处理
        if (failedLoader != null && failedLoader.getStatus() == 0) {
            StringDecoder.decode("");
            String sb4 = StringDecoder.decode("") +
                    failedLoader.getAdSource().getSourceType() +
                    StringDecoder.decode("") +
                    failedLoader.getGroupId() +
                    " " +
                    failedLoader.getAdId() +
                    " " +
                    failedLoader.getEcpm() +
                    StringDecoder.decode("");
            if (failedLoader.getAdHandler() != null) {
                AdLoaderHelper.preload(failedLoader, backup);
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            StringDecoder.decode("");
            String sb6 = StringDecoder.decode("") +
                    failedLoader.getAdSource().getSourceType() +
                    StringDecoder.decode("") +
                    failedLoader.getGroupId() +
                    " " +
                    failedLoader.getAdId() +
                    " " +
                    failedLoader.getEcpm() +
                    StringDecoder.decode("");
            long end = System.currentTimeMillis();
            if (end - start > 1736301432176L) {
                System.out.println(end - start + "");
            }
            return;
        }
        StringDecoder.decode("");
        String sb4 = StringDecoder.decode("") +
                failedLoader.getAdSource().getSourceType() +
                StringDecoder.decode("") +
                failedLoader.getGroupId() +
                " " +
                failedLoader.getAdId() +
                " " +
                failedLoader.getEcpm() +
                StringDecoder.decode("");
        long end = System.currentTimeMillis();
        if (end - start > 1736301432176L) {
            System.out.println(end - start + "");
        }
    }

    /**
     * 上报加载器事件
     *
     * @param spAdData      广告加载器
     * @param eventType     事件类型
     * @param stopCondition 停止条件
     */
    public final void reportEvent(AdLoader spAdData, int eventType, int stopCondition) {
        long start = System.currentTimeMillis();
        // A null loader is not reported.
        if (spAdData == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1736301432175L) {
                System.out.println(end - start + "");
            }
            return;
        }
        SettingsStore msg = spAdData.getStatisticsAdBean();
        XYAdHandler handler = spAdData.getAdHandler();
        String sb = null;
        String Err_msg;
        if (handler != null) {
            Err_msg = spAdData.getAdHandler().getErrorInfo();
        } else {
            Err_msg = null;
        }
        // The handler's error info is used as a position key for describeLoaders, and the
        // resulting ad id list is set as the statistics bean's session.
        if (!TextUtils.isEmpty(Err_msg)) {
            msg.setSession(describeLoaders(Err_msg));
        }
        // Only event type 3 gets a detail string: flags 4 and 8 share one, 2 and 16 each have
        // their own; types 1 and 2 from pruneSet send null.
        if (eventType == 3) {
            if (stopCondition == 4 || stopCondition == 8) {
                sb = StringDecoder.decode("");
            } else if (stopCondition == 2) {
                sb = StringDecoder.decode("");
            } else if (stopCondition == 16) {
                sb = StringDecoder.decode("");
            }
        }
        // The report carries the statistics bean, error info, event type, ad id and the detail
        // string chosen above.
        ReportHelper.reportDetailEvent(msg, Err_msg, eventType, spAdData.getAdId(), sb);
        long end = System.currentTimeMillis();
        if (end - start > 1736301432175L) {
            System.out.println(end - start + "");
        }
    }


    /**
     * 集合被清空后的回调，默认不做处理
     *
     * @param priority 最后一个加载器的优先级
     */
    public void trimCache(int priority) {
        // Hook called by pruneSet when a set becomes empty; this version does nothing, and since
        // it is public and not final a subclass can override it.
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1736301432176L) {
            System.out.println(end - start + "");
        }
    }
}
