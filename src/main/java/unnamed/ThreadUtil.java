/*
 * Posts tasks to the main thread's looper after a delay in milliseconds.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void runDelayed(Runnable task, int delayMillis) {
        // A delay of 0 still posts the task instead of running it at once.
        mainHandler.postDelayed(task, delayMillis);
    }
}
