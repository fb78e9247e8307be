package unnamed;

import android.app.AppOpsManager;
import android.content.Context;

/** Vivo's overlay checks (the vivo models that PermissionChecker2 names). */
public class RomUtils2 {

    public static boolean isMatch() {
        return RomUtils.isFuntouch();
    }

    /** The float window's app op (24), as older systems report it. */
    public static boolean checkLegacy(Context context) {
        return PermissionChecker2.checkOp(context, 24);
    }

    /** The app ops mode of the overlay window. */
    public static boolean checkOps(Context context) {
        return OpsUtils.getOpsMode(context) == AppOpsManager.MODE_ALLOWED;
    }
}
