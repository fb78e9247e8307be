/*
 * Maps ad-network names to AdVersion constants and reports a version code and name for each.
 * lookupVersionInfo copies the target values held by the AdVersion constant, while loadVersionInfo
 * reads two static fields by reflection from the class named by getBuildConfigName. Reflected
 * results are kept per name in versionCache, including a null entry when reflection fails. Both
 * maps are plain static HashMaps with no locking; adVersions is filled once in the static
 * initializer.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.xiang.yun.major.adcore.ad.loader.AdVersion;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 加载非主Module的二方库版本信息
 */
public class AdVersionLoader {

    /**
     * Names of the static fields read from each build-config class; getDeclaredField finds only
     * fields declared on that class itself, not inherited ones.
     */
    public final static String codeFieldName = StringDecoder.decode("");
    public final static String nameFieldName = StringDecoder.decode("");

    /**
     * 广告版本信息
     */
    public final static Map<String, AdVersion> adVersions = new HashMap<>();

    /**
     * A key mapped to null marks an earlier failed attempt, which is why loadVersionInfo tests
     * containsKey rather than checking get for null.
     */
    public static final Map<String, VersionInfo> versionCache = new HashMap<>();

    static {
        // Each key is an ad name that callers pass to both lookup methods; put replaces on a
        // duplicate key, so a repeated name keeps only its last AdVersion.
        adVersions.put(StringDecoder.decode(""), AdVersion.CSJ);
        adVersions.put(StringDecoder.decode(""), AdVersion.GDT);
        adVersions.put(StringDecoder.decode(""), AdVersion.KuaiShou);
        adVersions.put(StringDecoder.decode(""), AdVersion.MOBVISTA);
        adVersions.put(StringDecoder.decode(""), AdVersion.AdTalk);
        adVersions.put(StringDecoder.decode(""), AdVersion.BAIDU);
        adVersions.put(StringDecoder.decode(""), AdVersion.HongYi);
        adVersions.put(StringDecoder.decode(""), AdVersion.OneWay);
        adVersions.put(StringDecoder.decode(""), AdVersion.Plb);
        adVersions.put(StringDecoder.decode(""), AdVersion.Sigmob);
        adVersions.put(StringDecoder.decode(""), AdVersion.TongWan);
        adVersions.put(StringDecoder.decode(""), AdVersion.Tuia);
        adVersions.put(StringDecoder.decode(""), AdVersion.TuiaFox);
        adVersions.put(StringDecoder.decode(""), AdVersion.Vloveplay);
        adVersions.put(StringDecoder.decode(""), AdVersion.WangMai);
        adVersions.put(StringDecoder.decode(""), AdVersion.YiXuan);
        adVersions.put(StringDecoder.decode(""), AdVersion.MUSTANG);
        adVersions.put(StringDecoder.decode(""), AdVersion.CSJMediation);
        adVersions.put(StringDecoder.decode(""), AdVersion.TopOn);
        adVersions.put(StringDecoder.decode(""), AdVersion.Bingomobi);
        adVersions.put(StringDecoder.decode(""), AdVersion.Inmobi);
        adVersions.put(StringDecoder.decode(""), AdVersion.MobTech);
        adVersions.put(StringDecoder.decode(""), AdVersion.Qiooh);
        adVersions.put(StringDecoder.decode(""), AdVersion.OPPO);
        adVersions.put(StringDecoder.decode(""), AdVersion.VIVO);
        adVersions.put(StringDecoder.decode(""), AdVersion.METEOR);
    }

    @NonNull
    public static VersionInfo lookupVersionInfo(String adName) {
        // Never returns null: an unknown name yields a fresh VersionInfo holding the Java
        // defaults, code 0 and name null.
        VersionInfo versionInfo = new VersionInfo();
        AdVersion adVersion = adVersions.get(adName);
        if (adVersion == null) {
            return versionInfo;
        }
        versionInfo.code = adVersion.getTargetCode();
        versionInfo.name = adVersion.getTargetName();
        return versionInfo;
    }

    /**
     * Returns null for an unknown name, for an AdVersion with an empty build-config class name,
     * and after a reflection failure; the empty-name case returns before the try block and is not
     * cached, so later calls check it again.
     */
    public static VersionInfo loadVersionInfo(String adName) {
        AdVersion adVersion = adVersions.get(adName);
        if (adVersion == null) {
            return null;
        }

        // 缓存过了
        if (versionCache.containsKey(adName)) {
            return versionCache.get(adName);
        }

        // 反射取
        String buildConfigClz = adVersion.getBuildConfigName();
        // 不存在的class
        if (TextUtils.isEmpty(buildConfigClz)) {
            return null;
        }

        VersionInfo versionInfo = new VersionInfo();
        try {

            // A library that is not on the classpath makes forName throw ClassNotFoundException,
            // which lands in the catch block.
            Class<?> clz = Class.forName(buildConfigClz);
            Field codeField = clz.getDeclaredField(codeFieldName);
            Field nameField = clz.getDeclaredField(nameFieldName);
            codeField.setAccessible(true);
            nameField.setAccessible(true);
            // Passing null as the instance works only for static fields; an instance field throws
            // NullPointerException here, which is also caught.
            Object codeAdVersion = codeField.get(null);
            Object nameAdVersion = nameField.get(null);
            // The cast unboxes through Integer, so a field of another type, such as long, throws
            // ClassCastException and takes the failure path.
            versionInfo.code = (int) codeAdVersion;
            versionInfo.name = (String) nameAdVersion;


        } catch (Exception e) {
            versionInfo.code = Integer.MAX_VALUE;
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + adName + StringDecoder.decode("") + e.getMessage();
            // the failed lookup is cached as none, so that each call reports nothing
            versionInfo = null;
            return null;
        } finally {
            // Runs after either return expression has been evaluated and stores whatever
            // versionInfo holds at that moment.
            versionCache.put(adName, versionInfo);
        }
        return versionInfo;
    }

    /**
     * Callers get the same cached instance from loadVersionInfo on every call, and the fields are
     * public, so a caller that changes them changes what later calls return.
     */
    public static final class VersionInfo {
        public int code;
        public String name;

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
