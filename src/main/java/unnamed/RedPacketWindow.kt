/*
 * Shows a draggable overlay inflated from the red-packet layout and removes it again. showFlowBall
 * adds the view once, then after layout moves it so its right edge sits one margin from the screen
 * edge. removeFlowBall detaches it only while it is attached, and clearing view allows a later
 * show.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.calvevan.base.R

class RedPacketWindow : FloatWindow {

    private var view: View? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun showFlowBall(context: Context, wm: WindowManager) {
        if (view != null) return

        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.layout_flow_ball_red_packet, null)
        view = v

        val params = FlowWindowFactory.createLayoutParams()
        v.setOnTouchListener(FloatTouchListener(params, wm))

        wm.addView(v, params)

        // Posted so that the view's measured width is available.
        v.post {
            view?.let {
                params.x = ScreenUtils.getScreenWidth() - it.width - FlowWindowFactory.getMargin()
                wm.updateViewLayout(it, params)
            }
        }
    }

    override fun removeFlowBall(wm: WindowManager) {
        val v = view ?: return
        if (v.windowToken != null) {
            wm.removeView(v)
            view = null
        }
    }
}
