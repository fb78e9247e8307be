package unnamed;

/** Counts the guides' state checks. */
public class ScheduleHelper {
    public static int retries;

    public static void scheduleRetry(String tag) {
        retries++;
        Logger2.log(tag, String.valueOf(retries));
    }
}
