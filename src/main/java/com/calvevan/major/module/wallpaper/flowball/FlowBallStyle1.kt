/*
 * Draws a full-width image card near the bottom of the wallpaper and turns a tap on it into a
 * request to the engine to show this style. The init block sets the card's bounds once from the
 * screen size. Both draw and isInTouchArea read those bounds and do nothing while the ball is
 * hidden. onTouchEvent follows one gesture across DOWN, MOVE and UP with downY, touchDown and
 * moved. Only an UP inside the bounds with no counted drag posts work to handler.
 */
package com.calvevan.major.module.wallpaper.flowball

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.MotionEvent
import com.blankj.utilcode.util.ScreenUtils
import com.calvevan.major.base.utils.CommonApp
import com.calvevan.major.module.wallpaper.LiveWallpaperService
import com.calvevan.major.module.wallpaper.R
import unnamed.BaseFlowBall
import unnamed.DensityUtils
import unnamed.EventTracker
import unnamed.StringDecoder
import unnamed.TimeUtils

class FlowBallStyle1 : BaseFlowBall() {

    /**
     * Screen-pixel rectangle that is both the drawing origin and the hit area; init is the only
     * place it is written.
     */
    val bounds: Rect = Rect()

    /**
     * These dp defaults are replaced in init, so the drawn size always follows the screen width.
     */
    var width: Int = DensityUtils.dpToPx(336F)

    var height: Int = DensityUtils.dpToPx(129F)

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var downY = 0f

    var touchDown: Boolean = false

    var moved: Boolean = false

    init {
        //坐标，距离左右边距12
        bounds.left = DensityUtils.dpToPx(12F)
        bounds.right = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(12F)
        //图片宽高
        width = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(12F) * 2
        // Keeps a fixed ratio, truncated: a width of 1008 px gives (0.384 * 1008).toInt() = 387
        // px.
        height = (0.384 * width).toInt()
        //底部距离底边108
        val top = ScreenUtils.getScreenHeight() - DensityUtils.dpToPx(108F) - height
        // The card's bottom edge sits 108 dp above the screen bottom: with a 2340 px screen, 108
        // dp = 324 px and height 387, top = 1629 and bottom = 2016.
        bounds.top = top
        bounds.bottom = top + height
    }

    override fun draw(canvas: Canvas, engine: LiveWallpaperService.LiveEngine) {
        if (isHidden()) {
            return
        }
        drawBall(canvas)
    }

    /**
     * The id passed to engine.showBall after a tap.
     */
    fun getStyleId(): Int = 4

    override fun getKey(): String = StringDecoder.decode("")

    override fun getLabel(): String = StringDecoder.decode("")

    override fun onTouchEvent(event: MotionEvent, engine: LiveWallpaperService.LiveEngine) {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            downY = event.y
            touchDown = isInTouchArea(event)
        }

        // Drag checks run only for gestures whose DOWN landed inside the bounds.
        if (event.actionMasked == MotionEvent.ACTION_MOVE && touchDown) {
            val move = event.y - downY

            moved = true
            // A vertical drift under 5 dp from downY still counts as a tap, so moved is cleared. A
            // larger drift leaves moved true, and the later UP is ignored.
            if (Math.abs(move) < DensityUtils.dpToPx(5F)) {
                StringDecoder.decode("")
                StringDecoder.decode("")
                moved = false
                return
            }
        }

        if (event.actionMasked == MotionEvent.ACTION_UP) {
            if (isInTouchArea(event) && !moved) {
                // Runs later on handler, not inside the touch callback, in this order: tracking,
                // reset, showBall with this style's id, refresh.
                handler.post {
                    EventTracker.trackEvent(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                    reset()
                    engine.showBall(getStyleId(), 0f)
                    engine.refresh()
                }
            }
            // Cleared on every UP, whether it hit or not, so the next gesture starts from a clean
            // state.
            touchDown = false
            moved = false
        }
    }

    override fun remove() {
    }

    fun drawBall(canvas: Canvas) {
        val resources = CommonApp.instance.app().context.resources
        // Requests the drawable at width by height on every draw and places it at the bounds'
        // top-left corner.
        val bitmap = TimeUtils.decodeBitmap(
            resources,
            R.drawable.icon_wallpaper_flow_ball_style1,
            width,
            height
        )
        canvas.drawBitmap(bitmap, bounds.left.toFloat(), bounds.top.toFloat(), paint)
    }

    fun isInTouchArea(event: MotionEvent): Boolean {
        if (isHidden()) return false
        // All four edges are inclusive, and the event coordinates are compared directly with the
        // bounds.
        return event.y >= bounds.top && event.y <= bounds.bottom && event.x >= bounds.left && event.x <= bounds.right
    }
}
