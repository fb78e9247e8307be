/*
 * Builds a camera magnifier screen with two modes, a live CameraX preview and a review of one
 * captured photo, both driven by the same seek bar. In live mode the seek bar sets the camera's
 * linear zoom. Capturing a photo decodes it at reduced size, rotates it upright, shows it in the
 * PhotoView and rebinds the seek bar to the photo's scale. Back returns from review to live mode,
 * or finishes the activity when already live. The controller exists only after camera permission
 * is granted, so every camera call is a no-op until then; isCaptured and isBackCamera are the mode
 * and lens state that the listeners share.
 */
package com.calvevan.major.business.fake

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.view.View
import android.widget.SeekBar
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.TorchState
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.fragment.AbstractFragment
import com.github.chrisbanes.photoview.PhotoView
import unnamed.ParamChecks
import unnamed.PermissionHelper
import unnamed.ScaleChangeListener
import unnamed.StringDecoder

/**
 * Subclasses supply the views and the mode-switching UI; the fragment also listens to PhotoView
 * pinch scaling so the seek bar follows gestures during review.
 */
abstract class AbstractMagnifyingGlassFragment<VB : ViewBinding> :
    AbstractFragment<VB>(),
    ScaleChangeListener {

    /**
     * 是否为拍照审核模式
     */
    private var isCaptured = false

    /**
     * 生命周期相机控制器
     */
    var cameraController: LifecycleCameraController? = null
        /**
         * Assigned only in initCameraController and stays null until permission is granted, which
         * is why all camera access goes through safe calls.
         */
        private set

    /** 视图缓存 */
    private val viewCache = mutableMapOf<Int, View>()

    /** 调取后置摄像头标示 */
    private var isBackCamera = true

    /**
     * 获取预览视图
     * @return 预览视图
     */
    protected abstract val previewView: PreviewView

    /**
     * 获取捕获按钮
     * @return 捕获按钮
     */
    protected abstract val captureButton: View?

    /**
     * 获取切换按钮
     * @return 切换按钮
     */
    protected abstract val switchButton: View?

    /**
     * 获取闪光灯按钮
     * @return 闪光灯按钮
     */
    protected abstract val torchButton: View?

    /**
     * 获取进度条
     * @return 进度条
     */
    protected abstract val seekBar: SeekBar?

    /**
     * 获取缩放视图
     * @return 缩放视图
     */
    protected abstract val photoView: PhotoView?

    /**
     * 清空视图缓存
     */
    protected open fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * 设置捕获模式
     * @param isCaptureMode 是否为拍照审核模式
     */
    protected abstract fun setCaptureMode(isCaptureMode: Boolean)

    /**
     * 返回false时，相机初始化完成后会切换一次摄像头。
     *
     * @return 默认返回true。
     */
    protected open fun isCameraSwitchable(): Boolean{
        // Returning false makes initialization flip isBackCamera and select the front camera once.
        return true
    }

    /**
     * 当相机设置完成时调用的回调函数。
     * 子类可以重写此方法以在相机设置完成后执行特定操作。
     */
    protected open fun onCameraSetup() {
        // 子类可以实现此方法
    }

    /**
     * 当手电筒状态发生变化时调用的回调函数。
     * 子类可以重写此方法以在手电筒状态改变时执行特定操作。
     * @param isOn 切换前手电筒是否不处于关闭状态
     */
    protected open fun onTorchStateChanged(isOn: Boolean) {
        // 子类可以实现此方法
    }

    /**
     * 如果有权限则初始化相机
     */
    override fun initView() {
        // Without permission the controller is not created here; a capture click later requests
        // permission and creates it.
        val context = requireActivity()
        // 检查权限
        if (PermissionHelper.hasAllPermissions(context, PermissionHelper.defaultPermissions)) {
            initCameraController { }
        }
        // 设置点击事件
        setupClickListeners()
    }

    /**
     * 请求相机权限
     */
    protected open fun requestCameraPermission(takePic: Boolean) {
        val context = requireActivity()
        // 请求权限
        PermissionHelper.requestWithRationale(
            context,
            StringDecoder.decode(""),
            object : PermissionHelper.PermissionCallback2() {
                override fun onGranted() {
                    super.onGranted()
                    // An existing controller is reused so that a second one is never bound.
                    if (cameraController == null) {
                        // 初始化相机后立即调用
                        initCameraController {
                            // Runs inside the initialization callback, so the capture waits until
                            // the controller's initialization future has completed.
                            if (takePic)
                                takePicture()
                        }
                    } else {
                        if (takePic)
                            takePicture()
                    }
                }
            }
        )
    }

    /**
     * 拍照
     */
    private fun takePicture() {
        cameraController?.run {
            // 使用CameraX的takePicture功能
            takePicture(
                ContextCompat.getMainExecutor(requireContext()),
                object : ImageCapture.OnImageCapturedCallback() {
                    override fun onCaptureSuccess(image: ImageProxy) {
                        // Rotation is read from the frame metadata before the image is decoded.
                        val rotation = image.imageInfo.rotationDegrees
                        val bitmap = convertImageProxy(image)
                        val rotatedBitmap = rotateBitmap(bitmap, rotation)
                        // 显示拍摄的图片
                        showCapturedBitmap(rotatedBitmap)
                        // The frame is closed only after its buffer has been copied and decoded.
                        image.close()
                    }

                    override fun onError(exception: ImageCaptureException) {
                        // On failure the screen stays in live preview mode; only a toast is shown.
                        ToastUtils.showShort(StringDecoder.decode(""))
                    }
                }
            )
        }
    }

    /**
     * 切换手电筒
     */
    private fun toggleTorch() {
        // 检查设备是否支持手电筒功能
        val hasTorch = cameraController?.cameraInfo?.hasFlashUnit() == true
        // Torch toggling proceeds when a flash unit is reported or the default back camera is
        // selected.
        if (hasTorch || cameraController?.cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
            val cameraInfo = cameraController?.cameraInfo ?: return
            // 获取当前手电筒状态
            val torchState = cameraInfo.torchState.value
            // A null torch state is treated as on, so the toggle turns it off; the callback
            // receives the state before the toggle, true meaning it is being turned off.
            if (torchState == null || torchState != TorchState.OFF) {
                // 如果当前手电筒不是关闭状态，则关闭它
                onTorchStateChanged(true)
                turnOffTorch()
            } else {
                onTorchStateChanged(false)
                // 如果当前手电筒是关闭状态，则打开它
                turnOnTorch()
            }
        }
    }

    /**
     * 设置seekbar
     */
    private fun setupSeekBar() {
        // Shared by the listener callbacks and true only while the user drags, so progress set by
        // onScaleChange does not feed back into setScale.
        var isSeekbarChangeEnabled = false
        photoView?.run {

            seekBar?.run {
                // Progress 0 stands for minimumScale.
                progress = 0

                // Scale range in hundredths, e.g. minimumScale 1 and maximumScale 3 give max 200.
                max = ((maximumScale - minimumScale) * 100).toInt()
            }
            // Replaces the zoom listener installed by setupZoomControl, so in review the bar
            // drives the photo's scale instead of the camera.
            seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    if (isSeekbarChangeEnabled) {
                        // Inverse of the mapping in onScaleChange, e.g. progress 150 with
                        // minimumScale 1 gives scale 2.5.
                        val scale = progress / 100f + minimumScale
                        photoView?.setScale(scale, false)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    isSeekbarChangeEnabled = true
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    isSeekbarChangeEnabled = false
                }
            })
        }
    }

    /**
     * 打开手电筒
     */
    private fun turnOnTorch() {
        cameraController?.enableTorch(true)
    }

    /**
     * 关闭手电筒
     */
    private fun turnOffTorch() {
        cameraController?.enableTorch(false)
    }

    /**
     * 显示捕获的位图，并执行相应的UI和相机状态更改。
     * @param rotatedBitmap 捕获的位图
     */
    private fun showCapturedBitmap(rotatedBitmap: Bitmap?) {
        // Enters review mode, switches the torch off and rebinds the seek bar; a null bitmap
        // leaves the PhotoView's previous image in place.
        isCaptured = true
        setCaptureMode(true)
        turnOffTorch()
        setupSeekBar()
        if (rotatedBitmap != null) {
            photoView?.setImageBitmap(rotatedBitmap)
        }
    }

    /**
     * 处理返回：审核模式下回到拍照模式，否则关闭当前Activity
     */
    protected open fun onBackPressed() {
        if (isCaptured) {
            // 如果处于拍照审核模式，则切换到拍照模式
            isCaptured = false
            // Leaving review mode rebinds the seek bar to camera zoom through setupZoomControl.
            setCaptureMode(false)
            // 重置缩放控制
            setupZoomControl()
        } else {
            // 关闭当前Activity
            requireActivity().finish()
        }
    }

    /**
     * 将ImageProxy转换为Bitmap。
     * @param image ImageProxy对象
     * @return 转换后的Bitmap对象
     */
    private fun convertImageProxy(image: ImageProxy): Bitmap {
        // The whole first plane is decoded with BitmapFactory as one encoded image, such as the
        // JPEG that ImageCapture produces.
        val buffer = image.planes[0].buffer
        val data = ByteArray(buffer.remaining())
        buffer.get(data)
        // 将字节数组转换为Bitmap对象
        val options = BitmapFactory.Options().apply {
            // The first decode pass reads only the dimensions into options.
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeByteArray(data, 0, data.size, options)
        // The preview view's size is the target; a preview not yet laid out has size 0, which
        // yields sample size 1.
        options.inSampleSize = calculateInSampleSize(
            options,
            previewView.width,
            previewView.height
        )
        options.inJustDecodeBounds = false
        // The second pass decodes pixels at the chosen sample size.
        return BitmapFactory.decodeByteArray(data, 0, data.size, options)
    }

    /**
     * 旋转Bitmap。
     * @param bitmap 原始Bitmap对象
     * @param rotation 旋转角度
     * @return 旋转后的Bitmap对象
     */
    private fun rotateBitmap(
        bitmap: Bitmap,
        rotation: Int
    ): Bitmap {
        // Zero rotation returns the same instance without copying.
        if (rotation == 0) {
            return bitmap
        }
        val matrix = Matrix().apply {
            postRotate(rotation.toFloat())
        }
        // 创建一个新的Bitmap对象，并将原始Bitmap对象的内容复制到新的Bitmap对象中
        val newBitmap = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
        // createBitmap may return its input; the source is recycled only when a new bitmap was
        // made.
        if (newBitmap != bitmap) {
            bitmap.recycle()
        }
        return newBitmap
    }

    /**
     * 计算Bitmap的采样率
     * @param options BitmapFactory.Options对象
     * @param reqWidth 目标宽度
     * @param reqHeight 目标高度
     * @return 采样率
     */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        // Dimensions come from the bounds-only decode pass.
        val (height: Int, width: Int) = options.run { outHeight to outWidth }
        var inSampleSize = 1
        // A zero or negative target disables downsampling.
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize
        }
        // 计算最大的采样率
        if (height != 0 && width != 0  && (height > reqHeight || width > reqWidth)) {
            // Example: a 4000x3000 image with a 500x400 target gives halves 2000x1500; the loop
            // doubles to 2, then 4, and stops because 1500/4 is below 400, so the bitmap decodes
            // at 1000x750.
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * Maps the seek bar's 0 to 100 onto the camera's linear zoom 0 to 1 and keeps the bar in step
     * with zoom changes reported by the camera.
     */
    private fun setupZoomControl() {
        var isManualChange = false
        cameraController?.cameraInfo?.let { cameraInfo ->
            // 获取当前缩放比例
            val currentZoom = cameraInfo.zoomState.value?.linearZoom ?: 0f
            // 设置进度条
            seekBar?.run {
                // Example: linear zoom 0.35 shows as progress 35.
                progress = (currentZoom * 100).toInt()
                max = 100
            }
            // The observer follows the fragment's lifecycle and skips updates while the user is
            // dragging.
            cameraInfo.zoomState.observe(this) { zoomState ->
                if (!isManualChange) {
                    seekBar?.progress = (zoomState.linearZoom * 100).toInt()
                }
            }
        }
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                ParamChecks.requireCondition(
                    StringDecoder.decode(""),
                    isManualChange)
                // Only user drags change the zoom, so progress set by the observer does not loop
                // back into setLinearZoom.
                if (isManualChange) {
                    // Example: progress 35 becomes linear zoom 0.35.
                    val zoomLevel = progress / 100f
                    cameraController?.setLinearZoom(zoomLevel)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isManualChange = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isManualChange = false
            }
        })
    }

    /**
     * 初始化相机控制器
     * @param action 初始化完成后执行的操作
     */
    private fun initCameraController(action: () -> Unit) {
        val context = requireContext()
        val view = requireActivity()
        val controller = LifecycleCameraController(context).apply {
            // The listener runs on the main thread once the controller's initialization future
            // completes.
            initializationFuture.addListener(
                {
                    // 检查摄像头是否可以使用
                    if (!hasCamera(cameraSelector)) {
                        // With no camera for the current selector, a toast is shown and the
                        // activity is finished.
                        ToastUtils.showShort(StringDecoder.decode(""))
                        requireActivity().finish()
                    }
                    // 检查摄像头是否可以切换
                    if (!isCameraSwitchable()) {
                        // 切换前置摄像头
                        isBackCamera = !isBackCamera
                        switchCamera(isBackCamera)
                    }
                    // Zoom binding, the subclass hook and then the caller's action all wait for
                    // initialization.
                    setupZoomControl()
                    onCameraSetup()
                    // 执行初始化完成后的操作
                    action()
                },
                ContextCompat.getMainExecutor(view))
        }
        // Binding to the fragment's lifecycle lets CameraX start and stop the camera with it.
        controller.bindToLifecycle(this)
        previewView.controller = controller
        cameraController = controller
    }

    /**
     * Mirrors the PhotoView scale onto the seek bar in review mode only, e.g. scale 2.5 with
     * minimumScale 1 gives progress 150; scales below the minimum are ignored.
     */
    override fun onScaleChange(scaleFactor: Float, focusX: Float, focusY: Float) {
        photoView?.run {
            if (seekBar == null) {
                return
            }
            if (!isCaptured) {
                return
            }
            if (scale < minimumScale) {
                return
            }
            seekBar?.progress = ((scale * 100) - (minimumScale * 100)).toInt()
        }
    }

    /**
     * 切换前置后置摄像头
     * @param isBackCamera 是否为后置
     */
    private fun switchCamera(isBackCamera: Boolean) {
        // 选择摄像头
        val cameraSelector = if (isBackCamera)
            CameraSelector.DEFAULT_BACK_CAMERA
        else
            CameraSelector.DEFAULT_FRONT_CAMERA
        // The lens changes only if the device has it; after a change the torch is switched off and
        // zoom control is rebound for the new camera.
        if (cameraController?.hasCamera(cameraSelector) == true) {
            cameraController?.cameraSelector = cameraSelector
            // 重置手电筒状态
            turnOffTorch()
            // 重置缩放控制
            setupZoomControl()
        } else {
            // 提示用户
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

    /**
     * 设置点击事件
     */
    protected open fun setupClickListeners() {
        // Each capture click goes through the permission request, which then creates the
        // controller if needed and takes the picture.
        captureButton?.setOnClickListener {
            // 请求相机可使用权限
            requestCameraPermission(true)
        }
        switchButton?.setOnClickListener {
            // 切换相机
            isBackCamera = !isBackCamera
            switchCamera(isBackCamera)
        }
        torchButton?.setOnClickListener {
            toggleTorch()
        }
        // Registers this fragment so pinch scaling reaches onScaleChange.
        photoView?.setOnScaleChangeListener(this@AbstractMagnifyingGlassFragment)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is cleared after the base class has torn down the view.
        clearViewCache()
    }
}
