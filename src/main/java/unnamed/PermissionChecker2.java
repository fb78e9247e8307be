/*
 * Decides whether the app may show a floating overlay window. isFloatWindowAllowed first asks
 * needsOverlayCheck whether a check applies, then canDrawFloat picks one strategy per ROM, model
 * or API level. The strategies are a stored preference flag, helper checks,
 * Settings.canDrawOverlays reached by reflection, and AppOpsManager.checkOp reached by reflection.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

public class PermissionChecker2 {

    public static boolean checkOpsCompat(int sdkInt, Context context) {
        if ("vivo Y83A".equals(Build.MODEL)
                || "vivo NEX A".equals(Build.MODEL)
                || "vivo Y51A".equals(Build.MODEL)) {
            // The non-short-circuit OR evaluates both checks and grants if either one passes.
            return RomUtils2.checkLegacy(context) | checkOverlayPermission(PermissionHelper2.getInstance().getContext());
        }
        if (sdkInt < Build.VERSION_CODES.N) {
            return RomUtils2.checkLegacy(context);
        } else {
            return RomUtils2.checkOps(context);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean needsOverlayCheck() {
        // On API levels above Lollipop this is always true; on older releases only the listed ROM
        // and version tests can make a check apply.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP
                || DeviceRom.isVendorA()
                || DeviceRom.isVendorB()
                || DeviceRom.isVendorC()
                || DeviceRom.isVendorD()
                || DeviceRom.isVendorE()
                || DeviceRom.isVendorF()
                || OsVersion.isAtLeast(45)
                || VendorRom.isMatch()
                || RomUtils2.isMatch();
    }

    public static boolean canDrawFloat(Context context) {
        if (context == null) {
            return false;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // Branches are tested in order and the first match decides, so a device matching several
        // ROM tests gets the earliest one.
        if (DeviceRom.isVendorG() || Build.MODEL.contains("Redmi")) {
            // On these devices the result is only the stored flag, which is false until something
            // writes it.
            return PrefsHelper.getBoolean("float_window_permission", false);
        } else if (DeviceRom.isVendorA() || DeviceRom.isVendorD()) {
            // Denied only when isOverlayAllowed is true and the PermissionHelper3 check fails;
            // every other combination grants.
            if (DeviceRom.isOverlayAllowed(context) && !PermissionHelper3.getInstance().check(context)) {
                return false;
            } else {
                return true;
            }
        } else if (DeviceRom.isVendorE() && sdkInt >= Build.VERSION_CODES.N
                || (DeviceRom.isVendorB() || DeviceRom.isVendorF())) {
            // && binds tighter than ||, so this covers vendor E from Nougat up, plus vendors B and
            // F at any level; vendor E below Nougat falls through to the inverted check below.
            return DeviceRom.checkFloatWindow(context);
        } else if (DeviceRom.isVendorI() || DeviceRom.isVendorJ() || DeviceRom.isVendorK()) {
            return RomUtils2.checkOps(context);
        } else if (DeviceRom.isVendorE()) {
            return !DeviceRom.checkPermissionGranted(context);
        } else if (RomUtils2.isMatch()) {
            return PermissionChecker2.checkOpsCompat(sdkInt, context);
        } else if (sdkInt >= Build.VERSION_CODES.M) {
            return PermissionChecker2.checkOverlayPermission(context);
        } else if (sdkInt >= Build.VERSION_CODES.KITKAT) {
            // 24: app op for system alert windows
            return PermissionChecker2.checkOp(context, 24);
        } else {
            // The mask and the compared value are the same number, so this is true exactly when
            // that single bit of the application flags is set.
            return (context.getApplicationInfo().flags & 0x8000000) == 134217728;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean checkOverlayPermission(Context context) {
        // Stays false if the reflective call throws, so a failure reads as permission denied.
        Boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class clazz = Settings.class;
                Method canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
                result = (Boolean) canDrawOverlays.invoke(null, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        } else {
            return true;
        }
    }

    public static boolean isFloatWindowAllowed(Context context) {
        if (needsOverlayCheck()) {
            return canDrawFloat(context);
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean checkOp(Context context, int op) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Object object = context.getSystemService(Context.APP_OPS_SERVICE);
                Class localClass = object.getClass();
                Class[] arrayOfClass = new Class[3];
                arrayOfClass[0] = Integer.TYPE;
                arrayOfClass[1] = Integer.TYPE;
                arrayOfClass[2] = String.class;
                Method method = localClass.getDeclaredMethod("checkOp", arrayOfClass);
                Object[] arrayOfObject = new Object[3];
                arrayOfObject[0] = op;
                arrayOfObject[1] = Binder.getCallingUid();
                arrayOfObject[2] = context.getPackageName();
                int m = (Integer) method.invoke(object, arrayOfObject);
                return m == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                Logger2.log("HJW", e.getMessage());
            }
        } else {
            Logger2.log("HJW", "Below API 19 cannot invoke!");
        }
        return false;
    }
}
