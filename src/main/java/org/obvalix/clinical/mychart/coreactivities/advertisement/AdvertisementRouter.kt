/*
 * Leaves the advertisement screen by starting the chart activity and finishing the given activity,
 * so going back from the chart does not return here.
 */
package org.obvalix.clinical.mychart.coreactivities.advertisement

import android.app.Activity
import android.content.Intent
import org.obvalix.clinical.mychart.coreactivities.mychart.MyChartActivity

class AdvertisementRouter : AdvertisementContracts.Router {
    override fun presentMyChartActivity(activity: Activity) {
        val myChartIntent = Intent(activity, MyChartActivity::class.java)
        activity.startActivity(myChartIntent)
        activity.finish()
    }
}
