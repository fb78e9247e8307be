/*
 * Converts density-independent pixels to whole screen pixels through SizeUtils.
 */
package unnamed

import com.blankj.utilcode.util.SizeUtils

object DensityUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Int = SizeUtils.dp2px(dp)
}
