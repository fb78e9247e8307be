package unnamed;

import android.content.Context;

public class OpsUtils {

    public static int checkOp(Context context, int op) {
        if (context == null) return 0;
        return AppOpsCompat.checkOp(context, op);
    }

    public static int getOpsMode(Context context) {
        if (context == null) return 0;
        return AppOpsCompat.getMode(context);
    }
}
