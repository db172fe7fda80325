/*
 * Attaches a RecyclerViewTabMediator that links a RecyclerView to a TabLayout, then returns it.
 */
package org.obvalix.clinical.mychart.coreactivities.extensions

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.obvalix.clinical.mychart.coreactivities.helper.RecyclerViewTabMediator

fun RecyclerView.setTabLayoutMediator(tabLayout: TabLayout): RecyclerViewTabMediator {
    return RecyclerViewTabMediator(this, tabLayout).apply { attach() }
}
