package unnamed;

import android.content.Context;

/** Whether the ad window that is shown may be dismissed, kept for the app's ad settings. */
public class AdWindowManager {
    public static final String KEY_DISMISSIBLE = "ad_window_dismissible";

    public AdWindowManager(Context context) {
    }

    public void setDismissible(boolean dismissible) {
        PrefsHelper.putBoolean(KEY_DISMISSIBLE, dismissible);
    }
}
