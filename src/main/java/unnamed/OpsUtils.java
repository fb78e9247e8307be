/*
 * Forwards dp conversion and app-ops mode queries to AppOpsCompat, returning 0 for a null context.
 */
package unnamed;

import android.content.Context;

public class OpsUtils {

    public static int dpToPx(Context context, int dp) {
        if (context == null) return 0;
        return AppOpsCompat.dpToPx(context, dp);
    }

    public static int getOpsMode(Context context) {
        if (context == null) return 0;
        return AppOpsCompat.getMode(context);
    }
}
