/*
 * Shows a one-button tip dialog. The companion helper creates it, stores the caller's listener and
 * displays it under a fixed tag. Confirm calls the listener, dismisses, then records the click.
 */
package com.rallalia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.renvolia.daring.R
import com.renvolia.daring.databinding.DaziDialogTipBinding
import com.calvevan.major.base.dialog.BaseFragmentDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import unnamed.Callback3

class DaziTipDialog : BaseFragmentDialog<DaziDialogTipBinding>() {

    companion object {
        /**
         * Unlike the permission dialog's helper, this returns nothing.
         */
        fun show(fragmentManager: FragmentManager, listener: Callback3<Unit>) {
            val dialog = DaziTipDialog()
            dialog.setListener(listener)
            dialog.show(fragmentManager, "DaziTipDialog")
        }
    }

    override fun inflateBinding(p0: LayoutInflater, p1: ViewGroup?) = DaziDialogTipBinding.inflate(p0)

    @SensorsDataInstrumented
    fun onConfirmClick(view: View) {
        // The listener is called before dismissal; a null listener is skipped.
        listener?.invoke()
        dismissAllowingStateLoss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // No text is set here, so the dialog shows whatever the layout defines.
        binding.confirmText.setOnClickListener {
            onConfirmClick(it)
        }
    }

    override fun getDialogHeight() = resources.getDimensionPixelOffset(R.dimen.base_dp_60)

    override fun onDialogDismissed() {
    }
}
