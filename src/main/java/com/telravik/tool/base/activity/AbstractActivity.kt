package com.telravik.tool.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Base of the screens: inflates the screen's binding as its content, then sets up the status bar
 * and the data.
 */
abstract class AbstractActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB

    abstract fun inflateBinding(inflater: LayoutInflater): VB

    open fun initStatusBar() {
    }

    open fun initData() {
    }

    open fun initView() {
    }

    open fun setupClickListeners() {
    }

    open fun onViewDetached() {
    }

    open fun setupScaleListener() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
        initStatusBar()
        initData()
        initView()
        setupClickListeners()
        setupScaleListener()
    }

    override fun onDestroy() {
        onViewDetached()
        super.onDestroy()
    }
}
