/*
 * Looks up an installed package's display label and icon through PackageManager, giving an empty
 * string or null when no package has that name.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/** An installed app's label and icon. */
public class SystemInfo {

    public static String getAppLabel(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            // The label comes from the package's ApplicationInfo, so it is the app's display name,
            // not its package name.
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppName(Context context, String packageName) {
        // Gives exactly what getAppLabel gives.
        return getAppLabel(context, packageName);
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
