package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs a task on the main thread after a delay, then at a fixed period, until it is stopped. */
public class ScheduleTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable task;
    private long delay;
    private long period;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, period);
            task.run();
        }
    };

    public void schedule(Runnable task, int delay, int period) {
        this.task = task;
        this.delay = delay;
        this.period = period;
        handler.postDelayed(tick, delay);
    }

    /** Drops the pending run and counts the delay again from now. */
    public void cancel() {
        handler.removeCallbacks(tick);
        if (task != null) {
            handler.postDelayed(tick, delay);
        }
    }

    public void stop() {
        handler.removeCallbacks(tick);
        task = null;
    }
}
