/*
 * Acts as a pass-through screen: it retargets the intent it was launched with at
 * HomeShortcutActivity, starts it and finishes itself.
 */
package com.tool.shortcut

import android.content.Intent
import android.view.LayoutInflater
import com.telravik.tool.base.activity.AbstractActivity
import com.tool.shortcut.databinding.ActivityHomeShortcutTempBinding
import unnamed.StringDecoder

/**
 * Forwards the launching intent to [HomeShortcutActivity] and closes itself.
 */
class HomeShortcutTempActivity : AbstractActivity<ActivityHomeShortcutTempBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): ActivityHomeShortcutTempBinding {
        return ActivityHomeShortcutTempBinding.inflate(inflater)
    }

    override fun initViews() {
        StringDecoder.decode("")
        StringDecoder.decode("")
        val t: Intent = intent
        // Reusing the launching intent keeps its action, data and extras; only the target
        // component changes.
        t.setClass(this, HomeShortcutActivity::class.java)
        startActivity(t)
        // Finishing right away takes this screen off the back stack, so Back from the next screen
        // skips it.
        finish()
    }

    override fun onDestroyView() {

    }
}
