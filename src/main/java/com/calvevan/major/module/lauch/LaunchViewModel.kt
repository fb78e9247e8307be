/*
 * Drives the launch screen by deciding whether to hide the logo, title and footer, and whether the
 * splash may show or navigation may go ahead. Once privacy is accepted, it records an event and
 * opens the flow window. It keeps no state, and each answer is read fresh from static checks.
 */
package com.calvevan.major.module.lauch

import androidx.lifecycle.ViewModel

import com.calvevan.major.databinding.ActivityLaunchBinding

import unnamed.ConfigChecks
import unnamed.DailyStamp
import unnamed.EventTracker
import unnamed.FlowWindowFactory
import unnamed.hide
import unnamed.PlaqueSettings
import unnamed.SplashConfig
import unnamed.StringDecoder

class LaunchViewModel : ViewModel() {

    fun setupViews(binding: ActivityLaunchBinding) {
        // 非首次启动且开关允许时，隐藏启动页元素
        if (DailyStamp.isFirstRun() || !PlaqueSettings.isPlaqueAllowed()) return
        binding.logo.hide()
        binding.title.hide()
        binding.footer.hide()
    }

    fun onPrivacyChecked(agreed: Boolean) {
        if (!agreed) return
        EventTracker.trackEvent(StringDecoder.decode(""), null, StringDecoder.decode(""))
        FlowWindowFactory.showFlowWindow()
    }

    /**
     * The flow window must be ready but not yet shown, so a window that is already showing
     * suppresses the splash.
     */
    fun shouldShowSplash(): Boolean {
        return ConfigChecks.isUsable() &&
            !FlowWindowFactory.isFlowWindowShown() &&
            PlaqueSettings.isPlaqueAllowed() &&
            FlowWindowFactory.isFlowWindowReady()
    }

    fun canNavigate(): Boolean {
        return ConfigChecks.isUsable() &&
            PlaqueSettings.isPlaqueAllowed() &&
            SplashConfig.isSplashEnabled()
    }
}
