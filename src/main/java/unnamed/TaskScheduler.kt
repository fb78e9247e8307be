package unnamed

import com.blankj.utilcode.util.ThreadUtils

/** Runs tasks on the main thread, after a delay or at its next turn. */
object TaskScheduler {
    @JvmStatic
    fun schedule(task: Runnable, delayMillis: Long) = ThreadUtils.runOnUiThreadDelayed(task, delayMillis)

    @JvmStatic
    fun post(task: Runnable) = ThreadUtils.getMainHandler().post(task)
}
