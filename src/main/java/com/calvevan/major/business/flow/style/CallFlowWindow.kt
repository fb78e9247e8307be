/*
 * Floating ball that shows a number from RandomNumbers, attached to and detached from a
 * WindowManager by the caller. showFlowBall inflates the view once, adds it with FlowWindowFactory
 * layout params, then moves it to the right edge after layout. removeFlowBall detaches it and
 * drops both view references. A touch callback makes the number blink and, five minutes later,
 * replaces it with a new random value.
 */
package com.calvevan.major.business.flow.style

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ThreadUtils
import com.calvevan.base.R

import kotlin.random.Random

import unnamed.FlowWindowFactory
import unnamed.FloatTouchListener
import unnamed.FloatWindow
import unnamed.NumberRange
import unnamed.RandomNumbers
import unnamed.ViewUtils

class CallFlowWindow : FloatWindow {
    private var flowBallView: View? = null
    private var numText: TextView? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun showFlowBall(context: Context, windowManager: WindowManager) {
        // Repeated calls while a ball exists do nothing.
        if (flowBallView != null) return
        
        flowBallView = LayoutInflater.from(context).inflate(R.layout.layout_flow_ball_call, null)
        val layoutParams = FlowWindowFactory.createLayoutParams()
        
        flowBallView?.setOnTouchListener(FloatTouchListener(layoutParams, windowManager) {
            if (numText?.visibility == View.VISIBLE) {
                ViewUtils.startBlink(numText!!)
                // 5 * 60 * 1000L is 300000 ms; the null check skips the update if removeFlowBall
                // has already cleared numText.
                ThreadUtils.runOnUiThreadDelayed({
                    if (numText != null) {
                        numText?.let { ViewUtils.stopBlink(it) }
                        numText?.text = RandomNumbers.nextNumber(NumberRange(5, 20), Random).toString()
                    }
                }, 5 * 60 * 1000L)
            }
        })
        
        numText = flowBallView?.findViewById(R.id.tv_num)
        numText?.text = RandomNumbers.nextNumber(NumberRange(5, 20), Random).toString()
        
        windowManager.addView(flowBallView, layoutParams)
        // Posted so the view has been measured and its width is known.
        flowBallView?.post {
            updatePosition(layoutParams, windowManager)
        }
    }

    override fun removeFlowBall(windowManager: WindowManager) {
        // Only an attached view is removed, and only then are the references cleared.
        if (flowBallView?.windowToken != null) {
            windowManager.removeView(flowBallView)
            flowBallView = null
            numText = null
        }
    }

    private fun updatePosition(layoutParams: WindowManager.LayoutParams, windowManager: WindowManager) {
        flowBallView?.let { view ->
            layoutParams.x = ScreenUtils.getScreenWidth() - view.width - FlowWindowFactory.getMargin()
            windowManager.updateViewLayout(view, layoutParams)
        }
    }

    companion object
}
