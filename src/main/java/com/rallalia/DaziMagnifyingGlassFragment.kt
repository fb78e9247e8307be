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
     * The parent is not passed to inflate, so the root view gets no layout params from the
     * container.
     */
    override fun inflateBinding(p0: LayoutInflater, p1: ViewGroup?) = DaziFragmentMagnifyingGlassBinding.inflate(p0)

    // Swaps the live camera controls for the captured photo and back.
    override fun setCaptureMode(capture: Boolean) {
        if (capture) {
            binding.ivTakePicture.hide()
            binding.ivCameraChange.hide()
            binding.ivFlash.hide()
            binding.viewFinder.hide()
            binding.ivCapture.show()
        } else {
            binding.ivTakePicture.show()
            binding.ivCameraChange.show()
            binding.ivFlash.show()
            binding.viewFinder.show()
            binding.ivCapture.hideInvisible()
        }
    }

    override fun getSeekBar(): SeekBar = binding.sbZoom

    override fun getPreviewView(): PreviewView = binding.viewFinder

    override fun getTorchButton(): View = binding.ivFlash

    override fun getSwitchButton(): View = binding.ivCameraChange

    override fun getCaptureButton(): View = binding.ivTakePicture

    override fun getPhotoView(): PhotoView = binding.ivCapture

    /**
     * Switching cameras is reported as unavailable for this screen.
     */
    override fun isCameraSwitchable() = false

    override fun onPreviewStarted() {
    }

    /**
     * Base setup runs first; the back button gets its listener only when this method is called.
     */
    override fun initCameraIfPermitted() {
        super.initCameraIfPermitted()
        binding.back.apply {
            setOnClickListener {
                // Navigation happens before the click is reported to analytics.
                onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    override fun onTorchStateChanged(enabled: Boolean) {
    }

}
