package com.telravik.tool.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Base of the screens: inflates the screen's binding as its content, then sets up the status bar,
 * the views and the data; [onDestroyView] runs as the screen is destroyed.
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

    open fun onDestroyView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
        initStatusBar()
        initView()
        initViews()
        initData()
    }

    override fun onDestroy() {
        onDestroyView()
        super.onDestroy()
    }
}
