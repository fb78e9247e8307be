/*
 * Converts dp to pixels from the system display metrics, as a float or as a truncated integer.
 */
package unnamed

import android.content.res.Resources
import android.util.TypedValue

object DimensionUtils {
    
    @JvmStatic
    fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            Resources.getSystem().displayMetrics
        )
    }
    
    @JvmStatic
    fun dpToPxInt(dp: Int): Int {
        // toInt truncates toward zero: at density 1.5, 3 dp gives 4.5 px, which becomes 4.
        return dpToPx(dp.toFloat()).toInt()
    }
}
