package unnamed;

import android.app.Activity;

public final class LoadCallback implements Callback3 {
    public final ActivityAction action;
    public final Activity activity;

    public LoadCallback(ActivityAction action, Activity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return action.onShowRewardAdFallback(activity);
    }
}
