/*
 * Shows a one-button permission notice. The companion show helper creates the dialog, stores the
 * caller's listener and displays it under a fixed tag. Pressing confirm calls the listener,
 * dismisses the dialog, then records the click for analytics.
 */
package com.rallalia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.renvolia.daring.R
import com.renvolia.daring.databinding.DaziDialogPermissionBinding
import com.calvevan.major.base.dialog.BaseFragmentDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import unnamed.Callback3

class DaziPermissionDialog : BaseFragmentDialog<DaziDialogPermissionBinding>() {

    companion object {
        fun show(fragmentManager: FragmentManager, listener: Callback3<Unit>): DaziPermissionDialog {
            val dialog = DaziPermissionDialog()
            dialog.setListener(listener)
            dialog.show(fragmentManager, "DaziPermissionDialog")
            // The dialog is returned so the caller can keep a handle on it.
            return dialog
        }

        @JvmField
        var message = "您需要授予权限才能完成大字体设置"
    }

    override fun inflateBinding(p0: LayoutInflater, p1: ViewGroup?) = DaziDialogPermissionBinding.inflate(p0)

    @SensorsDataInstrumented
    fun onConfirmClick(view: View) {
        // The listener runs before dismissal; if none was set, confirm just closes the dialog.
        listener?.invoke()
        // Dismissing with state loss allowed avoids the exception a normal dismiss throws after
        // the host's state has been saved.
        dismissAllowingStateLoss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.tipText.setText(message)

        binding.confirmText.setOnClickListener {
            onConfirmClick(it)
        }
    }

    override fun getDialogHeight() = resources.getDimensionPixelOffset(R.dimen.base_dp_60)

    override fun onDialogDismissed() {
    }
}
