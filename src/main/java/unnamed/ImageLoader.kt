package unnamed

import android.app.Activity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Loads images into views, through Glide. */
object ImageLoader {
    @JvmStatic
    fun with(activity: Activity): RequestManager = Glide.with(activity)
}

/** Glide's load listener and target, under the names that the code uses. */
typealias ImageLoadListener<R> = RequestListener<R>
typealias ImageTarget<R> = Target<R>
