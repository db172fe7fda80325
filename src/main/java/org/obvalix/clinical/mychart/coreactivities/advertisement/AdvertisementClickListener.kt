/*
 * Forwards any click to the fragment's dismissAdvertisement, which tracks the tap and opens the
 * chart screen.
 */
package org.obvalix.clinical.mychart.coreactivities.advertisement

import android.view.View

internal class AdvertisementClickListener(private val advertisementFragment: AdvertisementFragment)
    : View.OnClickListener {
    override fun onClick(view: View?) {
        advertisementFragment.dismissAdvertisement()
    }
}
