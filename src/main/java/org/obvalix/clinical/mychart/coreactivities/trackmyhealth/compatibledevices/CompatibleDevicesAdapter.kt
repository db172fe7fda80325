/*
 * Turns each peripheral into a list row showing its name, its image and up to two online links.
 * onCreateViewHolder inflates the row and gives every holder the same click listener, and
 * onBindViewHolder picks the peripheral by position and hands it to bindView. Links past the
 * second are not shown. An empty slot is blanked, so a recycled row never keeps the text or click
 * handler of an earlier item.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.compatibledevices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.model.NYUPeripheral

/**
 * Row count and content are read from peripherals on demand, and nothing here calls notify methods
 * when the list changes.
 */
class CompatibleDevicesAdapter(private val peripherals: ArrayList<NYUPeripheral>,
                               private val clickListener: CompatibleDevicesContracts.ClickListener) : RecyclerView.Adapter<CompatibleDevicesAdapter.CompatibleDevicesViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompatibleDevicesViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself, and parent only supplies
        // the layout params.
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.compatiable_devices_single_item,
                parent,
                false)
        return CompatibleDevicesViewHolder(inflatedView, clickListener)
    }

    override fun onBindViewHolder(holder: CompatibleDevicesViewHolder, position: Int) {
        val peripheral: NYUPeripheral = peripherals[position]
        holder.bindView(peripheral = peripheral)
    }

    override fun getItemCount(): Int = peripherals.size

    class CompatibleDevicesViewHolder(itemView: View,
                                      private val clickListener: CompatibleDevicesContracts.ClickListener) : RecyclerView.ViewHolder(itemView) {
        private val peripheralTypeDeviceModel: TextView = itemView.findViewById(R.id.compatible_device_model)
        private val bpmDeviceImage: ImageView = itemView.findViewById(R.id.bpm_device_image)
        private val onlineAvailableDeviceFirst: TextView = itemView.findViewById(R.id.online_available_device_first)
        private val onlineAvailableDeviceSecond: TextView = itemView.findViewById(R.id.online_available_device_second)

        fun bindView(peripheral: NYUPeripheral) {
            peripheralTypeDeviceModel.text = peripheral.name
            bpmDeviceImage.setImageResource(peripheral.imageResourceId)
            // getOrNull returns null when there are fewer links. For example, a peripheral with
            // one link fills the first text view and clears the second.
            setOnlineLink(clickListener, onlineAvailableDeviceFirst, peripheral.onlineLinks.getOrNull(0))
            setOnlineLink(clickListener, onlineAvailableDeviceSecond, peripheral.onlineLinks.getOrNull(1))
        }

        /**
         * In the pair, first is the text shown and second is the URL passed to the listener on a
         * tap.
         */
        internal fun setOnlineLink(clickListener: CompatibleDevicesContracts.ClickListener, linkTextView: TextView, link: Pair<String, String>?) {
            link?.let { nonNullLink ->
                linkTextView.text = nonNullLink.first
                linkTextView.setOnClickListener {
                    clickListener.onCompatibleDeviceLinkClick(nonNullLink.second)
                }
            } ?: run {
                // Both resets are needed because holders are reused for other peripherals.
                linkTextView.text = ""
                linkTextView.setOnClickListener(null)
            }
        }
    }
}
