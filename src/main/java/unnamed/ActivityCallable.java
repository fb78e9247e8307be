package unnamed;

import android.app.Activity;

public final class ActivityCallable implements Callback3 {

  public final ActivityAdManager action;
  public final Activity activity;

  public ActivityCallable(ActivityAdManager action, Activity activity) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    this.action.process(this.activity);
    return null;
  }
}
