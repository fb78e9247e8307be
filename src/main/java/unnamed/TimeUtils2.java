package unnamed;

import java.util.Calendar;

/** Day and time helpers of the ad core. */
public final class TimeUtils2 {
    private TimeUtils2() {
    }

    /** How far the server's clock is ahead of the device's (ms), as the last sign-in told it. */
    private static long serverOffset;

    /** The time now (ms since the epoch) by the server's clock. */
    public static long currentTime() {
        return System.currentTimeMillis() + serverOffset;
    }

    /** Keeps the server's time (ms since the epoch) that a sign-in answered. */
    public static void saveTimeStamp(long serverTime) {
        if (serverTime > 0) {
            serverOffset = serverTime - System.currentTimeMillis();
        }
    }

    /** Whether a refresh at {@code last} still holds at {@code now}: refreshes happen once a day. */
    public static boolean isWithinInterval(long last, long now) {
        return isSameDay(last, now);
    }

    /** Whether the two times (ms since the epoch) fall on the same calendar day. */
    public static boolean isSameDay(long time1, long time2) {
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(time1);
        Calendar second = Calendar.getInstance();
        second.setTimeInMillis(time2);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }
}
