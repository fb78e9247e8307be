/*
 * Runs a magnifier screen: a CameraX preview whose zoom is driven by a seek bar and zoom buttons,
 * plus a still photo that is shown full screen and can be enlarged further. Taking a photo decodes
 * it at roughly preview size, rotates it upright, swaps the camera group for the preview layout
 * and sets panelVisible. While panelVisible is true, the seek bar controls the PhotoView scale;
 * otherwise it controls the camera's linear zoom. syncZoomWithCamera and initSeekBar each install
 * their own seek bar listener, so whichever ran last sets the seek bar's mode. Back returns from
 * the photo to the camera, or closes the screen.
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
import com.calvevan.major.databinding.ActivityMagnifyingGlassBinding
import unnamed.EventTracker
import unnamed.EventTracker3
import unnamed.PermissionHelper
import unnamed.ScaleChangeListener
import unnamed.StatusBarUtils
import unnamed.StringDecoder
import unnamed.hide
import unnamed.show

@Route(path = "/main/MagnifyingGlassActivity")
class MagnifyingGlassActivity : AbstractActivity<ActivityMagnifyingGlassBinding>(),
    ScaleChangeListener {

    companion object {
        @JvmField
        val LOG_TAG = StringDecoder.decode("")

        @JvmField
        val LOG_TAG_ALT = StringDecoder.decode("")
    }

    /**
     * The camera is started here only if every default permission is already granted; otherwise it
     * is created later, when the photo button's permission request succeeds.
     */
    override fun initView() {
        // 设置状态栏为浅色
        StatusBarUtils.setStatusBarLight(this, true)
        // 检查权限并初始化相机
        if (PermissionHelper.hasAllPermissions(this, PermissionHelper.defaultPermissions)) {
            initCamera {}
        }
        setupClickListeners()
    }

    /**
     * Null until initCamera runs; every camera call uses safe calls, so the zoom, torch and switch
     * actions do nothing before that.
     */
    private var cameraController: LifecycleCameraController? = null
    /**
     * True while the captured photo is on screen; handleBack, the back button's event choice and
     * onScaleChange all branch on it.
     */
    private var panelVisible: Boolean = false
    /**
     * Toggled before switchCamera runs, and passed to it to pick the back or front default
     * selector.
     */
    private var useBackCamera = true
    private var capturedBitmap: Bitmap? = null
    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityMagnifyingGlassBinding {
        return ActivityMagnifyingGlassBinding.inflate(layoutInflater)
    }

    override fun onViewDetached() {
    }

    override fun onBackPressed() {
        // 如果底部面板显示，则隐藏面板
        handleBack()
    }

    /**
     * 初始化 CameraX 生命周期控制器，绑定生命周期，设置控制器到预览控件
     */
    private fun initCamera(onSuccessCallback: () -> Unit) {
        // The controller is bound to this activity's lifecycle and attached to the preview view,
        // so CameraX opens and closes the camera with the activity.
        val controller = LifecycleCameraController(this)
        controller.initializationFuture.addListener(
            {
                // The availability check and zoom sync wait for the initialization future, because
                // camera info is not ready before it completes; the listener runs on the main
                // thread.
                if (!controller.hasCamera(controller.cameraSelector)) {
                    ToastUtils.showShort(StringDecoder.decode(""))
                    finish()
                }
                // 相机初始化完成后，检查缩放能力并调整SeekBar
                syncZoomWithCamera()
                // From the photo button this callback is takePhoto, so the first capture waits
                // until the camera is ready.
                onSuccessCallback()
            },
            ContextCompat.getMainExecutor(this)
        )
        controller.bindToLifecycle(this)
        binding.previewView.controller = controller
        cameraController = controller
    }

    /**
     * 初始化 SeekBar，设置进度范围、拖动标记和滚动回调
     */
    private fun initSeekBar() {
        val seekBar = binding.seekBar
        seekBar.progress = 0
        // Maps the PhotoView scale range onto integer progress at 100 steps per unit of scale; for
        // example, a minimum of 1 and a maximum of 3 gives a max of 200.
        val max = (binding.photoView.maximumScale - binding.photoView.minimumScale) * 100
        seekBar.max = max.toInt()

        // Only drags move the photo, so progress set by onScaleChange does not feed back into
        // setScale.
        var startTrackingTouch = false
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (startTrackingTouch) {
                    // Reverses the mapping in the max line: with a minimum of 1, progress 150
                    // gives scale 2.5.
                    val scale = progress / 100f + binding.photoView.minimumScale
                    binding.photoView.setScale(scale, false)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                EventTracker3.trackStart(StringDecoder.decode(""))
                startTrackingTouch = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                startTrackingTouch = false
            }

        })
    }

    /**
     * Reads the first plane's bytes as a compressed image that BitmapFactory can decode. It
     * decodes twice: first for the bounds only, then for real with a sample size chosen for the
     * preview view's current width and height.
     */
    private fun decodeImageProxy(imageProxy: ImageProxy): Bitmap {
        val planeProxy = imageProxy.planes[0]
        val buffer = planeProxy.buffer
        val bytes = ByteArray(buffer.remaining())
        buffer.get(bytes)

        // ✅ 获取预览尺寸用于压缩
        val previewWidth = binding.previewView.width
        val previewHeight = binding.previewView.height

        // ✅ 解析时进行采样（减小尺寸）
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight; it returns no
        // bitmap.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        val inSampleSize = calculateInSampleSize(options, previewWidth, previewHeight)
        options.inSampleSize = inSampleSize
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
    }

    /**
     * Puts the seek bar back in camera mode: its progress is linear zoom times 100 on a fixed 0 to
     * 100 range. An observer keeps it in step with zoom changes made elsewhere, such as the zoom
     * buttons.
     */
    private fun syncZoomWithCamera() {
        // Makes a drag apply zoom only while the user is touching the bar, so progress updates
        // from the zoom observer are not sent back to the camera.
        var startTrackingTouch = false
        // 同步相机当前缩放到 SeekBar
        cameraController?.cameraInfo?.let { cameraInfo ->
            val currentZoom = cameraInfo.zoomState.value?.linearZoom ?: 0f
            binding.seekBar.progress = (currentZoom * 100).toInt()
            binding.seekBar.max = 100
            // 相机缩放状态变化监听
            cameraInfo.zoomState.observe(this) { zoomState ->
                val zoomProgress = (zoomState.linearZoom * 100).toInt()
                binding.seekBar.progress = zoomProgress
            }
        }
        // 绑定用户拖动事件
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (startTrackingTouch) {
                    val zoom = progress / 100f
                    cameraController?.setLinearZoom(zoom) // 范围是 [0f ~ 1f]
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                EventTracker3.track(StringDecoder.decode(""))
                startTrackingTouch = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                startTrackingTouch = false
            }

        })
    }

    override fun setupClickListeners() {
        // 拍照按钮点击监听
        binding.btnTakePhoto.setOnClickListener {
            // Permission is requested on every click. If the camera was never created because
            // permissions were missing at start, it is created first, and the photo is taken once
            // it is ready.
            PermissionHelper.requestWithRationale(
                this,
                StringDecoder.decode(""),
                object : PermissionHelper.PermissionCallback2() {
                    override fun onGranted() {
                        super.onGranted()
                        if (cameraController == null) {
                            initCamera { takePhoto() }
                        } else {
                            takePhoto()
                        }
                    }
                }
            )
        }

        // 缩放按钮点击监听
        binding.btnZoomOut.setOnClickListener {
            zoomOut()
        }
        binding.btnZoomIn.setOnClickListener {
            zoomIn()
        }

        // 切换摄像头按钮点击监听
        binding.btnSwitchCamera.setOnClickListener {
            EventTracker3.track(StringDecoder.decode(""))
            useBackCamera = !useBackCamera
            switchCamera(useBackCamera)
        }

        // 切换闪光灯按钮点击监听
        binding.btnFlash.setOnClickListener { toggleTorch() }

        // 返回按钮点击监听
        binding.btnBack.setOnClickListener {
            // Tracks a different event for leaving the photo than for leaving the screen; both
            // paths then go through the same handleBack.
            if (panelVisible) {
                EventTracker3.track(StringDecoder.decode(""))
            } else {
                EventTracker.trackEvent(
                    StringDecoder.decode(""),
                    label = StringDecoder.decode("")
                )
            }
            handleBack()
        }

        // 缩放变化监听
        binding.photoView.setOnScaleChangeListener(this)
    }

    /**
     * Steps linear zoom down by 0.1 and clamps it at 0; for example, 0.05 becomes 0 and progress
     * 0. Setting the progress here does not call setLinearZoom again, because no drag is in
     * progress.
     */
    private fun zoomOut() {
        EventTracker3.track(StringDecoder.decode(""))
        val cameraInfo = cameraController?.cameraInfo ?: return
        // 取当前缩放比例
        val currentZoom = cameraInfo.zoomState.value?.linearZoom ?: 0f
        val k = 0.1f
        val newZoom = (currentZoom - k).coerceAtLeast(0f)

        // 设置缩放
        cameraController?.setLinearZoom(newZoom)

        binding.seekBar.progress = (newZoom * 100).toInt()
    }

    /**
     * 拍照并将结果转换为 Bitmap，再回调到同一线程渲染到 PhotoView 中
     */
    private fun takePhoto() {
        // The callback runs on the main executor, so the bitmap can go straight into the views;
        // the ImageProxy is closed only after the preview has been shown.
        cameraController?.takePicture(
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageCapturedCallback() {
                override fun onCaptureSuccess(image: ImageProxy) {
                    // The rotation is read before decoding, because the decoded bytes are not
                    // turned upright and rotateBitmap applies this angle.
                    val rotation = image.imageInfo.rotationDegrees
                    // 解码并旋转图片
                    val decodedBitmap = decodeImageProxy(image)
                    val rotatedBitmap = rotateBitmap(decodedBitmap, rotation)
                    showPreview(rotatedBitmap)
                    image.close()
                }

                override fun onError(exception: ImageCaptureException) {
                    ToastUtils.showShort(StringDecoder.decode(""))
                }
            }
        )
    }

    /**
     * Returns the largest power of two that keeps both halved source sides at least the target
     * size. For example, for a 4000x3000 source and a 1000x750 target, the halves are 2000 and
     * 1500; the step 1 to 2 passes, 2 to 4 passes, and 8 would give 375, which is under 750, so 4
     * is returned and the image decodes to 1000x750.
     */
    fun calculateInSampleSize(
        options: BitmapFactory.Options,
        targetWidth: Int,
        targetHeight: Int
    ): Int {
        // 输入参数校验
        if (targetWidth <= 0 || targetHeight <= 0) {
            // A zero target means the preview view has not been laid out yet; this throws rather
            // than dividing into an unusable size.
            throw IllegalArgumentException(StringDecoder.decode(""))
        }

        val srcWidth = options.outWidth
        val srcHeight = options.outHeight

        // 源图尺寸有效性检查
        if (srcWidth == 0 || srcHeight == 0) {
            throw IllegalArgumentException(StringDecoder.decode(""))
        }

        var inSampleSize = 1

        // 仅当需要压缩时才计算采样率
        if (srcHeight > targetHeight || srcWidth > targetWidth) {
            val halfHeight = srcHeight / 2
            val halfWidth = srcWidth / 2

            while ((halfHeight / inSampleSize) >= targetHeight &&
                ((halfWidth / inSampleSize) >= targetWidth)
            ) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    /**
     * An angle of 0 returns the same bitmap. Otherwise it draws a rotated, filtered copy and
     * recycles the source, so callers must use only the returned bitmap.
     */
    private fun rotateBitmap(source: Bitmap, degrees: Int): Bitmap {
        if (degrees == 0) return source
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        val rotated = Bitmap.createBitmap(
            source,
            0,
            0,
            source.width,
            source.height,
            matrix,
            true
        )
        if (rotated != source) source.recycle()
        return rotated
    }

    /**
     * Switches to photo mode: the torch is turned off and the seek bar is remapped to the
     * PhotoView scale before the image is set.
     */
    private fun showPreview(bitmap: Bitmap?) {
        EventTracker3.track(StringDecoder.decode(""))
        // 更新面板状态
        panelVisible = true

        // 切换UI可见性
        binding.groupCamera.hide()
        binding.layoutPreview.show()

        // 状态管理
        resetTorch()
        initSeekBar()

        // 安全处理Bitmap
        bitmap?.let {
            binding.photoView.setImageBitmap(it)
        }
    }

    /**
     * Steps linear zoom up by 0.1 and clamps it at 1.0; for example, 0.95 becomes 1.0 and progress
     * 100.
     */
    private fun zoomIn() {
        EventTracker3.track(StringDecoder.decode(""))
        val cameraInfo = cameraController?.cameraInfo ?: return
        // 取当前缩放比例
        val currentZoom = cameraInfo.zoomState.value?.linearZoom ?: 0f
        val k = 0.1f
        val newZoom = (currentZoom + k).coerceAtMost(1.0f)

        // 设置缩放
        cameraController?.setLinearZoom(newZoom)

        binding.seekBar.progress = (newZoom * 100).toInt()
    }

    private fun switchCamera(useBackCamera: Boolean) {
        val newSelector = if (useBackCamera) {
            CameraSelector.DEFAULT_BACK_CAMERA
        } else {
            CameraSelector.DEFAULT_FRONT_CAMERA
        }
        // The selector changes only if the device has that camera. The torch is then turned off
        // and the zoom is synced again, because the new camera has its own zoom state.
        if (cameraController?.hasCamera(newSelector) == true) {
            cameraController?.cameraSelector = newSelector
            resetTorch()
            syncZoomWithCamera()
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

    /**
     * On leaving the photo, syncZoomWithCamera puts the seek bar back from photo scale to camera
     * zoom.
     */
    private fun handleBack() {
        // 处理返回操作，若面板显示则关闭，否则退出 Activity
        if (panelVisible) {
            panelVisible = false

            // 切换UI可见性
            binding.groupCamera.show()
            binding.layoutPreview.hide()

            // 释放内存
            capturedBitmap?.recycle()

            syncZoomWithCamera()
        } else {
            finish()
        }
    }

    private fun resetTorch() {
        cameraController?.enableTorch(false)
        binding.btnFlash.setImageResource(R.drawable.icon_camera_flash_off)
    }

    /**
     * Keeps the seek bar in step with pinch gestures on the photo, using the same mapping as
     * initSeekBar: a scale of 2 with a minimum of 1 gives progress 100. Nothing happens in camera
     * mode.
     */
    override fun onScaleChange(
        showing: Float,
        up: Float,
        rightX: Float
    ) {
        if (panelVisible && (binding.photoView.scale >= binding.photoView.minimumScale)) {
            binding.seekBar.progress =
                (binding.photoView.scale * 100 - binding.photoView.minimumScale * 100).toInt()
        }
    }

    private fun turnOnTorch() {
        cameraController?.enableTorch(true)
        binding.btnFlash.setImageResource(R.drawable.icon_camera_flash_on)
    }

    private fun toggleTorch() {
        // Because && binds tighter than ||, the toggle runs when the camera reports a flash unit,
        // or whenever the back camera is selected.
        if (cameraController?.cameraInfo != null && cameraController?.cameraInfo?.hasFlashUnit() == true || cameraController?.cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
            cameraController?.cameraInfo?.let { cameraInfo ->
                val torchState = cameraInfo.torchState.value
                // Only a known OFF state turns the torch on; a null or ON state turns it off and
                // resets the icon.
                if (torchState == null || torchState != TorchState.OFF) {
                    EventTracker3.track(StringDecoder.decode(""))
                    resetTorch()
                } else {
                    EventTracker3.track(StringDecoder.decode(""))
                    turnOnTorch()
                }
            }
        }
    }
}
