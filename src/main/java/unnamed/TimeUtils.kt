package unnamed

import android.content.res.Resources

/** Converts dp to pixels of the screen. */
object TimeUtils {
    @JvmStatic
    fun dp(value: Float): Float = value * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dp(value: Int): Int = dpInt(value)

    @JvmStatic
    fun dpInt(value: Int): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}

/** This many dp in pixels. */
val Int.dp: Float
    get() = TimeUtils.dp(toFloat())
