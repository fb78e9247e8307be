/*
 * Draws a full-screen dimmed mask with a rounded cut-out around a band starting at guideTop, then
 * a finger image, a tips image and a pill-shaped text bubble below it. Construction loads both
 * bitmaps and starts an intro animation that shrinks the cut-out's extra padding to zero. When it
 * ends, the hints appear and a repeating pulse moves the finger. The first touch-down reports a
 * highlight click or a dismiss to the listener, cancels both animators and removes the view from
 * its parent.
 */
package com.calvevan.major.module.font

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.calvevan.major.R
import unnamed.EventTracker
import unnamed.GuideActionListener
import unnamed.GuideStateHolder
import unnamed.StringDecoder
import unnamed.TimeUtils

class FontScaleGuideView : View {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * DST_OUT erases the destination wherever the source is opaque, so the white round rect
     * punches a transparent hole in the mask rather than painting white.
     */
    private val clearXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    private val maskColor = Color.parseColor(StringDecoder.decode("")) // 遮罩颜色

    private lateinit var fingerBitmap: Bitmap
    private lateinit var tipsBitmap: Bitmap

    private var guideLeft = 0
    private var guideTop = 0

    var guideTime: String = ""

    private var highlightPadding = 0f
    private var introAnimator: ValueAnimator? = null
    private var pulseAnimator: ValueAnimator? = null

    /**
     * Written on every draw and read by isHighlightHit, so hit testing uses the size last drawn,
     * padding included; until the first draw it is empty and every touch counts as a dismiss.
     */
    private val highlightRect = RectF()

    private val cornerRadius = TimeUtils.dp(12f)

    /**
     * Upward lift of the finger image, driven by the pulse animator.
     */
    private var animatedOffset = 0f
    private var showHint = false
    private var highlightClickListener: GuideActionListener? = null

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokeColor = Color.parseColor(StringDecoder.decode(""))  // 描边颜色
    private val fillColor = Color.parseColor(StringDecoder.decode(""))      // 填充色
    private val strokeWidth = TimeUtils.dp(1.5f)             // 描边宽度
    private val bubbleRadius = TimeUtils.dp(23f)             // 圆角
    private val bubbleRect = RectF()
    private val bubbleText = StringDecoder.decode("")
    private val bubbleTextSize = TimeUtils.dp(20f)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 创建离屏缓冲用于镂空效果
        val save = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
        // 1. 绘制全屏遮罩
        paint.color = maskColor
        // Drawing the mask and cut-out into a separate layer keeps DST_OUT from erasing what the
        // window already drew beneath this view; restoring composites the holed mask on top.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        // 2. 绘制高亮区域（镂空效果）
        paint.color = Color.WHITE
        paint.xfermode = clearXfermode
        // The band spans the width minus 16 units each side and is 92 units tall; highlightPadding
        // grows it outward on all sides, 20 units at the start of the intro.
        highlightRect.set(
            TimeUtils.dp(16f) - highlightPadding,
            guideTop.toFloat() - highlightPadding,
            width.toFloat() - TimeUtils.dp(16f) + highlightPadding,
            guideTop + TimeUtils.dpInt(92) + highlightPadding
        )
        canvas.drawRoundRect(
            highlightRect, cornerRadius, cornerRadius, paint
        )
        // Reset so the bitmaps drawn below with the same paint are not erased.
        paint.xfermode = null  // 清除xfermode
        // 恢复离屏缓冲
        canvas.restoreToCount(save)
        // 绘制手指和提示
        if (showHint) {
            // showHint only becomes true after the intro animation ends, so the hints stay hidden
            // while the cut-out is still shrinking.
            canvas.drawBitmap(
                fingerBitmap,
                width - TimeUtils.dpInt(87).toFloat(),
                guideTop + TimeUtils.dpInt(46) - animatedOffset,
                paint
            )
            canvas.drawBitmap(
                tipsBitmap,
                width - TimeUtils.dpInt(275).toFloat(),
                guideTop.toFloat() + TimeUtils.dpInt(112),
                paint
            )
            drawBubble(canvas)
        }
    }

    private fun drawBubble(canvas: Canvas) {
        // A 152 by 46 unit box centred horizontally, 257 units below guideTop; with bubbleRadius
        // 23, half the height, the ends are fully rounded into a pill.
        bubbleRect.set(
            width / 2 - TimeUtils.dp(76f),
            guideTop + TimeUtils.dp(257f),
            width / 2 + TimeUtils.dp(76f),
            guideTop + TimeUtils.dp(303f)
        )
        // 填充
        strokePaint.style = Paint.Style.FILL
        // One paint serves both fill and stroke passes, so style and color are set before each.
        strokePaint.color = fillColor
        canvas.drawRoundRect(bubbleRect, bubbleRadius, bubbleRadius, strokePaint)

        // 描边
        strokePaint.strokeWidth = strokeWidth
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = strokeColor
        canvas.drawRoundRect(bubbleRect, bubbleRadius, bubbleRadius, strokePaint)

        // 文字
        textPaint.color = Color.WHITE
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.textSize = bubbleTextSize
        val metrics = textPaint.fontMetrics
        // Centres the text vertically: with, say, top -20 and bottom 5, the baseline sits 25/2 - 5
        // = 7.5 below the box centre.
        val baseline = bubbleRect.centerY() + ((metrics.bottom - metrics.top) / 2 - metrics.bottom)
        canvas.drawText(bubbleText, bubbleRect.centerX(), baseline, textPaint)
    }

    fun startIntroAnimation() {
        // Animates highlightPadding from 20 units down to 0 over one second; only its end listener
        // creates and starts the pulse animator.
        introAnimator = ValueAnimator.ofFloat(TimeUtils.dpInt(20).toFloat(), 0f).apply {
            addUpdateListener(introUpdateListener)
            duration = 1000
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    showHint = true
                    // 启动脉动动画
                    pulseAnimator = ValueAnimator.ofFloat(0f, TimeUtils.dpInt(10).toFloat(), 0f).apply {
                        addUpdateListener(pulseUpdateListener)
                        repeatCount = ValueAnimator.INFINITE
                        duration = 800
                    }
                    pulseAnimator?.start()
                }
            })
        }
        introAnimator?.start()
    }

    private fun loadBitmaps() {
        fingerBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_guide_weather_finger)
        tipsBitmap = BitmapFactory.decodeResource(
            resources,
            R.drawable.icon_guide_font_scale_tips
        )
        // Called from init, so the intro runs as soon as the view is constructed, before it is
        // attached or measured.
        startIntroAnimation()
    }

    /**
     * Declared above the init block so it is already assigned when init calls loadBitmaps; Kotlin
     * runs property initializers and init blocks in textual order.
     */
    private var introUpdateListener = ValueAnimator.AnimatorUpdateListener { animation ->
        highlightPadding = animation.animatedValue as Float
        invalidate()
    }

    private var pulseUpdateListener = ValueAnimator.AnimatorUpdateListener { animation ->
        animatedOffset = animation.animatedValue as Float
        invalidate()
    }

    /**
     * Must stay after the listener properties and every field the animation callbacks use.
     */
    init {
        loadBitmaps()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = measureSize(200, widthMeasureSpec)
        val height = measureSize(200, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    /**
     * EXACTLY returns the given size, AT_MOST caps it at the default, anything else uses the
     * default: AT_MOST 1080 with default 200 gives 200, EXACTLY 1080 gives 1080.
     */
    private fun measureSize(defaultSize: Int, measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        return when (specMode) {
            MeasureSpec.EXACTLY -> specSize
            MeasureSpec.AT_MOST -> specSize.coerceAtMost(defaultSize)
            else -> defaultSize
        }
    }

    fun setOnHighlightClickListener(listener: GuideActionListener) {
        this.highlightClickListener = listener
    }

    fun clearOnHighlightClickListener() {
        this.highlightClickListener = null
    }

    /**
     * Only ACTION_DOWN is acted on, but returning true for every event consumes the whole gesture,
     * so views underneath receive none of it while this view is present.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                GuideStateHolder.setTouching(true)
                // 检查是否点击了高亮区域
                if (isHighlightHit(x, y)) {
                    EventTracker.track(
                        StringDecoder.decode(""),
                        behavior = StringDecoder.decode("")
                    )
                    // The listener is notified before the view removes itself, so it still has a
                    // parent during the callback.
                    highlightClickListener?.onClick()
                } else {
                    // 点击空白区域也视为关闭
                    highlightClickListener?.onDismiss()
                    EventTracker.track(
                        StringDecoder.decode(""),
                        behavior = StringDecoder.decode("")
                    )
                }
                // Cancelled before removal so no animator keeps invalidating a detached view.
                cancelAnimations()
                (parent as? ViewGroup)?.removeView(this)
                return true
            }
        }
        return true
    }

    private fun isHighlightHit(x: Float, y: Float): Boolean {
        return highlightRect.contains(x, y)
    }

    fun cancelAnimations() {
        // Listeners are removed first because cancel also delivers onAnimationEnd, which would
        // otherwise set showHint and start a new pulse animator.
        introAnimator?.removeAllListeners()
        introAnimator?.cancel()
        pulseAnimator?.removeAllListeners()
        pulseAnimator?.cancel()
    }

    /**
     * Only stores the values; nothing here requests a redraw, so they take effect on the next
     * draw.
     */
    fun setGuidePosition(left: Int, top: Int) {
        this.guideLeft = left
        this.guideTop = top
    }

}
