// Stand-in for the privacy-dialog library (com.privacy.toolprivacydialog, not served by the registry
// here): a dialog that shows the user agreement and privacy policy text and calls back agree or
// disagree. The channel's style classes differ only in looks and share this base.
package com.privacy.toolprivacydialog.base

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import unnamed.PrivacyDialogLauncher

abstract class AbstractPrivacyDialog<T> : DialogFragment() {
    private var listener: PrivacyDialogLauncher.PrivacyDialogListener? = null

    fun setListener(listener: PrivacyDialogLauncher.PrivacyDialogListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        val appName = requireContext().applicationInfo.loadLabel(requireContext().packageManager)
        return AlertDialog.Builder(requireContext())
            .setTitle("用户协议与隐私政策")
            .setMessage("欢迎使用$appName！请您阅读并同意《用户协议》和《隐私政策》，我们将依据其中的条款处理您的个人信息。")
            .setPositiveButton("同意") { _, _ -> listener?.onAgree() }
            .setNegativeButton("不同意") { _, _ -> listener?.onDisagree() }
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }
}
