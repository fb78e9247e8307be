/*
 * Hosts the layout inflated from DaziActivityContainerBinding, loading no data of its own and
 * setting the status bar through StatusBarUtils with false as the light flag.
 */
package com.rallalia

import android.view.LayoutInflater
import com.telravik.tool.base.activity.AbstractActivity
import com.renvolia.daring.databinding.DaziActivityContainerBinding
import unnamed.StatusBarUtils

class DaziContainerActivity : AbstractActivity<DaziActivityContainerBinding>() {
    override fun initData() {
    }

    override fun initStatusBar() {
        StatusBarUtils.setStatusBarLight(this, false)
    }

    override fun inflateBinding(inflater: LayoutInflater): DaziActivityContainerBinding {
        return DaziActivityContainerBinding.inflate(inflater)
    }
}
