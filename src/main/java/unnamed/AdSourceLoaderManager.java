/*
 * Keeps one registry that maps ad source names to AdConfig loader objects, built from credentials
 * read from an AdConfig2. The constructor fills it through enableSource, which skips a source when
 * any credential is blank and otherwise stores a factory-made loader or an AdPlatformTag
 * placeholder. registerLoaderClass and registerSource instead create an instance reflectively and
 * key it by its own getSourceType. Upper-cased names of sources counted as loaded go into
 * loadedSources. initLoaders runs init once over the preset sourceNames, and loadFromConfig later
 * adds configured sources not yet in loadedSources.
 */
package unnamed;

import android.text.TextUtils;

import com.xiang.yun.major.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdSourceLoaderManager {

    /**
     * Set by the first getInstance call and read by requireInstance.
     */
    public static AdSourceLoaderManager instance;
    /**
     * Static lookup from source name to loader class; registerSource needs an entry here, and
     * loadFromConfig uses it to choose between the reflective and the factory path.
     */
    public static final Map<String, Class<? extends AdConfig>> loaderClasses = new HashMap<>();
    /**
     * Names walked by initLoaders; an entry gets init only if loaders holds a loader under exactly
     * that name.
     */
    public final String[] sourceNames = {StringDecoder.decode("")};
    public AdConfig2 config;
    /**
     * Keyed either by the name given to putLoader or by getSourceType of a reflectively created
     * instance; a later put under the same key replaces the earlier loader.
     */
    public Map<String, AdConfig> loaders;
    /**
     * Holds upper-cased names, while loadFromConfig tests raw config keys with contains, so a key
     * matches only if it is written the same way.
     */
    public Set<String> loadedSources;
    public boolean initialized = false;

    /**
     * Only the first call's config is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static AdSourceLoaderManager getInstance(AdConfig2 config) {
        if (instance == null) {
            synchronized (AdSourceLoaderManager.class) {
                if (instance == null) {
                    instance = new AdSourceLoaderManager(config);
                }
            }
        }
        return instance;
    }

    /**
     * Unlike getInstance this never creates the instance, so it throws until getInstance has run
     * once.
     */
    public static AdSourceLoaderManager requireInstance() {
        if (instance == null) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
        return instance;
    }

    public AdSourceLoaderManager(AdConfig2 config) {
        this.config = config;
        // Must exist before registerAllSources, because enableSource and registerLoaderClass add
        // to it.
        this.loadedSources = new HashSet<>();
        this.registerAllSources();
    }

    /**
     * Clears loaders so it can be rerun, but loadedSources is not cleared, so names from an
     * earlier run remain and still block loadFromConfig.
     */
    public final void registerAllSources() {
        if (loaders == null) {
            loaders = new HashMap<>();
        } else {
            loaders.clear();
        }

        // Each call lists the credentials that source needs; if any is null or empty the source is
        // skipped entirely.
        enableSource(StringDecoder.decode(""), config.buildKey());
        enableSource(StringDecoder.decode(""), config.buildBaseUrl());
        enableSource(StringDecoder.decode(""), config.resolveHostName());
        enableSource(StringDecoder.decode(""), config.computeSourceResult(), config.resolveUserName());
        enableSource(StringDecoder.decode(""), config.resolveProxyHost());
        enableSource(StringDecoder.decode(""), config.computeResult(), config.resolveCookieKey());

        enableSource(StringDecoder.decode(""), config.resolveBannerKey());
        enableSource(StringDecoder.decode(""), config.resolveTitleKey());
        enableSource(StringDecoder.decode(""), config.getRewardId(), config.getNativeId());
        enableSource(StringDecoder.decode(""), config.getFallbackTag());
        enableSource(StringDecoder.decode(""), config.resolveFallbackHost());
        enableSource(StringDecoder.decode(""), StringDecoder.decode(""));
        enableSource(StringDecoder.decode(""), config.resolvePrimaryAdId(), config.resolveHashSalt());
        // The instance is stored under its own getSourceType; the name passed here only goes into
        // loadedSources.
        registerLoaderClass(StringDecoder.decode(""), ConcreteAdSourceLoader.class);
        enableSource(StringDecoder.decode(""), config.resolveAuthToken(), config.resolveAuthSecret());
        enableSource(StringDecoder.decode(""), config.resolveQueryKey());
        enableSource(StringDecoder.decode(""), config.resolveSplashAppId());
        enableSource(StringDecoder.decode(""), StringDecoder.decode(""));
        enableSource(StringDecoder.decode(""), StringDecoder.decode(""));
        enableSource(StringDecoder.decode(""), config.resolveReferer());
        enableSource(StringDecoder.decode(""), config.resolveDefaultAppId());
        enableSource(StringDecoder.decode(""), config.resolveInterstitialId());
        enableSource(StringDecoder.decode(""), config.getMiddleValue(), config.resolveInputKey());

        // Loaders are initialised only when the app config exists and no cached attribution result
        // is present; otherwise initLoaders must be called later.
        if (isConfigReady()) {
            initLoaders();
        }
    }

    /**
     * 初始化预设的广告源，只执行一次
     */
    public void initLoaders() {
        if (initialized) {
            return;
        }
        // The readiness check is repeated inside the lock on the name, so two threads cannot both
        // init the same loader; loaders that report async callback support are left uninitialised
        // here.
        for (String source : sourceNames) {
            AdConfig adConfig = getLoader(source);
            if (adConfig == null || adConfig.isReady()) {
                continue;
            }
            synchronized (source) {
                if (!adConfig.isReady() && !adConfig.isSupportAsynCallback()) {
                    adConfig.init(AppBootstrap2.getContext(), AppBootstrap2.getConfig());
                }
            }
        }
        // Set even if some sources were missing or skipped, so a later call does nothing.
        initialized = true;
    }

    public AdConfig getLoader(String sourceName) {
        // Returns null for a name that was never registered.
        return loaders.get(sourceName);
    }

    public final void registerLoaderClass(String source, Class<? extends AdConfig> clazz) {
        AdConfig ad = null;
        try {
            ad = clazz.newInstance();
        } catch (Exception e) {
            // A failed newInstance is only printed; nothing is added to loaders or loadedSources.
            e.printStackTrace();
        }
        if (ad != null) {
            loaders.put(ad.getSourceType(), ad);
            loadedSources.add(source.toUpperCase());
        }
    }

    public final boolean putLoader(String source) {
        AdConfig loader = createLoader(source);
        // The placeholder is stored too, so getLoader returns it rather than null for that name.
        loaders.put(source, loader);

        // 只有占位实例时返回 false
        return !(loader instanceof AdPlatformTag);
    }

    /**
     * A null or empty array counts as not blank, so a source with no credentials passes; ("a", "")
     * returns true.
     */
    public final boolean anyBlank(String... args) {
        if (args == null || args.length == 0) {
            return false;
        }
        for (String arg : args) {
            if (TextUtils.isEmpty(arg)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isConfigReady() {
        if (AppBootstrap2.getConfig() == null) {
            return false;
        }
        // A cached attribution result makes this false, which defers initLoaders in
        // registerAllSources.
        if (UserAttributionManager.getInstance().hasCachedResult()) {
            return false;
        }
        return true;
    }

    public final void registerSource(String sourceName, String... args2) {
        Class<? extends AdConfig> loaderClass = loaderClasses.get(sourceName);
        if (loaderClass == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        // A blank credential makes this return without registering anything.
        if (anyBlank(args2)) {
            String message = StringDecoder.decode("") + loaderClass.getSimpleName() + StringDecoder.decode("");
            return;
        }

        AdConfig ad = null;
        try {
            ad = loaderClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            String message = loaderClass.getSimpleName() + StringDecoder.decode("");
        }
        if (ad != null) {
            loaders.put(ad.getSourceType(), ad);
            loadedSources.add(sourceName.toUpperCase());
            String message = StringDecoder.decode("") + ad.getClass().getSimpleName();
        }
    }

    /**
     * Never returns null: an unknown name yields an AdPlatformTag holding that name.
     */
    public AdConfig createLoader(String sourceName) {
        AdConfig adSource = AdLoaderFactory3.getAdSource(sourceName);
        if (adSource != null) {
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + sourceName;
        } else {
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + sourceName + StringDecoder.decode("") + sourceName + StringDecoder.decode("") + sourceName + StringDecoder.decode("");
            adSource = new AdPlatformTag(sourceName);
        }
        return adSource;
    }

    /**
     * Returns false both when skipped for blank credentials and when only a placeholder was
     * stored; the placeholder stays in loaders but its name is not added to loadedSources.
     */
    public final boolean enableSource(String sourceName, String... args) {
        if (!anyBlank(args)) {
            boolean nothing = putLoader(sourceName);
            // checkMinVersion either returns true or throws, so in debug mode an installed version
            // that is too old aborts registration.
            if (nothing && checkMinVersion(sourceName)) {
                loadedSources.add(sourceName.toUpperCase());
            }
            return nothing;
        }
        return false;
    }

    /**
     * Compares codes only in debug mode; a null installed-version info skips the check.
     */
    public final boolean checkMinVersion(String source) {
        if (AppBootstrap2.isDebugMode()) {
            AdVersionLoader.VersionInfo info = AdVersionLoader.loadVersionInfo(source);
            AdVersionLoader.VersionInfo minInfo = AdVersionLoader.lookupVersionInfo(source);
            if (info != null && info.getCode() < minInfo.getCode()) {
                throw new RuntimeException(StringDecoder.decode("") + source + StringDecoder.decode("") + minInfo.getName());
            }
        }
        return true;
    }

    /**
     * Runs after construction and only adds sources whose keys are not already in loadedSources.
     */
    public void loadFromConfig() {
        // 获取所有配置的广告源信息
        Map<String, AdSourceIDConfig> configAdSourceMap = AdSourceConfigManager.getInstance().getSourceMap();
        for (String sourceKey : configAdSourceMap.keySet()) {
            // 查询当前源是否已过滤或已加载
            AdSourceIDConfig adSourceConfig = configAdSourceMap.get(sourceKey);
            if (loadedSources.contains(sourceKey) || adSourceConfig == null) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + sourceKey + StringDecoder.decode("");
                continue;
            }
            // Only non-empty appId, appKey and appSecret are kept, in that order; appId "x",
            // appKey "", appSecret "y" gives [x, y], and all empty gives an empty array, both of
            // which pass anyBlank.
            List<String> argsList = new ArrayList<>();
            if (!TextUtils.isEmpty(adSourceConfig.appId)) {
                argsList.add(adSourceConfig.appId);
            }
            if (!TextUtils.isEmpty(adSourceConfig.appKey)) {
                argsList.add(adSourceConfig.appKey);
            }
            if (!TextUtils.isEmpty(adSourceConfig.appSecret)) {
                argsList.add(adSourceConfig.appSecret);
            }
            String[] args = argsList.toArray(new String[0]);
            if (AppBootstrap2.isDebugMode()) {
                StringDecoder.decode("");
                String configMessage = StringDecoder.decode("") + sourceKey + " " + adSourceConfig.toString();
                StringDecoder.decode("");
                String argsMessage = StringDecoder.decode("") + sourceKey + " " + Arrays.toString(args);
            }
            // 加入到广告管理器
            if (loaderClasses.containsKey(sourceKey)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                registerSource(adSourceConfig.platform, args);
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                enableSource(adSourceConfig.platform, args);
            }
        }
    }
}
