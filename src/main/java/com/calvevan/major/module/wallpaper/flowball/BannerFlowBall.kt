/*
 * Draws a banner image near the bottom of the live wallpaper and turns a tap on it into a mode
 * switch. The init block sets the banner rectangle once from the screen size, and both drawing and
 * hit-testing read that rectangle. Touches go through three steps: ACTION_DOWN records the start Y
 * and whether the press hit the banner, ACTION_MOVE marks a drag, and ACTION_UP fires the click
 * only for an unmoved press that ends inside the banner.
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

import kotlin.math.abs

import unnamed.BaseFlowBall
import unnamed.DensityUtils
import unnamed.EventTracker
import unnamed.StringDecoder
import unnamed.TimeUtils

class BannerFlowBall : BaseFlowBall() {

    var width = DensityUtils.dpToPx(336f)
    var height = DensityUtils.dpToPx(90f)
    val bounds = Rect()
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var startY = 0f
    var isMoved = false


    var isPressed = false

    init {
        bounds.left = DensityUtils.dpToPx(12f)
        bounds.right = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(12f)
        width = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(12f) * 2
        // Height is 0.267 of width; a 1080 px screen at 3x density gives width 1080 − 72 = 1008
        // and height 269.
        height = (width * 0.267).toInt()

        // Places the banner's bottom edge 108 dp above the bottom of the screen.
        val top = ScreenUtils.getScreenHeight() - DensityUtils.dpToPx(108f) - height
        bounds.top = top
        bounds.bottom = top + height
    }


    override fun draw(canvas: Canvas, engine: LiveWallpaperService.LiveEngine) {
        if (isHidden()) return
        drawBanner(canvas)
    }

    override fun getMode(): Int {
        return 2
    }

    override fun getType(): String {
        return StringDecoder.decode("")
    }

    override fun getName(): String {
        return StringDecoder.decode("")
    }

    override fun remove() {

    }

    override fun onTouchEvent(event: MotionEvent, engine: LiveWallpaperService.LiveEngine) {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            startY = event.y
            isPressed = isInBanner(event)
        }

        if (event.actionMasked == MotionEvent.ACTION_MOVE && isPressed) {
            val offset = event.y - startY
            isMoved = true
            // A move under 5 dp clears isMoved, so a slightly jittery tap still counts as a click;
            // a larger move leaves isMoved true and blocks the click on ACTION_UP.
            if (abs(offset) < DensityUtils.dpToPx(5f)) {
                StringDecoder.decode("")
                StringDecoder.decode("")
                isMoved = false
                return
            }
        }

        if (event.actionMasked == MotionEvent.ACTION_UP) {
            if (isInBanner(event) && !isMoved) {
                // The click dismisses the ball, then switches the engine to this ball's mode (2)
                // with 0f and refreshes it.
                getClickGuard().execute {
                    EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
                    dismiss()
                    engine.switchMode(getMode(), 0f)
                    engine.refresh()
                }
            }
            // Both flags reset on every ACTION_UP, whether or not the click fired.
            isPressed = false
            isMoved = false
        }
    }


    /**
     * All four edges are inclusive, and a hidden ball never reports a hit.
     */
    override fun isInBanner(event: MotionEvent): Boolean {
        if (isHidden()) {
            return false
        }

        return event.y >= bounds.top && event.y <= bounds.bottom &&
                event.x >= bounds.left && event.x <= bounds.right
    }

    fun drawBanner(canvas: Canvas) {
        val res = CommonApp.Companion.getInstance().getContext().resources
        // Decodes the drawable at the banner's width and height on each draw.
        val bitmap = TimeUtils.decodeBitmap(res,
            R.drawable.icon_wallpaper_flow_banner,
            width,
            height
        )


        canvas.drawBitmap(bitmap, bounds.left.toFloat(), bounds.top.toFloat(), paint)
    }


}
