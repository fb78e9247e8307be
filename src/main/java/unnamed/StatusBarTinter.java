package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Tints the status bar before Lollipop: a view of the bar's height over the top of the window. */
public class StatusBarTinter {
    public final Activity activity;
    public final View barView;

    public StatusBarTinter(Activity activity) {
        this.activity = activity;
        barView = new View(activity);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(barView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils2.getStatusBarHeight(activity.getResources()), Gravity.TOP));
    }

    public void setLightMode(boolean light) {
        StatusBarUtils.setStatusBarLight(activity, light);
    }

    public void setStatusBarColor(int color) {
        barView.setBackgroundColor(color);
    }
}
