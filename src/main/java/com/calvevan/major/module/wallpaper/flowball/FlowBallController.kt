/*
 * Picks one of six floating-ball overlays for a live wallpaper, draws it and forwards touches to
 * it. onDraw and onTouchEvent first check a suppression flag and, when a feature switch is on, the
 * plaque lock state. draw then calls updateStyleByTime before delegating to currentBall. Rotation
 * keeps two preference values, the last switch time and a running index. advanceStyle shows the
 * index modulo 6 and then stores it plus one, so stepBackStyle subtracts one to rebuild the ball
 * that is already showing.
 */
package com.calvevan.major.module.wallpaper.flowball

import android.graphics.Canvas
import android.view.MotionEvent
import com.calvevan.major.module.wallpaper.LiveWallpaperService
import java.util.Calendar
import unnamed.DailyStamp
import unnamed.EventTracker
import unnamed.FeatureSwitch
import unnamed.FlowBall
import unnamed.FlowWindowFactory
import unnamed.PlaqueSettings
import unnamed.PrefsHelper
import unnamed.StringDecoder
import unnamed.TimeUtils

class FlowBallController {

    @JvmField
    var currentBall: FlowBall? = null
    @JvmField
    var styleIndex = -1

    @JvmField
    val redPacketIconBall = RedPacketIconFlowBall()
    @JvmField
    val magnifyBall = MagnifyFlowBall()
    @JvmField
    val bannerBall = BannerFlowBall()
    @JvmField
    val redPacketBall = RedPacketFlowBall()
    @JvmField
    val style1Ball = FlowBallStyle1()
    @JvmField
    val style2Ball = FlowBallStyle2()

    fun draw(canvas: Canvas, engine: LiveWallpaperService.LiveEngine) {
        updateStyleByTime()
        currentBall?.draw(canvas, engine)
    }

    fun onDraw(canvas: Canvas, engine: LiveWallpaperService.LiveEngine) {
        // While the switch is on and the plaque is unlocked, the ball is removed and nothing is
        // drawn.
        if (FlowWindowFactory.isSuppressed()) return
        if (FeatureSwitch.Companion.isEnabled()) {
            PlaqueSettings.loadPlaqueConfig { }
            if (!PlaqueSettings.isPlaqueLocked()) {
                currentBall?.remove()
                return
            }
        }
        draw(canvas, engine)
    }

    fun onTouchEvent(event: MotionEvent, engine: LiveWallpaperService.LiveEngine) {
        if (FlowWindowFactory.isSuppressed()) return
        // Under the switch, touches reach the ball only while the plaque is locked, and nothing is
        // removed here, unlike onDraw.
        if (FeatureSwitch.Companion.isEnabled()) {
            PlaqueSettings.loadPlaqueConfig { }
            if (PlaqueSettings.isPlaqueLocked()) {
                currentBall?.onTouchEvent(event, engine)
            }
            return
        }
        currentBall?.onTouchEvent(event, engine)
    }

    fun updateStyleByTime() {
        // With today's stamp stored, time rotation is skipped and the ball is held at 3 or 1;
        // tracking fires only when the index changes, not on every frame.
        if (DailyStamp.isStoredToday()) {
            val isMagnifyAllowed = PlaqueSettings.isPlaqueAllowed()
            if (styleIndex != if (isMagnifyAllowed) 3 else 1) {
                if (isMagnifyAllowed) {
                    currentBall = redPacketBall
                    styleIndex = 3
                } else {
                    currentBall = magnifyBall
                    styleIndex = 1
                }
                EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), getStyleName(styleIndex))
            }
            return
        }

        val lastTimeMillis = PrefsHelper.getLong(lastTimeKey, 0L)
        // A zero stored time means no switch has happened yet, so the first call always advances.
        if (lastTimeMillis == 0L) {
            advanceStyle()
            return
        }

        val calendarFrom = Calendar.getInstance().apply {
            timeInMillis = lastTimeMillis
        }
        val calendarTo = Calendar.getInstance()

        val isSameDay = calendarTo.get(Calendar.YEAR) == calendarFrom.get(Calendar.YEAR) &&
                calendarTo.get(Calendar.DAY_OF_YEAR) == calendarFrom.get(Calendar.DAY_OF_YEAR)

        // A different calendar day always advances the style.
        if (isSameDay) {
            val hourFrom = TimeUtils.getHourOfDay(calendarFrom)
            val hourTo = TimeUtils.getHourOfDay(calendarTo)
            // A new style is taken once the day part (before 12, 12-18, from 18) differs from the last switch
            when {
                hourFrom < 12 && hourTo >= 12 -> advanceStyle()
                hourFrom >= 18 && hourTo < 18 -> advanceStyle()
                hourFrom in 12..17 && hourTo !in 12..17 -> advanceStyle()
                else -> stepBackStyle()
            }
        } else {
            advanceStyle()
        }
    }

    fun selectBall() {
        currentBall?.remove()
        currentBall = when (styleIndex) {
            0 -> redPacketIconBall
            1 -> magnifyBall
            2 -> bannerBall
            3 -> redPacketBall
            4 -> style1Ball
            5 -> style2Ball
            else -> currentBall
        }
    }

    fun advanceStyle() {
        StringDecoder.decode("")
        StringDecoder.decode("")
        val now = System.currentTimeMillis()
        // The time is saved before the index, so the same-day check in updateStyleByTime measures
        // from this switch.
        PrefsHelper.putLong(lastTimeKey, now)
        val currentIndex = PrefsHelper.getInt(indexKey, 0)
        // Example: a stored 7 shows style 1 and then saves 8.
        styleIndex = currentIndex % 6
        selectBall()
        currentBall?.reset()
        EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), getStyleName(styleIndex))
        StringDecoder.decode("")
        StringDecoder.decode("") + styleIndex
        // The stored index grows without wrapping; only its use is reduced modulo 6.
        PrefsHelper.putInt(indexKey, currentIndex + 1)
    }

    fun stepBackStyle() {
        val currentIndex = PrefsHelper.getInt(indexKey, 0)
        val previousIndex = currentIndex - 1
        // Example: a stored 4 gives style 3, the one advanceStyle last chose; a stored 0 is
        // clamped to style 0.
        styleIndex = (if (previousIndex >= 0) previousIndex else 0) % 6
        selectBall()
    }

    companion object StyleNames {
        @JvmField
        val lastTimeKey = StringDecoder.decode("")
        @JvmField
        val indexKey = StringDecoder.decode("")

        /**
         * Index 1 and any unmatched value share the else name.
         */
        fun getStyleName(index: Int): String {
            return when (index) {
                0 -> StringDecoder.decode("")
                2 -> StringDecoder.decode("")
                3 -> StringDecoder.decode("")
                4 -> StringDecoder.decode("")
                5 -> StringDecoder.decode("")
                else -> StringDecoder.decode("")
            }
        }
    }
}
