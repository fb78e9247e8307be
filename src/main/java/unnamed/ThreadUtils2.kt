package unnamed

import android.os.Handler
import android.os.Looper

/** Runs work later on the main thread. */
object ThreadUtils2 {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) = handler.postDelayed(task, delayMillis)

    @JvmStatic
    fun cancel(task: Runnable) = handler.removeCallbacks(task)
}
