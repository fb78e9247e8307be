/*
 * Hooks into the Android activity lifecycle, records every transition with EventTracker, and sends
 * created, foreground, background and destroyed events to registered listeners. registerCallbacks
 * must run first, because nothing is tracked until it registers the callbacks. The stored integer
 * read as `activities` goes up in onActivityStarted and down in onActivityStopped. When it drops
 * to zero, the callbacks set the waiting-for-foreground flag, dispatch background and disable
 * NetworkChecker. The next start that finds the flag set clears it and dispatches foreground. Each
 * dispatch method forwards to a notify method, which walks the shared copy-on-write listener list.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityWatcher {

    /**
     * Used only as a preference key, which registerCallbacks sets to 0 when the package matches.
     */
    public static final String targetPackage = StringDecoder.decode("");
    /**
     * Preference key that registerCallbacks sets to false when the package matches.
     */
    public static final String secondaryKey = StringDecoder.decode("");

    /**
     * A copy-on-write list lets the notify loops iterate a snapshot, so listeners added during a
     * dispatch do not disturb the loop.
     */
    public static CopyOnWriteArrayList<ActivityListener> listeners = new CopyOnWriteArrayList<>();

    public static void registerCallbacks(Application application) {

        // The two stored values are reset only in a process whose package name equals
        // AppInfo.targetPackage(). In any other process they keep whatever was stored before.
        if (application.getPackageName().equals(AppInfo.targetPackage())) {
            PrefsHelper.putInt(targetPackage, 0);
            PrefsHelper.putBoolean(secondaryKey, false);
        }

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                dispatchCreated(activity);
                // Each callback passes its own fixed integer code to EventTracker along with the
                // decoded name.
                EventTracker.track(StringDecoder.decode(""), 1);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                dispatchDestroyed(activity);
                EventTracker.track(StringDecoder.decode(""), 6);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                StringDecoder.decode("");
                String tag = StringDecoder.decode("") + activity.getClass().getCanonicalName();
                
                EventTracker.track(StringDecoder.decode(""), 4);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                StringDecoder.decode("");
                String tag = StringDecoder.decode("") + activity.getClass().getCanonicalName();
                
                EventTracker.track(StringDecoder.decode(""), 3);
                // usageTracker may not be set yet, so it is null-checked and receives the stored
                // integer, defaulting to 0.
                if (AppBootstrap2.usageTracker != null) AppBootstrap2.usageTracker.onActivityResumed(activity, PrefsHelper.getInt(StringDecoder.decode(""), 0));
            }

            @Override
            public void onActivityStarted(Activity activity) {
                ForegroundTracker.setStarted(true);
                StringDecoder.decode("");
                String tag = StringDecoder.decode("") + activity.getClass().getCanonicalName();
                
                EventTracker.track(StringDecoder.decode(""), 2);

                // Read-increment-write of the started count. For example, a stored 0 becomes 1,
                // and that 1 is also what usageTracker receives.
                int activities = PrefsHelper.getInt(StringDecoder.decode(""), 0);
                PrefsHelper.putInt(StringDecoder.decode(""), activities + 1);
                if (AppBootstrap2.usageTracker != null) AppBootstrap2.usageTracker.onActivityStarted(activity, activities + 1);
                // The value is read again after the write, so NetworkChecker is enabled only when
                // this start brought the stored count to exactly 1.
                if (PrefsHelper.getInt(StringDecoder.decode(""), 0) == 1) {
                    NetworkChecker.setEnabled(true);
                }

                boolean isWaitingForForeground = PrefsHelper.getBoolean(StringDecoder.decode(""), false);
                // The flag is cleared before dispatching, so later starts while already in the
                // foreground do not fire onForeground again.
                if (isWaitingForForeground) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    PrefsHelper.putBoolean(StringDecoder.decode(""), false);

                    dispatchForeground(activity);
                    EventTracker.track(StringDecoder.decode(""), 11);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                StringDecoder.decode("");
                String tag = StringDecoder.decode("") + activity.getClass().getCanonicalName();
                
                EventTracker.track(StringDecoder.decode(""), 5);
                if (AppBootstrap2.usageTracker != null) AppBootstrap2.usageTracker.onActivityStopped(activity);

                // The reverse of the start count. With two started activities, one stop leaves 1
                // and the flag false. The last stop leaves 0, sets the flag true and runs the
                // background branch.
                int activities = PrefsHelper.getInt(StringDecoder.decode(""), 0);
                activities--;

                PrefsHelper.putInt(StringDecoder.decode(""), activities);
                PrefsHelper.putBoolean(StringDecoder.decode(""), activities == 0);

                if (activities == 0) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    dispatchBackground(activity);
                    NetworkChecker.setEnabled(false);
                    EventTracker.track(StringDecoder.decode(""), 12);
                }
            }

            // Left empty because the callback interface requires this method and saved state is
            // not tracked.
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }
        });

    }

    /**
     * Skips a listener that equals one already present. A null can still be added, but the notify
     * loops skip null entries.
     */
    public static void addListener(ActivityListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void notifyCreated(Activity activity) {
        for (ActivityListener listener : listeners)
            if (listener != null)
                listener.onCreated(activity);
    }

    public static void notifyForeground(Activity activity) {
        for (ActivityListener listener : listeners)
            if (listener != null)
                listener.onForeground(activity);
    }

    public static void notifyBackground(Activity activity) {
        for (ActivityListener listener : listeners)
            if (listener != null)
                listener.onBackground(activity);
    }

    public static void notifyDestroyed(Activity activity) {
        for (ActivityListener listener : listeners)
            if (listener != null)
                listener.onActivityDestroyed(activity);
    }

    /**
     * The dispatch methods only forward to their notify counterparts.
     */
    public static void dispatchCreated(Activity activity) {
        notifyCreated(activity);
    }

    public static void dispatchForeground(Activity activity) {
        notifyForeground(activity);
    }

    public static void dispatchBackground(Activity activity) {
        notifyBackground(activity);
    }

    public static void dispatchDestroyed(Activity activity) {
        notifyDestroyed(activity);
    }

    /**
     * Callers implement this interface to receive the four lifecycle events fanned out from
     * registerCallbacks.
     */
    public interface ActivityListener {
        void onCreated(Activity activity);
        void onForeground(Activity activity);
        void onBackground(Activity activity);
        void onActivityDestroyed(Activity activity);
    }
}
