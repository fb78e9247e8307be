package unnamed

import android.content.Context
import android.view.WindowManager

/** A window that floats over other apps. */
interface FloatWindow {
    fun showFlowBall(context: Context, windowManager: WindowManager)

    fun removeFlowBall(windowManager: WindowManager)
}
