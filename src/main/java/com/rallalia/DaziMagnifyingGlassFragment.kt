/*
 * Provides the layout-specific views for a magnifier screen whose camera handling lives in
 * AbstractMagnifyingGlassFragment. The overridden properties hand that base class the zoom bar,
 * preview, torch, switch, shutter and photo views from the binding, and setCaptureMode toggles
 * between the live preview and a captured image. Camera switching is reported as unavailable, and
 * the setup and torch hooks do nothing here.
 */
package com.rallalia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.camera.view.PreviewView

import com.renvolia.daring.databinding.DaziFragmentMagnifyingGlassBinding
import com.github.chrisbanes.photoview.PhotoView
import com.calvevan.major.business.fake.AbstractMagnifyingGlassFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import unnamed.hide
import unnamed.hideInvisible
import unnamed.show

class DaziMagnifyingGlassFragment : AbstractMagnifyingGlassFragment<DaziFragmentMagnifyingGlassBinding>() {

    /**
     * Inflates with only the inflater; the parent p1 is not passed on.
     */
    override fun inflateBinding(p0: LayoutInflater, p1: ViewGroup?) = DaziFragmentMagnifyingGlassBinding.inflate(p0)

    // Swaps the live camera controls for the captured photo and back.
    override fun setCaptureMode(capture: Boolean) {
        // In capture mode, every camera control and the viewfinder are hidden so only the photo is
        // shown.
        if (capture) {
            binding.takePicture.hide()
            binding.cameraChange.hide()
            binding.flash.hide()
            binding.viewFinder.hide()
            binding.capture.show()
        } else {
            binding.takePicture.show()
            binding.cameraChange.show()
            binding.flash.show()
            binding.viewFinder.show()
            // The photo view uses hideInvisible rather than hide, unlike the controls in the other
            // branch.
            binding.capture.hideInvisible()
        }
    }

    override val seekBar: SeekBar get() = binding.zoom

    override val previewView: PreviewView get() = binding.viewFinder

    override val torchButton: View get() = binding.flash

    override val switchButton: View get() = binding.cameraChange

    override val captureButton: View get() = binding.takePicture

    override val photoView: PhotoView get() = binding.capture

    /**
     * Returning false tells the base class this screen offers no front/back switch, even though
     * switchButton is still supplied.
     */
    override fun isCameraSwitchable() = false

    override fun onCameraSetup() {
    }

    override fun initView() {
        // Runs the base setup first, then wires the back button.
        super.initView()
        binding.back.apply {
            setOnClickListener {
                onBackPressed()
                // The click is recorded for analytics after the back action has run.
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    override fun onTorchStateChanged(enabled: Boolean) {
    }

}
