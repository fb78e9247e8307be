/*
 * Moves an overlay window with the finger. ACTION_DOWN records the finger's raw position and the
 * window's x and y. A move beyond the touch slop starts a drag, and the window then follows the
 * finger's offset. An up that never dragged counts as a click.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import kotlin.math.abs

/** Drags a floating window with the finger; a touch that does not move is a click. */
class FloatTouchListener(
    private val layoutParams: WindowManager.LayoutParams,
    private val windowManager: WindowManager,
    private val onClick: (() -> Unit)? = null
) : View.OnTouchListener {
    private var downX = 0f
    private var downY = 0f
    private var startX = 0
    private var startY = 0
    private var moved = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                startX = layoutParams.x
                startY = layoutParams.y
                moved = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                // The slop check adds |dx| and |dy|. With a slop of 24 px, a move of 10 px right
                // and 10 px down (20) is not yet a drag. Once set, moved stays true until the next
                // ACTION_DOWN.
                if (abs(dx) + abs(dy) > ViewConfiguration.get(view.context).scaledTouchSlop) moved = true
                if (moved) {
                    // The offset is added to the start position, not to the current one. For
                    // example, a window at x=100 with the finger 50 px to the right goes to x=150.
                    layoutParams.x = startX + dx.toInt()
                    layoutParams.y = startY + dy.toInt()
                    windowManager.updateViewLayout(view, layoutParams)
                }
            }
            // ACTION_CANCEL is not handled, so a cancelled touch never clicks.
            MotionEvent.ACTION_UP -> if (!moved) onClick?.invoke()
        }
        // Returning true takes every event of the gesture, so the view's own click handling never
        // runs.
        return true
    }
}
