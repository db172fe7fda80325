/*
 * Hosts the connection screen: it inflates a container layout, injects a presenter and shows each
 * ConnectionViewState by swapping a ConnectionStateViewFragment into a child container. The
 * presenter calls back through the View methods, which forward pairing and reading outcomes to the
 * registered Listener, while the state view reports Next clicks back to the presenter. State
 * changes that arrive after the fragment's state is saved are held in pendingFragmentTransaction
 * and committed on resume. The listener and the presenter's view are dropped in onDestroyView, and
 * the presenter's controller is cancelled in onDestroy.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.belnovel.mobile.ble.BluetoothPeripheral
import com.belnovel.mobile.ble.BelnovelBluetoothException
import com.belnovel.mobile.record.Record
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.stateview.ConnectionStateViewFragment
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.stateview.ConnectionViewStateInteractionListener

class ConnectionFragment : Fragment(), ConnectionContracts.View,
    ConnectionViewStateInteractionListener {

    @Inject
    lateinit var connectionPresenter: ConnectionContracts.Presenter

    /**
     * Holds at most one transaction built while state was saved; a newer one overwrites it, so
     * only the latest state is shown on resume.
     */
    internal var pendingFragmentTransaction: FragmentTransaction? = null

    /**
     * Null after onDestroyView, so outcomes arriving later are dropped.
     */
    internal var weakListener: Listener? = null

    interface Listener {

        /**
         * records is null for a pairing success and holds the read records after a reading.
         */
        fun onSuccess(records: List<Record>?)

        fun onFail(error: BelnovelBluetoothException)
    }


    companion object {

        const val FRAGMENT_ID = "BluetoothFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_bluetooth, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the view is recreated on an existing fragment, the old presenter's controller is
        // cancelled before injection assigns the presenter again.
        if (this::connectionPresenter.isInitialized) {
            connectionPresenter.onDestroy()
        }
        injectDependencies()
        // onViewCreated must come before start, because start picks pairing or reading from the
        // state set from the arguments here.
        connectionPresenter.onViewCreated(this, arguments)
        connectionPresenter.start()
    }

    private fun injectDependencies() {
        AndroidSupportInjection.inject(this)
    }


    /**
     * Reruns the current step; the presenter starts nothing unless the state is PAIRING or
     * TAKE_READING.
     */
    fun connect() {
        connectionPresenter.connect()
    }


    fun setConnectionListener(listener: Listener) {
        this.weakListener = listener
    }



    override fun invokePairingSuccess() {
        weakListener?.onSuccess(null)
    }

    override fun invokeReadingSuccess(records: List<Record>?) {
        weakListener?.onSuccess(records)
    }

    override fun notifyBluetoothError(error: BelnovelBluetoothException) {
        weakListener?.onFail(error)
    }


    override fun setInitialStateView(
        viewState: ConnectionViewState,
        peripheral: BluetoothPeripheral?,
        deviceInstruction: DeviceInstruction?
    ) {

        // The first state view replaces any restored one. Later states replace it in the same
        // container.
        val statusFragment = ConnectionStateViewFragment.getInstance(
            viewState,
            peripheral, deviceInstruction
        )


        val fragmentManager = childFragmentManager
        fragmentManager.beginTransaction()
            .replace(org.obvalix.clinical.mychart.R.id.fl_status_view_container, statusFragment)
            .commit()
    }


    override fun updateViewForState(
        viewState: ConnectionViewState,
        peripheral: BluetoothPeripheral?,
        deviceInstruction: DeviceInstruction?
    ) {

        val statusFragment = ConnectionStateViewFragment.getInstance(
            viewState,
            peripheral, deviceInstruction
        )


        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
            .replace(org.obvalix.clinical.mychart.R.id.fl_status_view_container, statusFragment)
        // Committing after onSaveInstanceState throws an IllegalStateException, so the transaction
        // is kept for onResume instead.
        if (!fragmentManager.isStateSaved) {
            fragmentTransaction.commit()

        } else {
            //Store the fragment transaction to occur onResume
            pendingFragmentTransaction = fragmentTransaction
        }

    }


    override fun onResume() {
        super.onResume()

        pendingFragmentTransaction?.let {
            it?.commit()
            pendingFragmentTransaction = null

        }

    }


    override fun onDestroyView() {
        // Detaches the presenter's view first, so Bluetooth callbacks arriving later find no view.
        connectionPresenter.onViewDestroy()
        weakListener = null
        super.onDestroyView()
    }

    override fun onDestroy() {

        // The presenter is unset if the view was never created, hence the check.
        if (this::connectionPresenter.isInitialized) {
            connectionPresenter.onDestroy()
        }
        super.onDestroy()

    }

    override fun getActivityContext(): Activity? {
        return activity
    }


    /**
     * Reached from the state view fragment through ConnectionViewStateInteractionListener.
     */
    override fun onNextButtonClick() {
        connectionPresenter.onNextButtonClick()
    }

}
