/*
 * Draws a live wallpaper by locking the engine's surface, filling it with one dark color and
 * letting FlowBallController paint over it; touches go to the same controller. Drawing happens
 * only while surfaceReady is set, between surface creation and destruction, and again each time
 * the wallpaper becomes visible. SurfaceTemplate lets drawables invalidate and schedule frames
 * through the engine's main-thread handler. A ball's click comes back through openFeature, which
 * either opens a screen by route or starts MainActivity in a new task with the feature number as
 * an extra.
 */
package com.calvevan.major.module.wallpaper

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.view.MotionEvent
import android.view.SurfaceHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.calvevan.major.module.main.MainActivity
import com.calvevan.major.module.wallpaper.flowball.FlowBallController

/** The live wallpaper: a plain background with the flow ball that the controller picks drawn over it. */
class LiveWallpaperService : WallpaperService() {

    /**
     * Each call makes a new engine with its own controller, handler and surface flag.
     */
    override fun onCreateEngine(): Engine = LiveEngine()

    inner class LiveEngine : Engine() {
        @JvmField
        val controller = FlowBallController()
        // Set in onSurfaceCreated and cleared in onSurfaceDestroyed; redraw and getmSurfaceHolder
        // check it so nothing draws on a surface that is gone.
        private var surfaceReady = false
        private val handler = Handler(Looper.getMainLooper())
        private val template = SurfaceTemplate()

        /** Lets a ball's animation redraw the surface by itself. */
        inner class SurfaceTemplate : Drawable.Callback {
            // Returns null outside the surface's lifetime, so callers must handle null.
            fun getmSurfaceHolder(): SurfaceHolder? = if (surfaceReady) surfaceHolder else null

            override fun invalidateDrawable(who: Drawable) = redraw()

            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
                // The drawable is the token, so unscheduleDrawable removes only that drawable's
                // runnables; Drawable scheduling gives times in uptimeMillis, as postAtTime
                // expects.
                handler.postAtTime(what, who, `when`)
            }

            override fun unscheduleDrawable(who: Drawable, what: Runnable) = handler.removeCallbacks(what, who)
        }

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            // Without this call onTouchEvent is not delivered and the controller gets no touches.
            setTouchEventsEnabled(true)
        }

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            surfaceReady = true
            redraw()
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            // Cleared before the superclass call, so a redraw during teardown already sees the
            // surface as gone.
            surfaceReady = false
            super.onSurfaceDestroyed(holder)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            // There is no frame loop; frames come only from redraw calls, and becoming hidden
            // draws nothing.
            if (visible) redraw()
        }

        override fun onTouchEvent(event: MotionEvent) {
            controller.onTouchEvent(event, this)
        }

        fun isSurfaceReady(): Boolean = surfaceReady

        fun getSurfaceTemplate(): SurfaceTemplate = template

        // drawColor fills the whole canvas with this opaque color, which wipes the last frame
        // before the balls are drawn.
        fun drawBackground(canvas: Canvas) = canvas.drawColor(Color.rgb(0x26, 0x32, 0x38))

        fun drawFrame(canvas: Canvas) {
            drawBackground(canvas)
            controller.onDraw(canvas, this)
        }

        fun redraw() {
            if (!surfaceReady) return
            // lockCanvas gives null when the surface can't be locked, and that frame is skipped.
            val canvas = surfaceHolder.lockCanvas() ?: return
            try {
                drawFrame(canvas)
            } finally {
                // Unlocking in finally keeps the surface from staying locked when drawing throws.
                surfaceHolder.unlockCanvasAndPost(canvas)
            }
        }

        fun invalidateEngine() = redraw()

        fun refresh() = redraw()

        /** A ball's click opens that ball's feature: the magnifier (1) by its route, the others (3: the red packet, ...) in the app. */
        fun openFeature(feature: Int, y: Float) {
            // Only feature 1 goes by route, with the service as context; every other number,
            // including the 0 that updateOffset passes, starts MainActivity.
            if (feature == 1) {
                ARouter.getInstance().build("/main/MagnifyingGlassActivity").navigation(this@LiveWallpaperService)
                return
            }
            // NEW_TASK is needed because a service context has no task to start an activity in.
            startActivity(Intent(this@LiveWallpaperService, MainActivity::class.java)
                .putExtra(EXTRA_FEATURE, feature).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        // Each of these forwards to openFeature, so the number given picks the screen; for
        // example, showBall(1, y) acts like a feature-1 click.
        fun switchMode(mode: Int, y: Float) = openFeature(mode, y)

        fun showBall(style: Int, y: Float) = openFeature(style, y)

        fun updateOffset(x: Int, y: Float) = openFeature(0, y)
    }

    companion object {
        const val EXTRA_FEATURE = "feature"
    }
}
