/*
 * Turns the view's raw guest menu rows into keyed maps, shows them and records the overview state.
 * On a click it tracks an action and opens the row's link through the router. The view and the
 * built list are held between calls, so viewCreated must come before itemClicked.
 */
package org.obvalix.clinical.mychart.coreactivities.guestflow

import android.content.Context
import org.obvalix.clinical.mychart.coreactivities.services.segment.Segment

class GuestFlowPresenter constructor(
    private val router: GuestFlowContracts.Router,
    private val guestFlowInteractor: GuestFlowInteractor
) : GuestFlowContracts.Presenter {

    private lateinit var view: GuestFlowContracts.View
    private lateinit var guestFlowMenuMap: List<Map<String, String>>

    override fun viewCreated(view: GuestFlowContracts.View) {
        this.view = view
        showListView()
        guestFlowInteractor.trackStateFor(Segment.StateTag.GUEST_OVERVIEW.tag)
    }

    override fun itemClicked(position: Int) {
        val url = guestFlowMenuMap[position][GuestMenuKey.LINK]
        if (url != null) {
            // An analytics value with no entry in GUEST_ACTION_TAG_MAP still opens the link, but
            // tracks nothing.
            val analyticsTag = Segment.GUEST_ACTION_TAG_MAP[guestFlowMenuMap[position][GuestMenuKey.ANALYTICS]]
            if (analyticsTag != null) {
                guestFlowInteractor.trackActionFor(analyticsTag.tag, null)
            }
            val context = view.activityContext as Context
            router.openGuestUrlInBrowser(url, context)
        }
    }


    private fun showListView() {
        // Each row needs at least six entries, in the order name, icon name, link, label,
        // description, analytics. The icon name is stored as its drawable id in text, so an
        // unknown name gives id 0 and is stored as "0".
        val guestMenuData = view.guestFlowMenuData ?: return
        val guestMenuMap: MutableList<Map<String, String>> = ArrayList(guestMenuData.size)
        for (i in guestMenuData.indices) {
            val icon = view.getDrawableResourceId(guestMenuData[i][1])
            val item = mapOf(
                GuestMenuKey.NAME to guestMenuData[i][0],
                GuestMenuKey.ICON to icon.toString(),
                GuestMenuKey.LINK to guestMenuData[i][2],
                GuestMenuKey.LABEL to guestMenuData[i][3],
                GuestMenuKey.DESCRIPTION to guestMenuData[i][4],
                GuestMenuKey.ANALYTICS to guestMenuData[i][5]
            )
            guestMenuMap.add(item)
        }
        guestFlowMenuMap = guestMenuMap
        view.showListView(guestFlowMenuMap)
    }
}
