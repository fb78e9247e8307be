/*
 * Shows a draggable overlay with the device's receive rate, refreshed once per second.
 * showFlowBall inflates the layout, adds it to the WindowManager, moves it to the right edge after
 * layout and starts a Timer. Each tick reads total received bytes from TrafficStats, turns the
 * one-second delta into a number and a unit, and writes both to the two TextViews. removeFlowBall
 * detaches the view and cancels the timer. A non-null view is the only flag that an overlay is
 * showing.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.net.TrafficStats
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.calvevan.base.R
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class NetSpeedWindow : FloatWindow {

    private var view: View? = null
    private var speedText: TextView? = null
    private var unitText: TextView? = null

    private var lastRxBytes: Long = 0L
    private var timer: Timer? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun showFlowBall(context: Context, wm: WindowManager) {
        // Repeated calls add nothing while a view is held, so at most one overlay and one timer
        // exist per instance.
        if (view != null) return

        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.layout_flow_ball_net_speed, null)
        view = v

        val params = FlowWindowFactory.createLayoutParams()
        v.setOnTouchListener(FloatTouchListener(params, wm))

        speedText = v.findViewById(R.id.tv_speed)
        unitText = v.findViewById(R.id.tv_unit)

        wm.addView(v, params)

        /** 定位到屏幕右侧边缘 */
        v.post {
            view?.let {
                // The width is known only after layout, hence the post; with a 1080-pixel screen
                // and a 120-pixel view, x becomes 960 minus the margin. view?.let re-reads the
                // field, so nothing is updated if the overlay was removed before this runs.
                params.x = ScreenUtils.getScreenWidth() - it.width - FlowWindowFactory.getMargin()
                wm.updateViewLayout(it, params)
            }
        }

        startTimer()
    }

    override fun removeFlowBall(wm: WindowManager) {
        val v = view ?: return
        // If the view has no window token, nothing is cleared, so the timer keeps running and
        // later showFlowBall calls still return early.
        if (v.windowToken != null) {
            wm.removeView(v)
            timer?.cancel()
            timer = null
            view = null
            speedText = null
            unitText = null
        }
    }

    /** 每秒更新流量 */
    private fun startTimer() {
        timer = Timer()
        // The delay is 0 and the period is 1000 ms, so the first tick fires at once, and each
        // delta covers about one second.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                val rxBytes = computeRxDelta()
                val pair = formatSpeed(rxBytes)
                // The Timer runs on its own thread, so the view writes are handed to
                // ThreadUtils2.runOnUi; the safe calls skip them once removeFlowBall has nulled
                // the TextViews.
                ThreadUtils2.runOnUi {
                    speedText?.text = pair.first
                    unitText?.text = pair.second + StringDecoder.decode("")
                }
            }
        }, 0, 1000)
    }

    /** 计算最近一秒流量增量 */
    private fun computeRxDelta(): Long {
        val current = TrafficStats.getTotalRxBytes()
        // A zero lastRxBytes counts as having no baseline, so the first reading gives 0 rather
        // than the whole running total.
        val delta = if (lastRxBytes != 0L) current - lastRxBytes else 0L
        lastRxBytes = current
        return delta
    }

    /** 格式化速度与单位 */
    private fun formatSpeed(speedBytes: Long): Pair<String, String> {
        val locale = Locale(StringDecoder.decode(""), StringDecoder.decode(""))
        val decimalFormat = NumberFormat.getNumberInstance(locale) as DecimalFormat
        decimalFormat.applyPattern(StringDecoder.decode(""))
        var speed = StringDecoder.decode("")
        var unit = StringDecoder.decode("")

        // The thresholds are binary: 1 shl 30, 1 shl 20 and 1 shl 10. For example, 1536 bytes
        // matches the third branch and formats 1536 / 1024.0 = 1.5. A delta of 0 or less matches
        // no branch and keeps the initial speed and unit.
        when {
            speedBytes >= (1 shl 30) -> {
                speed = decimalFormat.format(speedBytes / (1024.0 * 1024.0 * 1024.0))
                unit = StringDecoder.decode("")
            }

            speedBytes >= (1 shl 20) -> {
                speed = decimalFormat.format(speedBytes / (1024.0 * 1024.0))
                unit = StringDecoder.decode("")
            }

            speedBytes >= (1 shl 10) -> {
                speed = decimalFormat.format(speedBytes / 1024.0)
                unit = StringDecoder.decode("")
            }

            speedBytes in 1..<1024 -> {
                speed = speedBytes.toInt().toString()
                unit = StringDecoder.decode("")
            }
        }

        return speed to unit
    }

}
