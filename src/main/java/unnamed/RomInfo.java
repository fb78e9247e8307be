package unnamed;

import android.os.Build;

/** The ROM's name: "harmony" on HarmonyOS (its BuildEx says so), else the maker's name. */
public class RomInfo {

    public static String getRomName() {
        try {
            Object brand = Class.forName("com.huawei.system.BuildEx").getMethod("getOsBrand").invoke(null);
            if (brand != null) {
                return brand.toString().toLowerCase();
            }
        } catch (Exception ignored) {
            // not a Huawei system
        }
        return Build.MANUFACTURER.toLowerCase();
    }
}
