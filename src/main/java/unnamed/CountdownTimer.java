/*
 * start runs an Android CountDownTimer for the seconds not yet used and polls the request on each
 * tick. The result reaches the Callback2 set by setCallback through finish, and stop cancels the
 * timer.
 */
package unnamed;

import android.app.Activity;
import android.os.CountDownTimer;

/** Checks a permission request once a second for {@code seconds}: granted in time or not. */
public class CountdownTimer {
    public final int seconds;
    public int elapsed;
    public CallbackHost.Callback2 callback;
    public CountDownTimer timer;

    public CountdownTimer(int seconds, int elapsed) {
        this.seconds = seconds;
        this.elapsed = elapsed;
    }

    public void setCallback(CallbackHost.Callback2 callback) {
        this.callback = callback;
    }

    public void start(Activity activity, PermissionRequest request) {
        stop();
        // Only the remaining time is counted: with seconds 10 and elapsed 3 it runs 7000 ms,
        // ticking every 1000 ms.
        timer = new CountDownTimer((seconds - elapsed) * 1000L, 1000L) {
            @Override
            public void onTick(long left) {
                elapsed++;
                if (request.isGranted()) {
                    stop();
                    // Stopping first keeps onFinish from reporting a second time; the result is
                    // true only if the activity is not finishing.
                    finish(!activity.isFinishing());
                }
            }

            @Override
            public void onFinish() {
                finish(request.isGranted());
            }
        };
        timer.start();
    }

    public void finish(boolean granted) {
        if (callback != null) {
            callback.onResult(granted);
        }
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
