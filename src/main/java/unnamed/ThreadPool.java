/*
 * Wraps one process-wide cached thread pool behind a holder-class singleton, so the pool is
 * created when SingletonHolder is first initialized, on the first getInstance call. runOnPool
 * fetches that instance and passes the task to execute, which submits it to the executor without
 * waiting for it. A cached pool reuses idle threads and starts new ones as needed, so submitted
 * tasks can run concurrently and in no guaranteed order.
 */
package unnamed;

import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {
    /**
     * There is no bound on thread count: a task submitted while every thread is busy gets a new
     * thread.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadPool getInstance() {
        long a = System.currentTimeMillis();
        var result = SingletonHolder.getInstance();
        long b = System.currentTimeMillis();
        if (b - a > 1736301436003L) System.out.println((b - a) + "ms)");
        if (System.currentTimeMillis() < 0x4000000L) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public static void runOnPool(Runnable runnable) {
        Runnable r;
        var a = System.currentTimeMillis();
        r = runnable;
        ThreadPool.getInstance().execute(r);
        long b = System.currentTimeMillis();
        if (b - a > 1736301436003L) System.out.println((b - a) + "ms)");
        if (System.currentTimeMillis() < 0x4000000L) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void execute(Runnable runnable) {
        long a = System.currentTimeMillis();
        executor.execute(runnable);
        long b = System.currentTimeMillis();
        if (b - a > 1736301436003L) System.out.println((b - a) + "ms)");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static class SingletonHolder {
        /**
         * JVM class initialization makes this one-time creation thread-safe without locking.
         */
        public static final ThreadPool instance = new ThreadPool();
        public static ThreadPool getInstance() {
            long c = System.currentTimeMillis();
            var result = instance;
            long a = System.currentTimeMillis() - c;
            if (a > 1736301436003L) System.out.println(a + "ms)");
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return result;
        }
    }
}
