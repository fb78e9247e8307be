package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** Sends an app broadcast; from Android O on, also to the receivers that a manifest declares. */
public class BroadcastHelper {
    /** Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND, hidden in the SDK. */
    public static final int FLAG_RECEIVER_INCLUDE_BACKGROUND = 0x01000000;

    public static void dispatch(Context context, Intent intent, int sdkInt) {
        if (sdkInt >= Build.VERSION_CODES.O) {
            intent.addFlags(FLAG_RECEIVER_INCLUDE_BACKGROUND);
        }
        context.sendBroadcast(intent);
    }
}
