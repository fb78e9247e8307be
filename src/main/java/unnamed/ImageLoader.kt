package unnamed

import android.app.Activity
import com.bumptech.glide.Glide

/** Loads images into views: Glide's request manager for the activity. */
object ImageLoader {
    @JvmStatic
    fun with(activity: Activity) = Glide.with(activity)
}
