package unnamed

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.WindowManager
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import androidx.activity.ComponentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.calvevan.major.business.ab.floatwindow.FloatWindowABBean
import com.calvevan.major.business.flow.OverlayPermissionContract
import com.calvevan.major.business.flow.style.CallFlowWindow

/**
 * Shows the floating window of the user's A/B group over other apps (FloatWindowManager gives the group);
 * without the overlay permission it asks for it from the screen on top, and shows the window once granted.
 */
object FlowWindowFactory {
    private var flowWindow: FloatWindow? = null

    @JvmStatic
    fun isFlowWindowReady(): Boolean = PermissionChecker2.isFloatWindowAllowed(Utils.getApp())

    @JvmStatic
    fun hasOverlayPermission(): Boolean = isFlowWindowReady()

    @JvmStatic
    fun isFlowWindowShown(): Boolean = flowWindow != null

    /** The wallpaper's flow balls give way to the floating window. */
    @JvmStatic
    fun isSuppressed(): Boolean = isFlowWindowShown()

    @JvmStatic
    fun showFlowWindow() {
        if (isFlowWindowShown()) return
        if (!isFlowWindowReady()) {
            val activity = ActivityUtils.getTopActivity() as? ComponentActivity ?: return
            activity.activityResultRegistry.register("overlay_permission", OverlayPermissionContract()) { granted ->
                if (granted) showFlowWindow()
            }.launch(null)
            return
        }
        val app = Utils.getApp()
        val manager = FloatWindowManager.getInstance()
        if (manager.cache == null) manager.init(app)
        manager.addCallback { bean ->
            if (flowWindow == null) {
                val windowManager = app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                flowWindow = chooseWindow(manager, bean).also { it.showFlowBall(app, windowManager) }
            }
        }
    }

    /** The call badge for the default group (also when the server gave none), else the net-speed or red-packet window. */
    private fun chooseWindow(manager: FloatWindowManager, bean: FloatWindowABBean?): FloatWindow = when {
        manager.isGroupEqual(bean) -> NetSpeedWindow()
        manager.isSameGroup(bean) -> CallFlowWindow()
        else -> RedPacketWindow()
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
