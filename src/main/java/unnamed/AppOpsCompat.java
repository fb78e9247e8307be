package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

public class AppOpsCompat {

    /** {@code dp} in pixels of this screen (the progress bar's width). */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The AppOps mode of this app's overlay window. */
    public static int getMode(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return ops.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), context.getPackageName());
    }
}
