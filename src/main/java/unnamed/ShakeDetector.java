/*
 * Listens for sensor readings and counts, for each window of at least one second, how many
 * readings arrive and how many have any axis above 0.5 in absolute value. When a window reaches
 * 1000 ms, it hands both counts and the window's length to the reporter and starts over.
 */
package unnamed;

import android.content.Context;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.Sensor;

import java.lang.ref.WeakReference;

/**
 * Counts the gyroscope readings while a reward video is shown (the wrapper registers and
 * unregisters it) and how many of them show the phone turning; it reports them once a second.
 */
public class ShakeDetector implements SensorEventListener {
    /**
     * Compared against the absolute value of each axis, so turning either way counts.
     */
    public static final float TURN_RAD_PER_S = 0.5f;
    public static final int REPORT_INTERVAL_MS = 1000;

    public WeakReference<Context> contextRef;
    public android.hardware.SensorManager sensorManager;
    private final AdStatsReporter2 reporter;
    private long firstEventTime;
    private int eligible;
    private int actual;

    private ShakeDetector(Context context, AdStatsReporter2 reporter) {
        this.contextRef = new WeakReference<>(context);
        this.reporter = reporter;
    }

    public static ShakeDetector create(Context context, AdStatsReporter2 reporter) {
        return new ShakeDetector(context, reporter);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        // The first reading of a window, when the counts are at zero, stamps the window's start
        // time.
        if (eligible == 0) {
            firstEventTime = now;
        }
        eligible++;
        for (float rate : event.values) {
            if (Math.abs(rate) > TURN_RAD_PER_S) {
                actual++;
                // A reading counts once, however many axes pass the threshold.
                break;
            }
        }
        // Example: a window that started at 1000 ms and a reading at 2050 ms give 1050, which
        // reaches 1000, so the counts are reported and reset.
        int interval = (int) (now - firstEventTime);
        if (interval >= REPORT_INTERVAL_MS) {
            reporter.reportStats(eligible, actual, interval);
            eligible = 0;
            actual = 0;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
