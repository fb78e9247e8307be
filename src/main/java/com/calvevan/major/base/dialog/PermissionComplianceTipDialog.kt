package com.calvevan.major.base.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shown at the top of the screen while the system asks for a permission: why the app asks for it. */
class PermissionComplianceTipDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            text = requireArguments().getString(KEY_TIP)
            setPadding(48, 48, 48, 48)
        }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.TOP)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object {
        private const val KEY_TIP = "tip"

        @JvmStatic
        fun newInstance(manager: FragmentManager, tip: String) = PermissionComplianceTipDialog().apply {
            arguments = bundleOf(KEY_TIP to tip)
            show(manager, KEY_TIP)
        }
    }
}
