/*
 * Map keys for guest menu rows, set by GuestFlowPresenter and read on clicks.
 */
package org.obvalix.clinical.mychart.coreactivities.guestflow

object GuestMenuKey {
    const val NAME = "name"
    const val ICON = "icon"
    const val LINK = "link"
    const val LABEL = "label"
    const val DESCRIPTION = "description"
    const val ANALYTICS = "analytics"
}
