/*
 * Shows a loading screen for a home-screen shortcut, then switches between loading, content and
 * finish layouts. initView reads the shortcut's id, title, icon and widget flag from the launching
 * intent, fills in the header views and wires the close and back buttons. initData observes the
 * view model's integer state, creates the particle helper and only then calls markLoading. In
 * state 1 a particle burst plays over the loading icon, and when its 1500 ms animator ends the
 * content layout appears and the view model loads ads into two containers. Resuming in state 3
 * asks for ads again when either ad slot is allowed.
 */
package com.tool.shortcut

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.telravik.tool.base.activity.AbstractActivity
import com.bullfrog.particle.animation.ParticleAnimation
import com.bullfrog.particle.particle.configuration.Shape
import com.tool.shortcut.databinding.ActivityHomeShortcutBinding
import com.tool.shortcut.vm.HomeShortcutViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ParticleHelper
import unnamed.ParticleHelperFactory
import unnamed.ParticleSettings
import unnamed.PlaqueConfigManager
import unnamed.ShortcutHelper
import unnamed.ShortcutRefresher
import unnamed.StatusBarUtils
import unnamed.StringDecoder

class HomeShortcutActivity : AbstractActivity<ActivityHomeShortcutBinding>() {
    /**
     * Holds the state LiveData observed in initData and does all event reporting and ad loading
     * for this screen.
     */
    private val viewModel: HomeShortcutViewModel by viewModels()

    /**
     * Every reportEvent call in this class passes this id, so it must be set in initView before
     * any event fires.
     */
    private var shortcutId = ""
    private var iconPath = ""
    private var shortcutTitle = ""
    /**
     * -1 means no icon resource came with the intent; both initView and initData then fall back to
     * the app's own icon.
     */
    private var iconResId: Int = -1
    private var fromWidget = false
    /**
     * Stays null until initData creates it; the animation listener reaches it through its activity
     * reference.
     */
    private var particleHelper: ParticleHelper? = null

    private fun stub() { }

    override fun inflateBinding(inflater: LayoutInflater): ActivityHomeShortcutBinding =
        ActivityHomeShortcutBinding.inflate(inflater)

    override fun initView() {
        StatusBarUtils.setStatusBarLight(this, false)

        ShortcutRefresher.refresh()

        shortcutId = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        // Normalized before use, so the two source labels and every reported event carry the
        // normalized form.
        shortcutId = ShortcutHelper.normalizeSource(shortcutId)
        iconPath = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        shortcutTitle = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        iconResId = intent.getIntExtra(StringDecoder.decode(""), -1)
        fromWidget = intent.getBooleanExtra(StringDecoder.decode(""), false)

        // The same flag goes to the view model, which uses it for its ad decision, and to
        // ShortcutHelper.
        viewModel.setCanShowAd(fromWidget)
        ShortcutHelper.notifyChanged(fromWidget)

        viewModel.reportEvent(StringDecoder.decode(""), shortcutId)

        // A missing title extra defaults to "", so a shortcut without a title shows the app name.
        if (shortcutTitle.isNotEmpty()) {
            binding.tvTitle.text = shortcutTitle
        } else {
            binding.tvTitle.text = AppUtils.getAppName()
        }

        // Both views get the same image so the particle burst appears to come from the icon shown
        // on the loading screen.
        if (iconResId != -1) {
            binding.appIcon.setImageResource(iconResId)
            binding.loadingIcon.setImageResource(iconResId)
        } else {
            binding.appIcon.setImageDrawable(AppUtils.getAppIcon())
            binding.loadingIcon.setImageDrawable(AppUtils.getAppIcon())
        }

        binding.tvVersion.text = StringDecoder.decode("") + AppUtils.getAppVersionName()
        binding.tvSourceLabel.text = shortcutId + StringDecoder.decode("")
        binding.tvSourceHint.text = shortcutId + StringDecoder.decode("")

        // SRC_IN keeps the spinner drawable's shape and alpha but replaces its colour;
        // Color.parseColor throws IllegalArgumentException if the string is not a valid colour.
        binding.progressBar.indeterminateDrawable.setColorFilter(
            Color.parseColor(StringDecoder.decode("")),
            PorterDuff.Mode.SRC_IN
        )

        // Both buttons report an event with the shortcut id before closing the screen.
        binding.closeButton.setOnClickListener {
            viewModel.reportEvent(StringDecoder.decode(""), shortcutId)
            finish()
        }
        binding.backButton.setOnClickListener {
            viewModel.reportEvent(StringDecoder.decode(""), shortcutId)
            finish()
        }
    }

    override fun initData() {
        // Only states 1, 2 and 3 are handled; any other value leaves the layouts as they are.
        viewModel.state.observe(this) { state ->
            when (state) {
                1 -> {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                    viewModel.reportEvent(StringDecoder.decode(""), shortcutId)

                    binding.loadingLayout.visibility = View.VISIBLE
                    binding.contentLayout.visibility = View.GONE
                    binding.adContainer.visibility = View.GONE
                    binding.secondAdContainer.visibility = View.GONE
                    binding.finishLayout.visibility = View.GONE

                    // launchWhenResumed holds the animation back until the activity is resumed, so
                    // a state reaching it in the background does not play off screen.
                    lifecycleScope.launchWhenResumed { startLoadingAnimation() }
                }

                2 -> {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                    viewModel.reportEvent(StringDecoder.decode(""), shortcutId)

                    // State 2 hides the loading, content and finish layouts but leaves both ad
                    // containers at whatever visibility they already had.
                    binding.loadingLayout.visibility = View.GONE
                    binding.finishLayout.visibility = View.GONE
                    binding.contentLayout.visibility = View.GONE
                    stub()
                }

                3 -> {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                    viewModel.reportEvent(StringDecoder.decode(""), shortcutId)

                    binding.loadingLayout.visibility = View.GONE
                    binding.contentLayout.visibility = View.GONE
                    binding.adContainer.visibility = View.GONE
                    binding.secondAdContainer.visibility = View.GONE
                    binding.finishLayout.visibility = View.VISIBLE
                }
            }
        }

        particleHelper = ParticleHelperFactory.create(this, binding.particleContainer)

        // A failure to apply the icon is only printed; the helper is still used later to emit
        // particles.
        try {
            if (iconResId != -1) {
                particleHelper?.applyIconRes(iconResId)
            } else {
                AppUtils.getAppIcon()?.let { icon -> particleHelper?.applyIconDrawable(icon) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        viewModel.markLoading()
    }

    private fun startLoadingAnimation() {
        lifecycleScope.launch {
            // The 300 ms delay plus post lets the loading icon be laid out before particles are
            // attached to it.
            delay(300)
            // Particles are anchored to the loading icon, so wait until it has been laid out
            binding.loadingIcon.post {
                // Emits 200 circular particles, sized from 2 to 6, anchored to the loading icon.
                val emitter = particleHelper?.emit(200)
                    ?.attachTo(binding.loadingIcon)
                    ?.setShape(Shape.CIRCLE)
                    ?.setSize(2, 6)

                // The animator comes from LoadingAnimatorFactory and each invocation builds a new
                // default ParticleSettings.
                emitter?.play(
                    ParticleAnimation.点詏跺.眫饔戾梱祪脋爐璩忻屮騯粬(
                        LoadingAnimatorFactory(this@HomeShortcutActivity),
                        object : () -> ParticleSettings {
                            override fun invoke(): ParticleSettings = ParticleSettings()
                        }
                    )
                )?.start()
            }
        }
    }

    /**
     * Holds a strong reference to the activity so it can reach its private binding, view model and
     * helper when the animator fires.
     */
    private class LoadingAnimationListener(private val activity: HomeShortcutActivity) : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            // Runs on the main thread inside lifecycleScope, so the work is dropped if the
            // activity has already been destroyed.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.particleHelper?.stop()
                activity.binding.contentLayout.visibility = View.VISIBLE

                activity.viewModel.reportEvent(StringDecoder.decode(""), activity.shortcutId)

                activity.viewModel.initAds(
                    activity,
                    activity.binding.adContainer,
                    activity.binding.secondAdContainer
                )
            }
        }

        override fun onAnimationStart(animation: Animator) {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                // Hiding the static icon as the animation begins leaves only the particles
                // visible.
                activity.binding.loadingIcon.visibility = View.GONE
            }
        }

        override fun onAnimationCancel(animation: Animator) { }
        override fun onAnimationRepeat(animation: Animator) { }
    }

    private class LoadingAnimatorFactory(private val activity: HomeShortcutActivity) : () -> ValueAnimator {
        override fun invoke(): ValueAnimator {
            // Animates 0 to 1 over 1500 ms; only the start and end callbacks of the attached
            // listener do any work, so it acts as a timer.
            return ValueAnimator.ofInt(0, 1)
                .setDuration(1500)
                .apply {
                    addListener(LoadingAnimationListener(activity))
                    interpolator = AccelerateDecelerateInterpolator()
                }
        }
    }

    override fun onResume() {
        super.onResume()
        // Only the finish state reloads ads on resume, and only when PlaqueConfigManager allows
        // the first or the second slot.
        if (viewModel.state.value == 3) {
            val config = PlaqueConfigManager
            if (config.canShowFirstAd() || config.canShowSecondAd()) {
                viewModel.initAds(this, binding.adContainer, binding.secondAdContainer)
            }
        }
    }
}
