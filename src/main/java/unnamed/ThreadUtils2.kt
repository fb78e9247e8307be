/*
 * Runs tasks on the main thread, at once or after a delay, or on a cached background pool.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.ThreadUtils

/** Runs work on the main thread, or in the background. */
object ThreadUtils2 {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun runDelayed(task: Runnable, delayMs: Long) = ThreadUtils.runOnUiThreadDelayed(task, delayMs)

    @JvmStatic
    fun runOnUi(task: Runnable) = ThreadUtils.runOnUiThread(task)

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) {
        // Unlike runDelayed, this posts through the object's own handler, so cancel can withdraw
        // only the tasks posted here.
        handler.postDelayed(task, delayMillis)
    }

    @JvmStatic
    fun runOnBackground(task: Runnable) = ThreadUtils.getCachedPool().execute(task)

    @JvmStatic
    fun cancel(task: Runnable) = handler.removeCallbacks(task)
}
