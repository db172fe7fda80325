/*
 * Shows the most recent Bluetooth peripheral on a dashboard card and turns taps on its controls
 * into presenter calls. After inflation, onViewCreated injects the presenter, binds the views and
 * wires four click wrappers that call back into this fragment. It then attaches itself to the
 * presenter and starts it, which may draw the device at once. onResume asks the presenter to
 * refresh, and onDestroy detaches the fragment so the presenter no longer holds it.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.recentdevice

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.squareup.picasso.Picasso
import com.belnovel.mobile.ble.BluetoothPeripheral

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.recentdevice.listener.AddDeviceButtonClickListener
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.recentdevice.listener.PastReadingButtonClickListener
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.recentdevice.listener.RecentDeviceButtonClickListener
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.recentdevice.listener.ViewCompatibleDeviceButtonClickListener

class RecentDevicesFragment : Fragment(), RecentDevicseContracts.View, RecentDevicseContracts.ClickListener {

    private lateinit var peripheralImageView: ImageView
    private lateinit var peripheralModelText: TextView
    private lateinit var peripheralClassificationText: TextView
    private lateinit var recentDeviceView: View
    private lateinit var pastReadingsButton: View
    private lateinit var addDeviceButton: View

    /**
     * Dagger supplies this in injectDependencies, and because it is lateinit nothing may read it
     * before onViewCreated runs.
     */
    @Inject
    lateinit var recentDevicePresenter: RecentDevicseContracts.Presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_recent_devices, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come first, because attachView and start below use recentDevicePresenter,
        // which stays unset until this call.
        injectDependencies()
        // The views are bound before start because start can call setRecentDeviceView, which
        // writes to these lateinit fields.
        initViews(view)
        setOnClickListeners(view)

        recentDevicePresenter.attachView(this)
        recentDevicePresenter.start()
    }

    private fun injectDependencies() {
        AndroidSupportInjection.inject(this)
    }

    private fun initViews(view: View) {
        peripheralImageView = view.findViewById(R.id.adapter_select_peripheral_type_device_image)
        peripheralModelText = view.findViewById(R.id.adapter_select_peripheral_type_device_model)
        peripheralClassificationText = view.findViewById(R.id.adapter_select_peripheral_type_device_classification)
        recentDeviceView = view.findViewById(R.id.mcv_recent_device)
        pastReadingsButton = view.findViewById(R.id.tv_view_past_readings)
        addDeviceButton = view.findViewById(R.id.btn_add_device)
    }

    private fun setOnClickListeners(view: View) {
        // The fragment is itself the ClickListener, and each wrapper forwards its click to one of
        // the on...Click methods below, which pass it to the presenter.
        val clickListener = this
        pastReadingsButton.setOnClickListener(PastReadingButtonClickListener(clickListener))
        addDeviceButton.setOnClickListener(AddDeviceButtonClickListener(clickListener))
        recentDeviceView.setOnClickListener(RecentDeviceButtonClickListener(clickListener))
        // The compatible-devices link is looked up here, because no field keeps it.
        view.findViewById<View>(R.id.tv_view_compatible_devices).setOnClickListener(ViewCompatibleDeviceButtonClickListener(clickListener))
    }

    override fun onResume() {
        super.onResume()
        // On the first showing this runs after start, so the presenter redraws only if the first
        // recent device has changed since then.
        recentDevicePresenter.resumeView()
    }

    override fun onDestroy() {
        // If the view was never created, injection never ran and the lateinit presenter is unset,
        // so reading it without this check would throw.
        if (this::recentDevicePresenter.isInitialized) {
            recentDevicePresenter.detachView()
        }
        super.onDestroy()
    }

    override val activityContext: Activity?
        get() = activity

    override fun setRecentDeviceView(device: BluetoothPeripheral?, name: String) {
        // A null device leaves the card as inflated. Otherwise Picasso loads the image from the
        // URL into the image view, and the two texts are set directly.
        device?.let {
            Picasso.get().load(it.imageUrl).into(peripheralImageView)
            peripheralModelText.text = name
            peripheralClassificationText.text = it.peripheralType
        }
    }

    override fun updateRecentDeviceView(device: BluetoothPeripheral?, name: String) {
        // Skips the redraw when the fragment has no view, since the bound fields would then point
        // into a layout that no longer exists.
        view?.let {
            setRecentDeviceView(device, name)
        }
    }

    override fun onPastReadingButtonClick() {
        recentDevicePresenter.pastReadingButtonClicked()
    }

    override fun onAddDeviceButtonClick() {
        recentDevicePresenter.addDeviceButtonClicked()
    }

    override fun onRecentDeviceViewButtonClick() {
        recentDevicePresenter.recentDeviceViewButtonClicked()
    }

    override fun onViewCompatibleDevicesButtonClick() {
        recentDevicePresenter.viewCompatibleDeviceButtonClicked()
    }

    companion object {
        @JvmStatic
        fun newInstance(): RecentDevicesFragment {
            return RecentDevicesFragment()
        }
    }

}
