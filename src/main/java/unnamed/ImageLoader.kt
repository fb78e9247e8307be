package unnamed

import android.app.Activity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** Loads images into views, through Glide. */
object ImageLoader {
    @JvmStatic
    fun with(activity: Activity): RequestManager = Glide.with(activity)
}
