package com.calvevan.major.module.lauch

import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.viewModels
import com.calvevan.major.databinding.ActivityLaunchBinding
import com.calvevan.major.module.main.MainActivity
import com.telravik.tool.base.activity.AbstractActivity

/**
 * The launcher: shows the launch screen as LaunchViewModel sets it up, then goes on to the main
 * screen.
 */
class LaunchActivity : AbstractActivity<ActivityLaunchBinding>() {
    private val viewModel: LaunchViewModel by viewModels()

    override fun inflateBinding(inflater: LayoutInflater) = ActivityLaunchBinding.inflate(inflater)

    override fun initData() {
        viewModel.setupViews(binding)
        goToMain()
    }

    private fun goToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
