/*
 * Binds a seekbar with positions 0 to 4 to the inherited brightness field, which takes one of five
 * levels. onResume turns the current level into a position, and moving the seekbar writes the
 * matching level back and calls applyBrightnessOrRequest. The onPermissionMissing override shows
 * DaziPermissionDialog and calls onPermissionGranted from the dialog's callback. The back view
 * finishes the host activity and then reports the click to Sensors analytics.
 */
package com.rallalia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renvolia.daring.databinding.DaziFragmentFontScaleBinding
import com.calvevan.major.business.fake.AbstractFontScaleFragment
import com.calvevan.major.business.fake.BaseSeekbar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class DaziFontScaleFragment : AbstractFontScaleFragment<DaziFragmentFontScaleBinding>(), BaseSeekbar.OnSeekChangeListener {

    override fun setupViews() {
        binding.seekbar.setListener(this)
        binding.seekbar.setStepCount(4)
        binding.back.setOnClickListener { onCloseClick(it) }
    }

    override fun release() {
    }



    override fun onResume() {
        super.onResume()
        val context = requireContext()
        // Equality against float literals is exact: a stored 1.2f selects position 1, while 1.0f
        // or a value such as 1.25f falls to else and selects position 0.
        val system = getSystemFloat(context, brightness)
        when (system) {
            1.2f -> {
                binding.seekbar.setProgress(1)
            }
            1.3f -> {
                binding.seekbar.setProgress(2)
            }
            1.5f -> {
                binding.seekbar.setProgress(3)
            }
            1.8f -> {
                binding.seekbar.setProgress(4)
            }
            else -> {
                binding.seekbar.setProgress(0)
            }
        }
    }

    override fun onSettingsResumed() {
        DaziTipDialog.show(parentFragmentManager) {

        }
    }

    @SensorsDataInstrumented
    private fun onCloseClick(view: View) {
        activity?.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Progress outside 0..4 matches no branch, so brightness keeps its old value and nothing is
     * applied.
     */
    override fun onProgressChanged(seekbar: BaseSeekbar?, progress: Int) {
        when (progress) {
            0 -> {
                brightness = 1.0f
                applyBrightnessOrRequest()
            }
            1 -> {
                brightness = 1.2f
                applyBrightnessOrRequest()
            }
            2 -> {
                brightness = 1.3f
                applyBrightnessOrRequest()
            }
            3 -> {
                brightness = 1.5f
                applyBrightnessOrRequest()
            }
            4 -> {
                brightness = 1.8f
                applyBrightnessOrRequest()
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): DaziFragmentFontScaleBinding {
        return DaziFragmentFontScaleBinding.inflate(inflater)
    }

    override fun onPermissionMissing() {
        DaziPermissionDialog.show(parentFragmentManager) {
           onPermissionGranted()
        }
    }
}
