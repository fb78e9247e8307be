package unnamed;

import android.os.Build;

/** The system's API level. */
public class OsVersion {

    public static boolean isAtLeast(int sdkInt) {
        return Build.VERSION.SDK_INT >= sdkInt;
    }
}
