package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;

/**
 * Where the app stands for the SDK: whether the SDK has started yet (it starts once the user allowed it;
 * until then analytics events wait), whether an activity shows and whether the app is in the foreground.
 */
public class ActivityRouter {
    private static final ActivityRouter INSTANCE = new ActivityRouter();

    public static ActivityRouter getInstance() {
        return INSTANCE;
    }

    public static ActivityRouter getCurrent() {
        return INSTANCE;
    }

    /** Whether the SDK waits for its start: the user has not allowed it yet. */
    public boolean isEnabled() {
        return AppBootstrap2.getApplication() == null;
    }

    /** Whether the start check has not enabled the SDK's pages yet (PrefsCache keeps that). */
    public boolean isDisabled() {
        return !PrefsCache.readEnabledPref();
    }

    public boolean hasActivity() {
        return ActivityUtils.getTopActivity() != null;
    }

    public boolean isForeground() {
        return AppUtils.isAppForeground();
    }

    /** Goes on with the SDK's start from the activity that waited for it. */
    public void route(Activity activity, PendingInfo pendingInfo) {
        if (activity instanceof AppCompatActivity) {
            AppBootstrap2.checkAndInit((AppCompatActivity) activity, pendingInfo);
        }
    }
}
