package unnamed

import java.util.Calendar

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

    /** The first run was today: a new user's first day. */
    @JvmStatic
    fun isStoredToday(): Boolean {
        val first = PrefsHelper.getLong(KEY_FIRST_RUN, 0L)
        if (first == 0L) return false
        val then = Calendar.getInstance().apply { timeInMillis = first }
        val now = Calendar.getInstance()
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
            then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }
}
