/*
 * Shows a single-choice list of reasons for leaving, backed by a fixed list of FeedbackItem
 * objects that the adapter renders and the click handler changes. Tapping a row clears every
 * item's flag, marks the tapped one and stores its text in selectedReason, which gates the submit
 * button. Submit, back, and returning from the page opened by the underlined link all reveal
 * hintView. That overlay offers to hide itself, go to the home screen or open the app's system
 * settings page. Each user step is reported through trackFeedback as one analytics event.
 */
package com.tool.shortcut

import android.graphics.Paint
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.telravik.tool.base.activity.AbstractActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tool.shortcut.databinding.ActivityUninstallFeedbackBinding
import org.json.JSONException
import org.json.JSONObject
import unnamed.AdPageLauncher
import unnamed.ArrayHelper
import unnamed.FeedbackItem
import unnamed.StatusBarUtils
import unnamed.StringDecoder

class UninstallFeedbackActivity : AbstractActivity<ActivityUninstallFeedbackBinding>() {

    /**
     * Eight entries, shown in this order; the click handler indexes this list by adapter position,
     * so the two must stay in step.
     */
    private val feedbackItems = ArrayHelper.asList(
        FeedbackItem(StringDecoder.decode("")),
        FeedbackItem(StringDecoder.decode("")),
        FeedbackItem(StringDecoder.decode("")),
        FeedbackItem(StringDecoder.decode("")),
        FeedbackItem(StringDecoder.decode("")),
        FeedbackItem(StringDecoder.decode("")),
        FeedbackItem(StringDecoder.decode("")),
        FeedbackItem(StringDecoder.decode(""))
    )

    /**
     * Empty means no reason has been chosen yet; submit refuses to proceed while it stays empty.
     */
    private var selectedReason = ""
    /**
     * Set when the link opens the external page, so the next onResume shows the overlay once and
     * then clears the flag.
     */
    private var awaitingResume = false

    /**
     * Each row's container takes its selected state from the item's flag, so the choice lives in
     * the items and survives view recycling.
     */
    private val adapter = object : BaseQuickAdapter<FeedbackItem, BaseViewHolder>(R.layout.item_feedback_uninstall) {
        override fun convert(holder: BaseViewHolder?, item: FeedbackItem?) {
            holder?.setText(R.id.tvText, item?.text)
            val container = holder?.getView<LinearLayout>(R.id.container)
            container?.isSelected = item?.selected == true
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityUninstallFeedbackBinding {
        return ActivityUninstallFeedbackBinding.inflate(inflater)
    }

    /**
     * Back does not close the screen, since super is never called; it only shows the overlay and
     * logs two events.
     */
    override fun onBackPressed() {
        binding.hintView.visibility = android.view.View.VISIBLE
        trackFeedback(StringDecoder.decode(""))
        trackFeedback(StringDecoder.decode(""))
    }

    override fun onResume() {
        super.onResume()
        // True only on the resume that follows the link page, not on the first resume after
        // creation.
        if (awaitingResume) {
            awaitingResume = false
            binding.hintView.visibility = android.view.View.VISIBLE
            trackFeedback(StringDecoder.decode(""))
        }
    }

    override fun initViews() {
        trackFeedback(StringDecoder.decode(""))

        StatusBarUtils.setStatusBarLight(this, false)

        // OR-ing in the underline flag keeps whatever paint flags the text view already has.
        binding.uninstallText.paintFlags = binding.uninstallText.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setNewData(feedbackItems)

        // Single selection: tapping position 2 after position 5 unsets 5, sets 2, and the full
        // refresh redraws both rows.
        adapter.setOnItemClickListener { _, _, position ->
            feedbackItems.forEach { it.selected = false }
            feedbackItems[position].selected = true
            selectedReason = feedbackItems[position].text
            adapter.notifyDataSetChanged()
        }

        binding.uninstallText.setOnClickListener {
            // Set before launching, so the flag is already true when this screen pauses and later
            // resumes.
            this@UninstallFeedbackActivity.awaitingResume = true
            AdPageLauncher.showUrlPage(this@UninstallFeedbackActivity)
            this@UninstallFeedbackActivity.trackFeedback(StringDecoder.decode(""))
        }

        binding.submitButton.setOnClickListener {
            if (selectedReason.isEmpty()) {
                Toast.makeText(this@UninstallFeedbackActivity, StringDecoder.decode(""), Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            binding.hintView.visibility = android.view.View.VISIBLE

            this@UninstallFeedbackActivity.trackFeedback(StringDecoder.decode(""))
            // This second event carries the chosen reason as its remark; every other call leaves
            // the remark empty.
            this@UninstallFeedbackActivity.trackFeedback(StringDecoder.decode(""), selectedReason)
        }

        binding.backButton.setOnClickListener { onBackPressed() }
        binding.hideHintButton.setOnClickListener {
            binding.hintView.visibility = android.view.View.GONE
            this@UninstallFeedbackActivity.trackFeedback(StringDecoder.decode(""))
        }
        binding.returnHomeButton.setOnClickListener {
            this@UninstallFeedbackActivity.trackFeedback(StringDecoder.decode(""))
            ActivityUtils.startLauncherActivity()
            finish()
        }
        binding.settingsButton.setOnClickListener {
            this@UninstallFeedbackActivity.trackFeedback(StringDecoder.decode(""))
            AppUtils.launchAppDetailsSettings()
        }
        // Swallows clicks so they don't reach the views below the hint overlay
        binding.hintView.setOnClickListener { /* empty */ }
    }

    /**
     * Builds a property object holding a fixed key and value, the action and the remark, and sends
     * it as one SensorsData event; a JSON error is printed and that event is dropped.
     */
    private fun trackFeedback(action: String, remark: String = "") {
        try {
            val p = JSONObject()
            p.put(StringDecoder.decode(""), StringDecoder.decode(""))
            p.put(StringDecoder.decode(""), action)
            p.put(StringDecoder.decode(""), remark)
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), p)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() { /* no-op */ }
}
