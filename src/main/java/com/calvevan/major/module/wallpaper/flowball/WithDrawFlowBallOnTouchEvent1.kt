/*
 * Callback that records a tracking event through EventTracker and then throws a
 * NullPointerException, so the caller sees the throw right after the event is logged.
 */
package com.calvevan.major.module.wallpaper.flowball

import com.calvevan.major.module.wallpaper.LiveWallpaperService.LiveEngine
import unnamed.Callback3
import unnamed.EventTracker
import unnamed.LiveWallpaperEngine
import unnamed.StringDecoder

class WithDrawFlowBallOnTouchEvent1(
    private val owner: LiveWallpaperEngine,
    private val engine: LiveEngine
) : Callback3<Unit> {
    override fun invoke() {
        EventTracker.trackEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""))
        throw NullPointerException()
    }
}
