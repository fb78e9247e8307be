package unnamed;

/** Runs the SDK's background tasks off the main thread. */
public class BackgroundExecutor {

    public static void execute(Runnable task) {
        ThreadPool.runOnPool(task);
    }
}
