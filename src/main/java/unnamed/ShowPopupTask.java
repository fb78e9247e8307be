package unnamed;

import android.app.Activity;

public final class ShowPopupTask implements Callback3 {
    public final ActivityAdManager scheduler;
    public final Activity activity;

    public ShowPopupTask(ActivityAdManager scheduler, Activity activity) {
        this.scheduler = scheduler;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.scheduler.show(this.activity);
        return null;
    }
}
