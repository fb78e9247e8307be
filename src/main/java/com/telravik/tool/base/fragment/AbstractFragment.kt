package com.telravik.tool.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base of the fragments: inflates the binding as the fragment's view, sets the views up once it is
 * created and releases them before it is destroyed.
 */
abstract class AbstractFragment<VB : ViewBinding> : Fragment() {
    lateinit var binding: VB
    private var lazyInitDone = false

    abstract fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): VB

    open fun setupViews() {
    }

    open fun release() {
    }

    open fun observeViewModel() {
    }

    open fun initView() {
    }

    /** Runs once, when the fragment first shows. */
    open fun onLazyInit() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        initView()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        if (!lazyInitDone) {
            lazyInitDone = true
            onLazyInit()
        }
    }

    override fun onDestroyView() {
        release()
        super.onDestroyView()
    }
}
