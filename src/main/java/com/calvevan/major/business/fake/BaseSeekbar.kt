package com.calvevan.major.business.fake

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

/**
 * A seek bar of equal steps, 0 to the step count: the subclass's layout gives the progress view,
 * which grows from the left to the thumb, and the thumb. A drag or tap moves the thumb to the
 * nearest step; the listener hears the step when the finger lifts.
 */
abstract class BaseSeekbar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface OnSeekChangeListener {
        fun onProgressChanged(seekbar: BaseSeekbar?, progress: Int)
    }

    private var listener: OnSeekChangeListener? = null
    private var stepCount = 1
    private var position = 0

    init {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true)
    }

    abstract fun getLayoutId(): Int

    abstract fun getProgressView(): View

    abstract fun getThumbView(): View

    fun setListener(listener: OnSeekChangeListener) {
        this.listener = listener
    }

    fun setStepCount(count: Int) {
        stepCount = count
        updateViews()
    }

    /** Moves the thumb to the step without telling the listener. */
    fun setProgress(progress: Int) {
        position = progress.coerceIn(0, stepCount)
        updateViews()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val track = width - getThumbView().width
        if (track > 0) setProgress(Math.round((event.x - getThumbView().width / 2f) * stepCount / track))
        if (event.action == MotionEvent.ACTION_UP) listener?.onProgressChanged(this, position)
        return true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        post { updateViews() }
    }

    private fun updateViews() {
        val thumb = getThumbView()
        val x = (width - thumb.width) * position / stepCount
        thumb.translationX = x.toFloat()
        getProgressView().layoutParams = getProgressView().layoutParams.also { it.width = x + thumb.width / 2 }
    }
}
