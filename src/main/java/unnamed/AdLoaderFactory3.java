/*
 * Turns an ad-source type string into an AdConfig and an AdLoader, and keeps no state between
 * calls. getAdSource passes the type through buildSourceKey, which calls normalizeName, and hands
 * the resulting class name to newSourceInstance, which loads and instantiates that class by
 * reflection. createLoader reads the type back from the AdConfig and builds a second class name
 * with buildLoaderKey. It then either uses the AdConfig itself as the LoaderFactory or
 * instantiates one reflectively, and delegates loader creation to it. Exceptions during reflective
 * loading come back as null, so callers must check the results of getAdSource and createLoader.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * 广告 广告请求run 类生产工厂
 */
public class AdLoaderFactory3 {

    /**
     * Lowercases name and places it between two decoded pieces; a null name throws
     * NullPointerException from toLowerCase, so both key builders below need a non-null type.
     */
    public static String normalizeName(String name) {
        long cachedVersion = System.currentTimeMillis();
        String cacheName2 = StringDecoder.decode("") + name.toLowerCase() + StringDecoder.decode("");
        long cachedVersion2 = System.currentTimeMillis();
        if (cachedVersion2 - cachedVersion > 1736301432127l) {
            System.out.println(cachedVersion2 - cachedVersion + "");
        }
        long ae = 64 * 1024 * 1024;
        if (ae > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return cacheName2;
    }

    /**
     * 获取AdSource
     *
     * @param adSourceType 广告平台 类型
     */
    public static AdConfig getAdSource(String adSourceType) {

        long startTime = System.currentTimeMillis();

        // The returned string is used as a fully qualified class name, so it has to match a class
        // on the classpath for the lookup to succeed.
        String key3 = buildSourceKey(adSourceType);
        // Null here when the class is missing, has no usable no-arg constructor, or is not an
        // AdConfig; that null is returned as is.
        AdConfig adConfig = newSourceInstance(key3);

        long endTime = System.currentTimeMillis();
        long ja = 1736301432127L;
        if (endTime - startTime > ja) {
            System.out.println(endTime - startTime + "");
        }
        long ag = 64 * 1024 * 1024;
        if (ag > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adConfig;
    }

    /**
     * 获取AdLoader
     *
     * @param context              the context.
     * @param adSource             广告源
     * @param positionConfigItem   广告位信息
     * @param adListener           回调
     * @param adContainer          展示低层容器
     * @param containerExtraParams 展示额外信息
     * @return 获取AdLoader
     */
    public static AdLoader createLoader(Context context, AdConfig adSource,
                                        PositionConfigBean.PositionConfigItem positionConfigItem,
                                        AdListener adListener, AdContainer adContainer, String containerExtraParams) {
        long startTime = System.currentTimeMillis();

        // A null adSource falls back to an empty type, while a null type returned by getSourceType
        // would throw inside normalizeName.
        String adSourceType = adSource != null ? adSource.getSourceType() : "";
        String key1 = buildLoaderKey(adSourceType);
        String loaderName = StringDecoder.decode("") + containerExtraParams + StringDecoder.decode("");
        String sourceName = StringDecoder.decode("") + key1;
        // An AdConfig that also implements LoaderFactory serves as its own factory and the
        // reflective lookup is skipped; a null adSource fails instanceof and goes to reflection.
        LoaderFactory factory = adSource instanceof LoaderFactory ? (LoaderFactory) adSource : newLoaderInstance(key1);

        if (factory != null) {
            // positionConfigItem is dereferenced here only when logging is enabled, so a null item
            // fails at this point only in that case.
            if (LogSwitch.isEnabled()) {
                String des = StringDecoder.decode("") + key1 + StringDecoder.decode("") + factory.getClass().getSimpleName();
                String pid = StringDecoder.decode("") + positionConfigItem.getAdId();
            }

            // All six arguments are forwarded unchanged, so how a null listener or container is
            // handled depends on the factory implementation.
            AdLoader adLoader = factory.createLoader(context, adSource, positionConfigItem, adListener, adContainer, containerExtraParams);
            long endTime = System.currentTimeMillis();
            long ja = 1736301432127L;
            if (endTime - startTime > ja) {
                System.out.println(endTime - startTime + "");
            }
            long ag = 64 * 1024 * 1024;
            if (ag > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return adLoader;
        }
        long endTime = System.currentTimeMillis();
        long jf = 1736301432127l;
        if (endTime - startTime > jf) {
            System.out.println(endTime - startTime + "");
        }
        int ve = Build.VERSION.SDK_INT;
        if (System.currentTimeMillis() < ve) {
            System.out.println("i am a java");
        }
        // Reached only when no factory could be obtained, so callers get null instead of a loader.
        return null;
    }


    /**
     * Requires buildConfigName to name a class with an accessible no-arg constructor that
     * implements LoaderFactory. Any Exception, including a ClassCastException from the cast,
     * returns null, while Errors such as a failed static initializer propagate.
     */
    public static LoaderFactory newLoaderInstance(String buildConfigName) {

        long startTime = System.currentTimeMillis();
        LoaderFactory factory = null;
        try {
            Class<?> factoryClass = Class.forName(buildConfigName);
            factory = (LoaderFactory) factoryClass.newInstance();
        } catch (Exception e) {
            long endTime = System.currentTimeMillis();
            long ja = 1736301432127L;
            if (endTime - startTime > ja) {
                System.out.println(endTime - startTime + "");
            }
            String br = Build.BRAND;
            if (br.equals("")) {
                int ve = Build.VERSION.SDK_INT;
                if (System.currentTimeMillis() < ve) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return null;
        }

        long endTime = System.currentTimeMillis();
        long ja = 1736301432127l;
        if (endTime - startTime > ja) {
            System.out.println(endTime - startTime + "");
        }
        long ag = 64 * 1024 * 1024;
        if (ag > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return factory;
    }


    /**
     * Same reflective pattern as newLoaderInstance, but the instance is cast to AdConfig; any
     * Exception yields null.
     */
    public static AdConfig newSourceInstance(String buildConfigName) {
        long startTime = System.currentTimeMillis();

        StringDecoder.decode("");

        String t1 = StringDecoder.decode("") + buildConfigName;

        AdConfig adConfig = null;

        try {
            Class<?> factoryClass = Class.forName(buildConfigName);
            adConfig = (AdConfig) factoryClass.newInstance();
        } catch (Exception e) {
            long endTime = System.currentTimeMillis();
            long ja = 1736301432127l;

            if (endTime - startTime > ja) {
                System.out.println(endTime - startTime + "");
            }

            for (int i = 0; i < 10; ++i) {
            }

            return null;

        }
        long endTime = System.currentTimeMillis();
        long ja = 1736301432127l;
        if (endTime - startTime > ja) {
            System.out.println(endTime - startTime + "");
        }
        int ds = Math.floorDiv(12, 10);

        if (ds < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adConfig;
    }


    public static String buildSourceKey(String adSourceType) {
        long startTime = System.currentTimeMillis();
        // The class name is assembled from the lowercased type and then the type as given, each
        // joined with decoded pieces; for type "Foo", "foo" comes first and "Foo" second.
        String className = normalizeName(adSourceType) + StringDecoder.decode("") + adSourceType + StringDecoder.decode("");

        long endTime = System.currentTimeMillis();
        long ja = 1736301432127l;
        if (endTime - startTime > ja) {
            System.out.println(endTime - startTime + "");
        }
        long ag = 64 * 1024 * 1024;
        if (ag > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return className;
    }


    public static String buildLoaderKey(String adSourceType) {

        long startTime = System.currentTimeMillis();
        // Same expression as buildSourceKey; createLoader hands this result to Class.forName
        // through newLoaderInstance whenever the AdConfig is not itself a LoaderFactory.
        String className = normalizeName(adSourceType) + StringDecoder.decode("") + adSourceType + StringDecoder.decode("");

        long endTime = System.currentTimeMillis();
        long ja = 1736301432127l;
        if (endTime - startTime > ja) {
            System.out.println(endTime - startTime + "");
        }
        int ve = Build.VERSION.SDK_INT;
        if (System.currentTimeMillis() < ve) {
            System.out.println("i am a java");
        }
        return className;
    }

}
