/*
 * Plays a looping Lottie animation centered near the bottom of the wallpaper and opens feature
 * layer 3 when it is tapped. Every draw throws away the previous LottieDrawable, builds a new one,
 * paints its first frame on the given canvas and starts it. Each later frame comes from an update
 * listener that locks the engine's surface itself. The touch checks read the current drawable's
 * size, so nothing can be hit before the first draw or after remove.
 */
package com.calvevan.major.module.wallpaper.flowball

import android.graphics.Canvas
import android.view.MotionEvent
import android.view.SurfaceHolder
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.ScreenUtils
import com.calvevan.major.base.utils.CommonApp
import com.calvevan.major.module.wallpaper.LiveWallpaperService
import com.airbnb.lottie.LottieCompositionFactory
import unnamed.BaseFlowBall
import unnamed.DensityUtils
import unnamed.EventTracker
import unnamed.StringDecoder
import kotlin.math.abs

class RedPacketFlowBall : BaseFlowBall() {
    var animation: LottieDrawable? = null

    var pressed = false
    var downY = 0F
    var moved = false

    override fun getType(): String = StringDecoder.decode("")

    override fun getName() = StringDecoder.decode("")

    override fun draw(canvas: Canvas, engine: LiveWallpaperService.LiveEngine) {
        StringDecoder.decode("")
        StringDecoder.decode("")
        // The old drawable is stopped and its listeners are dropped first; otherwise its listener
        // would keep locking the surface alongside the new drawable's listener.
        animation?.let {
            it.cancelAnimation()
            it.removeAllUpdateListeners()
            animation = null
        }
        if (isHidden()) return
        animation = LottieDrawable()
        animation?.let {
            val template = engine.getSurfaceTemplate()
            it.enableMergePathsForKitKatAndAbove(true)
            it.setCallback(template)
            val path = StringDecoder.decode("")
            it.setSpeed(0.5f)
            // The composition is loaded synchronously from assets; speed 0.5 halves the playback
            // rate and a repeatCount of -1 loops it without end.
            it.setComposition(LottieCompositionFactory.fromAssetSync(CommonApp.instance.context, path).getValue())
            it.repeatCount = -1
            // Each animation update repaints the whole frame itself: it locks the surface canvas,
            // draws the engine background, draws the animation at the same spot as the first frame
            // below, and posts; any exception is printed and that frame is skipped.
            it.addAnimatorUpdateListener { animator ->
                if (engine.isSurfaceReady()) {
                    val surfaceHolder: SurfaceHolder? = template.getmSurfaceHolder()
                    if (surfaceHolder != null) {
                        try {
                            val canvas = surfaceHolder.lockCanvas()
                            engine.drawBackground(canvas)
                            animation?.let { drawable ->
                                canvas.save()
                                canvas.translate(
                                    ScreenUtils.getScreenWidth() / 2F - drawable.intrinsicWidth / 2F,
                                    ScreenUtils.getScreenHeight() - bottomMargin - drawable.intrinsicHeight.toFloat()
                                )
                                drawable.draw(canvas)
                                canvas.restore()
                            }
                            surfaceHolder.unlockCanvasAndPost(canvas)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // Centered horizontally with its bottom bottomMargin above the screen bottom; a
            // 300x300 drawable on a 1080x2400 screen at density 3 goes to x 390 and y 2400 - 246 -
            // 300 = 1854.
            canvas.save()
            canvas.translate(
                ScreenUtils.getScreenWidth() / 2F - it.intrinsicWidth / 2F,
                ScreenUtils.getScreenHeight() - bottomMargin - it.intrinsicHeight.toFloat()
            )
            it.draw(canvas)
            canvas.restore()
            it.start()
        }
    }

    /**
     * Set at construction, so it is ready before draw or the touch code reads it, even though it
     * appears after draw.
     */
    val bottomMargin = DensityUtils.dpToPx(82F)

    override fun onTouchEvent(event: MotionEvent, engine: LiveWallpaperService.LiveEngine) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                pressed = isTouchOnAnimation(event)
            }

            // The ball is never dragged; moves only decide whether the gesture is still a tap, and
            // moved ends true only when the latest move was 5dp or more from downY.
            MotionEvent.ACTION_MOVE -> {
                if (pressed) {
                    val deltaY = event.y - downY
                    moved = true
                    if (abs(deltaY) < DensityUtils.dpToPx(5F)) {
                        StringDecoder.decode("")
                        StringDecoder.decode("")
                        moved = false
                        return
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                if (isTouchOnAnimation(event)) {
                    if (!moved) {
                        // On a tap the touch is always cancelled, then layer is opened with a y of
                        // 0 and the engine redraws.
                        executor.post {
                            EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
                            cancelTouch()
                            engine.openFeature(layer, 0F)
                            engine.redraw()
                        }
                    }
                }
                pressed = false
                moved = false
            }
        }
    }

    override fun remove() {
        // Stopping the animation and dropping its listeners ends the surface repaints, and
        // clearing animation makes isTouchOnAnimation return false.
        animation?.let {
            it.cancelAnimation()
            it.removeAllUpdateListeners()
            animation = null
        }
    }

    fun isTouchOnAnimation(event: MotionEvent): Boolean {
        // Checks the same rectangle the animation is drawn in, and returns false while no drawable
        // exists.
        animation ?: return false
        return event.y >= ScreenUtils.getScreenHeight() - bottomMargin - animation!!.intrinsicHeight &&
                event.y <= ScreenUtils.getScreenHeight() - bottomMargin &&
                event.x >= ScreenUtils.getScreenWidth() / 2F - animation!!.intrinsicWidth / 2F &&
                event.x <= ScreenUtils.getScreenWidth() / 2F + animation!!.intrinsicWidth / 2F &&
                !isHidden()
    }

    val layer: Int
        get() = 3
}
