package unnamed

import com.blankj.utilcode.util.ThreadUtils

object ThreadUtils2 {
    @JvmStatic
    fun runOnUi(task: Runnable) = ThreadUtils.runOnUiThread(task)
}
