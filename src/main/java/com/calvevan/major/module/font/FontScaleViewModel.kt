/*
 * Maps the point where the user releases a SeekBar to a font scale from a fixed table and
 * publishes it through LiveData. It also reads a float from system settings. The progress-change
 * and start-touch callbacks do nothing, so only releasing the thumb emits a value.
 */
package com.calvevan.major.module.font

import android.app.Application
import android.content.Context
import android.provider.Settings
import android.widget.SeekBar
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.FloatValueProvider
import unnamed.StringDecoder

class FontScaleViewModel(context: Application) : AndroidViewModel(context), SeekBar.OnSeekBarChangeListener {

    /**
     * Written only by postValue, so it may be set from any thread. Observers of scale receive it
     * on the main thread, and if several posts land before delivery, only the last one reaches
     * them.
     */
    private val mutableScale = MutableLiveData<FloatValueProvider<Float>>()
    val scale: LiveData<FloatValueProvider<Float>> = mutableScale

    @SensorsDataInstrumented
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Progress indexes scaleSteps directly, so the SeekBar range must stay within 0..5. For
        // example, progress 2 gives 1.5f, and a null SeekBar falls back to index 0, giving 1.0f.
        mutableScale.postValue(FloatValueProvider(scaleSteps[seekBar?.progress ?: 0]))
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    // Reads the system font scale; yields 0 when the setting can't be read
    fun readFontScale(context: Context, default: Float): Float {
        return try {
            // The default is handed to the settings lookup, so it comes back when the entry is
            // missing.
            Settings.System.getFloat(context.contentResolver,
                StringDecoder.decode(""), default)
        } catch (ex: IllegalArgumentException) {
            ex.printStackTrace()
            0f
        }
    }

    companion object {
        // Font scale for each SeekBar position
        val scaleSteps: ArrayList<Float> =
            arrayListOf(1.0f, 1.3f, 1.5f, 1.7f, 2.0f, 2.2f)
    }
}
