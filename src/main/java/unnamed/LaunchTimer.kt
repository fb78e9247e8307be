package unnamed

import android.os.SystemClock

/** Times the launch from the moment the ad state is known. */
object LaunchTimer {
    @JvmStatic
    var startTime = 0L
        private set

    @JvmStatic
    fun start() {
        startTime = SystemClock.elapsedRealtime()
    }
}
