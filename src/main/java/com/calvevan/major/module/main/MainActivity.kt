/*
 * Builds the main screen from one list of tabs. Each entry pairs a title string with a factory for
 * its fragment. The pager adapter calls the factories for pages, and the tab bar gets one title
 * view per entry. Tapping a title moves the pager, and each page change marks the matching title
 * as selected, so pager and row stay in step. The red packet ad is observed from onCreate and
 * released in onDestroy.
 */
package com.calvevan.major.module.main

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.calvevan.major.R
import com.calvevan.major.business.ad.CashRedPacketInsertAd
import com.calvevan.major.module.mine.ToolMineFrag

/**
 * The main screen: a pager of the tab fragments, found by their routes, above a row of tab titles.
 */
class MainActivity : AppCompatActivity() {
    /**
     * The order here sets both the page order and the title order, so an index means the same tab
     * in the pager and in the tab bar.
     */
    private val tabs: List<Pair<Int, () -> Fragment>> = listOf(
        R.string.tab_home to { route("/131041/HomeFragment") },
        R.string.tab_album to { route("/tab/FontScaleAlbumFragment") },
        R.string.tab_font_scale to { route("/tab/FontScaleFragment") },
        R.string.tab_mine to { ToolMineFrag() },
    )

    private lateinit var pager: ViewPager
    private lateinit var tabBar: LinearLayout
    private val redPacketAd = CashRedPacketInsertAd()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        pager = findViewById<ViewPager>(R.id.main_pager)!!
        tabBar = findViewById<LinearLayout>(R.id.main_tabs)!!
        // FragmentPagerAdapter calls getItem only for a position whose fragment the fragment
        // manager doesn't already hold, so a factory runs when its page is first needed.
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT) {
            override fun getCount() = tabs.size
            override fun getItem(position: Int) = tabs[position].second()
        }
        tabs.forEachIndexed { index, (title, _) ->
            val tab = layoutInflater.inflate(R.layout.item_main_tab, tabBar, false) as TextView
            tab.setText(title)
            tab.setOnClickListener { pager.currentItem = index }
            tabBar.addView(tab)
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = selectTab(position)
        })
        // onPageSelected is not fired for the page shown at start, so the starting item is marked
        // here; for a fresh pager that is position 0.
        selectTab(pager.currentItem)
        redPacketAd.observeAd(this)
    }

    override fun onDestroy() {
        redPacketAd.onDestroy()
        super.onDestroy()
    }

    private fun selectTab(position: Int) {
        // With a position inside 0 until childCount exactly one title is selected; for example,
        // position 2 of 4 marks only the third title.
        for (i in 0 until tabBar.childCount) tabBar.getChildAt(i).isSelected = i == position
    }

    /**
     * The routed result is cast straight to Fragment, so a path that doesn't resolve to a fragment
     * makes the cast throw.
     */
    private fun route(path: String) = ARouter.getInstance().build(path).navigation() as Fragment

    /** Shows or hides the row of tabs. */
    fun applyToggle(enabled: Boolean) {
        tabBar.visibility = if (enabled) View.VISIBLE else View.GONE
    }
}
