/*
 * Draws a full-view dimmed mask with a circular hole near the bottom, then animates it as a
 * one-time guide that removes itself on the first touch. Construction loads two bitmaps and starts
 * a 1000 ms animation that shrinks the hole's scale from 1.5 to 1; when it ends, the tip bitmaps
 * appear and an endless 800 ms animation slides the finger bitmap. Both animations feed fields
 * that onDraw reads. Any ACTION_DOWN reports a click or a dismissal to the listener depending on
 * hitTest, sends a tracking event, cancels the animations and detaches the view from its parent.
 */
package com.calvevan.major.module.font

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.calvevan.major.R
import unnamed.EventTracker3
import unnamed.GuideActionListener
import unnamed.GuideStateHolder
import unnamed.StringDecoder
import unnamed.TimeUtils

class MagnifyGuideView : View {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clearXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    /**
     * Parsed once at construction and used as the colour of the full-view mask rectangle.
     */
    private val maskColor = Color.parseColor(StringDecoder.decode(""))
    private var clickListener: GuideActionListener? = null
    private var animatorSet: AnimatorSet? = null
    private var scale: Float = 1f
    private var tipOffset: Float = 0f
    private var tipVisible = false
    /**
     * Passed unchanged as the second argument of both tracking calls in onTouchEvent.
     */
    var guideTime: String = ""
    private var centerX: Int = 0
    private var introAnimator: ValueAnimator? = null
    private var pulseAnimator: ValueAnimator? = null
    private lateinit var fingerBitmap: Bitmap
    private lateinit var tipsBitmap: Bitmap

    constructor(context: Context?) : super(context) {
        loadBitmaps()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        loadBitmaps()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        loadBitmaps()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The offscreen layer keeps DST_OUT working only on the mask. restoreToCount then
        // composites the mask with its hole over whatever lies beneath the view.
        val saveLayer = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)

        paint.color = maskColor
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)

        // Punch a circular hole into the dimmed overlay
        paint.color = Color.WHITE
        paint.xfermode = clearXfermode
        val cx = centerX.toFloat()
        val cy = height.toFloat() - TimeUtils.dp(29).toFloat()
        // The intro animation drives scale from 1.5 to 1, so the hole starts 1.5 times the size of
        // TimeUtils.dp(39) and settles at exactly that size.
        val ra = TimeUtils.dp(39).toFloat() * scale
        canvas.drawCircle(cx, cy, ra, paint)
        // The xfermode is reset before the bitmaps are drawn with the same paint, since otherwise
        // they would erase pixels rather than draw.
        paint.xfermode = null
        canvas.restoreToCount(saveLayer)

        if (tipVisible) {
            canvas.drawBitmap(
                fingerBitmap, centerX.toFloat() + TimeUtils.dp(29).toFloat() - tipOffset,
                height.toFloat() - TimeUtils.dp(70).toFloat(), paint
            )
            canvas.drawBitmap(
                tipsBitmap, centerX.toFloat() - TimeUtils.dp(127).toFloat(),
                height.toFloat() - TimeUtils.dp(158).toFloat(), paint
            )
        }
    }

    fun measureSize(spec: Int, measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        return when {
            mode == MeasureSpec.EXACTLY -> size
            // Caps the size at the default: AT_MOST 150 with a default of 200 gives 150, and
            // AT_MOST 500 gives 200. UNSPECIFIED falls through to the default.
            mode == MeasureSpec.AT_MOST -> if (size > spec) spec else size
            else -> spec
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultWidthMode = 200
        val defaultHeightMode = 200
        setMeasuredDimension(
            measureSize(defaultWidthMode, widthMeasureSpec),
            measureSize(defaultHeightMode, heightMeasureSpec)
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        if (event.action == MotionEvent.ACTION_DOWN) {
            GuideStateHolder.setTipVisible(true)
            if (hitTest(x, y)) {
                EventTracker3.track(
                    StringDecoder.decode(""),
                    guideTime,
                    StringDecoder.decode("")
                )
                clickListener?.onClick()
            } else {
                clickListener?.onDismiss()
                EventTracker3.track(
                    StringDecoder.decode(""),
                    guideTime,
                    StringDecoder.decode("")
                )
            }
            cancelAnimations()
            // A null parent fails the `is` check, so nothing is removed in that case. Removal then
            // triggers onDetachedFromWindow, which cancels the animations again.
            parent.let {
                if (it is ViewGroup) {
                    it.removeView(this)
                }
            }
        }
        // Every event is consumed, so touches never reach views underneath while the guide is
        // attached.
        return true
    }

    // True when the touch lands inside the highlighted area at the bottom
    fun hitTest(x: Float, y: Float): Boolean {
        val radius = TimeUtils.dp(20)
        // The test uses an exclusive rectangle 2 × TimeUtils.dp(20) wide and TimeUtils.dp(68)
        // tall, ending at the bottom edge, rather than the drawn circle.
        return x > centerX - radius && x < (centerX + radius) && y > height - TimeUtils.dp(68).toFloat() && y < height.toFloat()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimations()
    }

    private fun cancelAnimations() {
        // Listeners are removed before each cancel because cancel calls onAnimationEnd. Without
        // this, cancelling the intro would still start the endless pulse animator.
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        introAnimator?.removeAllListeners()
        introAnimator?.cancel()
        pulseAnimator?.removeAllListeners()
        pulseAnimator?.cancel()
    }

    /**
     * Runs from every constructor, so the intro animation begins before the view is attached. The
     * update listeners declared below are already set by then, because property initializers run
     * before secondary constructor bodies.
     */
    private fun loadBitmaps() {
        fingerBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_guide_magnify_finger)
        tipsBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_guide_mangify_tips)
        startIntroAnimation()
    }

    fun setOnHighlightClickListener(listener: GuideActionListener) {
        clickListener = listener
    }

    private val scaleUpdateListener = ValueAnimator.AnimatorUpdateListener {
        scale = (it.animatedValue as Float)
        invalidate()
    }

    private val offsetUpdateListener = ValueAnimator.AnimatorUpdateListener {
        tipOffset = (it.animatedValue as Float)
        invalidate()
    }

    private fun startIntroAnimation() {
        introAnimator = ValueAnimator.ofFloat(1.5f, 1f)
        introAnimator?.apply {
            addUpdateListener(scaleUpdateListener)
            addListener(object : AnimatorListenerAdapter() {
                // This also runs when the intro is cancelled with its listeners still attached.
                override fun onAnimationEnd(animation: Animator?) {
                    tipVisible = true
                    pulseAnimator =
                        ValueAnimator.ofFloat(0f, TimeUtils.dp(10).toFloat(), 0f).apply {
                            addUpdateListener(offsetUpdateListener)
                            // Repeats until cancelAnimations stops it, which happens on touch or
                            // on detach.
                            repeatCount = ValueAnimator.INFINITE
                            duration = 800
                            start()
                        }
                }
            })
            duration = 1000
        }?.start()
    }
}
