/*
 * Shows a two-button confirm/cancel dialog built on BaseFragmentDialog with a view binding.
 * initViews tracks an event and wires both buttons. Each click tracks its own event, calls the
 * matching Listener method if one is set, then dismisses. The companion show creates the dialog,
 * sets the listener and shows it under a fixed tag.
 */
package com.calvevan.major.module.font

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.calvevan.major.R
import com.calvevan.major.base.dialog.BaseFragmentDialog
import com.calvevan.major.databinding.DialogFontPermissionBinding
import unnamed.EventTracker
import unnamed.StringDecoder

class FontPermissionDialog : BaseFragmentDialog<DialogFontPermissionBinding>() {

    //按钮点击监听
    @JvmField
    var buttonListener: FontPermissionDialog.Listener? = null

    interface Listener {
        //确定监听
        fun onConfirm()

        //取消监听
        fun onCancel()
    }

    /**
     * 设置按钮点击监听
     */
    fun setListener(listener: FontPermissionDialog.Listener) {
        // This is a plain field, not stored in arguments, so a dialog recreated by the system has
        // no listener and its clicks only track and dismiss.
        this.buttonListener = listener
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogFontPermissionBinding
        = DialogFontPermissionBinding.inflate(inflater)

    private var viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * A pixel offset read from a dimension resource, with the fractional part dropped.
     */
    override fun getDialogTopOffset(): Int =
        resources.getDimensionPixelOffset(R.dimen.base_dp_37)

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDialogDismissed() {

    }

    override fun initViews(savedInstanceState: Bundle?) {
        EventTracker.track(StringDecoder.decode(""))
        binding.btnCancel
            .setOnClickListener {
                onCancelClick(it)
            }
        binding.btnConfirm
            .setOnClickListener {
                onConfirmClick(it)
            }
    }

    //确定
    private fun onConfirmClick(view: View) {
        EventTracker.track(StringDecoder.decode(""))
        buttonListener?.onConfirm()
        // Allows dismissal after the host's state is saved instead of throwing, though the
        // dismissal can then be lost on restore.
        dismissAllowingStateLoss()
    }

    //取消
    private fun onCancelClick(view: View) {
        EventTracker.track(StringDecoder.decode(""))
        buttonListener?.onCancel()
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * Lets Java callers use FontPermissionDialog.show directly.
         */
        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            listener: Listener
        ): FontPermissionDialog {
            return FontPermissionDialog().also {
                it.setListener(listener)
                it.show(fragmentManager, StringDecoder.decode(""))
            }
        }
    }
}
