package com.calvevan.major.base.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Tells why a permission is asked while the system asks for it. */
class PermissionComplianceTipDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setMessage(requireArguments().getString(KEY_TIP)).create()

    companion object {
        private const val KEY_TIP = "tip"

        /** Shows the tip and returns its dialog, to be dismissed once the user has answered. */
        @JvmStatic
        fun newInstance(fragmentManager: FragmentManager, tip: String): PermissionComplianceTipDialog {
            val dialog = PermissionComplianceTipDialog()
            dialog.arguments = bundleOf(KEY_TIP to tip)
            dialog.showNow(fragmentManager, KEY_TIP)
            return dialog
        }
    }
}
