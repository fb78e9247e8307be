package unnamed

import com.blankj.utilcode.util.ThreadUtils

/** Runs tasks on the main thread after a delay. */
object TaskScheduler {
    @JvmStatic
    fun schedule(task: Runnable, delayMillis: Long) = ThreadUtils.runOnUiThreadDelayed(task, delayMillis)
}
