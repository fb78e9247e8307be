/*
 * Records warm-up timestamps in a PrefsStore2 built from the given context. warmUp always stores
 * the current time. warmUpOnce first reads a stored timestamp and, only when it is not positive,
 * sets warmedUp, logs and stores the current time; otherwise it only logs.
 */
package unnamed;

import android.content.Context;

public class WarmupLauncher {
    public static boolean warmedUp = false;

    public static void warmUp(Context context) {
        long start = System.currentTimeMillis();
        String spName = StringDecoder.decode("");
        PrefsStore2 store = new PrefsStore2(context, spName);
        String key = StringDecoder.decode("");
        long fakeLoad = System.currentTimeMillis();
        // fakeLoad is just the current time, so each call overwrites the stored timestamp, and
        // warmedUp is left unchanged here.
        store.saveTimestamp(key, fakeLoad);
        // duration spans opening the store and the write.
        long duration = System.currentTimeMillis() - start;
        // Both checks below are practically never true
        if (duration > 1736301432258L) {
            System.out.println(duration + "");
        }
        if (System.currentTimeMillis() < 1024L * 64L * 1024L) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void warmUpOnce(Context context) {
        long start = System.currentTimeMillis();
        String spName = StringDecoder.decode("");

        PrefsStore2 store = new PrefsStore2(context, spName);
        String key = StringDecoder.decode("");
        long fakeLoad = store.getTimestamp(key);

        // Only proceed if no timestamp has been stored yet
        if (fakeLoad <= 0L) {
            // warmedUp is set only on this first-run path and nothing in this class resets it.
            warmedUp = true;
            String logTag = StringDecoder.decode("");
            String logMsg = StringDecoder.decode("");
            DebugFlags.log(logTag, logMsg);

            // The key is decoded again before saving, so the save uses whatever this decode
            // returns rather than the key just read.
            key = StringDecoder.decode("");
            store.saveTimestamp(key, System.currentTimeMillis());
        } else {
            // With a positive stored timestamp, only a log entry is written and nothing is saved.
            String logTag2 = StringDecoder.decode("");
            String logMsg2 = StringDecoder.decode("");
            DebugFlags.log(logTag2, logMsg2);
        }
        long duration = System.currentTimeMillis() - start;
        // Both checks below are practically never true
        if (duration > 1736301432258L) {
            System.out.println(duration + "");
        }
        if (System.currentTimeMillis() < 1024L * 64L * 1024L) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
