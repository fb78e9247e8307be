/*
 * Builds an album screen reachable through a router path, with two click targets. The button
 * requests album permission with a rationale and records a page view once access is granted. The
 * item click records an analytics event. Each handler runs its action first and then reports the
 * click to the tracking helper.
 */
package com.calvevan.major.module.font

import android.view.LayoutInflater
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.fragment.AbstractFragment
import com.calvevan.major.databinding.FragmentMagifyAlbumBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import unnamed.Analytics
import unnamed.PermissionHelper
import unnamed.StringDecoder
import unnamed.pairOf

@Route(path = "/tab/FontScaleAlbumFragment")
class FontScaleAlbumFragment : AbstractFragment<FragmentMagifyAlbumBinding>() {

    override fun onLazyInit() {
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMagifyAlbumBinding {
        // The binding is inflated with no container, so the root's layout attributes are not
        // resolved against a parent here.
        return FragmentMagifyAlbumBinding.inflate(inflater)
    }


    override fun setupViews() {
        binding.albumButton.setOnClickListener {
            requestAlbumPermission()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.albumItem.setOnClickListener {
            onAlbumItemClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun onAlbumItemClick() {
        // The event name and parameter key are decoded again on every click.
        Analytics.trackEvent(StringDecoder.decode(""), pairOf(StringDecoder.decode(""), ""))
    }

    private fun requestAlbumPermission() {
        // Only onGranted is overridden, so other permission outcomes fall back to
        // PermissionCallback2's own handling.
        PermissionHelper.requestWithRationale(requireActivity(), StringDecoder.decode(""), object : PermissionHelper.PermissionCallback2() {
            override fun onGranted() {
                super.onGranted()
                Analytics.trackPage(StringDecoder.decode(""))
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
