package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * The ROM families that need their own permission checks. The first commit names the makers of the
 * overlay checks by letter only; each letter is one maker here, by Build's maker and brand.
 */
public class DeviceRom {

    /** HarmonyOS on a Huawei phone, rather than EMUI. */
    public static boolean isCustomRom() {
        return "harmony".equals(RomInfo.getRomName());
    }

    public static boolean isVendorA() {
        return RomUtils.isEmui();
    }

    public static boolean isVendorB() {
        return RomUtils.isMaker("meizu");
    }

    public static boolean isVendorC() {
        return RomUtils.isMaker("360", "qiku");
    }

    public static boolean isVendorD() {
        return RomUtils.isColorOs();
    }

    public static boolean isVendorE() {
        return RomUtils.isMaker("letv", "leeco");
    }

    public static boolean isVendorF() {
        return RomUtils.isMaker("zte");
    }

    public static boolean isVendorG() {
        return RomUtils.isMiui();
    }

    public static boolean isVendorI() {
        return RomUtils.isMaker("nubia");
    }

    public static boolean isVendorJ() {
        return RomUtils.isMaker("smartisan");
    }

    public static boolean isVendorK() {
        return RomUtils.isMaker("lenovo");
    }

    /** Whether the system's overlay setting allows this app's windows. */
    public static boolean isOverlayAllowed(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /** The float window's app op (24) on ROMs that keep their own switch for it. */
    public static boolean checkFloatWindow(Context context) {
        return PermissionChecker2.checkOp(context, 24);
    }

    /** Whether the app ops mode of the overlay window is "allowed". */
    public static boolean checkPermissionGranted(Context context) {
        return RomUtils2.checkOps(context);
    }
}
