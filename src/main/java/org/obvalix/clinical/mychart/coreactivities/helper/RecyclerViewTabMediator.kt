/*
 * Keeps a TabLayout in step with a RecyclerView that uses a LinearLayoutManager, with one tab per
 * adapter item and the tab of the first visible item selected. attach wires everything up. If the
 * adapter is null when it runs, no data observer is registered and no tabs are built, so it
 * belongs after the adapter is set. Every adapter change rebuilds all tabs. Scrolling selects
 * tabs, while the tabs swallow touches, so selection only flows from the list to the tabs.
 */
package org.obvalix.clinical.mychart.coreactivities.helper

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout

class RecyclerViewTabMediator(
    private val recyclerView: RecyclerView, private val tabLayout: TabLayout
) {
    private var recyclerAdapterObserver: RecyclerView.AdapterDataObserver? = null
    private var onScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Registers the observer, then the scroll listener, builds the tabs and selects tab 0 when
     * there are items; a second call registers a second observer and listener.
     */
    fun attach() {
        // Register for adapter changes while TabMediator is attached
        if (recyclerView.adapter != null) {
            recyclerAdapterObserver = object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    // For simplicity, we rebuild all the tabs when the data change
                    arrangeTabsInTabLayout()
                }

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    arrangeTabsInTabLayout()
                }

                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                    arrangeTabsInTabLayout()
                }

                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                    arrangeTabsInTabLayout()
                }

                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                    arrangeTabsInTabLayout()
                }

                override fun onItemRangeChanged(
                    positionStart: Int, itemCount: Int, payload: Any?
                ) {
                    arrangeTabsInTabLayout()
                }
            }
            recyclerView.adapter!!.registerAdapterDataObserver(recyclerAdapterObserver!!)
        }

        // Listen for RecyclerView scrolling while TabMediator is attached
        onScrollListener = RecyclerViewOnScrollListener()
        recyclerView.addOnScrollListener(onScrollListener!!)

        // Build the tabs
        arrangeTabsInTabLayout()

        // Select the initial tab
        if (recyclerView.adapter != null && recyclerView.adapter!!.itemCount > 0) {
            // With an empty adapter there is no tab 0, hence the count check.
            selectTab(0)
        }
    }

    private inner class RecyclerViewOnScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (recyclerView.layoutManager is LinearLayoutManager) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Returns NO_POSITION (-1) when nothing is laid out, and getTabAt then returns
                // null for that index.
                val pos = layoutManager.findFirstVisibleItemPosition()
                // Runs on every scroll step, so the selected tab follows the list continuously;
                // the adapter position equals the tab index because one tab is made per item.
                selectTab(pos)
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                // Once scrolling settles, checks the first visible item again in case the selected
                // tab differs from it.
                RecyclerView.SCROLL_STATE_IDLE ->
                    updateSelectedTab(recyclerView)
            }
        }
    }

    /**
     * Rebuilds the tabs from scratch, removing all and adding one unselected tab per adapter item,
     * so tab i stands for adapter position i.
     */
    private fun arrangeTabsInTabLayout() {
        tabLayout.removeAllTabs()
        if (recyclerView.adapter != null) {
            for (i in 0 until recyclerView.adapter!!.itemCount) {
                val newTab = tabLayout.newTab()
                // Tabs only follow the scrolling, so touches on them are swallowed
                newTab.view.setOnTouchListener { _, _ ->
                    true
                }
                // false stops addTab from selecting the new tab, leaving selection to
                // updateSelectedTab.
                tabLayout.addTab(newTab, false)
                // Update tab selection
                updateSelectedTab(recyclerView)
            }
        }
    }

    private fun updateSelectedTab(recyclerView: RecyclerView) {
        // Requires a LinearLayoutManager; the cast throws ClassCastException otherwise.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val currentPosition = layoutManager.findFirstVisibleItemPosition()
        // Skips the call when the tab is already selected, so the strip is not scrolled again for
        // no change.
        if (tabLayout.selectedTabPosition != currentPosition) {
            // Select the tab of the first visible item
            selectTab(currentPosition)
        }
    }

    private fun selectTab(tabPosition: Int) {
        // Moves the indicator and scrolls the tab strip to the tab; selectTab then marks the tab
        // as selected.
        tabLayout.setScrollPosition(tabPosition, 0f, true, true)
        tabLayout.selectTab(tabLayout.getTabAt(tabPosition), true)
    }
}
