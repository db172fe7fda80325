/*
 * Shows the panel offered when no recent Bluetooth device exists. Once its view is created, it
 * injects the presenter, attaches itself, and hands itself as ClickListener to the two button
 * listener objects. Those objects call back into this fragment, which forwards each click to the
 * presenter. onDestroy detaches the presenter only if injection ever happened.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.norecentdevice

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.norecentdevice.listener.AddDeviceButtonClickListener
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.norecentdevice.listener.ViewCompatibleDeviceButtonClickListener

class NoRecentDeviceFragment
    : Fragment(), NoRecentDeviceContracts.View, NoRecentDeviceContracts.ClickListener {

    @Inject
    lateinit var noRecentDevicePresenter: NoRecentDeviceContracts.Presenter

    companion object {
        @JvmStatic
        fun newInstance() = NoRecentDeviceFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_no_recent_device, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection runs here, so the presenter exists only after a view was created. It must
        // precede attachView, because reading the lateinit presenter earlier throws.
        injectDependencies()

        // The view is attached before the listeners are set, so any click already finds the
        // presenter holding this view.
        noRecentDevicePresenter.attachView(this)

        setOnClickListeners(view)
    }

    private fun injectDependencies() {
        AndroidSupportInjection.inject(this)
    }

    private fun setOnClickListeners(view: View) {
        view.findViewById<View>(R.id.btn_add_device).setOnClickListener(AddDeviceButtonClickListener(this))
        view.findViewById<View>(R.id.tv_view_compatible_devices).setOnClickListener(ViewCompatibleDeviceButtonClickListener(this))
    }

    override fun onDestroy() {
        // If the fragment is destroyed before onViewCreated ran, the presenter was never injected,
        // and reading it would throw.
        if (::noRecentDevicePresenter.isInitialized) {
            noRecentDevicePresenter.detachView()
        }
        super.onDestroy()
    }

    // This is null while the fragment is not attached to an activity, and the router then starts
    // nothing.
    override val activityContext: Activity?
        get() = activity

    override fun onAddDeviceButtonClick() {
        noRecentDevicePresenter.addDeviceButtonClicked()
    }

    override fun onViewCompatibleDevicesButtonClick() {
        noRecentDevicePresenter.viewCompatibleDeviceButtonClicked()
    }
}
