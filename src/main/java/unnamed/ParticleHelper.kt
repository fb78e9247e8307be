/*
 * Samples an icon's colours with applyIconRes or applyIconDrawable. emit then returns an Emitter
 * that collects the anchor, the particle sizes and the animation. Its start adds a full-size
 * BurstView to the container and drives it with the animation's animator. Only one burst exists at
 * a time, because start calls stop first, which cancels the running animator and removes the old
 * view.
 */
package unnamed

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.bullfrog.particle.animation.ParticleAnimation
import com.bullfrog.particle.particle.configuration.Shape
import kotlin.random.Random

/**
 * A burst of particles in the colours of an icon: they fly out from the centre of the view they are
 * attached to while the animation runs, and are drawn in [container].
 */
class ParticleHelper(private val container: ViewGroup) {
    private var colors = intArrayOf(Color.GRAY)
    private var view: BurstView? = null
    private var animator: ValueAnimator? = null

    fun applyIconRes(resId: Int) {
        ContextCompat.getDrawable(container.context, resId)?.let { applyIconDrawable(it) }
    }

    fun applyIconDrawable(icon: Drawable) {
        // Shrinks the icon to 16 by 16, which gives 256 pixels, and keeps only the pixels that
        // aren't fully transparent. An icon with nothing left keeps the previous colours, which
        // are plain grey at first.
        val bitmap = icon.toBitmap(16, 16, Bitmap.Config.ARGB_8888)
        val pixels = IntArray(16 * 16).also { bitmap.getPixels(it, 0, 16, 0, 0, 16, 16) }
            .filter { Color.alpha(it) > 0 }
        if (pixels.isNotEmpty()) colors = pixels.toIntArray()
    }

    fun emit(count: Int) = Emitter(count)

    fun stop() {
        animator?.cancel()
        view?.let { container.removeView(it) }
        view = null
    }

    inner class Emitter(private val count: Int) {
        private var anchor: View? = null
        private var minSize = 2
        private var maxSize = 6
        private var animation: ParticleAnimation? = null

        fun attachTo(view: View) = apply { anchor = view }

        fun setShape(shape: Shape) = this

        fun setSize(min: Int, max: Int) = apply { minSize = min; maxSize = max }

        fun play(animation: ParticleAnimation) = apply { this.animation = animation }

        fun start() {
            // Without an anchor or an animation, start returns early and nothing is added to the
            // container.
            val anchor = anchor ?: return
            val run = animation?.createAnimator() ?: return
            // Both positions are in window coordinates, so subtracting the container's position
            // places the anchor's centre inside the container. For example, an anchor 100 wide at
            // window x 300, in a container at x 50, gives 50 + 300 - 50 = 300.
            val at = IntArray(2).also { anchor.getLocationInWindow(it) }
            val origin = IntArray(2).also { container.getLocationInWindow(it) }
            val burst = BurstView(anchor.width / 2f + at[0] - origin[0], anchor.height / 2f + at[1] - origin[1],
                count, minSize, maxSize)
            // Runs after the new view is built and before it is added, so the earlier burst's
            // animator is cancelled and its view is removed first.
            stop()
            container.addView(burst, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            view = burst
            animator = run
            run.addUpdateListener { burst.progress = it.animatedFraction; burst.invalidate() }
            run.start()
        }
    }

    private inner class BurstView(cx: Float, cy: Float, count: Int, minSize: Int, maxSize: Int) : View(container.context) {
        var progress = 0f
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val particles = List(count) {
            val angle = Random.nextDouble(0.0, 2 * Math.PI)
            // The distance a particle ends up from the origin, up to half the container's larger
            // side as measured when the burst is built. At progress 1 the particle sits at dx, dy.
            val reach = Random.nextFloat() * maxOf(container.width, container.height) / 2f
            // nextInt excludes its upper bound, so maxSize + 1 lets sizes reach maxSize. The size
            // is used as the circle's radius, and colours cycle through the sampled list by index.
            Particle((Math.cos(angle) * reach).toFloat(), (Math.sin(angle) * reach).toFloat(),
                Random.nextInt(minSize, maxSize + 1).toFloat(), colors[it % colors.size])
        }
        private val originX = cx
        private val originY = cy

        override fun onDraw(canvas: Canvas) {
            for (p in particles) {
                paint.color = p.color
                // Setting alpha after the colour overrides the colour's own alpha. It falls
                // linearly from 255 at progress 0 to 0 at the end, so the particles fade as they
                // fly.
                paint.alpha = (255 * (1 - progress)).toInt()
                canvas.drawCircle(originX + p.dx * progress, originY + p.dy * progress, p.size, paint)
            }
        }
    }

    private class Particle(val dx: Float, val dy: Float, val size: Float, val color: Int)
}
