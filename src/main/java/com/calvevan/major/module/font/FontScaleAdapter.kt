/*
 * Shows four preset font-scale choices in a RecyclerView, each row with the multiplier label, a
 * sample text sized at 16dp times the multiplier, and a setting button. The adapter holds the item
 * list and one optional click callback, and hands both to each ViewHolder on bind. The ViewHolder
 * sizes the sample, sets its top margin from a dimension resource and reports the tapped item. Set
 * the listener before rows bind, because bind captures the callback current at that moment and
 * already-bound rows keep the old one until they rebind.
 */
package com.calvevan.major.module.font

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.calvevan.major.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import kotlin.jvm.JvmStatic

class FontScaleAdapter : RecyclerView.Adapter<FontScaleAdapter.ViewHolder>() {

    /**
     * Each item pairs a multiplier, a dimension resource for the sample's top margin, and a font
     * scale. Its desc defaults to the multiplier's toString, so 1.5f shows "1.5" and 1f shows
     * "1.0".
     */
    val items: MutableList<FontScaleItem> = arrayListOf(
        FontScaleItem(2f, R.dimen.base_dp_1, 2f),
        FontScaleItem(1.5f, R.dimen.base_dp_3, 1.5f),
        FontScaleItem(1.2f, R.dimen.base_dp_5, 1.2f),
        FontScaleItem(1f, R.dimen.base_dp_8, 1f),
    )

    private var itemClickListener: ((FontScaleItem) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    fun setOnItemClickListener(listener: (FontScaleItem) -> Unit) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, itemClickListener)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val multipleText: TextView = itemView.findViewById(R.id.tv_multiple)
        private val exampleText: TextView = itemView.findViewById(R.id.tv_example)
        private val settingText: TextView = itemView.findViewById(R.id.tv_setting)

        fun bind(item: FontScaleItem, listener: ((FontScaleItem) -> Unit)?) {
            multipleText.text = item.desc
            // The sample's size is 16dp times the multiplier, so 1.5 gives 24dp and 2 gives 32dp.
            exampleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * item.multiple)

            val exampleTextLayoutParams = exampleText.layoutParams
            // The margin is applied only when the sample sits in a ConstraintLayout; otherwise its
            // margin from the layout stays.
            if (exampleTextLayoutParams is ConstraintLayout.LayoutParams) {
                exampleTextLayoutParams.topMargin = itemView.context.resources.getDimensionPixelSize(item.exampleTopMarginId)
            }

            // A new listener is set on every bind, so a recycled row reports the item it currently
            // shows, not an earlier one.
            settingText.setOnClickListener { v ->
                listener?.invoke(item)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }

        companion object {
            @JvmStatic
            fun create(parent: ViewGroup): ViewHolder {
                // The parent is passed so the row's XML layout params resolve, and attachToRoot
                // stays false because RecyclerView attaches rows itself.
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.recycle_item_system_font_scale_setting, parent, false)
                return ViewHolder(itemView)
            }
        }
    }

    data class FontScaleItem(
        val multiple: Float,
        val exampleTopMarginId: Int,
        val fontScale: Float,
        val desc: String = multiple.toString()
    )
}
