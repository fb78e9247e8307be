/*
 * Offers two entry points: each tap starts DaziFontScaleActivity or DaziContainerActivity from the
 * fragment's context, then reports the click through SensorsDataAutoTrackHelper.
 */
package com.rallalia

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.fragment.AbstractFragment
import com.renvolia.daring.databinding.DaziFragmentHomeBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * ARouter resolves this path to the fragment, so the string must match the one callers use to look
 * it up.
 */
@Route(path = "/131041/HomeFragment")
class DaziHomeFragment : AbstractFragment<DaziFragmentHomeBinding>() {
    override fun setupViews() {
        binding.scaleFontText.setOnClickListener { onOpenFontScaleClick(it) }
        binding.faceGlassText.setOnClickListener { onOpenContainerClick(it) }
    }

    override fun release() {
    }

    @SensorsDataInstrumented
    private fun onOpenFontScaleClick(view: View) {
        startActivity(Intent(requireContext(), DaziFontScaleActivity::class.java))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onOpenContainerClick(view: View) {
        startActivity(Intent(requireContext(), DaziContainerActivity::class.java))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Inflated without the parent, so the root view gets no layout params from the container until
     * it is attached.
     */
    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): DaziFragmentHomeBinding {
        return DaziFragmentHomeBinding.inflate(inflater)
    }
}
