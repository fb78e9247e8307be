package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown on the main thread: onTick every interval with the time left, onFinish when the time is up.
 */
public abstract class TimedTaskBase {
    public final long millisInFuture;
    public final long interval;
    public long stopTime;
    public boolean cancelled = true;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            synchronized (TimedTaskBase.this) {
                if (cancelled) return;
                long left = stopTime - SystemClock.elapsedRealtime();
                if (left <= 0) {
                    onFinish();
                } else {
                    onTick(left);
                    if (!cancelled) handler.postDelayed(this, Math.min(left, interval));
                }
            }
        }
    };

    public TimedTaskBase(long millisInFuture, long interval) {
        this.millisInFuture = millisInFuture;
        this.interval = interval;
    }

    public void onTick(long millisUntilFinished) {
    }

    public abstract void onFinish();

    public final TimedTaskBase start() {
        return activate();
    }

    /** Starts the countdown from its full time. */
    public synchronized TimedTaskBase activate() {
        cancelled = false;
        stopTime = SystemClock.elapsedRealtime() + millisInFuture;
        handler.removeCallbacks(tick);
        handler.post(tick);
        return this;
    }

    public synchronized void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }

    /** Stops the countdown and starts it again from its full time. */
    public synchronized TimedTaskBase reset() {
        cancel();
        return activate();
    }
}
