package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload

import android.content.Context
import android.content.Intent

import epic.mychart.android.library.api.classes.WPAPIHomepage

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.ui.BelnovelPreloadActivity
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.ui.BelnovelPreloadContracts

class BelnovelIntents : BelnovelPreloadContracts.Intents {

    /**
     * This is the parent of every Belnovel screen, used by BelnovelRouter.getParentIntentFor.
     */
    override fun getMyChartHomeIntent(context: Context): Intent =
     WPAPIHomepage.makeHomepageIntent(context, null)

    /**
     * Every Belnovel route lands on the preload screen.
     */
    override fun getBelnovelLandingPageIntent(context: Context): Intent =
     BelnovelPreloadActivity.getIntent(context)

}
