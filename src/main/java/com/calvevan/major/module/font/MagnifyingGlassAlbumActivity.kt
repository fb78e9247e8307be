/*
 * Runs a camera magnifier screen that shows a live CameraX preview, zooms it, captures a still
 * photo and shows that photo in a zoomable view. One seek bar serves both modes, and panelVisible
 * records which mode is active. Each mode change installs a new seek bar listener: setupZoomBar
 * drives the camera's linear zoom, and setupScaleSeekBar drives the photo's scale. The camera
 * binds when the screen opens if permissions are already granted; otherwise it binds on the first
 * capture click after permission is granted. Back presses and the panel button both go through
 * hidePreview, which leaves the photo first and closes the page second.
 */
package com.calvevan.major.module.font

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.TorchState
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.activity.AbstractActivity
import com.calvevan.major.R
import com.calvevan.major.databinding.ActivityMagnifyingGlassAlbumBinding
import java.nio.ByteBuffer
import unnamed.EventTracker
import unnamed.EventTracker3
import unnamed.PermissionHelper
import unnamed.ScaleChangeListener
import unnamed.StatusBarUtils
import unnamed.StringDecoder
import unnamed.hide
import unnamed.show

@Route(
    path = "/main/MagnifyingGlassAlbumActivity",
)
/**
 * The activity implements ScaleChangeListener so that pinch-zooming the photo view moves the
 * shared seek bar.
 */
class MagnifyingGlassAlbumActivity :
    AbstractActivity<ActivityMagnifyingGlassAlbumBinding>(),
    ScaleChangeListener {

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("")

        @JvmField
        val PAGE_NAME: String = StringDecoder.decode("")
    }

    /**
     * This stays null until bindCamera runs, and every use is a safe call, so the zoom, flash and
     * lens buttons do nothing before binding.
     */
    private var cameraController: LifecycleCameraController? = null

    /**
     * This is true while the captured photo is shown, and it selects the seek bar's mode, the
     * back-press behaviour and the logged panel event.
     */
    private var panelVisible = false
    private var capturedBitmap: Bitmap? = null

    override fun inflateBinding(inflater: LayoutInflater): ActivityMagnifyingGlassAlbumBinding {
        return ActivityMagnifyingGlassAlbumBinding.inflate(inflater)
    }

    override fun initView() {
        StatusBarUtils.setStatusBarLight(this, true)
        // When permissions are missing, binding waits until the capture click obtains them.
        if (PermissionHelper.hasAllPermissions(this, PermissionHelper.defaultPermissions)) {
            bindCamera {}
        }
        setListeners()
    }

    // Binds the seek bar to the camera's linear zoom
    private fun setupZoomBar() {
        // If cameraInfo is still null, only the drag listener is installed. Otherwise the bar
        // starts at the current zoom, so a linearZoom of 0.35 gives progress 35.
        cameraController?.cameraInfo?.let { cameraInfo ->
            val zoomState = cameraInfo.zoomState.value
            val prev = zoomState?.linearZoom ?: 0f
            binding.zoomSeekBar.progress = (prev * 100).toInt()
            binding.zoomSeekBar.max = 100
            binding.previewView
            // The observer keeps the bar in line with zoom changes made elsewhere, such as by
            // zoomIn or zoomOut.
            cameraInfo.zoomState.observe(this) { state ->
                val prog = (state.linearZoom * 100).toInt()
                binding.zoomSeekBar.progress = prog
            }
        }
        // This replaces whatever listener is already on the bar, including the photo-scale one.
        binding.zoomSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            private var track = false
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int, fromUser: Boolean,
            ) {
                // Progress set by code, from the observer or the zoom buttons, is ignored here.
                // Only a user drag changes the camera zoom, which prevents a feedback loop.
                if (!track) return
                val ratio = progress / 100f
                cameraController?.setLinearZoom(ratio)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                EventTracker3.log(StringDecoder.decode(""))
                track = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                track = false
            }
        })
    }

    // Binds the seek bar to the scale of the captured photo
    private fun setupScaleSeekBar() {
        binding.zoomSeekBar.progress = 0
        // The range covers the photo's scale span in hundredths. For example, a minimum of 1 and a
        // maximum of 3 gives a max of 200.
        binding.zoomSeekBar.max =
            ((binding.photoView.maximumScale - binding.photoView.minimumScale) * 100).toInt()
        binding.zoomSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            private var track = false
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int, fromUser: Boolean,
            ) {
                if (!track) return
                val ratio = progress / 100f
                // Progress is an offset above the minimum scale, so progress 150 with a minimum of
                // 1 gives scale 2.5.
                val s = ratio + binding.photoView.minimumScale
                binding.photoView.setScale(s, false)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                EventTracker3.track(StringDecoder.decode(""))
                track = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                track = false
            }
        })
    }

    private fun bindCamera(callback: () -> Unit) {
        val controller = LifecycleCameraController(this)
        // The listener runs on the main thread once the controller has initialized. Only then are
        // the camera check, the zoom bar setup and the caller's callback run, for example
        // takePhoto after a lazy bind.
        controller.initializationFuture.addListener({
            if (!controller.hasCamera(controller.cameraSelector)) {
                ToastUtils.showShort(StringDecoder.decode(""))
                finish()
            }
            setupZoomBar()
            callback()
        }, ContextCompat.getMainExecutor(this))
        // The field is assigned right away, before initialization completes, so later capture
        // clicks skip a second bind.
        controller.bindToLifecycle(this)
        binding.previewView.setController(controller)
        cameraController = controller
    }

    override fun onScaleChange(scaleFactor: Float, focusX: Float, focusY: Float) {
        // Photo scale changes are mirrored only in preview mode. Scales below the minimum are
        // skipped so progress never goes negative, while a scale of 2.25 with a minimum of 1 gives
        // progress 125.
        if (!panelVisible) return
        if (binding.photoView.scale < binding.photoView.minimumScale) {
            return
        }
        binding.zoomSeekBar.progress =
            ((binding.photoView.scale * 100) - (binding.photoView.minimumScale * 100)).toInt()
    }

    override fun onViewDetached() {
    }

    // Leaves the captured preview and returns to the camera, or closes the page
    private fun hidePreview() {
        // In preview mode this shows the camera panel again and rebinds the bar to the camera
        // zoom. In camera mode it closes the page.
        if (panelVisible) {
            panelVisible = false
            binding.panelGroup.show()
            binding.panelLayout.hide()
            capturedBitmap?.recycle()
            setupZoomBar()
        } else {
            finish()
        }
    }

    private var useBackCamera = true
    private fun switchCamera(useBack: Boolean) {
        val selector =
            if (useBack) CameraSelector.DEFAULT_BACK_CAMERA else CameraSelector.DEFAULT_FRONT_CAMERA
        // When the requested lens exists, the torch is turned off and the zoom bar is rebound to
        // the new camera's zoom state.
        if (cameraController?.hasCamera(selector) == true) {
            cameraController?.cameraSelector = selector
            updateFlashIconOff()
            setupZoomBar()
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

    private fun turnOnTorch() {
        cameraController?.enableTorch(true)
        binding.flashButton.setImageResource(R.drawable.icon_camera_flash_on)
    }

    private fun updateFlashIconOff() {
        cameraController?.enableTorch(false)
        binding.flashButton.setImageResource(R.drawable.icon_camera_flash_off)
    }

    private fun setListeners() {
        binding.captureButton.setOnClickListener {
            // Capture is gated on permission. A camera is bound on demand, in which case the photo
            // is taken only after initialization completes.
            PermissionHelper.requestWithRationale(
                activity = this@MagnifyingGlassAlbumActivity,
                tip = StringDecoder.decode(""),
                callback = object : PermissionHelper.PermissionCallback2() {
                    override fun onGranted() {
                        super.onGranted()
                        if (cameraController == null) {
                            bindCamera {
                                takePhoto()
                            }
                        } else {
                            takePhoto()
                        }
                    }
                },
            )
        }

        binding.zoomOutButton.setOnClickListener { zoomOut() }
        binding.zoomInButton.setOnClickListener { zoomIn() }

        binding.lensSwitchButton.setOnClickListener {
            EventTracker3.log(StringDecoder.decode(""))
            useBackCamera = !useBackCamera
            switchCamera(useBackCamera)
        }

        binding.flashButton.setOnClickListener {
            toggleFlash()
        }
        // The event that is logged depends on the current mode before hidePreview switches or
        // closes.
        binding.panelButton.setOnClickListener {
            if (panelVisible) {
                EventTracker3.log(StringDecoder.decode(""))
            } else {
                EventTracker.trackEvent(StringDecoder.decode(""), label = StringDecoder.decode(""))
            }
            hidePreview()
        }

        binding.photoView.setOnScaleChangeListener(this)
    }

    private fun takePhoto() {
        cameraController?.takePicture(
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageCapturedCallback() {
                override fun onCaptureSuccess(image: ImageProxy) {
                    // The decoded bitmap is rotated by the reported degrees so that the preview
                    // appears upright. The proxy is closed only after its bytes have been copied.
                    val rot = image.imageInfo.rotationDegrees
                    val bmp = rotateBitmap(imageProxyToBitmap(image), rot)
                    showCapturedPreview(bmp)
                    image.close()
                }

                override fun onError(exception: ImageCaptureException) {
                    ToastUtils.showShort(StringDecoder.decode(""))
                }
            },
        )
    }

    private fun showCapturedPreview(bitmap: Bitmap?) {
        EventTracker3.log(StringDecoder.decode(""))
        // Entering preview mode turns the torch off and switches the shared seek bar to photo
        // scaling, starting from progress 0.
        panelVisible = true
        binding.panelGroup.hide()
        binding.panelLayout.show()
        updateFlashIconOff()
        setupScaleSeekBar()
        bitmap?.let {
            binding.photoView.setImageBitmap(it)
        }
    }

    private fun zoomIn() {
        EventTracker3.log(StringDecoder.decode(""))
        cameraController?.cameraInfo?.let {
            val zoomState = it.zoomState.value
            val prev = zoomState?.linearZoom ?: 0f
            // The zoom moves in steps of 0.1, capped at 1, so 0.95 becomes 1.0 with progress 100.
            // The bar is set directly because its listener ignores changes made by code.
            var newZoom = prev + 0.1f
            if (newZoom > 1f) newZoom = 1f
            cameraController?.setLinearZoom(newZoom)
            binding.zoomSeekBar.progress = (newZoom * 100).toInt()
        }
    }

    private fun zoomOut() {
        EventTracker3.log(StringDecoder.decode(""))
        cameraController?.cameraInfo?.let {
            val zoomState = it.zoomState.value
            val prev = zoomState?.linearZoom ?: 0f
            // The step is clamped at 0, so 0.05 becomes 0 with progress 0.
            var newZoom = prev - 0.1f
            if (newZoom < 0f) newZoom = 0f
            cameraController?.setLinearZoom(newZoom)
            binding.zoomSeekBar.progress = (newZoom * 100).toInt()
        }
    }

    private fun imageProxyToBitmap(image: ImageProxy): Bitmap {
        // With the default JPEG output of ImageCapture, the first plane holds the whole encoded
        // image. Its remaining bytes are copied out and then decoded.
        val buffer: ByteBuffer = image.planes[0].buffer
        val bytes = ByteArray(buffer.remaining())
        buffer[bytes]
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    // The torch can be toggled only with a flash unit or on the back camera
    private fun toggleFlash() {
        // The toggle stops only when the camera has no flash unit and is also not the back camera.
        val hasFlash = cameraController?.cameraInfo?.hasFlashUnit() == true
        val isBack = cameraController?.cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA
        if (!hasFlash && !isBack) return
        cameraController?.cameraInfo?.let {
            // An unknown (null) torch state is handled like ON, so the torch is switched off.
            val state = it.torchState.value
            if (state == TorchState.OFF) {
                EventTracker3.log(StringDecoder.decode(""))
                turnOnTorch()
            } else {
                EventTracker3.log(StringDecoder.decode(""))
                updateFlashIconOff()
            }
        }
    }

    private fun rotateBitmap(bitmap: Bitmap, rotationDegrees: Int): Bitmap {
        // A new bitmap is built through the rotation matrix. A 90-degree turn swaps the sides, so
        // 4000x3000 becomes 3000x4000.
        val matrix = Matrix().apply { postRotate(rotationDegrees.toFloat()) }
        return Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true,
        )
    }

    /**
     * The first back press in preview mode returns to the camera instead of closing the page.
     */
    override fun onBackPressed() {
        hidePreview()
    }
}
