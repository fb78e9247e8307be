package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs the SDK's background work on the shared pool; delayed work waits on the main looper first. */
public class TaskExecutor {

    public static void execute(Runnable task) {
        ThreadPool.runOnPool(task);
    }

    public static void executeDelayed(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> execute(task), delayMillis);
    }
}
