package unnamed

import com.blankj.utilcode.util.TimeUtils

/** The day of the app's first run. */
object DailyStamp {
    private const val KEY_FIRST_RUN = "daily_stamp_first_run"

    /** True on the first run only: it stamps the time of that run. */
    @JvmStatic
    fun isFirstRun(): Boolean {
        if (PrefsHelper.getLong(KEY_FIRST_RUN, 0L) != 0L) return false
        PrefsHelper.putLong(KEY_FIRST_RUN, System.currentTimeMillis())
        return true
    }

    /** True on the day of the first run (a new user). */
    @JvmStatic
    fun isStoredToday(): Boolean {
        val stamp = PrefsHelper.getLong(KEY_FIRST_RUN, 0L)
        return stamp != 0L && TimeUtils.isToday(stamp)
    }
}
