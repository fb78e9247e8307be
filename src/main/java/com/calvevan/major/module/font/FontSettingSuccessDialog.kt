/*
 * Shows a confirmation dialog once a font setting is applied, with show doing nothing while the
 * shared instance field is set. show stores the new dialog in instance, attaches the font scale as
 * an argument and then displays it. Both the confirm button and onDestroy clear instance, which
 * lets a later show call build a fresh dialog.
 */
package com.calvevan.major.module.font

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.calvevan.major.R
import com.calvevan.major.base.dialog.BaseFragmentDialog
import com.calvevan.major.databinding.DialogFontSettingSuccessBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.EventTracker
import unnamed.StringDecoder
import unnamed.params
import unnamed.putArguments

class FontSettingSuccessDialog : BaseFragmentDialog<DialogFontSettingSuccessBinding>() {

    private val fontScale by params<Float>(StringDecoder.decode(""))

    override fun onDestroy() {
        // This covers every way the dialog can be destroyed other than the confirm button. Without
        // it, a dialog closed another way would leave instance set, and show would never display
        // another.
        instance = null
        super.onDestroy()
    }

    override fun onDialogStart() {
    }

    override fun getDialogWidth(): Int {
        return resources.getDimensionPixelOffset(R.dimen.base_dp_37)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogFontSettingSuccessBinding {
        return DialogFontSettingSuccessBinding.inflate(inflater)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // This event fires whenever the views are set up, separately from the confirm event
        // tracked below.
        EventTracker.trackEvent(StringDecoder.decode(""), label = StringDecoder.decode(""))
        binding.btnConfirm.setOnClickListener {
            instance = null
            EventTracker.trackEvent(StringDecoder.decode(""), label = StringDecoder.decode(""))
            // Dismissing with state loss allowed lets the dialog close even after the host has
            // saved its state, where a plain dismiss would throw.
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        var instance: FontSettingSuccessDialog? = null

        @JvmStatic
        fun show(fragmentManager: FragmentManager, fontScale: Float) {
            // A call made while a dialog is pending or shown is dropped, and its fontScale value
            // is dropped with it.
            if (instance == null) {
                val dialog = FontSettingSuccessDialog()
                instance = dialog
                // The argument is attached before show, so it is already in the fragment's
                // arguments when the dialog is created or restored.
                dialog.putArguments(StringDecoder.decode("") to fontScale)
                dialog.show(fragmentManager, StringDecoder.decode(""))
            }
        }
    }
}
