/*
 * Counts events in prefs during the first 24 hours after the first recorded time. refresh stores
 * that start time once, isWithinDay checks elapsed time and latches false, and tryIncrement bumps
 * and reports the count only while still within the day.
 */
package unnamed;

public class DailyLimiter {

    public static final String KEY_COUNT = StringDecoder.decode("");
    public static final String KEY_DAY = StringDecoder.decode("");
    public static final String KEY_TIME = StringDecoder.decode("");
    public static final String KEY_LAST = StringDecoder.decode("");
    public static int lastCheckDay = 0;
    public static int count = 0;
    public static boolean withinDay = true;

    public static void increment() {
        // A count of 0 means it has not been loaded yet, so the stored count is read before adding
        // one.
        if (count == 0) {
            count = PrefsHelper.getInt(KEY_TIME, 0);
        }

        ++count;
        PrefsHelper.putInt(KEY_TIME, count);
        String str = StringDecoder.decode("") + count;
    }

    public static void recordTime() {
        // Only the first call stores a time; later calls keep the original start.
        if (PrefsHelper.getLong(KEY_LAST, 0L) == 0L) {
            PrefsHelper.putLong(KEY_LAST, System.currentTimeMillis());
        }

    }

    public static void tryIncrement() {
        boolean within = isWithinDay();
        if (!within) {
            StringDecoder.decode("");
        } else {
            increment();
            // Reports the new count under code 13.
            AppBootstrap2.reportCount(13, String.valueOf(count));
            String message = StringDecoder.decode("") + count;
        }
    }

    // True until 24 hours have passed since the first recorded time; stays false once it turns false.
    public static boolean isWithinDay() {
        if (!withinDay) {
            return false;
        } else {
            long last = PrefsHelper.getLong(KEY_LAST, 0L);
            if (last == 0L) {
                withinDay = true;
                return true;
            } else {
                long now = System.currentTimeMillis();
                // Example: with the start at 1000 ms, a check at 86,400,999 is true, but one at
                // 86,401,000 is false and stays latched.
                return withinDay = now - last < 86400000L;
            }
        }
    }

    public static void refresh() {
        recordTime();
    }
}
