/*
 * Adapts an ActivityAction to Callback3: each invoke() passes the stored activity to
 * onLoadAdIfNeeded and returns null.
 */
package unnamed;

import android.app.Activity;

public final class ActivityCallable implements Callback3 {

  public final ActivityAction action;
  public final Activity activity;

  public ActivityCallable(ActivityAction action, Activity activity) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    this.action.onLoadAdIfNeeded(this.activity);
    return null;
  }
}
