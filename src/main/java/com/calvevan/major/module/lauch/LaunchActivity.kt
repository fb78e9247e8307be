package com.calvevan.major.module.lauch

import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.viewModels
import com.calvevan.major.R
import com.calvevan.major.business.shortcut.ShortcutParcel
import com.calvevan.major.business.shortcut.ShortcutType
import com.calvevan.major.databinding.ActivityLaunchBinding
import com.calvevan.major.module.main.MainActivity
import com.privacy.toolprivacydialog.base.AbstractPrivacyDialog
import com.privacy.toolprivacydialog.style.ZhenzhenPrivacyDialog
import com.qq.ads.comm.util.AdError
import com.rallalia.DaziFontScaleActivity
import com.telravik.tool.base.activity.AbstractActivity
import unnamed.AppConfig
import unnamed.LogSwitch
import unnamed.PrefsHelper
import unnamed.PrivacyDialogLauncher
import unnamed.SdkLauncher
import unnamed.ShortcutIntents
import unnamed.SplashAdBase
import unnamed.SplashAdManager
import unnamed.StringDecoder
import unnamed.PrivacyConfigHelper

/**
 * The launcher: shows the launch screen as LaunchViewModel sets it up and asks for the privacy
 * agreement once. After it, the SDK starts and the splash flow runs; its end opens the main screen.
 */
class LaunchActivity : AbstractActivity<ActivityLaunchBinding>(), PrivacyDialogLauncher.PrivacyDialogListener {
    private val viewModel: LaunchViewModel by viewModels()

    private val splash = object : SplashAdBase() {
        override fun isAllowed() = isPrivacyAgreed()

        override fun loadAd() = SplashAdManager.loadAd(StringDecoder.decode(""))

        override fun handleError(error: AdError?) = this@LaunchActivity.goToMain()

        override fun onSplashResult(enabled: Boolean) = this@LaunchActivity.goToMain()
    }

    override fun onResume() {
        super.onResume()
        SplashAdManager.onResume()
    }

    override fun inflateBinding(inflater: LayoutInflater) = ActivityLaunchBinding.inflate(inflater)

    override fun initData() {
        viewModel.setupViews(binding)
        if (isPrivacyAgreed()) {
            viewModel.onPrivacyChecked(true)
            start()
        } else showPrivacyDialog()
    }

    /** The privacy dialog of the app's channel; where the channel has no style of its own, the first style. */
    private fun showPrivacyDialog() {
        PrivacyDialogLauncher.show(this, supportFragmentManager, this)
        supportFragmentManager.executePendingTransactions()
        if (supportFragmentManager.fragments.none { it is AbstractPrivacyDialog<*> }) {
            ZhenzhenPrivacyDialog().also { it.setListener(this) }.show(supportFragmentManager, null)
        }
    }

    override fun onAgree() {
        PrefsHelper.putBoolean(KEY_PRIVACY_AGREED, true)
        viewModel.onPrivacyChecked(true)
        start()
    }

    override fun onDisagree() {
        viewModel.onPrivacyChecked(false)
        finish()
    }

    override fun onDismiss() {}

    override fun onClose() = finish()

    private fun isPrivacyAgreed() = PrefsHelper.getBoolean(KEY_PRIVACY_AGREED, false)

    /** Starts the SDK with the product's config, then the splash flow. */
    private fun start() {
        val config = AppConfig.getInstance()
        SdkLauncher.startSdk(application, SdkLauncher.SdkConfig(config.productConfig.prdId, LogSwitch.isDebugMode(),
            config.environment.defaultChannel, "", "", config.saConfig.releaseUrl, config.saConfig.debugUrl, "", "",
            R.drawable.ic_logo, config.config.appId, config.config.appSecret, "", "", "", "", LogSwitch.isDebugMode(), "",
            LaunchActivity::class.java, MainActivity::class.java), object : SdkLauncher.SdkOptions {})
        PrivacyConfigHelper.cachePrivacyText(PrivacyDialogLauncher.getChannel(this))
        splash.init(this)
    }

    private fun goToMain() {
        if (isFinishing) return
        // a widget's or the notification's click on the font size opens that screen over the main one
        val shortcut = (intent.getSerializableExtra(ShortcutIntents.EXTRA_PARCEL) as? ShortcutParcel)?.shortcutType
        val fontScale = if (shortcut == ShortcutType.WIDGET_FONT_SCALE || shortcut == ShortcutType.NOTIFY_FONT_SCALE)
            Intent(this, DaziFontScaleActivity::class.java) else null
        startActivities(listOfNotNull(Intent(this, MainActivity::class.java), fontScale).toTypedArray())
        finish()
    }

    companion object {
        private const val KEY_PRIVACY_AGREED = "privacy_agreed"
    }
}
