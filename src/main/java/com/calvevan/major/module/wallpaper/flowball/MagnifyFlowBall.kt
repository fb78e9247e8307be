/*
 * Draws a 52dp icon near the right edge of the wallpaper, lets the user drag it up and down, and
 * opens a feature when it is tapped. The pressed, moved and downY fields carry state from
 * ACTION_DOWN through the moves to ACTION_UP, so every gesture has to begin with a down event. A
 * drag rewrites bounds and asks the engine to redraw, and draw reads bounds to place the icon.
 */
package com.calvevan.major.module.wallpaper.flowball

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.MotionEvent
import androidx.annotation.DrawableRes
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ScreenUtils
import com.calvevan.major.base.utils.CommonApp
import com.calvevan.major.module.wallpaper.LiveWallpaperService
import com.calvevan.major.module.wallpaper.R
import unnamed.BaseFlowBall
import unnamed.DailyStamp
import unnamed.DensityUtils
import unnamed.EventTracker
import unnamed.StringDecoder
import kotlin.math.abs

class MagnifyFlowBall : BaseFlowBall() {
    val touchPadding = DensityUtils.dpToPx(8F)

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Starts flush with the right screen edge, 330dp above the bottom and 52dp square; on a
     * 1080x2400 screen at density 3 that gives left 924, top 1410, right 1080 and bottom 1566.
     */
    var bounds = Rect().apply {
        left = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(52F)
        top = ScreenUtils.getScreenHeight() - DensityUtils.dpToPx(330F)
        right = left + DensityUtils.dpToPx(52F)
        bottom = top + DensityUtils.dpToPx(52F)
    }

    var pressed = false
    private var downY = 0F
    var moved = false

    override fun getType(): String = StringDecoder.decode("")

    override fun getName() = StringDecoder.decode("")

    override fun draw(canvas: Canvas, engine: LiveWallpaperService.LiveEngine) {
        if (isHidden()) return
        paint.reset()
        val bitmap = loadScaledBitmap(CommonApp.instance.context, R.drawable.icon_wallpaper_magnify, 52)
        canvas.drawBitmap(bitmap, bounds.left.toFloat(), bounds.top.toFloat(), paint)
    }

    /**
     * Decodes twice, first only the size and then the pixels, with inDensity set to the source
     * width and inTargetDensity to targetDensity dp in pixels, so the result is targetDensity dp
     * wide; for example, a 104px-wide image with target 52 at density 3 is scaled by 156/104 to
     * 156px.
     */
    fun loadScaledBitmap(context: Context, @DrawableRes resId: Int, targetDensity: Int): Bitmap {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
            BitmapFactory.decodeResource(context.resources, resId, this)
            inJustDecodeBounds = false
            inDensity = outWidth
            inTargetDensity = DensityUtils.dpToPx(targetDensity.toFloat())
        }
        return BitmapFactory.decodeResource(context.resources, resId, options)
    }

    override fun onTouchEvent(event: MotionEvent, engine: LiveWallpaperService.LiveEngine) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                pressed = isTouchInBounds(event)
            }

            MotionEvent.ACTION_MOVE -> {
                if (pressed) {
                    val deltaY = event.y - downY
                    val height = bounds.height()
                    var newTop = event.y.toInt()
                    moved = true
                    // A move of less than 5dp from the down point counts as jitter, so the ball
                    // stays put and the gesture can still end as a tap.
                    if (abs(deltaY) < DensityUtils.dpToPx(5F)) {
                        StringDecoder.decode("")
                        StringDecoder.decode("")
                        moved = false
                        return
                    }
                    // The top follows the finger's y and is clamped between a third of the screen
                    // height and 100dp above the bottom; on a 2400px screen at density 3, a finger
                    // at y 500 gives a top of 800 and one at y 2300 gives 2100.
                    if (newTop < ScreenUtils.getScreenHeight() / 3) {
                        newTop = ScreenUtils.getScreenHeight() / 3
                    }
                    if (newTop > ScreenUtils.getScreenHeight() - DensityUtils.dpToPx(100F)) {
                        newTop = ScreenUtils.getScreenHeight() - DensityUtils.dpToPx(100F)
                    }
                    bounds.top = newTop
                    bounds.bottom = newTop + height
                    engine.redraw()
                    event.x
                }
            }

            MotionEvent.ACTION_UP -> {
                if (isTouchInBounds(event)) {
                    if (!moved) {
                        executor.post {
                            EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
                            if (RomUtils.isVivo()) {
                                cancelTouch()
                            }
                            engine.openFeature(1, downY)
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
    }

    fun isTouchInBounds(event: MotionEvent): Boolean {
        // A hit is bounds padded by touchPadding, except that the left limit is 0 unless
        // DailyStamp.isStoredToday() is true, so otherwise any x to the left of the ball also
        // counts.
        return event.y >= bounds.top - touchPadding && event.y <= bounds.bottom + touchPadding && event.x >= (if (DailyStamp.isStoredToday()) bounds.left - touchPadding else 0) && event.x <= bounds.right + touchPadding &&
                !isHidden()
    }
}
