package unnamed

import android.graphics.Canvas
import android.view.MotionEvent
import com.calvevan.major.module.wallpaper.LiveWallpaperService

/** A clickable picture that the live wallpaper draws over its background. */
interface FlowBall {
    fun draw(canvas: Canvas, engine: LiveWallpaperService.LiveEngine)

    fun onTouchEvent(event: MotionEvent, engine: LiveWallpaperService.LiveEngine)

    fun remove()

    fun reset()
}
