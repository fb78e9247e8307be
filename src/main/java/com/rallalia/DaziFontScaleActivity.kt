/*
 * Shows the layout from DaziActivityFontScaleBinding; initData does nothing, so its content comes
 * from that layout, and the status bar is set with the light flag false.
 */
package com.rallalia

import android.view.LayoutInflater
import com.telravik.tool.base.activity.AbstractActivity
import com.renvolia.daring.databinding.DaziActivityFontScaleBinding
import unnamed.StatusBarUtils

class DaziFontScaleActivity : AbstractActivity<DaziActivityFontScaleBinding>() {
    override fun initData() {
    }

    override fun initStatusBar() {
        StatusBarUtils.setStatusBarLight(this, false)
    }

    override fun inflateBinding(inflater: LayoutInflater): DaziActivityFontScaleBinding {
        return DaziActivityFontScaleBinding.inflate(inflater)
    }
}
