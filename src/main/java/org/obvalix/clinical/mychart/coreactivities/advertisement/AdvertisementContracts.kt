/*
 * Declares the view, presenter and router roles, and the presenter needs a view set before it can
 * route.
 */
package org.obvalix.clinical.mychart.coreactivities.advertisement

import android.app.Activity

class AdvertisementContracts {
    interface Router {
        fun presentMyChartActivity(activity: Activity)
    }

    interface View {
        val activity: Activity
    }

    interface Presenter {
        var view: View
        fun presentMyChartActivity()
    }
}
