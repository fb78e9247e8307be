package unnamed

import android.util.Log
import com.blankj.utilcode.util.SizeUtils

/** A size written as "12", "12dp" or "12px", in pixels; dp unless it says px. Blank reads as 0. */
fun String.anyToPixel(): Float {
    val value = removeSuffix("px").removeSuffix("dp").trim().toFloatOrNull() ?: 0f
    return if (endsWith("px")) value else SizeUtils.dp2px(value).toFloat()
}

/** Logs [message] under this string as the tag. */
fun String.logInfo(message: String?) {
    Log.i(this, message.orEmpty())
}
