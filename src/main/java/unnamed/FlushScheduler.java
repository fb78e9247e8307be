/*
 * Batches stat records through a StatHandler and flushes them either at once or after a delay on a
 * Handler from Logger3.create. The constructor requests a sync, calls flush(1) and schedules a
 * delayed flush, so a flush is pending from the start. add posts a record, calls flush(20) and
 * schedules with reason 4. scheduleFlush keeps at most one delayed task posted at a time through
 * the pending flag, which each task clears when it runs. flush and run call flushNow, while
 * dispatch and the reason-3 task call forceFlushNow.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class FlushScheduler implements Flushable, Runnable, Dispatcher3 {
    /**
     * Fifteen seconds, i.e. 15000 ms, between a scheduleFlush call and its delayed flush.
     */
    public static final long delayMillis = TimeUnit.SECONDS.toMillis(15);
    /**
     * Built with this scheduler as well as the config, so the writer holds a reference back to it.
     */
    public final StatHandler cacheWriter;
    public Handler handler;
    /**
     * Written by scheduleFlush on the caller's thread and cleared by the task on the handler's
     * looper thread; volatile makes each thread see the other's latest write.
     */
    public volatile boolean pending;

    public FlushScheduler(ContextHolder2 config) {
        cacheWriter = new StatHandler(config, this);

        handler = Logger3.create(
                StringDecoder.decode("")
        );

        // Order in the constructor: request a sync, run flush(1), then schedule the delayed flush
        // with reason 1.
        cacheWriter.requestSync();
        cacheWriter.flush(1);
        scheduleFlush(1);
    }

    private void resetAndFlush() {
        long currentTimeMillis = System.currentTimeMillis();
        // pending is cleared before flushing, so a scheduleFlush made during the flush posts a new
        // task and is not dropped.
        pending = false;
        cacheWriter.forceFlushNow();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736301432513L) {
            System.out.println(elapsed + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void flush() {
        long currentTimeMillis = System.currentTimeMillis();
        cacheWriter.flushNow();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736301432513L) {
            System.out.println(elapsed + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void run() {
        long currentTimeMillis = System.currentTimeMillis();
        // Same clearing of pending as in resetAndFlush, followed by the normal flushNow.
        pending = false;
        cacheWriter.flushNow();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736301432513L) {
            System.out.println(elapsed + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void add(String id, JSONObject track) {
        long currentTimeMillis = System.currentTimeMillis();
        cacheWriter.postStat(id, track);
        cacheWriter.flush(20);
        scheduleFlush(
                4
        );
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736301432513L) {
            System.out.println(elapsed + "ms)");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Only saves the JSON; nothing is scheduled here, so the record waits for the next flush.
     */
    public void enqueue(JSONObject json) {
        long currentTimeMillis = System.currentTimeMillis();
        cacheWriter.saveJson(json);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736301432513L) {
            System.out.println(elapsed + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Schedules a delayed flush unless one is already pending
     */
    @Override
    public void scheduleFlush(int reason) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger3.log(StringDecoder.decode("") + reason);
        // While a task is already pending, the call only logs the reason and returns; the reason
        // of the ignored call has no effect.
        if (pending) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736301432513L) {
                System.out.println(elapsed + "ms)");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        pending = true;
        Logger3.log(StringDecoder.decode("") + reason);
        // Reason 3 posts resetAndFlush, which forces the flush; every other reason posts this
        // object and runs the normal flushNow.
        if (reason == 3) {
            handler.postDelayed(this::resetAndFlush, delayMillis);
        } else {
            handler.postDelayed(this, delayMillis);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736301432513L) {
            System.out.println(elapsed + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void dispatch() {
        long currentTimeMillis = System.currentTimeMillis();
        // Forces a flush at once and leaves pending untouched, so any delayed task already posted
        // still runs later.
        cacheWriter.forceFlushNow();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736301432513L) {
            System.out.println(elapsed + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
