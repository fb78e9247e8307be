/*
 * Draws a guide bubble relative to anchorX and anchorY: a rounded pill with a horizontal gradient
 * fill, a pointer path, and one line of bold white centred text. onSizeChanged builds the gradient
 * into shader, and onDraw applies that shader to bubblePaint on every frame. onMeasure sizes the
 * view through measureDimension.
 */
package com.calvevan.major.module.font

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import unnamed.StringDecoder
import unnamed.dp

/**
 * 气泡引导 View
 */
class BubbleGuideView : View {

    var anchorX = 0

    var anchorY = 0

    val bubblePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    val arrowPath = Path()

    var shader: LinearGradient? = null

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    fun init() {

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bubblePaint.shader = shader
        // The bubble spans from anchorX − 149dp to anchorX + 41dp, and from anchorY − 45dp to
        // anchorY − 5dp, so it ends 5dp above the anchor.
        val bubbleLeft = anchorX - 149.dp
        val bubbleTop = anchorY - 45.dp
        val bubbleRight = bubbleLeft + 190.dp
        val bubbleBottom = bubbleTop + 40.dp
        // 绘制气泡主体
        canvas.drawRoundRect(
            bubbleLeft, bubbleTop, bubbleRight, bubbleBottom,
            20.dp.toFloat(), 20.dp.toFloat(), bubblePaint
        )
        // 绘制三角
        canvas.drawPath(arrowPath, bubblePaint)

        textPaint.color = Color.WHITE
        textPaint.textSize = 18.dp.toFloat()
        textPaint.isFakeBoldText = true
        textPaint.textAlign = Paint.Align.CENTER
        // The baseline is the bubble's vertical centre (top + 20dp) minus the midpoint of
        // fontMetrics.top and fontMetrics.bottom. With top −20 and bottom 5, that puts it at
        // centre + 7.5.
        val fontMetrics = textPaint.fontMetrics
        // 文字在气泡内垂直居中
        val baseline =
            bubbleTop + 20.dp - fontMetrics.top / 2 - fontMetrics.bottom / 2
        // x is bubbleLeft + 95dp, half of the 190dp width, and CENTER alignment centres the text
        // on that point.
        canvas.drawText(
            StringDecoder.decode(""), bubbleLeft + 95.dp,
            baseline, textPaint
        )
    }

    /**
     * Calls setMeasuredDimension directly instead of super, and both axes default to 200 pixels.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 不使用默认大小的实现
        setMeasuredDimension(
            measureDimension(200, widthMeasureSpec),
            measureDimension(200, heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradient runs from x 0 to the current width, and CLAMP repeats the end colours
        // beyond it.
        val gradient = LinearGradient(
            0f, 0f, width.toFloat(), 0f,
            Color.parseColor(StringDecoder.decode("")),
            Color.parseColor(StringDecoder.decode("")),
            Shader.TileMode.CLAMP
        )
        shader = gradient
    }

    /**
     * AT_MOST gives the smaller of the default and the spec size, EXACTLY gives the spec size, and
     * anything else gives the default. For example, AT_MOST 150 yields 150, and AT_MOST 500 yields
     * 200.
     */
    fun measureDimension(defaultSize: Int, measureSpec: Int): Int {
        var result: Int
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        result = if (specMode == MeasureSpec.AT_MOST) {
            if (defaultSize > specSize) specSize else defaultSize
        } else if (specMode == MeasureSpec.EXACTLY) {
            specSize
        } else {
            defaultSize
        }
        return result
    }
}
