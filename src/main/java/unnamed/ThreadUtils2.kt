package unnamed

import com.blankj.utilcode.util.ThreadUtils

/** Runs work on the main thread. */
object ThreadUtils2 {
    @JvmStatic
    fun runDelayed(task: Runnable, delayMs: Long) = ThreadUtils.runOnUiThreadDelayed(task, delayMs)

    @JvmStatic
    fun runOnUi(task: Runnable) = ThreadUtils.runOnUiThread(task)
}
