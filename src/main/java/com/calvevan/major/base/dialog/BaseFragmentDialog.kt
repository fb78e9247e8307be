package com.calvevan.major.base.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import unnamed.Callback3

/**
 * Base of the dialogs: inflates the binding as the dialog's view, sets the views up, sizes the
 * window and tells the subclass when the dialog is dismissed. [listener] is the dialog's callback.
 */
abstract class BaseFragmentDialog<VB : ViewBinding> : DialogFragment() {
    lateinit var binding: VB

    @JvmField
    var listener: Callback3<Unit>? = null

    fun setListener(listener: Callback3<Unit>) {
        this.listener = listener
    }

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    open fun initViews(savedInstanceState: Bundle?) {
    }

    /** The window's height; it wraps the dialog's content unless a subclass says otherwise. */
    open fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /** The window's width; it fills the screen's width unless a subclass says otherwise. */
    open fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /** How far the window stands below the centre. */
    open fun getDialogTopOffset(): Int = 0

    open fun onDialogStart() {
    }

    /** Forgets the views that the subclass looked up, once its view is destroyed. */
    open fun clearViewCache() {
    }

    open fun onDialogDismissed() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(getDialogWidth(), getDialogHeight())
        dialog?.window?.attributes = dialog?.window?.attributes?.also { it.y = getDialogTopOffset() }
        onDialogStart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDialogDismissed()
    }
}
