package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * 点睛 (click-eye): once a Pangle splash ad closes, its view may go on as a small window over the next screen.
 * The manager holds the splash ad and its view from the splash screen until that window shows or is dropped.
 */
public class SplashClickEyeManager {
    private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();

    /** What the window does when the SDK shows or closes it. */
    public interface ClickEyeAdapter {
        void onClose(int clickEyeStatus);

        void showView();
    }

    private CSJSplashAd splashAd;
    private View splashView;
    private boolean ready;
    private boolean showing;

    public static SplashClickEyeManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the splash ad and its view for the window; the window later floats over the decor view's screen. */
    public void attach(CSJSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
    }

    /** The SDK is ready to show the window. */
    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isShowing() {
        return showing;
    }

    /** Moves the splash view into the container and lets the adapter show the window there. */
    public void show(View view, ViewGroup container, ClickEyeAdapter adapter) {
        if (!ready || view == null || container == null) {
            adapter.onClose(0);
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        showing = true;
        adapter.showView();
    }

    /** The window is over (or never came): the ad and its views are let go. */
    public void reset() {
        splashAd = null;
        splashView = null;
        ready = false;
        showing = false;
    }
}
