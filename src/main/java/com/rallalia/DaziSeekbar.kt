/*
 * Supplies BaseSeekbar with its layout and the progress and thumb views, which are looked up by id
 * inside that layout.
 */
package com.rallalia

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.renvolia.daring.R
import com.calvevan.major.business.fake.BaseSeekbar

class DaziSeekbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseSeekbar(context, attrs) {
    override fun getLayoutId(): Int {
        return R.layout.dazi_layout_seekbar
    }

    /**
     * Depends on dazi_layout_seekbar containing a view with id progress.
     */
    override fun getProgressView(): View {
        return findViewById(R.id.progress)
    }

    override fun getThumbView(): View {
        return findViewById(R.id.thumb)
    }
}
