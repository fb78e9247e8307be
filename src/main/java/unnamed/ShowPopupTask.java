/*
 * Adapts the scheduler to Callback3: invoking it passes the captured Activity to onShowRewardAd
 * and returns null.
 */
package unnamed;

import android.app.Activity;

public final class ShowPopupTask implements Callback3 {
    public final ActivityAction scheduler;
    public final Activity activity;

    public ShowPopupTask(ActivityAction scheduler, Activity activity) {
        this.scheduler = scheduler;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.scheduler.onShowRewardAd(this.activity);
        return null;
    }
}
