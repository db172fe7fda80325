/*
 * Keeps the view only between attachView and detachView. Attaching pushes the peripheral list
 * straight to the view, and each click goes to the router with the view's activity, or with null
 * once detached.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.compatibledevices

class CompatibleDevicesPresenter(private val router: CompatibleDevicesContracts.Router, private val interactor: CompatibleDevicesContracts.Interactor) : CompatibleDevicesContracts.Presenter {

    override var view: CompatibleDevicesContracts.View? = null

    override fun attachView(view: CompatibleDevicesContracts.View) {
        this.view = view
        view.setCompatibleDevicesRecyclerViewAdapter(interactor.getPeripheralList())
    }

    override fun helpDeskClicked() {
        router.navigateToHelpDesk(view?.getActivity())
    }

    override fun compatibleDeviceLinkClicked(url: String) {
        router.openUrlExternally(url, view?.getActivity())
    }

    override fun detachView() {
        view = null
    }

}
