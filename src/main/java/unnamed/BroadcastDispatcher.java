/*
 * Forwards a broadcast Intent to BroadcastHelper, adding the running device's API level from
 * Build.VERSION.SDK_INT.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class BroadcastDispatcher {
    @SuppressLint("WrongConstant")
    public static void dispatch(Context context, Intent intent) {
        BroadcastHelper.dispatch(context, intent, Build.VERSION.SDK_INT);
    }
}
