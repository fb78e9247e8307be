package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread: at once when called there, else (or when delayed) posted to its looper. */
public final class ThreadRunner {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable, boolean delayed) {
        if (!delayed && Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
