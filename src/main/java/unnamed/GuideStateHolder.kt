package unnamed

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.calvevan.major.module.font.FontScaleGuideView

/** Shows the guide overlays and remembers whether the user touched one or saw its tip. */
object GuideStateHolder {
    private var touching = false
    private var tipVisible = false

    @JvmStatic
    fun setTouching(touching: Boolean) {
        this.touching = touching
    }

    @JvmStatic
    fun setTipVisible(visible: Boolean) {
        tipVisible = visible
    }

    /** Scrolls [targetView] into view and lays the font-size guide over the screen, around it. */
    @JvmStatic
    fun showGuide(activity: Activity, targetView: View, scrollView: View, listener: GuideActionListener) {
        val rect = Rect()
        targetView.getDrawingRect(rect)
        targetView.requestRectangleOnScreen(rect, true)
        val location = IntArray(2)
        targetView.getLocationInWindow(location)
        val guide = FontScaleGuideView(activity)
        guide.setGuidePosition(location[0], location[1])
        guide.setOnHighlightClickListener(listener)
        (activity.window.decorView as ViewGroup).addView(guide, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
