/*
 * Dagger bindings for the device dashboard: its presenter, interactor and intents, plus presenters
 * for the recent-devices and no-recent-devices views. Every presenter is built from the same
 * Router and Interactor contracts, and the interactor is built from the Segment service. No method
 * is scoped, so Dagger calls each one again on every request, and each presenter gets its own
 * interactor.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules

import dagger.Module
import dagger.Provides
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.BelnovelDashboardContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.BelnovelDashboardIntents
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.BelnovelDashboardInteractor
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.BelnovelDashboardPresenter
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.norecentdevice.NoRecentDeviceContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.norecentdevice.NoRecentDevicesPresenter
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.recentdevice.RecentDevicesPresenter
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.recentdevice.RecentDevicseContracts

@Module
class BelnovelDashboardModule {

    /**
     * The Router has no provider in this module, so the component must bind it elsewhere for the
     * graph to compile.
     */
    @Provides
    fun provideBelnovelDashboardPresenter(router: BelnovelDashboardContracts.Router, interactor: BelnovelDashboardContracts.Interactor): BelnovelDashboardContracts.Presenter =
        BelnovelDashboardPresenter(router, interactor)

    @Provides
    fun provideBelnovelDashboardInteractor(segment: ServicesContracts.Segment): BelnovelDashboardContracts.Interactor =
        BelnovelDashboardInteractor(segment)

    @Provides
    fun provideBelnovelDashboardIntents(): BelnovelDashboardContracts.Intents =
        BelnovelDashboardIntents()

    /**
     * Takes the dashboard's Router and Interactor contracts rather than its own, so this view uses
     * the same navigation and data interfaces as the dashboard.
     */
    @Provides
    fun provideRecentDevicesPresenter(router: BelnovelDashboardContracts.Router, interactor: BelnovelDashboardContracts.Interactor): RecentDevicseContracts.Presenter =
        RecentDevicesPresenter(router,interactor)

    @Provides
    fun provideNoRecentDevicesPresenter(router: BelnovelDashboardContracts.Router, interactor: BelnovelDashboardContracts.Interactor): NoRecentDeviceContracts.Presenter =
        NoRecentDevicesPresenter(router,interactor)
}
