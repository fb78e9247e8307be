package unnamed

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.WindowManager
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.calvevan.major.business.flow.style.CallFlowWindow

/** Shows the floating window over other apps, once the overlay permission is granted. */
object FlowWindowFactory {
    private var flowWindow: FloatWindow? = null

    @JvmStatic
    fun isFlowWindowReady(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(Utils.getApp())

    @JvmStatic
    fun isFlowWindowShown(): Boolean = flowWindow != null

    @JvmStatic
    fun showFlowWindow() {
        if (isFlowWindowShown() || !isFlowWindowReady()) return
        val app = Utils.getApp()
        val windowManager = app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        flowWindow = CallFlowWindow().also { it.showFlowBall(app, windowManager) }
    }

    /** Parameters of a small window over other apps, a third of the way down the screen. */
    @JvmStatic
    fun createLayoutParams(): WindowManager.LayoutParams = WindowManager.LayoutParams(
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        PixelFormat.TRANSLUCENT
    ).apply {
        gravity = Gravity.TOP or Gravity.START
        y = Utils.getApp().resources.displayMetrics.heightPixels / 3
    }

    /** Space between the window and the screen's edge. */
    @JvmStatic
    fun getMargin(): Int = SizeUtils.dp2px(8f)
}
