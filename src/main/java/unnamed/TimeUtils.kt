package unnamed

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.util.Calendar

/** Converts dp to pixels of the screen; the hour of a time; drawables decoded at a size. */
object TimeUtils {
    @JvmStatic
    fun dp(value: Float): Float = value * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dp(value: Int): Int = dpInt(value)

    @JvmStatic
    fun dpInt(value: Int): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun getHourOfDay(calendar: Calendar): Int = calendar.get(Calendar.HOUR_OF_DAY)

    @JvmStatic
    fun decodeBitmap(resources: Resources, resId: Int, width: Int, height: Int): Bitmap =
        decodeSampledBitmap(resources, resId, width, height)
}

/** This many dp in pixels. */
val Int.dp: Float
    get() = TimeUtils.dp(toFloat())

/** The drawable [resId] decoded at the size asked for (sampled down first where it is much larger). */
fun decodeSampledBitmap(resources: Resources, resId: Int, reqWidth: Int, reqHeight: Int): Bitmap {
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeResource(resources, resId, options)
    var sample = 1
    while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) sample *= 2
    options.inJustDecodeBounds = false
    options.inSampleSize = sample
    val bitmap = BitmapFactory.decodeResource(resources, resId, options)
    return Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true)
}
