/*
 * Presenter that sends the attached view to the springboard by handing the springboard URI and the
 * view to the injected router.
 */
package org.obvalix.clinical.mychart.coreactivities.mychart

import javax.inject.Inject

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.utils.Uris

class MyChartPresenter @Inject constructor(
    val myChartRouter: MyChartContracts.Router,
    val authenticator: ServicesContracts.Authenticator
) : MyChartContracts.Presenter {

    /**
     * This must be assigned before presentSpringboard, or reading it throws.
     */
    override lateinit var view: MyChartContracts.View

    override fun presentSpringboard() {
        myChartRouter.presentActivityForUri(Uris.SPRINGBOARD, view)
    }
}
