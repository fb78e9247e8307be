package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the ad core's tasks: on the main thread, later on it, or on a worker thread. */
public final class TaskExecutor {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private TaskExecutor() {
    }

    /** Runs the task on the main thread: at once when called there, else posted. */
    public static void execute(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    /** Runs the task on the worker thread when asked, else later on the main thread (where the chains and the ads' shows run). */
    public static void run(Runnable task, boolean inBackground) {
        if (inBackground) {
            WORKER.execute(task);
        } else {
            MAIN.post(task);
        }
    }

    /** Runs the task on the worker thread. */
    public static void post(Runnable task) {
        WORKER.execute(task);
    }

    public static void schedule(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    public static void executeDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(() -> execute(task), delayMillis);
    }
}
