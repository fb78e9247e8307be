/*
 * Lets the user pick a font scale, either from a list or from scale events sent by the view model,
 * and writes it to the system font-scale setting. Each choice sets fontScale and calls applyFont,
 * which writes at once when the app may change system settings and otherwise opens the permission
 * screen with request code 31. onActivityResult either saves after a grant or shows a guide dialog
 * that can reopen that screen. saveFont skips the write when the current system scale already
 * equals the target. fontScale and two flags are put into the saved state and read back when the
 * view is recreated.
 */
package com.calvevan.major.module.font

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.fragment.AbstractFragment
import com.calvevan.major.databinding.FragmentMagifyBinding
import unnamed.Analytics
import unnamed.ConfigChecks
import unnamed.EventTracker
import unnamed.EventTracker3
import unnamed.GuideActionListener
import unnamed.GuideStateHolder
import unnamed.ObservableProperty
import unnamed.PermissionHelper2
import unnamed.PrefsHelper
import unnamed.StringDecoder
import unnamed.ToastUtil

@Route(path = "/tab/FontScaleFragment")
class FontScaleFragment : AbstractFragment<FragmentMagifyBinding>() {
    /**
     * Created in setupViews; being lateinit, reading it before that throws.
     */
    lateinit var adapter: FontScaleAdapter
    /**
     * Target scale, 1f by default. It is set by list clicks, view model events, the tutorial guide
     * or the restored state, and read by saveFont.
     */
    var fontScale = 1f

    private val viewModel by viewModels<FontScaleViewModel>()

    /**
     * Set true only after the permission is granted, just before saveFont. It is cleared, followed
     * by a call to onSettingsUpdated, in onFontSaved and on restore.
     */
    var pendingApply = false
    private var resumeFlag = true
    /**
     * Set just before the system write so that its value is included in the saved state.
     */
    private var saving = false
    /**
     * True when the scale came from the view model and false for list clicks. It only selects
     * which tracking call is made.
     */
    var customScale = false

    private var progressVisible by ObservableProperty(StringDecoder.decode(""), true)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentMagifyBinding.inflate(inflater)

    override fun setupViews() {
        if (!ConfigChecks.isUsable()) {
            binding.tipText.text = StringDecoder.decode("")
        }
        adapter = FontScaleAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        adapter.setOnItemClickListener {
            customScale = false
            fontScale = it.fontScale
            EventTracker3.trackFontScale(StringDecoder.decode(""), fontScale)
            applyFont()
        }

        binding.resetButton.setOnClickListener {
            Analytics.trackEvent(StringDecoder.decode(""), action = StringDecoder.decode(""))
            EventTracker.onEvent(StringDecoder.decode(""))
        }
    }

    override fun observeViewModel() {
        // getContentIfNotHandled yields each emitted value once, so observing again after the view
        // is recreated does not re-apply an old scale.
        viewModel.scale.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                customScale = true
                EventTracker3.trackCustomScale(StringDecoder.decode(""), it)
                fontScale = it
                applyFont()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bundle is non-null only when the fragment is being recreated, for example after the
        // font change itself.
        if (savedInstanceState != null) {
            fontScale = savedInstanceState.getFloat(StringDecoder.decode(""))
            if (savedInstanceState.getBoolean(StringDecoder.decode(""))) {
                FontSettingSuccessDialog.show(parentFragmentManager, fontScale)
            }
            if (savedInstanceState.getBoolean(StringDecoder.decode(""))) {
                pendingApply = false
                onSettingsUpdated()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(StringDecoder.decode(""), saving)
        outState.putBoolean(StringDecoder.decode(""), pendingApply)
        outState.putFloat(StringDecoder.decode(""), fontScale)
    }

    override fun onResume() {
        super.onResume()
        // Writes the preference as true on every resume, not only the first.
        PrefsHelper.putBoolean(StringDecoder.decode(""), true)
    }

    /**
     * Reached only from saveFont when the system scale already matches fontScale, so the toast is
     * not shown after an actual write.
     */
    private fun onFontSaved() {
        if (pendingApply) {
            pendingApply = false
            onSettingsUpdated()
        }
        EventTracker3.trackFontSaved(StringDecoder.decode(""), fontScale)
        ToastUtil.showToast(requireContext(), StringDecoder.decode(""))
    }

    // 放大功能
    private fun applyFont() {
        if (!hasWriteSettings()) {
            openWriteSettings()
        } else {
            saveFont()
        }
    }

    private fun hasWriteSettings(): Boolean {
        // Below API 23 the write-settings permission is granted at install, so no runtime check is
        // needed.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            true
        } else {
            Settings.System.canWrite(requireContext())
        }
    }

    private fun openWriteSettings() {
        try {
            if (customScale) {
                EventTracker3.trackCustomScale(StringDecoder.decode(""), fontScale)
            } else {
                EventTracker3.trackFontScale(StringDecoder.decode(""), fontScale)
            }
            // Uses request code 31, the same code onActivityResult tests for.
            PermissionHelper2.getInstance().requestFromFragment(this, 31, 31)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 31) {
            resumeFlag = false
            // canWrite exists only from API 23, hence the version guard before the call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.System.canWrite(requireContext())) { // 用户授予了权限，接下来直接放大
                // Stays true after a real write and goes into the saved state. A system font-scale
                // change is a configuration change, which by default recreates the activity.
                pendingApply = true
                saveFont()
            } else {
                if (customScale) {
                    EventTracker3.trackCustomScale(StringDecoder.decode(""), fontScale)
                } else {
                    EventTracker3.trackFontScale(StringDecoder.decode(""), fontScale)
                }
                showPermissionDialog()
                onSettingsUpdated()
            }
        }
    }

    fun onSettingsUpdated() {
    }

    private fun saveFont() {
        try {
            val curFontScale = viewModel.readFontScale(requireContext(), fontScale)
            // This compares floats exactly. For example, a target of 2f with a current 2f goes
            // straight to onFontSaved, while a current 1f leads to the write below.
            if (fontScale == curFontScale) {
                onFontSaved()
                return
            }
            saving = true
            PrefsHelper.putBoolean(StringDecoder.decode(""), true)
            if (customScale) {
                EventTracker3.trackCustomScale(StringDecoder.decode(""), fontScale)
            } else {
                EventTracker3.trackFontScale(StringDecoder.decode(""), fontScale)
            }
            // Needs the write-settings permission. Any exception is printed and swallowed, which
            // leaves saving true with no toast.
            Settings.System.putFloat(requireContext().contentResolver, StringDecoder.decode(""), fontScale)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showPermissionDialog() {
        // 引导开启放大
        progressVisible = false
        // On confirm, the permission screen reopens only on API 23+ and only while the permission
        // is still missing.
        FontPermissionDialog.show(childFragmentManager,object :FontPermissionDialog.Listener{
            override fun onCancel() {
            }
            override fun onConfirm() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!Settings.System.canWrite(requireContext())) {
                            openWriteSettings()
                        }
                    }

            }
        })
    }

    private fun showTutorial() {
        if (adapter.itemCount >= 1) { // 设置为二倍字号
            // Returns null when row 1 is not laid out yet; in that case no guide is shown.
            val holder = binding.recyclerView.findViewHolderForAdapterPosition(1)
            activity?.let { activity ->
                // 高亮二倍字号
                if (holder != null) {
                    GuideStateHolder.showGuide(
                        activity = activity,
                        targetView = holder.itemView,
                        scrollView = binding.scrollView,
                        listener = object : GuideActionListener {
                            override fun onClick() {
                                // Sets the scale without touching customScale and sends it through
                                // the same permission-or-save path.
                                fontScale = 2f
                                applyFont()
                            }

                            override fun onSkip() {
                                // 取消
                            }
                        })
                }

            }

        }
    }

    companion object

}
