/*
 * Binds an activity to an action, so that invoke runs the action's onScheduleDelayedCheck on that
 * activity and returns its result.
 */
package unnamed;

import android.app.Activity;

public final class ShowCallback implements Callback3 {
    public final ActivityAction action;
    public final Activity activity;

    public ShowCallback(ActivityAction action, Activity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return action.onScheduleDelayedCheck(activity);
    }
}
