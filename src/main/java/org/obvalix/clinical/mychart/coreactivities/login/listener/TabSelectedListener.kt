/*
 * Forwards a tab selection to the login view as the tab's zero-based index; reselection and
 * unselection are ignored.
 */
package org.obvalix.clinical.mychart.coreactivities.login.listener

import com.google.android.material.tabs.TabLayout
import org.obvalix.clinical.mychart.coreactivities.login.LoginMainContracts

/**
 * Handles when a tab is selected
 */
class TabSelectedListener (private val loginView: LoginMainContracts.ClickListener) :
    TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab is skipped, so tabSelected only ever receives a real tab position.
        if (tab != null) {
            val position = tab.position

            loginView.tabSelected(position)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

}
