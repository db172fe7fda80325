/*
 * Wires the Bluetooth reading flow: a main presenter, router and interactor, the connection and
 * the single- and multiple-confirmation fragments, and the presenters behind those screens. The
 * interactor and router provided here are the inputs the other presenters receive, and the
 * interactor in turn depends on a Segment service. No method carries a scope, so Dagger calls the
 * provider again for each request. Every presenter therefore gets its own interactor and router
 * instead of sharing one.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules

import android.os.Handler
import android.os.Looper

import dagger.Module
import dagger.Provides

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.BluetoothContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.BluetoothInteractor
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.BluetoothPresenter
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.BluetoothRouter
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.multiple.ConfirmMultipleReadingContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.multiple.ConfirmMultipleReadingFragment
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.multiple.ConfirmMultipleReadingPresenter
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.single.ConfirmReadingContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.single.ConfirmReadingFragment
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.single.ConfirmReadingPresenter
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.ConnectionContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.ConnectionFragment
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.ConnectionPresenter
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.stateview.ConnectionViewStateContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.stateview.ConnectionViewStatePresenter

@Module
class BelnovelConnectionModule {

    @Provides
    fun provideBelnovelBluetoothPresenter(interactor: BluetoothContracts.Interactor,
                                         router: BluetoothContracts.Router): BluetoothContracts.Presenter {
        // Unlike the compatible-devices presenter, this constructor takes the interactor before
        // the router.
        return BluetoothPresenter(interactor, router)
    }

    @Provides
    fun provideBelnovelBluetoothRouter(): BluetoothContracts.Router {
        return BluetoothRouter()
    }

    @Provides
    fun provideBelnovelBluetoothInteractor(segment: ServicesContracts.Segment): BluetoothContracts.Interactor {
        return BluetoothInteractor(segment)
    }

    @Provides
    fun provideBluetoothFragment(): ConnectionFragment {
        // Fragments are built with their no-argument constructor, and each injection point gets a
        // fresh instance, not one already attached to an activity.
        return ConnectionFragment()
    }

    @Provides
    fun provideConfirmReadingFragment(): ConfirmReadingFragment {
        return ConfirmReadingFragment()
    }

    @Provides
    fun provideConfirmMultipleReadingsFragment(): ConfirmMultipleReadingFragment {
        return ConfirmMultipleReadingFragment()
    }

    @Provides
    fun provideConnectionPresenter(interactor: BluetoothContracts.Interactor): ConnectionContracts.Presenter {
        // The Handler is tied to the main looper, so whatever the presenter posts to it runs on
        // the UI thread even when injection happens on another thread.
        return ConnectionPresenter(interactor, Handler(Looper.getMainLooper()))
    }

    @Provides
    fun provideConfirmReadingPresenter(interactor: BluetoothContracts.Interactor,
                                       router: BluetoothContracts.Router): ConfirmReadingContracts.Presenter {
        // The single and multiple confirmation presenters take the same two inputs in the same
        // order, but each call receives separate interactor and router instances.
        return ConfirmReadingPresenter(interactor, router)
    }

    @Provides
    fun provideConfirmMultipleReadingPresenter(interactor: BluetoothContracts.Interactor,
                                               router: BluetoothContracts.Router): ConfirmMultipleReadingContracts.Presenter {
        return ConfirmMultipleReadingPresenter(interactor, router)
    }

    @Provides
    fun provideConnectionViewStatePresenter(): ConnectionViewStateContracts.Presenter {
        // The view-state presenter takes no dependencies and shares no objects with the other
        // presenters built here.
        return ConnectionViewStatePresenter()
    }

}
