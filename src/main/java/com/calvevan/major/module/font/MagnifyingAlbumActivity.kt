/*
 * Shows one image in a zoomable photo view, with a seek bar kept in step with the zoom level in
 * both directions. Tapping the pick button asks for permissions. If they are granted, the activity
 * loads the injected imagePath, or opens a single-image picker when that path is empty. The
 * picker's result comes back through onActivityResult. Each load sets up the seek bar again from
 * the photo view's scale range. Dragging the bar sets the scale, and gesture zooms update the bar
 * through onScaleChange.
 */
package com.calvevan.major.module.font

import android.content.Intent
import android.view.LayoutInflater
import android.widget.SeekBar
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.activity.AbstractActivity
import com.calvevan.major.R
import com.calvevan.major.databinding.ActivityMagnifyingAlbumBinding
import com.zhihu.matisse.MimeType
import unnamed.AdReporter2
import unnamed.CaptureStrategy
import unnamed.GlideEngine
import unnamed.ImageLoader
import unnamed.Matisse
import unnamed.PermissionHelper
import unnamed.ScaleChangeListener
import unnamed.StatusBarUtils
import unnamed.StringDecoder

@Route(path = "/main/MagnifyingAlbumActivity")
class MagnifyingAlbumActivity : AbstractActivity<ActivityMagnifyingAlbumBinding>(), ScaleChangeListener {
    /**
     * Request code passed by openPicker and matched in onActivityResult; results carrying any
     * other code are ignored here.
     */
    private val pickRequestCode = 1032

    /**
     * Filled by the generated injector from the intent extras; when it is non-empty at permission
     * grant, the picker is skipped.
     */
    @Autowired
    @JvmField
    var imagePath: String = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.pickRequestCode) {
            // A picker result without data is reported as a failure, and the activity closes
            // instead of showing anything.
            if (data == null) {
                AdReporter2.reportFailure(this, StringDecoder.decode(""))
                finish()
                return
            }
            // Only the first returned path is used, which matches the picker's maxSelectable(1).
            val imagePath = Matisse.obtainPathResult(data)[0]
            this.loadImage(imagePath)
        }
    }

    private fun initSeekBar() {
        // Set only while the user drags the bar, so scale callbacks don't feed back into the image
        var trackingFlag = false
        val seekBar = this.binding.seekBar
        seekBar.progress = 0
        // Progress counts hundredths of scale above the minimum scale
        seekBar.max = ((this.binding.photoView.maximumScale - this.binding.photoView.minimumScale) * 100).toInt()
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (trackingFlag) {
                    // Inverts the max calculation: with minimum scale 1.0 and maximum 3.0, max is
                    // 200, and progress 150 gives scale 2.5.
                    val value = progress.toFloat() / 100.0f + this@MagnifyingAlbumActivity.binding.photoView.minimumScale
                    this@MagnifyingAlbumActivity.binding.photoView.setScale(value, false)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                trackingFlag = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                trackingFlag = false
            }
        })
    }

    /**
     * Rebuilds the seek bar on every load, resetting progress to 0 and replacing its listener with
     * a fresh tracking flag.
     */
    private fun loadImage(imagePath: String) {
        ImageLoader.with(this)
                .load(imagePath)
                .into(this.binding.photoView)
        this.initSeekBar()
    }

    /**
     * Opens the picker for one image; the chosen path returns through onActivityResult under
     * pickRequestCode.
     */
    private fun openPicker() {
        Matisse.from(this)
                .choose(MimeType.ofImage(), true)
                .countable(true)
                .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.base_dp_100))
                .thumbnailScale(0.85f)
                .maxSelectable(1)
                .capture(CaptureStrategy(true, packageName + StringDecoder.decode("")))
                .spanCount(-1)
                .imageEngine(GlideEngine())
                .forResult(this.pickRequestCode)
    }

    override fun onScaleChange(scaleFactor: Float, focusX: Float, focusY: Float) {
        // Skips scales below the minimum so the progress is never set negative; for example, scale
        // 2.0 with minimum 1.0 sets progress 100.
        if (this.binding.photoView.scale >= this.binding.photoView.minimumScale) {
            this.binding.seekBar.progress = (this.binding.photoView.scale * 100f - this.binding.photoView.minimumScale * 100f).toInt()
        }
    }

    override fun setupScaleListener() {
        // Without this registration, pinch zooms would not move the seek bar.
        this.binding.photoView.setOnScaleChangeListener(this)
    }

    override fun setupClickListeners() {
        StatusBarUtils.setStatusBarLight(this, true)
        // Every tap requests the permissions again, so the load or picker path runs only after
        // each grant.
        this.binding.pickButton.setOnClickListener {
            PermissionHelper.requestPermissions(this, StringDecoder.decode(""), StringDecoder.decode(""), object : PermissionHelper.PermissionCallback2() {
                override fun onGranted() {
                    super.onGranted()
                    if (imagePath.isNotEmpty()) {
                        this@MagnifyingAlbumActivity.loadImage(imagePath)
                    } else {
                        openPicker()
                    }
                }

                override fun onDenied() {
                    super.onDenied()
                    // Denying the permissions closes the activity rather than leaving an empty
                    // viewer.
                    finish()
                }
            })
        }
        this.binding.closeButton.setOnClickListener { finish() }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityMagnifyingAlbumBinding {
        return ActivityMagnifyingAlbumBinding.inflate(inflater)
    }

}
