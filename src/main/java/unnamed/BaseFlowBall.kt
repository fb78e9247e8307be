package unnamed

import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.calvevan.major.module.wallpaper.LiveWallpaperService

/**
 * A flow ball that hides once clicked away (dismissed) until the controller resets it. Its clicks run
 * on the main thread; the click guard drops a second click within half a second.
 */
open class BaseFlowBall : FlowBall {
    private var hidden = false

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    val executor = handler

    private val clickGuard = ClickGuard()

    override fun draw(canvas: Canvas, engine: LiveWallpaperService.LiveEngine) = onDraw(canvas, engine)

    open fun onDraw(canvas: Canvas, engine: LiveWallpaperService.LiveEngine) {
    }

    override fun onTouchEvent(event: MotionEvent, engine: LiveWallpaperService.LiveEngine) {
    }

    override fun remove() {
    }

    override fun reset() {
        hidden = false
    }

    fun isHidden(): Boolean = hidden

    fun dismiss() {
        hidden = true
    }

    /** After its click the ball takes no more touches until it is reset. */
    fun cancelTouch() = dismiss()

    /** Vivo does not redraw the wallpaper after the click: the ball is taken off at once. */
    fun refreshVivoState() = dismiss()

    fun getEventHandler(): Handler = handler

    fun getClickGuard(): ClickGuard = clickGuard

    open fun isInBanner(event: MotionEvent): Boolean = false

    open fun getMode(): Int = 0

    /** Names for the event log. */
    open fun getType(): String = ""

    open fun getName(): String = ""

    open fun getKey(): String = ""

    open fun getLabel(): String = ""

    open fun getTag(): String = ""

    open fun getLogTag(): String = ""

    class ClickGuard {
        private var last = 0L

        fun execute(block: () -> Unit) {
            val now = SystemClock.elapsedRealtime()
            if (last != 0L && now - last < 500) return
            last = now
            block()
        }
    }
}
