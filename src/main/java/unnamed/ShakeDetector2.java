/*
 * Detects device shakes from sensor readings and answers each shake with a tracked event and a
 * vibration. ensureInstance lazily creates one shared instance, and acquire counts its users so
 * the listener is registered when the count rises from zero and unregistered when it falls back to
 * zero. The listener built in init takes at most one reading per 100 ms and turns the change in x,
 * y and z since the last reading into a speed score. It fires when the score reaches the static
 * threshold, at most once per 1500 ms.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.blankj.utilcode.util.Utils;

public class ShakeDetector2 {
public static final String DECODED_TEXT = StringDecoder.decode("");


    public static ShakeDetector2 instance;

    public static int users;

    /**
     * Minimum speed score that counts as a shake; setThreshold ignores values that are zero or
     * negative.
     */
    public static int threshold = 1500;


    public SensorEventListener listener;

    /**
     * Static, so this flag is shared by every instance, while register and unregister are only
     * driven through the shared instance by acquire.
     */
    public static boolean registered;

    public SensorManager sensorManager;

    public final Vibrator vibrator;

    public long lastEventTime;

    public float lastZ;

    public float lastY;


    public float lastX;

    /**
     * Static, so the 1500 ms gap between accepted shakes holds across instances.
     */
    public static long lastShakeTime;

    public ShakeDetector2(Context context) {
        super();
        init(context);

        this.vibrator = (Vibrator) context.getSystemService(StringDecoder.decode(""));

    }

    public final void unregister() {
        // Guarded by the flag so repeated calls do nothing; if the listener or manager is null,
        // the flag stays true.
        if (!registered) {
            return;
        }
        SensorEventListener listener1 = this.listener;
        if (listener1 != null) {
            SensorManager sm = this.sensorManager;
            if (sm != null) {
                registered = false;
                sm.unregisterListener(listener1);
                return;
            }
        }
    }

    public final void doVibrate() {
        if (this.vibrator == null) {
            return;
        }
        Vibrator vibrator= this.vibrator;
        // API 26 and later play a waveform once (repeat index -1): 75 ms, 150 ms and 75 ms at
        // amplitudes 64, 255 and 64. Older versions get a single 300 ms vibration.
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createWaveform(new long[]{75L, 150, 75} , new int[]{64, 255, 64} , -1));
        } else {
            vibrator.vibrate(300L);
        }

    }

    public final void init(Context context) {
        this.sensorManager = ((SensorManager) context.getSystemService(StringDecoder.decode("")));
        this.listener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                long currentTime = System.currentTimeMillis();
                long timeDiff = currentTime - ShakeDetector2.this.lastEventTime;
                // Readings closer than 100 ms to the last kept one are dropped without updating
                // the stored values, so timeDiff below is at least 100.
                if (timeDiff < 100L) {
                    return;
                }

                ShakeDetector2.this.lastEventTime = currentTime;
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];

                float dX  = x - ShakeDetector2.this.lastX;
                float dY   = y - ShakeDetector2.this.lastY;
                float dZ  = z - ShakeDetector2.this.lastZ;

                ShakeDetector2.this.lastX = x;
                ShakeDetector2.this.lastY = y;
                ShakeDetector2.this.lastZ = z;
                // Score is the straight-line change per millisecond, times 10000. For example,
                // dX=3, dY=4 and dZ=0 over 200 ms give sqrt(25)=5, and 5/200*10000 = 250, which is
                // below the default 1500.
                double acceleration = Math.sqrt((dX * dX + dY * dY + dZ * dZ)) / timeDiff * 10000;
                if (acceleration >= (double) ShakeDetector2.getThreshold()) {
                    long now = System.currentTimeMillis();
                    // A shake within 1500 ms of the last accepted one is ignored, and the stored
                    // time moves only when a shake is accepted.
                    if (now - ShakeDetector2.getLastShakeTime() < 1500L) {
                        return;
                    }
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    AppBootstrap2.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                    ShakeDetector2.this.doVibrate();
                    ShakeDetector2.setLastShakeTime(now);
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
    }

    public final void register() {
        if (registered) {
            return;
        }
        SensorEventListener listener =  this.listener;
        if (listener != null) {
            SensorManager sm = this.sensorManager;
            if (sm != null) {
                // The flag is set before registering so that a second register call returns early.
                registered = true;
                sm.registerListener(listener, sm.getDefaultSensor(1), 2);
                return;
            }
        }
    }

    public  static void ensureInstance() {
        if (instance == null) {
            instance = new ShakeDetector2(Utils.getApp());

        }

    }

    /**
     * start=true adds a user and registers on the first one, while start=false removes a user and
     * unregisters when the last one leaves. A release while the count is already zero is ignored,
     * so the count never goes negative.
     */
    public static void acquire(boolean start){
        ensureInstance();
        if (start) {
            if (users == 0) {
                instance.register();
            }
            users++;
            String s = StringDecoder.decode("") + users;
        } else if (users > 0) {
            users--;
            if (users == 0) {
                instance.unregister();
            }
            String s = StringDecoder.decode("") + users;
        }


    }

    public static void  setThreshold(int t) {
        if (t > 0) {
            threshold = t;
        }
    }

    public static int getThreshold() {
        return threshold;
    }

    public static long getLastShakeTime() {
        return lastShakeTime;
    }

    public static long setLastShakeTime(long time) {
        lastShakeTime = time;
        return time;
    }

    /**
     * These static accessors read or write one detector's timing and last-reading fields, and each
     * setter returns the value it stored.
     */
    public static long getLastEventTime(ShakeDetector2 detector) {
        return detector.lastEventTime;
    }

    public static long setLastEventTime(ShakeDetector2 detector, long time) {
        detector.lastEventTime = time;
        return time;
    }

    public static float getLastX(ShakeDetector2 detector) {
        return detector.lastX;
    }

    public static float setLastX(ShakeDetector2 detector, float value) {
        detector.lastX = value;
        return value;
    }

    public static float getLastY(ShakeDetector2 detector) {
        return detector.lastY;
    }

    public static float setLastY(ShakeDetector2 detector, float value) {
        detector.lastY = value;
        return value;
    }

    public static float getLastZ(ShakeDetector2 detector) {
        return detector.lastZ;
    }

    public static float setLastZ(ShakeDetector2 detector, float value) {
        detector.lastZ = value;
        return value;
    }

    public static void triggerVibration(ShakeDetector2 detector) {
        detector.doVibrate();
    }


}
