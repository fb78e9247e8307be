package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the SDK's tasks: {@link #execute} on the thread pool, {@link #post} on the main thread.
 */
public class TaskExecutor {

    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void execute(Runnable runnable) {
        ThreadPool.runOnPool(runnable);
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
