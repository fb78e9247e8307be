/*
 * Wraps a MainActivity and a boolean so that a later invoke call through Callback3 passes that
 * boolean to applyToggle and returns null.
 */
package unnamed;

import com.calvevan.major.module.main.MainActivity;

public final class ActivityToggleTask implements Callback3 {
    public final MainActivity activity;
    public final boolean enabled;

    public ActivityToggleTask(MainActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        activity.applyToggle(enabled);
        return null;
    }
}
