/*
 * Binds an activity to an ActivityAction; invoke calls onShowRewardAdDelayed with that activity
 * and returns its result.
 */
package unnamed;

import android.app.Activity;

public final class ReloadCallback implements Callback3 {
    public final ActivityAction action;
    public final Activity activity;

    public ReloadCallback(ActivityAction action, Activity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return action.onShowRewardAdDelayed(activity);
    }
}
