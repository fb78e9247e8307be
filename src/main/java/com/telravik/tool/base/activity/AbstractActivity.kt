package com.telravik.tool.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Base of the screens: inflates the screen's binding as its content, then sets up the status bar,
 * the views, the data and the listeners; [onDestroyView] and [onViewDetached] run as the screen is
 * destroyed.
 */
abstract class AbstractActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB

    abstract fun inflateBinding(inflater: LayoutInflater): VB

    open fun initStatusBar() {
    }

    open fun initView() {
    }

    open fun initViews() {
    }

    open fun initData() {
    }

    open fun setupClickListeners() {
    }

    open fun setupScaleListener() {
    }

    open fun onDestroyView() {
    }

    open fun onViewDetached() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
        initStatusBar()
        initView()
        initViews()
        initData()
        setupClickListeners()
        setupScaleListener()
    }

    override fun onDestroy() {
        onDestroyView()
        onViewDetached()
        super.onDestroy()
    }
}
