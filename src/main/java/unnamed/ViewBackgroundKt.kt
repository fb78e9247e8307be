/*
 * Adds View extension helpers: null-tolerant show, hide and invisible toggles, a click shortcut,
 * and three background setters. Each setter converts four corner-radius strings, and for two of
 * them a stroke width, into pixels, parses color strings, builds a drawable with DrawableCreator
 * and assigns it as the background. Any exception in a background setter, such as a malformed
 * color string, is caught and logged instead of thrown.
 */
package unnamed

import android.graphics.Color
import android.view.View
import androidx.annotation.Size
import com.noober.background.drawable.DrawableCreator

//普通的显示隐藏
fun View?.show() {
    this?.let {
        // Writes visibility only when it differs, so an already visible view is left untouched.
        if (it.visibility != View.VISIBLE) {
            it.visibility = View.VISIBLE
        }
    }
}

fun View?.hide() {
    this?.let {
        if (it.visibility != View.GONE) {
            it.visibility = View.GONE
        }
    }
}

/** Hides the view and keeps its room. */
fun View?.hideInvisible() {
    // Unlike show and hide, this sets INVISIBLE unconditionally; a null receiver does nothing.
    this?.visibility = View.INVISIBLE
}

//设置线性渐变
fun View.setGradientBackground(
    @Size(min = 1) startColor: String,
    @Size(min = 1) endColor: String,
    radiusTopLeft: String,
    radiusTopRight: String,
    radiusBottomRight: String,
    radiusBottomLeft: String,
    strokeWidth: String = StringDecoder.decode("")
) {
    try {
        val builder = DrawableCreator.Builder()
        builder.setCornersRadius(
            radiusTopLeft.anyToPixel(),
            radiusTopRight.anyToPixel(),
            radiusBottomRight.anyToPixel(),
            radiusBottomLeft.anyToPixel()
        )
        builder.setStrokeWidth(strokeWidth.anyToPixel())
        // Colors must be in a form Color.parseColor accepts, such as #RRGGBB; otherwise
        // IllegalArgumentException goes to the catch.
        builder.setGradientColor(
            Color.parseColor(startColor),
            Color.parseColor(endColor)
        )
        background = builder.build()
    } catch (e: Exception) {
        StringDecoder.decode("").logInfo(e.message)
    }
}

//设置边框背景
fun View.setStrokeBackground(
    @Size(min = 1) strokeColor: String,
    radiusTopLeft: String,
    radiusTopRight: String,
    radiusBottomRight: String,
    radiusBottomLeft: String,
    strokeWidth: String = StringDecoder.decode("")
) {
    try {
        val builder = DrawableCreator.Builder()
        builder.setCornersRadius(
            radiusTopLeft.anyToPixel(),
            radiusTopRight.anyToPixel(),
            radiusBottomRight.anyToPixel(),
            radiusBottomLeft.anyToPixel()
        )
        builder.setStrokeWidth(strokeWidth.anyToPixel())
        builder.setStrokeColor(Color.parseColor(strokeColor))

        background = builder.build()
    } catch (e: Exception) {
        StringDecoder.decode("").logInfo(e.message)
    }
}

//设置纯色背景
fun View.setSolidBackground(
    @Size(min = 1) color: String,
    radiusTopLeft: String,
    radiusTopRight: String,
    radiusBottomRight: String,
    radiusBottomLeft: String
) {
    try {
        val builder = DrawableCreator.Builder()
        // Radius order is top-left, top-right, bottom-right, bottom-left.
        builder.setCornersRadius(
            radiusTopLeft.anyToPixel(),
            radiusTopRight.anyToPixel(),
            radiusBottomRight.anyToPixel(),
            radiusBottomLeft.anyToPixel()
        )
        builder.setSolidColor(Color.parseColor(color))

        background = builder.build()
    } catch (e: Exception) {
        StringDecoder.decode("").logInfo(e.message)
    }
}

fun <T : View> T?.setOnClick(action: () -> Unit) {
    // A null receiver skips registration; the listener ignores the clicked view and just runs
    // action.
    this?.setOnClickListener { action() }
}
