/*
 * Each check passes its brand names to isMaker, which matches either MANUFACTURER or BRAND while
 * ignoring case, so a sub-brand phone still matches its group.
 */
package unnamed;

import android.os.Build;

/** The phone maker's system, read from Build on each call. */
public class RomUtils {

    /**
     * Returns false when no names are given.
     */
    public static boolean isMaker(String... names) {
        for (String name : names) {
            if (name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmui() {
        return isMaker("huawei", "honor");
    }

    public static boolean isMiui() {
        return isMaker("xiaomi", "redmi");
    }

    public static boolean isColorOs() {
        return isMaker("oppo", "realme", "oneplus");
    }

    public static boolean isFuntouch() {
        return isMaker("vivo", "iqoo");
    }
}
