/*
 * Fragment for a "mine" screen. It binds views in onViewCreated, wires click handlers and observes
 * a MineViewModel. Each time the fragment becomes visible, it waits until resumed, reloads user,
 * coin and withdraw data, and requests a feed ad into flowAdLayout unless one has been marked
 * shown. Becoming hidden pauses and drops the plaque ad. Each coin-state emission loads a new
 * plaque ad that shows itself from its load callback, and withdraw-state emissions toggle the coin
 * row.
 */
package com.calvevan.major.module.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintHelper
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.telravik.tool.utils.permission.PermissionGuideActivity
import com.calvevan.major.R
import com.calvevan.major.base.fragment.BaseFragment
import unnamed.AdLoaders
import unnamed.AdPageLauncher
import unnamed.CoinManager
import unnamed.EventTracker
import unnamed.PrefsHelper
import unnamed.RewardAdWrapper
import unnamed.SdkParams
import unnamed.StringDecoder
import unnamed.hide
import unnamed.setOnClick
import unnamed.show

class ToolMineFrag : BaseFragment() {
    private var flowAdLayout: ViewGroup? = null
    private var aboutUsLayout: ViewGroup? = null
    private var questionLayout: ViewGroup? = null
    private var feedbackLayout: ViewGroup? = null
    private var addWidgetLayout: ViewGroup? = null
    private var widgetCoinLayout: LinearLayout? = null
    private var optionLayer: ConstraintHelper? = null
    private var coinTitleView: TextView? = null
    private var withdrawTipView: TextView? = null
    private var appVersionView: TextView? = null
    private var flowAd: RewardAdWrapper? = null
    /**
     * Set true by the feed ad's last callback and reset by its second callback, so visibility
     * changes reload the feed ad only until one has been shown.
     */
    private var flowAdShown = false
    private var plaqueAd: RewardAdWrapper? = null
    private val mineViewModel: MineViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_tool_mine, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        flowAdLayout = view.findViewById(R.id.mine_layout_flow_ad)
        aboutUsLayout = view.findViewById(R.id.mine_layout_about_us)
        questionLayout = view.findViewById(R.id.mine_layout_question)
        feedbackLayout = view.findViewById(R.id.mine_layout_feedback)
        addWidgetLayout = view.findViewById(R.id.mine_layout_add_widget)
        optionLayer = view.findViewById(R.id.layer_option)
        widgetCoinLayout = view.findViewById(R.id.ll_widget_coin)
        withdrawTipView = view.findViewById(R.id.tv_withdraw_tip)
        coinTitleView = view.findViewById(R.id.tv_coin_title)
        appVersionView = view.findViewById(R.id.tv_app_version)
        // The label is a decoded prefix joined to the installed app's version name.
        appVersionView?.text = StringDecoder.decode("") + AppUtils.getAppVersionName()
        // The fields are bound above first because both initView and initData dereference them.
        initView()
        initData()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // launchWhenResumed defers the loads until the lifecycle reaches RESUMED, so a hint
            // that arrives early does not run them before the fragment is resumed.
            lifecycleScope.launchWhenResumed {
                mineViewModel.loadUserInfo()
                mineViewModel.loadCoinInfo()
                mineViewModel.loadWithdrawInfo()
                if (!flowAdShown) {
                    loadFlowAd()
                }
            }
        } else {
            // Only the plaque ad is paused and cleared on hide, so a later coin emission builds a
            // fresh one, while flowAd is kept.
            plaqueAd?.onPause()
            plaqueAd = null
        }
    }

    private fun loadPlaqueAd() {
        val activity = requireActivity()
        val ad = AdLoaders.loadAd(activity, StringDecoder.decode(""), null, {
            StringDecoder.decode("")
            // The callback shows the ad through the field, not the local, so it only shows if
            // plaqueAd still holds an ad when the callback runs; after a hide it is null and
            // nothing is shown.
            plaqueAd?.showAdDefault(requireActivity())
        })
        AdLoaders.startLoad(ad)
        plaqueAd = ad
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both ads are paused here, but neither reference is cleared.
        flowAd?.onPause()
        plaqueAd?.onPause()
    }

    private fun requestWritePermission() {
        // A stored flag records that the guide's callback already ran once; when it is set, the
        // URL page opens directly and the guide is skipped.
        if (PrefsHelper.getBoolean(StringDecoder.decode(""), false)) {
            AdPageLauncher.showUrlPage(requireActivity())
            EventTracker.trackEvent(StringDecoder.decode(""))
            return
        }
        // Otherwise the guide is started with the tips text. Its callback opens the same page,
        // tracks the event and saves the flag, so later clicks take the shortcut above.
        PermissionGuideActivity.start(
            requireActivity(),
            resources.getString(com.calvevan.major.business.R.string.write_permission_tips),
            { _, _, _ ->
                AdPageLauncher.showUrlPage(requireActivity())
                EventTracker.trackEvent(StringDecoder.decode(""))
                PrefsHelper.putBoolean(StringDecoder.decode(""), true)
            },
            StringDecoder.decode("")
        )
    }

    private fun loadFlowAd() {
        val activity = requireActivity()
        val container = flowAdLayout
        val ad = AdLoaders.loadAd(activity, StringDecoder.decode(""), container, {
            // The first callback shows the container and ad only while the fragment is at least
            // STARTED. The second hides the container and clears flowAdShown so the next
            // visibility change retries. The last marks the ad as shown.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                flowAdLayout.show()
                StringDecoder.decode("")
                flowAd?.showAdDefault(requireActivity())
            }
        }, {
            flowAdLayout.hide()
            flowAdShown = false
        }, null, {
            flowAdShown = true
        })
        AdLoaders.startLoad(ad)
        flowAd = ad
    }

    private fun initView() {
        // The widget row is made visible and added to the option layer only when the permission
        // info reports that write permission is needed.
        if (CoinManager.getInstance().getPermissionInfo().needWritePermission()) {
            addWidgetLayout?.visibility = View.VISIBLE
            optionLayer?.addView(addWidgetLayout)
        }
        aboutUsLayout.setOnClick {
            EventTracker.trackEvent(StringDecoder.decode(""))
            ARouter.getInstance().build(StringDecoder.decode("")).navigation()
        }
        feedbackLayout.setOnClick {
            requestWritePermission()
        }
        questionLayout.setOnClick {
            EventTracker.trackEvent(StringDecoder.decode(""))
            ARouter.getInstance().build(StringDecoder.decode(""))
                .withString(StringDecoder.decode(""), getString(R.string.setting_question))
                .withString(StringDecoder.decode(""), SdkParams.buildPrefix(StringDecoder.decode("")))
                .navigation()
        }
        addWidgetLayout.setOnClick {
            activity?.let {
                val withdrawState = mineViewModel.getWithdrawState().value
                // If no withdraw state has arrived yet, true is passed in its place; otherwise the
                // current value is used.
                if (withdrawState == null) {
                    CoinManager.getInstance().getWithdrawHelper().withdraw(it, true)
                } else {
                    CoinManager.getInstance().getWithdrawHelper().withdraw(it, withdrawState)
                }
            }
        }
    }

    private fun initData() {
        mineViewModel.requestData()
        // Every emission starts a new plaque ad load and replaces the previous reference,
        // including any value already held when observation begins.
        mineViewModel.getCoinState().observe(viewLifecycleOwner) {
            loadPlaqueAd()
        }
        mineViewModel.getWithdrawState().observe(viewLifecycleOwner) {
            // A true state hides the coin row, and false shows it.
            widgetCoinLayout?.visibility = if (it) View.GONE else View.VISIBLE
        }
    }
}
