package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread. */
public class ThreadRunner {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /** Runs the task at once when called on the main thread, unless delayed; else posts it there. */
    public static void post(Runnable task, boolean delayed) {
        if (!delayed && Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }
}
